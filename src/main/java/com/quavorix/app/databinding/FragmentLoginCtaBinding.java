/*
 * Gathers typed references to the views of the fragment_login_cta layout, whose root is a
 * CoordinatorLayout, plus three nested bindings for the forgot-password, login and signup sheets.
 * The inflate overloads build the view tree and pass it to bind. bind resolves sixteen IDs in a
 * fixed order and hands each sheet's view to that sheet binding's own bind as soon as it is found.
 * The constructor runs only after every lookup has succeeded, so any view this method finds
 * directly is non-null in the returned instance.
 */
package com.quavorix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.quavorix.app.R;

public final class FragmentLoginCtaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Built from the view found under bottom_sheet_forgot_password, so this nested binding's fields
   * point into the same tree as this object's other fields.
   */
  @NonNull
  public final FragmentBottomSheetForgotPasswordBinding bottomSheetForgotPassword;

  @NonNull
  public final FragmentBottomSheetLoginBinding bottomSheetLogin;

  @NonNull
  public final FragmentBottomSheetSignupBinding bottomSheetSignup;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnSignup;

  @NonNull
  public final ConstraintLayout clSignupLogin;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final Guideline glButtons;

  @NonNull
  public final Guideline glTop;

  @NonNull
  public final ImageView ivBottomCurve;

  @NonNull
  public final ImageView ivSkipArrow;

  @NonNull
  public final TabLayout tablayoutCallToAction;

  @NonNull
  public final TextView tvCtaText;

  @NonNull
  public final TextView tvSkip;

  /**
   * vShim is typed as a plain View, so the layout can change its concrete class without affecting
   * this field.
   */
  @NonNull
  public final View vShim;

  @NonNull
  public final ViewPager viewpagerCallToAction;

  private FragmentLoginCtaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentBottomSheetForgotPasswordBinding bottomSheetForgotPassword,
      @NonNull FragmentBottomSheetLoginBinding bottomSheetLogin,
      @NonNull FragmentBottomSheetSignupBinding bottomSheetSignup, @NonNull MaterialButton btnLogin,
      @NonNull MaterialButton btnSignup, @NonNull ConstraintLayout clSignupLogin,
      @NonNull ConstraintLayout clTop, @NonNull Guideline glButtons, @NonNull Guideline glTop,
      @NonNull ImageView ivBottomCurve, @NonNull ImageView ivSkipArrow,
      @NonNull TabLayout tablayoutCallToAction, @NonNull TextView tvCtaText,
      @NonNull TextView tvSkip, @NonNull View vShim, @NonNull ViewPager viewpagerCallToAction) {
    this.rootView = rootView;
    this.bottomSheetForgotPassword = bottomSheetForgotPassword;
    this.bottomSheetLogin = bottomSheetLogin;
    this.bottomSheetSignup = bottomSheetSignup;
    this.btnLogin = btnLogin;
    this.btnSignup = btnSignup;
    this.clSignupLogin = clSignupLogin;
    this.clTop = clTop;
    this.glButtons = glButtons;
    this.glTop = glTop;
    this.ivBottomCurve = ivBottomCurve;
    this.ivSkipArrow = ivSkipArrow;
    this.tablayoutCallToAction = tablayoutCallToAction;
    this.tvCtaText = tvCtaText;
    this.tvSkip = tvSkip;
    this.vShim = vShim;
    this.viewpagerCallToAction = viewpagerCallToAction;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginCtaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller gets a detached CoordinatorLayout and must add
    // it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens separately on the next line. An
    // attachToParent of true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_login_cta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginCtaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run from top to bottom and stop at the first gap. For example, if both btn_login and
    // tv_skip were absent, only btn_login would appear in the error, and tv_skip would be reported
    // only after btn_login was restored.
    missingId: {
      id = R.id.bottom_sheet_forgot_password;
      View bottomSheetForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetForgotPassword == null) {
        break missingId;
      }
      // Binding the sheet right here means any failure inside its bind propagates from this line,
      // before any of the later IDs are checked.
      FragmentBottomSheetForgotPasswordBinding bottomSheetForgotPasswordBinding = FragmentBottomSheetForgotPasswordBinding.bind(bottomSheetForgotPassword);

      id = R.id.bottom_sheet_login;
      View bottomSheetLogin = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLogin == null) {
        break missingId;
      }
      // The login sheet is bound only after the forgot-password sheet has bound successfully, so
      // the sheets are validated in declaration order.
      FragmentBottomSheetLoginBinding bottomSheetLoginBinding = FragmentBottomSheetLoginBinding.bind(bottomSheetLogin);

      id = R.id.bottom_sheet_signup;
      View bottomSheetSignup = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetSignup == null) {
        break missingId;
      }
      FragmentBottomSheetSignupBinding bottomSheetSignupBinding = FragmentBottomSheetSignupBinding.bind(bottomSheetSignup);

      id = R.id.btn_login;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_signup;
      MaterialButton btnSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
        break missingId;
      }

      id = R.id.cl_signup_login;
      ConstraintLayout clSignupLogin = ViewBindings.findChildViewById(rootView, id);
      if (clSignupLogin == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      // Guidelines are looked up like any other child, so removing either guideline from the XML
      // makes bind fail here.
      id = R.id.gl_buttons;
      Guideline glButtons = ViewBindings.findChildViewById(rootView, id);
      if (glButtons == null) {
        break missingId;
      }

      id = R.id.gl_top;
      Guideline glTop = ViewBindings.findChildViewById(rootView, id);
      if (glTop == null) {
        break missingId;
      }

      id = R.id.iv_bottom_curve;
      ImageView ivBottomCurve = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomCurve == null) {
        break missingId;
      }

      id = R.id.iv_skip_arrow;
      ImageView ivSkipArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSkipArrow == null) {
        break missingId;
      }

      id = R.id.tablayout_call_to_action;
      TabLayout tablayoutCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (tablayoutCallToAction == null) {
        break missingId;
      }

      id = R.id.tv_cta_text;
      TextView tvCtaText = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaText == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.v_shim;
      View vShim = ViewBindings.findChildViewById(rootView, id);
      if (vShim == null) {
        break missingId;
      }

      id = R.id.viewpager_call_to_action;
      // This is the last required ID; reaching the return below means all sixteen lookups found a
      // view.
      ViewPager viewpagerCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerCallToAction == null) {
        break missingId;
      }

      // The cast requires rootView to be a CoordinatorLayout; a tree with a different root type
      // causes a ClassCastException after every lookup has passed.
      return new FragmentLoginCtaBinding((CoordinatorLayout) rootView,
          bottomSheetForgotPasswordBinding, bottomSheetLoginBinding, bottomSheetSignupBinding,
          btnLogin, btnSignup, clSignupLogin, clTop, glButtons, glTop, ivBottomCurve, ivSkipArrow,
          tablayoutCallToAction, tvCtaText, tvSkip, vShim, viewpagerCallToAction);
    }
    // id still holds the ID whose lookup failed, and getResourceName converts it into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
