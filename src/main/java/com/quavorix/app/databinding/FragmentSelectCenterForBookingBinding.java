/*
 * Binds the fragment_select_center_for_booking layout to typed fields. Its thirteen required views
 * include buttons, a text input, a RecyclerView, a SwipeRefreshLayout and several labels and
 * sections. inflate creates the layout and passes the root to bind. bind resolves every child in a
 * fixed order and builds the binding through the private constructor. Any missing child stops
 * binding with a NullPointerException naming it, so a finished binding never holds a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.quavorix.app.R;

public final class FragmentSelectCenterForBookingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBookingLaneCancel;

  @NonNull
  public final MaterialButton btnYourCenterDistance;

  @NonNull
  public final ConstraintLayout clStatusMessage;

  @NonNull
  public final ConstraintLayout clYourCenter;

  @NonNull
  public final ConstraintLayout clYourCenterTitle;

  @NonNull
  public final TextInputEditText etCityStateZip;

  @NonNull
  public final ImageView ivBooking;

  @NonNull
  public final RecyclerView rvCentersList;

  @NonNull
  public final SwipeRefreshLayout srCentersList;

  @NonNull
  public final TextView tvBookYourLane;

  @NonNull
  public final TextView tvStatusMessage;

  @NonNull
  public final TextView tvYourCenter;

  @NonNull
  public final TextView tvYourCenterAddress;

  /**
   * Only stores references. bind is its only caller and has already checked every argument for
   * null.
   */
  private FragmentSelectCenterForBookingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBookingLaneCancel, @NonNull MaterialButton btnYourCenterDistance,
      @NonNull ConstraintLayout clStatusMessage, @NonNull ConstraintLayout clYourCenter,
      @NonNull ConstraintLayout clYourCenterTitle, @NonNull TextInputEditText etCityStateZip,
      @NonNull ImageView ivBooking, @NonNull RecyclerView rvCentersList,
      @NonNull SwipeRefreshLayout srCentersList, @NonNull TextView tvBookYourLane,
      @NonNull TextView tvStatusMessage,
      @NonNull TextView tvYourCenter, @NonNull TextView tvYourCenterAddress) {
    this.rootView = rootView;
    this.btnBookingLaneCancel = btnBookingLaneCancel;
    this.btnYourCenterDistance = btnYourCenterDistance;
    this.clStatusMessage = clStatusMessage;
    this.clYourCenter = clYourCenter;
    this.clYourCenterTitle = clYourCenterTitle;
    this.etCityStateZip = etCityStateZip;
    this.ivBooking = ivBooking;
    this.rvCentersList = rvCentersList;
    this.srCentersList = srCentersList;
    this.tvBookYourLane = tvBookYourLane;
    this.tvStatusMessage = tvStatusMessage;
    this.tvYourCenter = tvYourCenter;
    this.tvYourCenterAddress = tvYourCenterAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCenterForBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectCenterForBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind gets the layout's root rather than the parent. A parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_select_center_for_booking, parent, false);
    // Requires a non-null parent when true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCenterForBookingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the code after this block. id keeps the value assigned just before
    // that lookup.
    missingId: {
      // Lookups run in alphabetical order of ID, and the first one that fails is the one reported.
      // For example, if both et_city_state_zip and rv_centers_list were absent, only
      // et_city_state_zip would be named.
      id = R.id.btn_booking_lane_cancel;
      MaterialButton btnBookingLaneCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnBookingLaneCancel == null) {
        break missingId;
      }

      id = R.id.btn_your_center_distance;
      MaterialButton btnYourCenterDistance = ViewBindings.findChildViewById(rootView, id);
      if (btnYourCenterDistance == null) {
        break missingId;
      }

      id = R.id.cl_status_message;
      ConstraintLayout clStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (clStatusMessage == null) {
        break missingId;
      }

      id = R.id.cl_your_center;
      ConstraintLayout clYourCenter = ViewBindings.findChildViewById(rootView, id);
      if (clYourCenter == null) {
        break missingId;
      }

      id = R.id.cl_your_center_title;
      ConstraintLayout clYourCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (clYourCenterTitle == null) {
        break missingId;
      }

      id = R.id.et_city_state_zip;
      // The found view is assigned to the declared type. A view with this ID but another class
      // fails with ClassCastException instead of returning null.
      TextInputEditText etCityStateZip = ViewBindings.findChildViewById(rootView, id);
      if (etCityStateZip == null) {
        break missingId;
      }

      id = R.id.iv_booking;
      ImageView ivBooking = ViewBindings.findChildViewById(rootView, id);
      if (ivBooking == null) {
        break missingId;
      }

      id = R.id.rv_centers_list;
      RecyclerView rvCentersList = ViewBindings.findChildViewById(rootView, id);
      if (rvCentersList == null) {
        break missingId;
      }

      id = R.id.sr_centers_list;
      SwipeRefreshLayout srCentersList = ViewBindings.findChildViewById(rootView, id);
      if (srCentersList == null) {
        break missingId;
      }

      id = R.id.tv_book_your_lane;
      TextView tvBookYourLane = ViewBindings.findChildViewById(rootView, id);
      if (tvBookYourLane == null) {
        break missingId;
      }

      id = R.id.tv_status_message;
      TextView tvStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusMessage == null) {
        break missingId;
      }

      id = R.id.tv_your_center;
      TextView tvYourCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvYourCenter == null) {
        break missingId;
      }

      id = R.id.tv_your_center_address;
      TextView tvYourCenterAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvYourCenterAddress == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, matching getRoot's return type.
      return new FragmentSelectCenterForBookingBinding((ConstraintLayout) rootView,
          btnBookingLaneCancel, btnYourCenterDistance, clStatusMessage, clYourCenter,
          clYourCenterTitle, etCityStateZip, ivBooking, rvCentersList, srCentersList,
          tvBookYourLane, tvStatusMessage, tvYourCenter, tvYourCenterAddress);
    }
    // Converts the failing ID to its full resource name, such as
    // com.quavorix.app:id/tv_status_message, so the exception tells which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
