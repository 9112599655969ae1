/*
 * Binds the views of the add-funcard form layout, whose root is a ConstraintLayout, to typed
 * fields. Either inflate overload inflates the layout and passes its root to bind. bind looks up
 * each required child by id in a fixed order and throws a NullPointerException naming the first
 * absent one. Unlike the other fields, clAddFuncard is not looked up: bind casts the root into it,
 * so clAddFuncard and getRoot return the same object.
 */
package com.quavorix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavorix.app.R;

public final class FragmentAddFuncardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAddFuncard;

  /**
   * Refers to the same object as rootView, since bind fills it by casting the root rather than by
   * an id lookup.
   */
  @NonNull
  public final ConstraintLayout clAddFuncard;

  @NonNull
  public final TextInputEditText etFuncardNickname;

  @NonNull
  public final TextInputEditText etFuncardNumber;

  @NonNull
  public final TextInputEditText etFuncardPin;

  @NonNull
  public final ImageButton ibtnCameraScan;

  @NonNull
  public final TextInputLayout ilFuncardNickname;

  @NonNull
  public final TextInputLayout ilFuncardNumber;

  @NonNull
  public final TextInputLayout ilFuncardPin;

  @NonNull
  public final TextView tvCardHelp;

  /**
   * Private, so instances come only from bind, after every looked-up view has been checked for
   * null.
   */
  private FragmentAddFuncardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAddFuncard, @NonNull ConstraintLayout clAddFuncard,
      @NonNull TextInputEditText etFuncardNickname, @NonNull TextInputEditText etFuncardNumber,
      @NonNull TextInputEditText etFuncardPin, @NonNull ImageButton ibtnCameraScan,
      @NonNull TextInputLayout ilFuncardNickname, @NonNull TextInputLayout ilFuncardNumber,
      @NonNull TextInputLayout ilFuncardPin, @NonNull TextView tvCardHelp) {
    this.rootView = rootView;
    this.btnAddFuncard = btnAddFuncard;
    this.clAddFuncard = clAddFuncard;
    this.etFuncardNickname = etFuncardNickname;
    this.etFuncardNumber = etFuncardNumber;
    this.etFuncardPin = etFuncardPin;
    this.ibtnCameraScan = ibtnCameraScan;
    this.ilFuncardNickname = ilFuncardNickname;
    this.ilFuncardNumber = ilFuncardNumber;
    this.ilFuncardPin = ilFuncardPin;
    this.tvCardHelp = tvCardHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false); the returned root is detached and is inflated
   * without layout params from a parent.
   */
  @NonNull
  public static FragmentAddFuncardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching, so parent contributes only layout params and the
   * attach is done here through addView; attachToParent true requires a non-null parent.
   */
  @NonNull
  public static FragmentAddFuncardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_funcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a root that is a ConstraintLayout; the cast for clAddFuncard runs after the first
   * lookup, so a missing btn_add_funcard is reported before a wrong root type raises
   * ClassCastException.
   */
  @NonNull
  public static FragmentAddFuncardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.btn_add_funcard;
      MaterialButton btnAddFuncard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFuncard == null) {
        break missingId;
      }

      // No null check is needed because rootView is @NonNull; the cast makes clAddFuncard another
      // reference to the root.
      ConstraintLayout clAddFuncard = (ConstraintLayout) rootView;

      id = R.id.et_funcard_nickname;
      TextInputEditText etFuncardNickname = ViewBindings.findChildViewById(rootView, id);
      if (etFuncardNickname == null) {
        break missingId;
      }

      id = R.id.et_funcard_number;
      TextInputEditText etFuncardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etFuncardNumber == null) {
        break missingId;
      }

      id = R.id.et_funcard_pin;
      TextInputEditText etFuncardPin = ViewBindings.findChildViewById(rootView, id);
      if (etFuncardPin == null) {
        break missingId;
      }

      id = R.id.ibtn_camera_scan;
      ImageButton ibtnCameraScan = ViewBindings.findChildViewById(rootView, id);
      if (ibtnCameraScan == null) {
        break missingId;
      }

      id = R.id.il_funcard_nickname;
      TextInputLayout ilFuncardNickname = ViewBindings.findChildViewById(rootView, id);
      if (ilFuncardNickname == null) {
        break missingId;
      }

      id = R.id.il_funcard_number;
      TextInputLayout ilFuncardNumber = ViewBindings.findChildViewById(rootView, id);
      if (ilFuncardNumber == null) {
        break missingId;
      }

      id = R.id.il_funcard_pin;
      TextInputLayout ilFuncardPin = ViewBindings.findChildViewById(rootView, id);
      if (ilFuncardPin == null) {
        break missingId;
      }

      id = R.id.tv_card_help;
      TextView tvCardHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvCardHelp == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; rootView is cast a second time for the root
      // field, which gives the same object as clAddFuncard.
      return new FragmentAddFuncardBinding((ConstraintLayout) rootView, btnAddFuncard,
          clAddFuncard, etFuncardNickname, etFuncardNumber, etFuncardPin, ibtnCameraScan,
          ilFuncardNickname, ilFuncardNumber, ilFuncardPin, tvCardHelp);
    }
    // Turns the id left by the break into its resource name, so a missing PIN field yields a
    // message ending in the name for et_funcard_pin; lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
