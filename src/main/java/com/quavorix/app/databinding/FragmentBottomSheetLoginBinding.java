/*
 * Gives typed access to the views of the fragment_bottom_sheet_login layout, whose root is a
 * NestedScrollView; these include two TextInputEditText fields, their TextInputLayouts, a
 * ToggleButton and a MaterialButton. inflate builds the tree and hands it to bind, which uses the
 * root itself for one field and looks up thirteen child views by id in a fixed order. The first
 * absent id ends the lookups with a NullPointerException naming it, so a returned binding has
 * every field set. Fields are final, so a binding stays tied to one tree.
 */
package com.quavorix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavorix.app.R;

public final class FragmentBottomSheetLoginBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Same object as rootView: bind casts the root once and stores it in both, so this field is not
   * found by id.
   */
  @NonNull
  public final NestedScrollView bottomSheetLogin;

  @NonNull
  public final MaterialButton btnSheetLogin;

  @NonNull
  public final TextInputEditText etSigninEmail;

  @NonNull
  public final TextInputEditText etSigninPassword;

  @NonNull
  public final TextInputLayout ilPassword;

  @NonNull
  public final TextInputLayout ilSigninUsername;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final ToggleButton tbSigninPrivacy;

  @NonNull
  public final TextView tvDontHaveAccount;

  @NonNull
  public final TextView tvForgotPasswordLogin;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvSignupLogin;

  @NonNull
  public final TextView tvWelcome;

  @NonNull
  public final TextView tvWelcomeMessage;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FragmentBottomSheetLoginBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView bottomSheetLogin, @NonNull MaterialButton btnSheetLogin,
      @NonNull TextInputEditText etSigninEmail, @NonNull TextInputEditText etSigninPassword,
      @NonNull TextInputLayout ilPassword, @NonNull TextInputLayout ilSigninUsername,
      @NonNull ImageView ivArrowDown, @NonNull ToggleButton tbSigninPrivacy,
      @NonNull TextView tvDontHaveAccount, @NonNull TextView tvForgotPasswordLogin,
      @NonNull TextView tvLogin, @NonNull TextView tvSignupLogin, @NonNull TextView tvWelcome,
      @NonNull TextView tvWelcomeMessage) {
    this.rootView = rootView;
    this.bottomSheetLogin = bottomSheetLogin;
    this.btnSheetLogin = btnSheetLogin;
    this.etSigninEmail = etSigninEmail;
    this.etSigninPassword = etSigninPassword;
    this.ilPassword = ilPassword;
    this.ilSigninUsername = ilSigninUsername;
    this.ivArrowDown = ivArrowDown;
    this.tbSigninPrivacy = tbSigninPrivacy;
    this.tvDontHaveAccount = tvDontHaveAccount;
    this.tvForgotPasswordLogin = tvForgotPasswordLogin;
    this.tvLogin = tvLogin;
    this.tvSignupLogin = tvSignupLogin;
    this.tvWelcome = tvWelcome;
    this.tvWelcomeMessage = tvWelcomeMessage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and adds the root afterwards only on request; otherwise
   * parent serves just for layout params. A null parent with attachToParent true makes addView
   * throw a NullPointerException. Either path ends in bind.
   */
  @NonNull
  public static FragmentBottomSheetLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetLoginBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so the error after the block can name it.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a NestedScrollView throws
      // ClassCastException before any missing child is reported.
      NestedScrollView bottomSheetLogin = (NestedScrollView) rootView;

      id = R.id.btn_sheet_login;
      // A null result means no view below the root has this id. A view with this id but of another
      // class fails at the assignment with ClassCastException.
      MaterialButton btnSheetLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnSheetLogin == null) {
        break missingId;
      }

      id = R.id.et_signin_email;
      TextInputEditText etSigninEmail = ViewBindings.findChildViewById(rootView, id);
      if (etSigninEmail == null) {
        break missingId;
      }

      id = R.id.et_signin_password;
      TextInputEditText etSigninPassword = ViewBindings.findChildViewById(rootView, id);
      if (etSigninPassword == null) {
        break missingId;
      }

      id = R.id.il_password;
      TextInputLayout ilPassword = ViewBindings.findChildViewById(rootView, id);
      if (ilPassword == null) {
        break missingId;
      }

      id = R.id.il_signin_username;
      TextInputLayout ilSigninUsername = ViewBindings.findChildViewById(rootView, id);
      if (ilSigninUsername == null) {
        break missingId;
      }

      // iv_arrow_down and tv_login are also ids in the forgot-password layout. This lookup
      // searches only below the root given here, so the same names in another tree do not matter.
      id = R.id.iv_arrow_down;
      ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.tb_signin_privacy;
      ToggleButton tbSigninPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tbSigninPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_dont_have_account;
      TextView tvDontHaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDontHaveAccount == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password_login;
      TextView tvForgotPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPasswordLogin == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_signup_login;
      TextView tvSignupLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvSignupLogin == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = R.id.tv_welcome_message;
      TextView tvWelcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeMessage == null) {
        break missingId;
      }

      // The root appears twice, as rootView and as bottomSheetLogin, and both hold the same
      // instance.
      return new FragmentBottomSheetLoginBinding((NestedScrollView) rootView, bottomSheetLogin,
          btnSheetLogin, etSigninEmail, etSigninPassword, ilPassword, ilSigninUsername, ivArrowDown,
          tbSigninPrivacy, tvDontHaveAccount, tvForgotPasswordLogin, tvLogin, tvSignupLogin,
          tvWelcome, tvWelcomeMessage);
    }
    // Reached only through a break. For example, if tb_signin_privacy is absent, the six lookups
    // before it succeeded, id holds its id, and getResourceName supplies the name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
