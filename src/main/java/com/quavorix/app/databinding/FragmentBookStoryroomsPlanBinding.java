/*
 * Gives typed access to the views of the fragment_book_storyrooms_plan layout: a ScrollView root
 * holding buttons, adult-count controls, a horizontally scrolling container and several labels.
 * The inflate overloads produce a root view and pass it to bind. bind resolves each required view
 * by id and only then calls the private constructor, so a layout missing any of them fails at bind
 * time rather than on first use. After construction the object only holds references and adds no
 * behaviour of its own.
 */
package com.quavorix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quavorix.app.R;

public final class FragmentBookStoryroomsPlanBinding implements ViewBinding {
  /**
   * Private top-level view exposed through getRoot; bind casts the supplied root to ScrollView
   * before storing it here.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public field below is final and assigned once; bind creates an instance only after all
   * twenty-four lookups succeed, so each is non-null for the object's whole life.
   */
  @NonNull
  public final MaterialButton btnBookingLaneCancel;

  @NonNull
  public final MaterialButton btnChkAvailability;

  @NonNull
  public final ConstraintLayout clAdults;

  @NonNull
  public final ConstraintLayout clAdultsChildren;

  @NonNull
  public final ConstraintLayout clPartyAdults;

  @NonNull
  public final ConstraintLayout clWhatsThePlan;

  @NonNull
  public final HorizontalScrollView hsStoryrooms;

  @NonNull
  public final ImageView ivBooking;

  @NonNull
  public final ImageView ivBookingTrim;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivMinusAdult;

  @NonNull
  public final ImageView ivPlusAdult;

  @NonNull
  public final LinearLayout llStoryrooms;

  @NonNull
  public final MaterialButton mbtnAdult;

  @NonNull
  public final TextView tvMyCenterText;

  @NonNull
  public final TextView tvPartyAdults;

  @NonNull
  public final TextView tvSelectDate;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStoryroomsText;

  @NonNull
  public final TextView tvWhatsThePlanText;

  @NonNull
  public final TextView tvYourPartyText;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vDivider2;

  @NonNull
  public final View vShim;

  /**
   * Reachable only from bind, which guarantees every argument is non-null; the constructor copies
   * references and checks nothing.
   */
  private FragmentBookStoryroomsPlanBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnBookingLaneCancel, @NonNull MaterialButton btnChkAvailability,
      @NonNull ConstraintLayout clAdults, @NonNull ConstraintLayout clAdultsChildren,
      @NonNull ConstraintLayout clPartyAdults, @NonNull ConstraintLayout clWhatsThePlan,
      @NonNull HorizontalScrollView hsStoryrooms, @NonNull ImageView ivBooking,
      @NonNull ImageView ivBookingTrim, @NonNull ImageView ivCalendar,
      @NonNull ImageView ivMinusAdult, @NonNull ImageView ivPlusAdult,
      @NonNull LinearLayout llStoryrooms, @NonNull MaterialButton mbtnAdult,
      @NonNull TextView tvMyCenterText, @NonNull TextView tvPartyAdults,
      @NonNull TextView tvSelectDate, @NonNull TextView tvStep2, @NonNull TextView tvStoryroomsText,
      @NonNull TextView tvWhatsThePlanText, @NonNull TextView tvYourPartyText,
      @NonNull View vDivider, @NonNull View vDivider2, @NonNull View vShim) {
    this.rootView = rootView;
    this.btnBookingLaneCancel = btnBookingLaneCancel;
    this.btnChkAvailability = btnChkAvailability;
    this.clAdults = clAdults;
    this.clAdultsChildren = clAdultsChildren;
    this.clPartyAdults = clPartyAdults;
    this.clWhatsThePlan = clWhatsThePlan;
    this.hsStoryrooms = hsStoryrooms;
    this.ivBooking = ivBooking;
    this.ivBookingTrim = ivBookingTrim;
    this.ivCalendar = ivCalendar;
    this.ivMinusAdult = ivMinusAdult;
    this.ivPlusAdult = ivPlusAdult;
    this.llStoryrooms = llStoryrooms;
    this.mbtnAdult = mbtnAdult;
    this.tvMyCenterText = tvMyCenterText;
    this.tvPartyAdults = tvPartyAdults;
    this.tvSelectDate = tvSelectDate;
    this.tvStep2 = tvStep2;
    this.tvStoryroomsText = tvStoryroomsText;
    this.tvWhatsThePlanText = tvWhatsThePlanText;
    this.tvYourPartyText = tvYourPartyText;
    this.vDivider = vDivider;
    this.vDivider2 = vDivider2;
    this.vShim = vShim;
  }

  /**
   * Returns the stored ScrollView on each call, which the caller attaches or returns as the
   * screen's view.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false, so the root is neither given parent layout
   * params nor added to any container.
   */
  @NonNull
  public static FragmentBookStoryroomsPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Accepts an optional container and a flag deciding whether the new root is attached to it.
   */
  @NonNull
  public static FragmentBookStoryroomsPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the root is added explicitly below, yet a non-null
    // parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_book_storyrooms_plan, parent, false);
    // With the flag true a null parent leads to a NullPointerException at addView, so callers must
    // pair true with a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whatever path produced the root, bind enforces that the layout has every required view.
    return bind(root);
  }

  /**
   * Resolves each view in field declaration order and returns a binding only when every one is
   * found; otherwise it throws naming the first id that was absent.
   */
  @NonNull
  public static FragmentBookStoryroomsPlanBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Every lookup sets id before searching, so a break leaves it holding the id of the view that
    // failed and the code after the block can name it.
    missingId: {
      // Order matters only for error reporting: with both btn_chk_availability and v_shim missing,
      // the earlier btn_chk_availability is the id named and the rest are not looked up.
      id = R.id.btn_booking_lane_cancel;
      MaterialButton btnBookingLaneCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnBookingLaneCancel == null) {
        break missingId;
      }

      id = R.id.btn_chk_availability;
      MaterialButton btnChkAvailability = ViewBindings.findChildViewById(rootView, id);
      if (btnChkAvailability == null) {
        break missingId;
      }

      id = R.id.cl_adults;
      ConstraintLayout clAdults = ViewBindings.findChildViewById(rootView, id);
      if (clAdults == null) {
        break missingId;
      }

      id = R.id.cl_adults_children;
      ConstraintLayout clAdultsChildren = ViewBindings.findChildViewById(rootView, id);
      if (clAdultsChildren == null) {
        break missingId;
      }

      id = R.id.cl_party_adults;
      ConstraintLayout clPartyAdults = ViewBindings.findChildViewById(rootView, id);
      if (clPartyAdults == null) {
        break missingId;
      }

      id = R.id.cl_whats_the_plan;
      ConstraintLayout clWhatsThePlan = ViewBindings.findChildViewById(rootView, id);
      if (clWhatsThePlan == null) {
        break missingId;
      }

      id = R.id.hs_storyrooms;
      HorizontalScrollView hsStoryrooms = ViewBindings.findChildViewById(rootView, id);
      if (hsStoryrooms == null) {
        break missingId;
      }

      id = R.id.iv_booking;
      ImageView ivBooking = ViewBindings.findChildViewById(rootView, id);
      if (ivBooking == null) {
        break missingId;
      }

      id = R.id.iv_booking_trim;
      ImageView ivBookingTrim = ViewBindings.findChildViewById(rootView, id);
      if (ivBookingTrim == null) {
        break missingId;
      }

      id = R.id.iv_calendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.iv_minus_adult;
      ImageView ivMinusAdult = ViewBindings.findChildViewById(rootView, id);
      if (ivMinusAdult == null) {
        break missingId;
      }

      id = R.id.iv_plus_adult;
      ImageView ivPlusAdult = ViewBindings.findChildViewById(rootView, id);
      if (ivPlusAdult == null) {
        break missingId;
      }

      id = R.id.ll_storyrooms;
      LinearLayout llStoryrooms = ViewBindings.findChildViewById(rootView, id);
      if (llStoryrooms == null) {
        break missingId;
      }

      id = R.id.mbtn_adult;
      MaterialButton mbtnAdult = ViewBindings.findChildViewById(rootView, id);
      if (mbtnAdult == null) {
        break missingId;
      }

      id = R.id.tv_my_center_text;
      TextView tvMyCenterText = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCenterText == null) {
        break missingId;
      }

      id = R.id.tv_party_adults;
      TextView tvPartyAdults = ViewBindings.findChildViewById(rootView, id);
      if (tvPartyAdults == null) {
        break missingId;
      }

      id = R.id.tv_select_date;
      TextView tvSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDate == null) {
        break missingId;
      }

      id = R.id.tv_step2;
      TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tv_storyrooms_text;
      TextView tvStoryroomsText = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryroomsText == null) {
        break missingId;
      }

      id = R.id.tv_whats_the_plan_text;
      TextView tvWhatsThePlanText = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsThePlanText == null) {
        break missingId;
      }

      id = R.id.tv_your_party_text;
      TextView tvYourPartyText = ViewBindings.findChildViewById(rootView, id);
      if (tvYourPartyText == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_divider2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      id = R.id.v_shim;
      View vShim = ViewBindings.findChildViewById(rootView, id);
      if (vShim == null) {
        break missingId;
      }

      // Executed only if nothing broke out; the ScrollView cast throws ClassCastException when the
      // layout's root has another type.
      return new FragmentBookStoryroomsPlanBinding((ScrollView) rootView, btnBookingLaneCancel,
          btnChkAvailability, clAdults, clAdultsChildren, clPartyAdults, clWhatsThePlan,
          hsStoryrooms, ivBooking, ivBookingTrim, ivCalendar, ivMinusAdult, ivPlusAdult,
          llStoryrooms, mbtnAdult, tvMyCenterText, tvPartyAdults, tvSelectDate, tvStep2,
          tvStoryroomsText, tvWhatsThePlanText, tvYourPartyText, vDivider, vDivider2, vShim);
    }
    // Reached solely by a break; the resource name, such as one ending in id/iv_calendar, makes
    // the failure message identify the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns null, in line with its @NonNull annotation.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
