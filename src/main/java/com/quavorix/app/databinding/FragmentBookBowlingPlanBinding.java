/*
 * Wraps the inflated fragment_book_bowling_plan layout in an object whose final fields point
 * straight at its nineteen required child views, so callers avoid repeated id lookups. Callers
 * either inflate the layout through one of the inflate overloads or pass an existing view to bind.
 * Both paths end in bind, which looks up every id, casts the root to ScrollView and builds the
 * object through the private constructor. An id that cannot be found aborts the whole binding with
 * a NullPointerException, so a returned instance never holds a null view.
 */
package com.quavorix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quavorix.app.R;

public final class FragmentBookBowlingPlanBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and reached only through getRoot. bind casts the root to
   * ScrollView, so a layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnBookingLaneCancel;

  @NonNull
  public final MaterialButton btnChkAvailability;

  @NonNull
  public final MaterialButton btnFiveLanes;

  @NonNull
  public final MaterialButton btnFourLanes;

  @NonNull
  public final MaterialButton btnOneLane;

  @NonNull
  public final MaterialButton btnSixLanes;

  @NonNull
  public final MaterialButton btnThreeLanes;

  @NonNull
  public final MaterialButton btnTwoLanes;

  @NonNull
  public final ImageView ivBooking;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivMinusAdult;

  @NonNull
  public final ImageView ivMinusChildren;

  @NonNull
  public final ImageView ivPlusAdult;

  @NonNull
  public final ImageView ivPlusChildren;

  @NonNull
  public final LinearLayout llLaneHours;

  @NonNull
  public final MaterialButton mbtnAdult;

  @NonNull
  public final MaterialButton mbtnChildren;

  @NonNull
  public final TextView tvMyCenterText;

  @NonNull
  public final TextView tvSelectDate;

  private FragmentBookBowlingPlanBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnBookingLaneCancel, @NonNull MaterialButton btnChkAvailability,
      @NonNull MaterialButton btnFiveLanes, @NonNull MaterialButton btnFourLanes,
      @NonNull MaterialButton btnOneLane, @NonNull MaterialButton btnSixLanes,
      @NonNull MaterialButton btnThreeLanes, @NonNull MaterialButton btnTwoLanes,
      @NonNull ImageView ivBooking, @NonNull ImageView ivCalendar, @NonNull ImageView ivMinusAdult,
      @NonNull ImageView ivMinusChildren, @NonNull ImageView ivPlusAdult,
      @NonNull ImageView ivPlusChildren, @NonNull LinearLayout llLaneHours,
      @NonNull MaterialButton mbtnAdult, @NonNull MaterialButton mbtnChildren,
      @NonNull TextView tvMyCenterText, @NonNull TextView tvSelectDate) {
    this.rootView = rootView;
    this.btnBookingLaneCancel = btnBookingLaneCancel;
    this.btnChkAvailability = btnChkAvailability;
    this.btnFiveLanes = btnFiveLanes;
    this.btnFourLanes = btnFourLanes;
    this.btnOneLane = btnOneLane;
    this.btnSixLanes = btnSixLanes;
    this.btnThreeLanes = btnThreeLanes;
    this.btnTwoLanes = btnTwoLanes;
    this.ivBooking = ivBooking;
    this.ivCalendar = ivCalendar;
    this.ivMinusAdult = ivMinusAdult;
    this.ivMinusChildren = ivMinusChildren;
    this.ivPlusAdult = ivPlusAdult;
    this.ivPlusChildren = ivPlusChildren;
    this.llLaneHours = llLaneHours;
    this.mbtnAdult = mbtnAdult;
    this.mbtnChildren = mbtnChildren;
    this.tvMyCenterText = tvMyCenterText;
    this.tvSelectDate = tvSelectDate;
  }

  /**
   * Satisfies ViewBinding by returning the stored root. The ScrollView return type lets callers
   * use scrolling methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not resolved against
   * any container. Use the three-argument overload when a parent is available.
   */
  @NonNull
  public static FragmentBookBowlingPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent but always with attachToRoot false, so LayoutInflater returns the
   * inflated root rather than the parent, which is the view bind needs. Attaching is then done by
   * hand. Passing attachToParent true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static FragmentBookBowlingPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here, even without attaching, lets the inflater build layout parameters of
    // the parent's type for the root.
    View root = inflater.inflate(R.layout.fragment_book_bowling_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id under rootView in a fixed order and stops at the first one not
   * found. rootView must be the root of this layout, not some other view.
   */
  @NonNull
  public static FragmentBookBowlingPlanBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one shared error path. id is assigned
    // before each lookup, so after a break it still holds the id that failed.
    missingId: {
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

      id = R.id.btn_five_lanes;
      MaterialButton btnFiveLanes = ViewBindings.findChildViewById(rootView, id);
      if (btnFiveLanes == null) {
        break missingId;
      }

      id = R.id.btn_four_lanes;
      MaterialButton btnFourLanes = ViewBindings.findChildViewById(rootView, id);
      if (btnFourLanes == null) {
        break missingId;
      }

      id = R.id.btn_one_lane;
      MaterialButton btnOneLane = ViewBindings.findChildViewById(rootView, id);
      if (btnOneLane == null) {
        break missingId;
      }

      id = R.id.btn_six_lanes;
      MaterialButton btnSixLanes = ViewBindings.findChildViewById(rootView, id);
      if (btnSixLanes == null) {
        break missingId;
      }

      id = R.id.btn_three_lanes;
      MaterialButton btnThreeLanes = ViewBindings.findChildViewById(rootView, id);
      if (btnThreeLanes == null) {
        break missingId;
      }

      id = R.id.btn_two_lanes;
      MaterialButton btnTwoLanes = ViewBindings.findChildViewById(rootView, id);
      if (btnTwoLanes == null) {
        break missingId;
      }

      id = R.id.iv_booking;
      ImageView ivBooking = ViewBindings.findChildViewById(rootView, id);
      if (ivBooking == null) {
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

      id = R.id.iv_minus_children;
      ImageView ivMinusChildren = ViewBindings.findChildViewById(rootView, id);
      if (ivMinusChildren == null) {
        break missingId;
      }

      id = R.id.iv_plus_adult;
      ImageView ivPlusAdult = ViewBindings.findChildViewById(rootView, id);
      if (ivPlusAdult == null) {
        break missingId;
      }

      id = R.id.iv_plus_children;
      ImageView ivPlusChildren = ViewBindings.findChildViewById(rootView, id);
      if (ivPlusChildren == null) {
        break missingId;
      }

      id = R.id.ll_lane_hours;
      LinearLayout llLaneHours = ViewBindings.findChildViewById(rootView, id);
      if (llLaneHours == null) {
        break missingId;
      }

      id = R.id.mbtn_adult;
      MaterialButton mbtnAdult = ViewBindings.findChildViewById(rootView, id);
      if (mbtnAdult == null) {
        break missingId;
      }

      id = R.id.mbtn_children;
      MaterialButton mbtnChildren = ViewBindings.findChildViewById(rootView, id);
      if (mbtnChildren == null) {
        break missingId;
      }

      id = R.id.tv_my_center_text;
      TextView tvMyCenterText = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCenterText == null) {
        break missingId;
      }

      id = R.id.tv_select_date;
      TextView tvSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDate == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded.
      return new FragmentBookBowlingPlanBinding((ScrollView) rootView, btnBookingLaneCancel,
          btnChkAvailability, btnFiveLanes, btnFourLanes, btnOneLane, btnSixLanes, btnThreeLanes,
          btnTwoLanes, ivBooking, ivCalendar, ivMinusAdult, ivMinusChildren, ivPlusAdult,
          ivPlusChildren, llLaneHours, mbtnAdult, mbtnChildren, tvMyCenterText, tvSelectDate);
    }
    // Turns the numeric id into its full resource name. For example, a missing btn_one_lane is
    // reported as the package name followed by ":id/btn_one_lane", so the message shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so nothing forces callers to catch it. It is avoided only
    // when the view passed in contains every id looked up above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
