/*
 * Gives the fragment_book_addons layout's views to callers as typed fields: two buttons, a header
 * container, two images, a RecyclerView, six text views and a spacer view. Both inflate overloads
 * create the view tree and pass it to bind. bind looks up each child in a fixed order, stops at
 * the first one missing, and otherwise casts the root to ScrollView and fills the private
 * constructor. The binding holds references to the live views and never re-queries them, so the
 * views must not be replaced after binding.
 */
package com.quavorix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quavorix.app.R;

public final class FragmentBookAddonsBinding implements ViewBinding {
  /**
   * The root is a ScrollView, so getRoot returns that type and callers can scroll it without
   * casting.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnBookingLaneCancel;

  @NonNull
  public final MaterialButton btnSkip;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView ivBooking;

  @NonNull
  public final ImageView ivBookingTrim;

  /**
   * Only the view reference is held; any adapter or layout manager has to be supplied by whoever
   * uses the binding.
   */
  @NonNull
  public final RecyclerView rvAddons;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvMyCenterText;

  @NonNull
  public final TextView tvNumParty;

  @NonNull
  public final TextView tvPlayDateTime;

  @NonNull
  public final TextView tvSelectDate;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvWhatTimeText;

  @NonNull
  public final View vShim;

  /**
   * The constructor only stores the references it receives; bind is the only caller, and bind has
   * already checked each argument for null.
   */
  private FragmentBookAddonsBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnBookingLaneCancel, @NonNull MaterialButton btnSkip,
      @NonNull ConstraintLayout clHeader, @NonNull ImageView ivBooking,
      @NonNull ImageView ivBookingTrim, @NonNull RecyclerView rvAddons,
      @NonNull TextView tvDisclaimer, @NonNull TextView tvMyCenterText, @NonNull TextView tvNumParty,
      @NonNull TextView tvPlayDateTime, @NonNull TextView tvSelectDate, @NonNull TextView tvStep2,
      @NonNull TextView tvWhatTimeText, @NonNull View vShim) {
    this.rootView = rootView;
    this.btnBookingLaneCancel = btnBookingLaneCancel;
    this.btnSkip = btnSkip;
    this.clHeader = clHeader;
    this.ivBooking = ivBooking;
    this.ivBookingTrim = ivBookingTrim;
    this.rvAddons = rvAddons;
    this.tvDisclaimer = tvDisclaimer;
    this.tvMyCenterText = tvMyCenterText;
    this.tvNumParty = tvNumParty;
    this.tvPlayDateTime = tvPlayDateTime;
    this.tvSelectDate = tvSelectDate;
    this.tvStep2 = tvStep2;
    this.tvWhatTimeText = tvWhatTimeText;
    this.vShim = vShim;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookAddonsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and stays detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookAddonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so the inflater only borrows the parent's layout params; the
    // explicit addView below does the attaching and fails on a null parent.
    View root = inflater.inflate(R.layout.fragment_book_addons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookAddonsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The lookups run in the order of the fields. Each one overwrites id before searching, so id
    // always matches the lookup that just ran.
    missingId: {
      id = R.id.btn_booking_lane_cancel;
      MaterialButton btnBookingLaneCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnBookingLaneCancel == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      MaterialButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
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

      id = R.id.rv_addons;
      // findChildViewById searches the children of the root, not the root itself, so the id must
      // sit on a descendant view.
      RecyclerView rvAddons = ViewBindings.findChildViewById(rootView, id);
      if (rvAddons == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer;
      TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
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

      id = R.id.tv_play_date_time;
      TextView tvPlayDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayDateTime == null) {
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

      // The ScrollView cast throws ClassCastException if the layout's top-level view has another
      // type. That check comes only after all fourteen children were found.
      return new FragmentBookAddonsBinding((ScrollView) rootView, btnBookingLaneCancel, btnSkip,
          clHeader, ivBooking, ivBookingTrim, rvAddons, tvDisclaimer, tvMyCenterText, tvNumParty,
          tvPlayDateTime, tvSelectDate, tvStep2, tvWhatTimeText, vShim);
    }
    // Only one missing id is reported per call. If tv_step2 and v_shim are both absent, tv_step2
    // is checked first and breaks out, so the message names tv_step2 in the package:type/entry
    // form from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
