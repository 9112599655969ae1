/*
 * Binds the fragment_account layout to typed references: a CoordinatorLayout root, three nested
 * bindings for included bottom sheets, and the buttons, constraint layouts, images, scroll and
 * linear layouts and text views inside it. Both inflate overloads build the view tree and hand its
 * root to bind, which can also be called on an existing root. bind runs 41 lookups in a fixed
 * order and hands each bottom-sheet view to that sheet's own bind. It throws on the first id it
 * cannot find, so an instance exists only when every listed view is present. All fields are final
 * and set once by the private constructor.
 */
package com.quavorix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quavorix.app.R;

/**
 * Instances come only from bind, because the constructor is private. Each one holds the views of a
 * single inflated tree.
 */
public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the view given to bind, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Built by FragmentBottomSheetForgotPasswordBinding.bind on the view with id
   * bottom_sheet_forgot_password. That sheet's own views are reached through this object rather
   * than as fields here.
   */
  @NonNull
  public final FragmentBottomSheetForgotPasswordBinding bottomSheetForgotPassword;

  /**
   * Built by FragmentBottomSheetLoginBinding.bind on the view with id bottom_sheet_login, which is
   * looked up as a plain View first.
   */
  @NonNull
  public final FragmentBottomSheetLoginBinding bottomSheetLogin;

  /**
   * Built by FragmentBottomSheetSignupBinding.bind on the view with id bottom_sheet_signup, the
   * third and last nested binding created in bind.
   */
  @NonNull
  public final FragmentBottomSheetSignupBinding bottomSheetSignup;

  /**
   * Typed MaterialButton, so the view under btn_login must be a MaterialButton or bind throws
   * ClassCastException at the assignment.
   */
  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnLogout;

  @NonNull
  public final ConstraintLayout clAboutUs;

  @NonNull
  public final ConstraintLayout clContactUs;

  @NonNull
  public final ConstraintLayout clFaq;

  @NonNull
  public final ConstraintLayout clLegal;

  @NonNull
  public final ConstraintLayout clLetsGetStarted;

  @NonNull
  public final ConstraintLayout clLogin;

  @NonNull
  public final ConstraintLayout clLoginMsg;

  @NonNull
  public final ConstraintLayout clLogout;

  @NonNull
  public final ConstraintLayout clProfile;

  @NonNull
  public final ConstraintLayout clProfileFavorites;

  @NonNull
  public final ConstraintLayout clProfileItineraries;

  @NonNull
  public final ConstraintLayout clProfilePlayHistory;

  @NonNull
  public final ConstraintLayout clProfileSavedOffers;

  @NonNull
  public final ConstraintLayout clSettings;

  @NonNull
  public final ConstraintLayout clSettingsApp;

  @NonNull
  public final ConstraintLayout clSettingsPersonalDetails;

  @NonNull
  public final ConstraintLayout clSignup;

  @NonNull
  public final ConstraintLayout clSupport;

  @NonNull
  public final ConstraintLayout clSupportTickets;

  @NonNull
  public final ConstraintLayout clTodaysItineray;

  @NonNull
  public final ConstraintLayout clVersion;

  @NonNull
  public final HorizontalScrollView hsvTodaysItineray;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivSupport;

  @NonNull
  public final LinearLayout llTodaysItineray;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView tvSignupAccount;

  @NonNull
  public final TextView tvSignupPrompt;

  @NonNull
  public final TextView tvTodaysItineray;

  @NonNull
  public final TextView tvUserWelcome;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvViewAll;

  /**
   * Declared as plain View, so any view class under id v_shim is accepted; only its absence makes
   * bind fail.
   */
  @NonNull
  public final View vShim;

  /**
   * Only stores its arguments. bind, the sole caller, has already checked each one for null.
   */
  private FragmentAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentBottomSheetForgotPasswordBinding bottomSheetForgotPassword,
      @NonNull FragmentBottomSheetLoginBinding bottomSheetLogin,
      @NonNull FragmentBottomSheetSignupBinding bottomSheetSignup, @NonNull MaterialButton btnLogin,
      @NonNull MaterialButton btnLogout, @NonNull ConstraintLayout clAboutUs,
      @NonNull ConstraintLayout clContactUs, @NonNull ConstraintLayout clFaq,
      @NonNull ConstraintLayout clLegal, @NonNull ConstraintLayout clLetsGetStarted,
      @NonNull ConstraintLayout clLogin, @NonNull ConstraintLayout clLoginMsg,
      @NonNull ConstraintLayout clLogout, @NonNull ConstraintLayout clProfile,
      @NonNull ConstraintLayout clProfileFavorites, @NonNull ConstraintLayout clProfileItineraries,
      @NonNull ConstraintLayout clProfilePlayHistory,
      @NonNull ConstraintLayout clProfileSavedOffers, @NonNull ConstraintLayout clSettings,
      @NonNull ConstraintLayout clSettingsApp, @NonNull ConstraintLayout clSettingsPersonalDetails,
      @NonNull ConstraintLayout clSignup, @NonNull ConstraintLayout clSupport,
      @NonNull ConstraintLayout clSupportTickets, @NonNull ConstraintLayout clTodaysItineray,
      @NonNull ConstraintLayout clVersion, @NonNull HorizontalScrollView hsvTodaysItineray,
      @NonNull ImageView ivLogo, @NonNull ImageView ivProfile, @NonNull ImageView ivSettings,
      @NonNull ImageView ivSupport, @NonNull LinearLayout llTodaysItineray,
      @NonNull TextView textView, @NonNull TextView textView33, @NonNull TextView tvSignupAccount,
      @NonNull TextView tvSignupPrompt, @NonNull TextView tvTodaysItineray,
      @NonNull TextView tvUserWelcome, @NonNull TextView tvVersion, @NonNull TextView tvViewAll,
      @NonNull View vShim) {
    this.rootView = rootView;
    this.bottomSheetForgotPassword = bottomSheetForgotPassword;
    this.bottomSheetLogin = bottomSheetLogin;
    this.bottomSheetSignup = bottomSheetSignup;
    this.btnLogin = btnLogin;
    this.btnLogout = btnLogout;
    this.clAboutUs = clAboutUs;
    this.clContactUs = clContactUs;
    this.clFaq = clFaq;
    this.clLegal = clLegal;
    this.clLetsGetStarted = clLetsGetStarted;
    this.clLogin = clLogin;
    this.clLoginMsg = clLoginMsg;
    this.clLogout = clLogout;
    this.clProfile = clProfile;
    this.clProfileFavorites = clProfileFavorites;
    this.clProfileItineraries = clProfileItineraries;
    this.clProfilePlayHistory = clProfilePlayHistory;
    this.clProfileSavedOffers = clProfileSavedOffers;
    this.clSettings = clSettings;
    this.clSettingsApp = clSettingsApp;
    this.clSettingsPersonalDetails = clSettingsPersonalDetails;
    this.clSignup = clSignup;
    this.clSupport = clSupport;
    this.clSupportTickets = clSupportTickets;
    this.clTodaysItineray = clTodaysItineray;
    this.clVersion = clVersion;
    this.hsvTodaysItineray = hsvTodaysItineray;
    this.ivLogo = ivLogo;
    this.ivProfile = ivProfile;
    this.ivSettings = ivSettings;
    this.ivSupport = ivSupport;
    this.llTodaysItineray = llTodaysItineray;
    this.textView = textView;
    this.textView33 = textView33;
    this.tvSignupAccount = tvSignupAccount;
    this.tvSignupPrompt = tvSignupPrompt;
    this.tvTodaysItineray = tvTodaysItineray;
    this.tvUserWelcome = tvUserWelcome;
    this.tvVersion = tvVersion;
    this.tvViewAll = tvViewAll;
    this.vShim = vShim;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root typed as CoordinatorLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root rather than the parent. bind needs that
    // root, and the parent is still used for layout params.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break leaves the id of the first missing view.
    int id;
    // The labeled block's last statement is the return, so the error path after it runs only when
    // a break jumps out.
    missingId: {
      id = R.id.bottom_sheet_forgot_password;
      View bottomSheetForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetForgotPassword == null) {
        break missingId;
      }
      // The sheet is bound as soon as it is found. If a view is missing inside the forgot-password
      // sheet, that sheet's bind throws with its own missing id before any later lookup in this
      // layout runs.
      FragmentBottomSheetForgotPasswordBinding bindingBottomSheetForgotPassword = FragmentBottomSheetForgotPasswordBinding.bind(bottomSheetForgotPassword);

      id = R.id.bottom_sheet_login;
      View bottomSheetLogin = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLogin == null) {
        break missingId;
      }
      // As with the first sheet, a missing view inside the login sheet is reported here, ahead of
      // every lookup from btn_login onward.
      FragmentBottomSheetLoginBinding bindingBottomSheetLogin = FragmentBottomSheetLoginBinding.bind(bottomSheetLogin);

      id = R.id.bottom_sheet_signup;
      View bottomSheetSignup = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetSignup == null) {
        break missingId;
      }
      // After this line all three nested bindings exist, and the rest of bind deals only with
      // direct children of this layout.
      FragmentBottomSheetSignupBinding bindingBottomSheetSignup = FragmentBottomSheetSignupBinding.bind(bottomSheetSignup);

      // From here each lookup returns the view already cast to the declared type. A view of
      // another class under the id throws ClassCastException instead of breaking to the missing-id
      // path.
      id = R.id.btn_login;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.cl_about_us;
      ConstraintLayout clAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (clAboutUs == null) {
        break missingId;
      }

      id = R.id.cl_contact_us;
      ConstraintLayout clContactUs = ViewBindings.findChildViewById(rootView, id);
      if (clContactUs == null) {
        break missingId;
      }

      // For example, if cl_faq is absent but the seven lookups before it succeed, this is the
      // eighth lookup. It breaks with id set to R.id.cl_faq, and the message ends with that id's
      // name.
      id = R.id.cl_faq;
      ConstraintLayout clFaq = ViewBindings.findChildViewById(rootView, id);
      if (clFaq == null) {
        break missingId;
      }

      id = R.id.cl_legal;
      ConstraintLayout clLegal = ViewBindings.findChildViewById(rootView, id);
      if (clLegal == null) {
        break missingId;
      }

      id = R.id.cl_lets_get_started;
      ConstraintLayout clLetsGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (clLetsGetStarted == null) {
        break missingId;
      }

      id = R.id.cl_login;
      ConstraintLayout clLogin = ViewBindings.findChildViewById(rootView, id);
      if (clLogin == null) {
        break missingId;
      }

      id = R.id.cl_login_msg;
      ConstraintLayout clLoginMsg = ViewBindings.findChildViewById(rootView, id);
      if (clLoginMsg == null) {
        break missingId;
      }

      id = R.id.cl_logout;
      ConstraintLayout clLogout = ViewBindings.findChildViewById(rootView, id);
      if (clLogout == null) {
        break missingId;
      }

      id = R.id.cl_profile;
      ConstraintLayout clProfile = ViewBindings.findChildViewById(rootView, id);
      if (clProfile == null) {
        break missingId;
      }

      id = R.id.cl_profile_favorites;
      ConstraintLayout clProfileFavorites = ViewBindings.findChildViewById(rootView, id);
      if (clProfileFavorites == null) {
        break missingId;
      }

      id = R.id.cl_profile_itineraries;
      ConstraintLayout clProfileItineraries = ViewBindings.findChildViewById(rootView, id);
      if (clProfileItineraries == null) {
        break missingId;
      }

      id = R.id.cl_profile_play_history;
      ConstraintLayout clProfilePlayHistory = ViewBindings.findChildViewById(rootView, id);
      if (clProfilePlayHistory == null) {
        break missingId;
      }

      id = R.id.cl_profile_saved_offers;
      ConstraintLayout clProfileSavedOffers = ViewBindings.findChildViewById(rootView, id);
      if (clProfileSavedOffers == null) {
        break missingId;
      }

      id = R.id.cl_settings;
      ConstraintLayout clSettings = ViewBindings.findChildViewById(rootView, id);
      if (clSettings == null) {
        break missingId;
      }

      id = R.id.cl_settings_app;
      ConstraintLayout clSettingsApp = ViewBindings.findChildViewById(rootView, id);
      if (clSettingsApp == null) {
        break missingId;
      }

      id = R.id.cl_settings_personal_details;
      ConstraintLayout clSettingsPersonalDetails = ViewBindings.findChildViewById(rootView, id);
      if (clSettingsPersonalDetails == null) {
        break missingId;
      }

      id = R.id.cl_signup;
      ConstraintLayout clSignup = ViewBindings.findChildViewById(rootView, id);
      if (clSignup == null) {
        break missingId;
      }

      id = R.id.cl_support;
      ConstraintLayout clSupport = ViewBindings.findChildViewById(rootView, id);
      if (clSupport == null) {
        break missingId;
      }

      id = R.id.cl_support_tickets;
      ConstraintLayout clSupportTickets = ViewBindings.findChildViewById(rootView, id);
      if (clSupportTickets == null) {
        break missingId;
      }

      id = R.id.cl_todays_itineray;
      ConstraintLayout clTodaysItineray = ViewBindings.findChildViewById(rootView, id);
      if (clTodaysItineray == null) {
        break missingId;
      }

      id = R.id.cl_version;
      ConstraintLayout clVersion = ViewBindings.findChildViewById(rootView, id);
      if (clVersion == null) {
        break missingId;
      }

      // Lookups continue in the same pattern. The order here only decides which id is reported
      // when several views are missing at once.
      id = R.id.hsv_todays_itineray;
      HorizontalScrollView hsvTodaysItineray = ViewBindings.findChildViewById(rootView, id);
      if (hsvTodaysItineray == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.iv_support;
      ImageView ivSupport = ViewBindings.findChildViewById(rootView, id);
      if (ivSupport == null) {
        break missingId;
      }

      id = R.id.ll_todays_itineray;
      LinearLayout llTodaysItineray = ViewBindings.findChildViewById(rootView, id);
      if (llTodaysItineray == null) {
        break missingId;
      }

      // This id and textView33 below are looked up exactly as written, like every other id in this
      // method.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.tv_signup_account;
      TextView tvSignupAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvSignupAccount == null) {
        break missingId;
      }

      id = R.id.tv_signup_prompt;
      TextView tvSignupPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvSignupPrompt == null) {
        break missingId;
      }

      id = R.id.tv_todays_itineray;
      TextView tvTodaysItineray = ViewBindings.findChildViewById(rootView, id);
      if (tvTodaysItineray == null) {
        break missingId;
      }

      id = R.id.tv_user_welcome;
      TextView tvUserWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvUserWelcome == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      TextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      // The last of the 41 lookups. Because it is requested as View, only absence can fail it.
      id = R.id.v_shim;
      View vShim = ViewBindings.findChildViewById(rootView, id);
      if (vShim == null) {
        break missingId;
      }

      // Reached only when all 41 lookups succeed and all three nested binds have returned. The
      // cast throws ClassCastException if the root is not a CoordinatorLayout.
      return new FragmentAccountBinding((CoordinatorLayout) rootView, bindingBottomSheetForgotPassword,
          bindingBottomSheetLogin, bindingBottomSheetSignup, btnLogin, btnLogout, clAboutUs,
          clContactUs, clFaq, clLegal, clLetsGetStarted, clLogin, clLoginMsg, clLogout, clProfile,
          clProfileFavorites, clProfileItineraries, clProfilePlayHistory, clProfileSavedOffers,
          clSettings, clSettingsApp, clSettingsPersonalDetails, clSignup, clSupport,
          clSupportTickets, clTodaysItineray, clVersion, hsvTodaysItineray, ivLogo, ivProfile,
          ivSettings, ivSupport, llTodaysItineray, textView, textView33, tvSignupAccount,
          tvSignupPrompt, tvTodaysItineray, tvUserWelcome, tvVersion, tvViewAll, vShim);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view, for example one ending in id/cl_faq.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returned, so a caller gets either a complete binding or an exception,
    // never one with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
