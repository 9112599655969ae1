/*
 * Binds the views of the account personal-details layout to typed fields, so callers skip repeated
 * id lookups. A caller gets an instance through either inflate overload, which inflates the layout
 * and hands its root to bind, or by calling bind directly on a tree that is already inflated. bind
 * looks up each required child by id in a fixed order and wraps the forgot-password sheet in its
 * own binding. It constructs the object only after every lookup succeeds; the first absent id ends
 * the search with a NullPointerException that names it. Every field is final and set once in the
 * private constructor, which only bind calls, so an instance holds a complete set of views.
 */
package com.quavorix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavorix.app.R;

public final class FragmentAccountPersonalDetailsBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed through getRoot; bind casts it to
   * CoordinatorLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds a nested binding rather than a plain view; it is built by passing the found sheet view
   * to FragmentBottomSheetForgotPasswordBinding.bind.
   */
  @NonNull
  public final FragmentBottomSheetForgotPasswordBinding bottomSheetForgotPassword;

  @NonNull
  public final MaterialButton btnChangePassword;

  @NonNull
  public final MaterialButton btnSaveChanges;

  @NonNull
  public final ConstraintLayout clNSaveChnages;

  @NonNull
  public final TextInputEditText etBirthday;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etFirstName;

  @NonNull
  public final TextInputEditText etLastName;

  @NonNull
  public final TextInputEditText etTelephone;

  @NonNull
  public final TextInputLayout ilBirthday;

  @NonNull
  public final TextInputLayout ilEmail;

  @NonNull
  public final TextInputLayout ilFirstName;

  @NonNull
  public final TextInputLayout ilLastName;

  @NonNull
  public final TextInputLayout ilTelephone;

  @NonNull
  public final ToggleButton tbEmailLock;

  @NonNull
  public final TextView tvBirthdayCelebration;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every argument
   * for null; the constructor only stores references and does no lookups.
   */
  private FragmentAccountPersonalDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentBottomSheetForgotPasswordBinding bottomSheetForgotPassword,
      @NonNull MaterialButton btnChangePassword, @NonNull MaterialButton btnSaveChanges,
      @NonNull ConstraintLayout clNSaveChnages, @NonNull TextInputEditText etBirthday,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etFirstName,
      @NonNull TextInputEditText etLastName, @NonNull TextInputEditText etTelephone,
      @NonNull TextInputLayout ilBirthday, @NonNull TextInputLayout ilEmail,
      @NonNull TextInputLayout ilFirstName, @NonNull TextInputLayout ilLastName,
      @NonNull TextInputLayout ilTelephone, @NonNull ToggleButton tbEmailLock,
      @NonNull TextView tvBirthdayCelebration) {
    this.rootView = rootView;
    this.bottomSheetForgotPassword = bottomSheetForgotPassword;
    this.btnChangePassword = btnChangePassword;
    this.btnSaveChanges = btnSaveChanges;
    this.clNSaveChnages = clNSaveChnages;
    this.etBirthday = etBirthday;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etTelephone = etTelephone;
    this.ilBirthday = ilBirthday;
    this.ilEmail = ilEmail;
    this.ilFirstName = ilFirstName;
    this.ilLastName = ilLastName;
    this.ilTelephone = ilTelephone;
    this.tbEmailLock = tbEmailLock;
    this.tvBirthdayCelebration = tvBirthdayCelebration;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to CoordinatorLayout, so callers need no cast
   * to use the root.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no layout params from a
   * container and stays detached until the caller adds it.
   */
  @NonNull
  public static FragmentAccountPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater but always with false for its own attach flag, so parent only
   * supplies layout params and addView does the attach here; attachToParent true therefore
   * requires a non-null parent.
   */
  @NonNull
  public static FragmentAccountPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_personal_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a tree that is already inflated and whose root must be a CoordinatorLayout, and returns
   * a binding or throws; nothing is cached, so each call repeats every lookup.
   */
  @NonNull
  public static FragmentAccountPersonalDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the exception names the
      // first one, for example bottom_sheet_forgot_password before btn_change_password.
      id = R.id.bottom_sheet_forgot_password;
      View bottomSheetForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetForgotPassword == null) {
        break missingId;
      }
      // The sheet view is wrapped in its own binding before any later id is looked up, so any
      // failure inside that call surfaces before the remaining views are checked.
      FragmentBottomSheetForgotPasswordBinding binding_bottomSheetForgotPassword = FragmentBottomSheetForgotPasswordBinding.bind(bottomSheetForgotPassword);

      id = R.id.btn_change_password;
      MaterialButton btnChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.btn_save_changes;
      MaterialButton btnSaveChanges = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveChanges == null) {
        break missingId;
      }

      id = R.id.cl_n_save_chnages;
      ConstraintLayout clNSaveChnages = ViewBindings.findChildViewById(rootView, id);
      if (clNSaveChnages == null) {
        break missingId;
      }

      id = R.id.et_birthday;
      TextInputEditText etBirthday = ViewBindings.findChildViewById(rootView, id);
      if (etBirthday == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_first_name;
      TextInputEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      TextInputEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.et_telephone;
      TextInputEditText etTelephone = ViewBindings.findChildViewById(rootView, id);
      if (etTelephone == null) {
        break missingId;
      }

      id = R.id.il_birthday;
      TextInputLayout ilBirthday = ViewBindings.findChildViewById(rootView, id);
      if (ilBirthday == null) {
        break missingId;
      }

      id = R.id.il_email;
      TextInputLayout ilEmail = ViewBindings.findChildViewById(rootView, id);
      if (ilEmail == null) {
        break missingId;
      }

      id = R.id.il_first_name;
      TextInputLayout ilFirstName = ViewBindings.findChildViewById(rootView, id);
      if (ilFirstName == null) {
        break missingId;
      }

      id = R.id.il_last_name;
      TextInputLayout ilLastName = ViewBindings.findChildViewById(rootView, id);
      if (ilLastName == null) {
        break missingId;
      }

      id = R.id.il_telephone;
      TextInputLayout ilTelephone = ViewBindings.findChildViewById(rootView, id);
      if (ilTelephone == null) {
        break missingId;
      }

      id = R.id.tb_email_lock;
      ToggleButton tbEmailLock = ViewBindings.findChildViewById(rootView, id);
      if (tbEmailLock == null) {
        break missingId;
      }

      id = R.id.tv_birthday_celebration;
      TextView tvBirthdayCelebration = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayCelebration == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the root cast happens here, after the
      // lookups, so a missing child is reported before a wrong root type.
      return new FragmentAccountPersonalDetailsBinding((CoordinatorLayout) rootView,
          binding_bottomSheetForgotPassword, btnChangePassword, btnSaveChanges, clNSaveChnages,
          etBirthday, etEmail, etFirstName, etLastName, etTelephone, ilBirthday, ilEmail,
          ilFirstName, ilLastName, ilTelephone, tbEmailLock, tvBirthdayCelebration);
    }
    // Converts the numeric id left by the break into its resource name, in package:type/entry
    // form, so a missing email field yields a message ending in the name for et_email rather than
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; views that come after it in the order are never
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
