/*
 * Gives typed, direct access to the views of the fragment_book_time layout, whose root is a
 * ScrollView. Both inflate overloads build the view tree and end in bind, which resolves twenty
 * child views by id one at a time and calls the private constructor only when every one is
 * present. A missing view ends the lookups at that id and becomes a NullPointerException naming
 * it, so a returned instance never has a null field. All fields are final, which ties each binding
 * to the one tree it was built from.
 */
package com.quavorix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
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

public final class FragmentBookTimeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to ScrollView, rather than a view
   * found by id.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnBookCheckout;

  @NonNull
  public final MaterialButton btnBookingLaneCancel;

  @NonNull
  public final ConstraintLayout clAvailableTimes;

  @NonNull
  public final ConstraintLayout clBlackout;

  @NonNull
  public final ConstraintLayout clWhatTime;

  @NonNull
  public final GridLayout glAvailableTimes;

  @NonNull
  public final HorizontalScrollView hsLaneDates;

  @NonNull
  public final ImageButton ibtnBlackout;

  @NonNull
  public final ImageView ivBooking;

  @NonNull
  public final ImageView ivBookingTrim;

  @NonNull
  public final LinearLayout llLaneDates;

  @NonNull
  public final TextView tvAvailableTimes;

  @NonNull
  public final TextView tvBlackout;

  @NonNull
  public final TextView tvLaneHoursText;

  @NonNull
  public final TextView tvMyCenterText;

  @NonNull
  public final TextView tvNumParty;

  @NonNull
  public final TextView tvSelectDate;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvWhatTimeText;

  /**
   * Declared as plain View, so a view of any class with this id satisfies the lookup, and callers
   * get only View methods.
   */
  @NonNull
  public final View vShim;

  /**
   * Private, so instances come only from bind, which has already checked every argument; nothing
   * is checked again here.
   */
  private FragmentBookTimeBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnBookCheckout,
      @NonNull MaterialButton btnBookingLaneCancel, @NonNull ConstraintLayout clAvailableTimes,
      @NonNull ConstraintLayout clBlackout, @NonNull ConstraintLayout clWhatTime,
      @NonNull GridLayout glAvailableTimes, @NonNull HorizontalScrollView hsLaneDates,
      @NonNull ImageButton ibtnBlackout, @NonNull ImageView ivBooking,
      @NonNull ImageView ivBookingTrim, @NonNull LinearLayout llLaneDates,
      @NonNull TextView tvAvailableTimes, @NonNull TextView tvBlackout,
      @NonNull TextView tvLaneHoursText, @NonNull TextView tvMyCenterText,
      @NonNull TextView tvNumParty, @NonNull TextView tvSelectDate, @NonNull TextView tvStep2,
      @NonNull TextView tvWhatTimeText, @NonNull View vShim) {
    this.rootView = rootView;
    this.btnBookCheckout = btnBookCheckout;
    this.btnBookingLaneCancel = btnBookingLaneCancel;
    this.clAvailableTimes = clAvailableTimes;
    this.clBlackout = clBlackout;
    this.clWhatTime = clWhatTime;
    this.glAvailableTimes = glAvailableTimes;
    this.hsLaneDates = hsLaneDates;
    this.ibtnBlackout = ibtnBlackout;
    this.ivBooking = ivBooking;
    this.ivBookingTrim = ivBookingTrim;
    this.llLaneDates = llLaneDates;
    this.tvAvailableTimes = tvAvailableTimes;
    this.tvBlackout = tvBlackout;
    this.tvLaneHoursText = tvLaneHoursText;
    this.tvMyCenterText = tvMyCenterText;
    this.tvNumParty = tvNumParty;
    this.tvSelectDate = tvSelectDate;
    this.tvStep2 = tvStep2;
    this.tvWhatTimeText = tvWhatTimeText;
    this.vShim = vShim;
  }

  /**
   * Every other field is found beneath this view, so attaching it to the screen shows them all.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to inflate only so the root gets fitting layout params; attaching is
   * always deferred and done by hand. If attachToParent is true, parent must not be null, or
   * addView throws a NullPointerException. Both paths end in bind, so a layout lacking a required
   * view fails here.
   */
  @NonNull
  public static FragmentBookTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookTimeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the code below the block knows
    // which view was absent.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the constructor and reaching the
    // throw. Later lookups are skipped, so only the first absent id in this order is reported.
    missingId: {
      id = R.id.btn_book_checkout;
      // findChildViewById returns null when no view below rootView has this id. Its generic result
      // is cast on assignment, so a view of another class with this id raises ClassCastException
      // instead of the missing-view error.
      MaterialButton btnBookCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnBookCheckout == null) {
        break missingId;
      }

      id = R.id.btn_booking_lane_cancel;
      MaterialButton btnBookingLaneCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnBookingLaneCancel == null) {
        break missingId;
      }

      id = R.id.cl_available_times;
      ConstraintLayout clAvailableTimes = ViewBindings.findChildViewById(rootView, id);
      if (clAvailableTimes == null) {
        break missingId;
      }

      id = R.id.cl_blackout;
      ConstraintLayout clBlackout = ViewBindings.findChildViewById(rootView, id);
      if (clBlackout == null) {
        break missingId;
      }

      id = R.id.cl_what_time;
      ConstraintLayout clWhatTime = ViewBindings.findChildViewById(rootView, id);
      if (clWhatTime == null) {
        break missingId;
      }

      id = R.id.gl_available_times;
      GridLayout glAvailableTimes = ViewBindings.findChildViewById(rootView, id);
      if (glAvailableTimes == null) {
        break missingId;
      }

      id = R.id.hs_lane_dates;
      HorizontalScrollView hsLaneDates = ViewBindings.findChildViewById(rootView, id);
      if (hsLaneDates == null) {
        break missingId;
      }

      id = R.id.ibtn_blackout;
      ImageButton ibtnBlackout = ViewBindings.findChildViewById(rootView, id);
      if (ibtnBlackout == null) {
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

      id = R.id.ll_lane_dates;
      LinearLayout llLaneDates = ViewBindings.findChildViewById(rootView, id);
      if (llLaneDates == null) {
        break missingId;
      }

      id = R.id.tv_available_times;
      TextView tvAvailableTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableTimes == null) {
        break missingId;
      }

      id = R.id.tv_blackout;
      TextView tvBlackout = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackout == null) {
        break missingId;
      }

      id = R.id.tv_lane_hours_text;
      TextView tvLaneHoursText = ViewBindings.findChildViewById(rootView, id);
      if (tvLaneHoursText == null) {
        break missingId;
      }

      id = R.id.tv_my_center_text;
      TextView tvMyCenterText = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCenterText == null) {
        break missingId;
      }

      id = R.id.tv_num_party;
      TextView tvNumParty = ViewBindings.findChildViewById(rootView, id);
      if (tvNumParty == null) {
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

      id = R.id.tv_what_time_text;
      TextView tvWhatTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatTimeText == null) {
        break missingId;
      }

      id = R.id.v_shim;
      View vShim = ViewBindings.findChildViewById(rootView, id);
      if (vShim == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup succeeds, so a root that is not a
      // ScrollView passes all checks and then fails with ClassCastException.
      return new FragmentBookTimeBinding((ScrollView) rootView, btnBookCheckout,
          btnBookingLaneCancel, clAvailableTimes, clBlackout, clWhatTime, glAvailableTimes,
          hsLaneDates, ibtnBlackout, ivBooking, ivBookingTrim, llLaneDates, tvAvailableTimes,
          tvBlackout, tvLaneHoursText, tvMyCenterText, tvNumParty, tvSelectDate, tvStep2,
          tvWhatTimeText, vShim);
    }
    // Reached only through a break. getResourceName turns the stored id into its full name, of the
    // form package:id/entry. For example, if tv_blackout is absent, the twelve lookups before it
    // succeeded, id holds R.id.tv_blackout, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
