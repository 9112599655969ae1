/*
 * Gives typed access to the views of the fragment_bottom_sheet_forgot_password layout, whose root
 * is a ConstraintLayout. inflate builds the tree and passes it to bind, which takes the root as
 * one field and looks up five child views by id. It fails with a NullPointerException that names
 * the first one absent.
 */
package com.quavorix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorix.app.R;

public final class FragmentBottomSheetForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the very object that rootView holds, since bind assigns the cast root to both; it is not
   * a separate view found by id.
   */
  @NonNull
  public final ConstraintLayout bottomSheetForgotPassword;

  @NonNull
  public final ConstraintLayout clForgotPassword;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final WebView wvForgotPassword;

  private FragmentBottomSheetForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetForgotPassword,
      @NonNull ConstraintLayout clForgotPassword, @NonNull ConstraintLayout clHeader,
      @NonNull ImageView ivArrowDown, @NonNull TextView tvLogin, @NonNull WebView wvForgotPassword) {
    this.rootView = rootView;
    this.bottomSheetForgotPassword = bottomSheetForgotPassword;
    this.clForgotPassword = clForgotPassword;
    this.clHeader = clHeader;
    this.ivArrowDown = ivArrowDown;
    this.tvLogin = tvLogin;
    this.wvForgotPassword = wvForgotPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that attaching happens below by hand; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before a missing child can be reported.
      ConstraintLayout bottomSheetForgotPassword = (ConstraintLayout) rootView;

      // Each absent id breaks out of the block, leaving id set to it. For example, if
      // iv_arrow_down is missing, cl_forgot_password and cl_header were already found, and the
      // error names iv_arrow_down.
      id = R.id.cl_forgot_password;
      ConstraintLayout clForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (clForgotPassword == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.iv_arrow_down;
      ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.wv_forgot_password;
      WebView wvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (wvForgotPassword == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as bottomSheetForgotPassword, and both hold the
      // same instance.
      return new FragmentBottomSheetForgotPasswordBinding((ConstraintLayout) rootView,
          bottomSheetForgotPassword, clForgotPassword, clHeader, ivArrowDown, tvLogin,
          wvForgotPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
