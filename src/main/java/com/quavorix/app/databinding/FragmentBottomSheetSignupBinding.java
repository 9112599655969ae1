/*
 * Binds the views of the fragment_bottom_sheet_signup layout, including a WebView, to typed final
 * fields. inflate produces the view tree and passes it to bind. bind casts the root to
 * ConstraintLayout, finds each required child by ID in order and throws on the first one missing.
 * The root is exposed twice: through getRoot and as the public field bottomSheetSignup.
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

public final class FragmentBottomSheetSignupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns the one cast root to both.
   */
  @NonNull
  public final ConstraintLayout bottomSheetSignup;

  @NonNull
  public final ConstraintLayout clForgotPassword;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final WebView wvSignup;

  private FragmentBottomSheetSignupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetSignup, @NonNull ConstraintLayout clForgotPassword,
      @NonNull ConstraintLayout clHeader, @NonNull ImageView ivArrowDown,
      @NonNull TextView tvLogin, @NonNull WebView wvSignup) {
    this.rootView = rootView;
    this.bottomSheetSignup = bottomSheetSignup;
    this.clForgotPassword = clForgotPassword;
    this.clHeader = clHeader;
    this.ivArrowDown = ivArrowDown;
    this.tvLogin = tvLogin;
    this.wvSignup = wvSignup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_signup, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetSignupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root rather than looked up, because findChildViewById searches only below
      // rootView and would never match the root's own ID. This cast runs before any lookup, so a
      // root that is not a ConstraintLayout fails with ClassCastException at once.
      ConstraintLayout bottomSheetSignup = (ConstraintLayout) rootView;

      // Each step sets id first, so a break leaves id naming the view that was missing.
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

      id = R.id.wv_signup;
      // Looked up like the others: null on a miss, and ClassCastException if the ID belongs to a
      // view that is not a WebView.
      WebView wvSignup = ViewBindings.findChildViewById(rootView, id);
      if (wvSignup == null) {
        break missingId;
      }

      return new FragmentBottomSheetSignupBinding((ConstraintLayout) rootView, bottomSheetSignup,
          clForgotPassword, clHeader, ivArrowDown, tvLogin, wvSignup);
    }
    // Builds the readable resource name for the exception message; getResourceName throws
    // Resources.NotFoundException instead if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
