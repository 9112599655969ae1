/*
 * Gives typed access to the fragment_home screen: its CoordinatorLayout root, thirty-five single
 * views, and three nested bindings for the forgot-password, login and signup bottom sheets. Either
 * inflate overload builds the tree and hands its root to bind, which looks up each id in
 * declaration order. For each bottom sheet, bind first finds the container view and then passes it
 * to that sheet's own bind, so a nested binding is built only once its container exists. The first
 * absent id ends binding with an exception naming it, so a returned object has every field set,
 * and none is reassigned afterwards.
 */
package com.quavorix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quavorix.app.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; every field below is a descendant found through this root in bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Unlike most fields, this holds a binding object rather than a view; it was built from the
   * container found under bottom_sheet_forgot_password, and that sheet's child views are reached
   * through it.
   */
  @NonNull
  public final FragmentBottomSheetForgotPasswordBinding bottomSheetForgotPassword;

  @NonNull
  public final FragmentBottomSheetLoginBinding bottomSheetLogin;

  @NonNull
  public final FragmentBottomSheetSignupBinding bottomSheetSignup;

  @NonNull
  public final ConstraintLayout clFuncardPromo;

  @NonNull
  public final ConstraintLayout clFuncards;

  @NonNull
  public final ConstraintLayout clInCenterBtnGroup;

  @NonNull
  public final ConstraintLayout clMainFuncard;

  @NonNull
  public final ConstraintLayout clOffers;

  @NonNull
  public final ConstraintLayout clTodaysItinerary;

  @NonNull
  public final ConstraintLayout clUnringDinnerBellCard;

  @NonNull
  public final ConstraintLayout clUpcomingItineraries;

  @NonNull
  public final ImageButton ibtnMainFuncardDinnerBell;

  @NonNull
  public final ImageButton ibtnPersonalBarcode;

  @NonNull
  public final ImageButton ibtnRestaurantMenu;

  @NonNull
  public final ImageButton ibtnRingTheDinnerBell;

  @NonNull
  public final ImageButton ibtnSelectMainevent;

  @NonNull
  public final ImageView ivCreditBalance;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivHeroOffer;

  @NonNull
  public final ImageView ivMainFuncardBg;

  @NonNull
  public final LinearLayout llActiveOffers;

  @NonNull
  public final LinearLayout llBookableExp;

  @NonNull
  public final LinearLayout llPopularExp;

  @NonNull
  public final LinearLayout llTodaysItinerary;

  @NonNull
  public final LinearLayout llUpcomingItineraries;

  @NonNull
  public final TextView tvIncenter;

  @NonNull
  public final TextView tvMainFuncardCredits;

  @NonNull
  public final TextView tvMainFuncardDinnerBell;

  @NonNull
  public final TextView tvMainFuncardName;

  @NonNull
  public final TextView tvMainFuncardPoints;

  @NonNull
  public final TextView tvPlaySmart;

  @NonNull
  public final TextView tvRestaurantMenu;

  @NonNull
  public final TextView tvRingTheDinnerBell;

  @NonNull
  public final TextView tvSelectMainevent;

  @NonNull
  public final TextView tvUnringDinnerBellMsg;

  @NonNull
  public final TextView tvUserWelcome;

  @NonNull
  public final TextView tvYourMainCard;

  @NonNull
  public final ViewPager viewpagerOffers;

  /**
   * Private and called only from bind after every lookup has succeeded; the thirty-nine arguments
   * are positional and many share a type, so changing their order here without matching the call
   * in bind would compile but wire fields to the wrong views.
   */
  private FragmentHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentBottomSheetForgotPasswordBinding bottomSheetForgotPassword,
      @NonNull FragmentBottomSheetLoginBinding bottomSheetLogin,
      @NonNull FragmentBottomSheetSignupBinding bottomSheetSignup,
      @NonNull ConstraintLayout clFuncardPromo, @NonNull ConstraintLayout clFuncards,
      @NonNull ConstraintLayout clInCenterBtnGroup, @NonNull ConstraintLayout clMainFuncard,
      @NonNull ConstraintLayout clOffers, @NonNull ConstraintLayout clTodaysItinerary,
      @NonNull ConstraintLayout clUnringDinnerBellCard,
      @NonNull ConstraintLayout clUpcomingItineraries,
      @NonNull ImageButton ibtnMainFuncardDinnerBell, @NonNull ImageButton ibtnPersonalBarcode,
      @NonNull ImageButton ibtnRestaurantMenu, @NonNull ImageButton ibtnRingTheDinnerBell,
      @NonNull ImageButton ibtnSelectMainevent, @NonNull ImageView ivCreditBalance,
      @NonNull ImageView ivHeader, @NonNull ImageView ivHeroOffer,
      @NonNull ImageView ivMainFuncardBg, @NonNull LinearLayout llActiveOffers,
      @NonNull LinearLayout llBookableExp, @NonNull LinearLayout llPopularExp,
      @NonNull LinearLayout llTodaysItinerary, @NonNull LinearLayout llUpcomingItineraries,
      @NonNull TextView tvIncenter, @NonNull TextView tvMainFuncardCredits,
      @NonNull TextView tvMainFuncardDinnerBell, @NonNull TextView tvMainFuncardName,
      @NonNull TextView tvMainFuncardPoints, @NonNull TextView tvPlaySmart,
      @NonNull TextView tvRestaurantMenu, @NonNull TextView tvRingTheDinnerBell,
      @NonNull TextView tvSelectMainevent, @NonNull TextView tvUnringDinnerBellMsg,
      @NonNull TextView tvUserWelcome, @NonNull TextView tvYourMainCard,
      @NonNull ViewPager viewpagerOffers) {
    this.rootView = rootView;
    this.bottomSheetForgotPassword = bottomSheetForgotPassword;
    this.bottomSheetLogin = bottomSheetLogin;
    this.bottomSheetSignup = bottomSheetSignup;
    this.clFuncardPromo = clFuncardPromo;
    this.clFuncards = clFuncards;
    this.clInCenterBtnGroup = clInCenterBtnGroup;
    this.clMainFuncard = clMainFuncard;
    this.clOffers = clOffers;
    this.clTodaysItinerary = clTodaysItinerary;
    this.clUnringDinnerBellCard = clUnringDinnerBellCard;
    this.clUpcomingItineraries = clUpcomingItineraries;
    this.ibtnMainFuncardDinnerBell = ibtnMainFuncardDinnerBell;
    this.ibtnPersonalBarcode = ibtnPersonalBarcode;
    this.ibtnRestaurantMenu = ibtnRestaurantMenu;
    this.ibtnRingTheDinnerBell = ibtnRingTheDinnerBell;
    this.ibtnSelectMainevent = ibtnSelectMainevent;
    this.ivCreditBalance = ivCreditBalance;
    this.ivHeader = ivHeader;
    this.ivHeroOffer = ivHeroOffer;
    this.ivMainFuncardBg = ivMainFuncardBg;
    this.llActiveOffers = llActiveOffers;
    this.llBookableExp = llBookableExp;
    this.llPopularExp = llPopularExp;
    this.llTodaysItinerary = llTodaysItinerary;
    this.llUpcomingItineraries = llUpcomingItineraries;
    this.tvIncenter = tvIncenter;
    this.tvMainFuncardCredits = tvMainFuncardCredits;
    this.tvMainFuncardDinnerBell = tvMainFuncardDinnerBell;
    this.tvMainFuncardName = tvMainFuncardName;
    this.tvMainFuncardPoints = tvMainFuncardPoints;
    this.tvPlaySmart = tvPlaySmart;
    this.tvRestaurantMenu = tvRestaurantMenu;
    this.tvRingTheDinnerBell = tvRingTheDinnerBell;
    this.tvSelectMainevent = tvSelectMainevent;
    this.tvUnringDinnerBellMsg = tvUnringDinnerBellMsg;
    this.tvUserWelcome = tvUserWelcome;
    this.tvYourMainCard = tvYourMainCard;
    this.viewpagerOffers = viewpagerOffers;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // This is the view a caller shows; the three bottom-sheet bindings sit inside this same tree,
    // because their containers were found below it.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached, and its own layout_ attributes get no
    // container to become layout parameters, so placement is left to whoever adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the returned view is this layout's root and not
    // parent; when attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so on a missing view the exception leaves the root already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so when the block is left by break it still holds the id that
    // was not found.
    int id;
    // Every failed lookup breaks out to the single throw after the block, and only a fully
    // populated tree reaches the return inside it; the local String declared after the block may
    // share the label's name because labels live in a separate namespace.
    missingId: {
      id = R.id.bottom_sheet_forgot_password;
      // Kept as a plain View because it is only passed on to the nested bind; findChildViewById
      // searches below rootView, so a root that is not a ViewGroup makes this first lookup return
      // null.
      View bottomSheetForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetForgotPassword == null) {
        break missingId;
      }
      // The nested bind runs at once, before the remaining ids are checked; no exception is caught
      // here, so anything that bind throws leaves this method before the rest of the tree is
      // examined.
      FragmentBottomSheetForgotPasswordBinding binding_bottomSheetForgotPassword = FragmentBottomSheetForgotPasswordBinding.bind(bottomSheetForgotPassword);

      id = R.id.bottom_sheet_login;
      View bottomSheetLogin = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLogin == null) {
        break missingId;
      }
      // The same two-step pattern applies: the login sheet is bound only after its container is
      // confirmed, and a failure inside that bind stops the ids below from being checked.
      FragmentBottomSheetLoginBinding binding_bottomSheetLogin = FragmentBottomSheetLoginBinding.bind(bottomSheetLogin);

      id = R.id.bottom_sheet_signup;
      View bottomSheetSignup = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetSignup == null) {
        break missingId;
      }
      // After the signup sheet no further nested bind runs, so from here on the method can fail
      // only through its own lookups or casts.
      FragmentBottomSheetSignupBinding binding_bottomSheetSignup = FragmentBottomSheetSignupBinding.bind(bottomSheetSignup);

      // From here on each lookup targets a single view; the result type is inferred from the
      // variable, so a view with this id but a different class throws ClassCastException on
      // assignment instead of breaking out.
      id = R.id.cl_funcard_promo;
      ConstraintLayout clFuncardPromo = ViewBindings.findChildViewById(rootView, id);
      if (clFuncardPromo == null) {
        break missingId;
      }

      id = R.id.cl_funcards;
      ConstraintLayout clFuncards = ViewBindings.findChildViewById(rootView, id);
      if (clFuncards == null) {
        break missingId;
      }

      id = R.id.cl_in_center_btn_group;
      ConstraintLayout clInCenterBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (clInCenterBtnGroup == null) {
        break missingId;
      }

      id = R.id.cl_main_funcard;
      ConstraintLayout clMainFuncard = ViewBindings.findChildViewById(rootView, id);
      if (clMainFuncard == null) {
        break missingId;
      }

      id = R.id.cl_offers;
      ConstraintLayout clOffers = ViewBindings.findChildViewById(rootView, id);
      if (clOffers == null) {
        break missingId;
      }

      id = R.id.cl_todays_itinerary;
      ConstraintLayout clTodaysItinerary = ViewBindings.findChildViewById(rootView, id);
      if (clTodaysItinerary == null) {
        break missingId;
      }

      id = R.id.cl_unring_dinner_bell_card;
      ConstraintLayout clUnringDinnerBellCard = ViewBindings.findChildViewById(rootView, id);
      if (clUnringDinnerBellCard == null) {
        break missingId;
      }

      id = R.id.cl_upcoming_itineraries;
      ConstraintLayout clUpcomingItineraries = ViewBindings.findChildViewById(rootView, id);
      if (clUpcomingItineraries == null) {
        break missingId;
      }

      // The funcards binding uses this same id constant, but each search starts at its own root,
      // so only views inside this layout's tree are candidates; within that tree the first match
      // found is taken.
      id = R.id.ibtn_main_funcard_dinner_bell;
      ImageButton ibtnMainFuncardDinnerBell = ViewBindings.findChildViewById(rootView, id);
      if (ibtnMainFuncardDinnerBell == null) {
        break missingId;
      }

      id = R.id.ibtn_personal_barcode;
      ImageButton ibtnPersonalBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ibtnPersonalBarcode == null) {
        break missingId;
      }

      id = R.id.ibtn_restaurant_menu;
      ImageButton ibtnRestaurantMenu = ViewBindings.findChildViewById(rootView, id);
      if (ibtnRestaurantMenu == null) {
        break missingId;
      }

      id = R.id.ibtn_ring_the_dinner_bell;
      ImageButton ibtnRingTheDinnerBell = ViewBindings.findChildViewById(rootView, id);
      if (ibtnRingTheDinnerBell == null) {
        break missingId;
      }

      id = R.id.ibtn_select_mainevent;
      ImageButton ibtnSelectMainevent = ViewBindings.findChildViewById(rootView, id);
      if (ibtnSelectMainevent == null) {
        break missingId;
      }

      id = R.id.iv_credit_balance;
      ImageView ivCreditBalance = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditBalance == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_hero_offer;
      ImageView ivHeroOffer = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroOffer == null) {
        break missingId;
      }

      id = R.id.iv_main_funcard_bg;
      ImageView ivMainFuncardBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMainFuncardBg == null) {
        break missingId;
      }

      id = R.id.ll_active_offers;
      LinearLayout llActiveOffers = ViewBindings.findChildViewById(rootView, id);
      if (llActiveOffers == null) {
        break missingId;
      }

      id = R.id.ll_bookable_exp;
      LinearLayout llBookableExp = ViewBindings.findChildViewById(rootView, id);
      if (llBookableExp == null) {
        break missingId;
      }

      id = R.id.ll_popular_exp;
      LinearLayout llPopularExp = ViewBindings.findChildViewById(rootView, id);
      if (llPopularExp == null) {
        break missingId;
      }

      id = R.id.ll_todays_itinerary;
      LinearLayout llTodaysItinerary = ViewBindings.findChildViewById(rootView, id);
      if (llTodaysItinerary == null) {
        break missingId;
      }

      id = R.id.ll_upcoming_itineraries;
      LinearLayout llUpcomingItineraries = ViewBindings.findChildViewById(rootView, id);
      if (llUpcomingItineraries == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are absent the earliest one is named;
      // for example, a tree lacking both tv_incenter and viewpager_offers reports tv_incenter.
      id = R.id.tv_incenter;
      TextView tvIncenter = ViewBindings.findChildViewById(rootView, id);
      if (tvIncenter == null) {
        break missingId;
      }

      id = R.id.tv_main_funcard_credits;
      TextView tvMainFuncardCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvMainFuncardCredits == null) {
        break missingId;
      }

      id = R.id.tv_main_funcard_dinner_bell;
      TextView tvMainFuncardDinnerBell = ViewBindings.findChildViewById(rootView, id);
      if (tvMainFuncardDinnerBell == null) {
        break missingId;
      }

      id = R.id.tv_main_funcard_name;
      TextView tvMainFuncardName = ViewBindings.findChildViewById(rootView, id);
      if (tvMainFuncardName == null) {
        break missingId;
      }

      id = R.id.tv_main_funcard_points;
      TextView tvMainFuncardPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvMainFuncardPoints == null) {
        break missingId;
      }

      id = R.id.tv_play_smart;
      TextView tvPlaySmart = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaySmart == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_menu;
      TextView tvRestaurantMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantMenu == null) {
        break missingId;
      }

      id = R.id.tv_ring_the_dinner_bell;
      TextView tvRingTheDinnerBell = ViewBindings.findChildViewById(rootView, id);
      if (tvRingTheDinnerBell == null) {
        break missingId;
      }

      id = R.id.tv_select_mainevent;
      TextView tvSelectMainevent = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMainevent == null) {
        break missingId;
      }

      id = R.id.tv_unring_dinner_bell_msg;
      TextView tvUnringDinnerBellMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvUnringDinnerBellMsg == null) {
        break missingId;
      }

      id = R.id.tv_user_welcome;
      TextView tvUserWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvUserWelcome == null) {
        break missingId;
      }

      id = R.id.tv_your_main_card;
      TextView tvYourMainCard = ViewBindings.findChildViewById(rootView, id);
      if (tvYourMainCard == null) {
        break missingId;
      }

      // This is the last lookup; the ViewPager is stored as found, and this class sets no adapter
      // or page state on it.
      id = R.id.viewpager_offers;
      ViewPager viewpagerOffers = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerOffers == null) {
        break missingId;
      }

      // The root is cast only now, so a wrong root type shows up as ClassCastException only when
      // no child is missing; the three nested bindings are passed here in place of their container
      // views.
      return new FragmentHomeBinding((CoordinatorLayout) rootView,
          binding_bottomSheetForgotPassword, binding_bottomSheetLogin, binding_bottomSheetSignup,
          clFuncardPromo, clFuncards, clInCenterBtnGroup, clMainFuncard, clOffers,
          clTodaysItinerary, clUnringDinnerBellCard, clUpcomingItineraries,
          ibtnMainFuncardDinnerBell, ibtnPersonalBarcode, ibtnRestaurantMenu, ibtnRingTheDinnerBell,
          ibtnSelectMainevent, ivCreditBalance, ivHeader, ivHeroOffer, ivMainFuncardBg,
          llActiveOffers, llBookableExp, llPopularExp, llTodaysItinerary, llUpcomingItineraries,
          tvIncenter, tvMainFuncardCredits, tvMainFuncardDinnerBell, tvMainFuncardName,
          tvMainFuncardPoints, tvPlaySmart, tvRestaurantMenu, tvRingTheDinnerBell,
          tvSelectMainevent, tvUnringDinnerBellMsg, tvUserWelcome, tvYourMainCard, viewpagerOffers);
    }
    // Converts the id held at the break back to its full package:type/entry resource name, so the
    // message points at the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than return a partly filled binding, so callers never find null in
    // any of the non-null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
