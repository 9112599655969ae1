/*
 * Binds the fragment_virtual_detail layout, whose root is a ScrollView, to typed fields for seven
 * views inside it. inflate creates the tree from the resource and calls bind, which finds each
 * view by id in a fixed order and builds the holder only when all are present. The first missing
 * id aborts binding with a NullPointerException naming it, and getRoot returns the ScrollView
 * typed as such.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorix.app.R;

public final class FragmentVirtualDetailBinding implements ViewBinding {
  /**
   * Unlike a ConstraintLayout root, this root is kept as a ScrollView, matching the cast in bind
   * and the return type of getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout clBody;

  @NonNull
  public final ConstraintLayout clDetails;

  @NonNull
  public final ImageView ivDetailBackground;

  @NonNull
  public final ImageView ivDetailHeader;

  @NonNull
  public final TextView tvArriveLabel;

  @NonNull
  public final TextView tvMeetUsNote;

  @NonNull
  public final TextView tvReservationLabel;

  private FragmentVirtualDetailBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout clBody, @NonNull ConstraintLayout clDetails,
      @NonNull ImageView ivDetailBackground, @NonNull ImageView ivDetailHeader,
      @NonNull TextView tvArriveLabel, @NonNull TextView tvMeetUsNote,
      @NonNull TextView tvReservationLabel) {
    this.rootView = rootView;
    this.clBody = clBody;
    this.clDetails = clDetails;
    this.ivDetailBackground = ivDetailBackground;
    this.ivDetailHeader = ivDetailHeader;
    this.tvArriveLabel = tvArriveLabel;
    this.tvMeetUsNote = tvMeetUsNote;
    this.tvReservationLabel = tvReservationLabel;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers can use scrolling methods on the
   * root without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVirtualDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_virtual_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.cl_body;
      ConstraintLayout clBody = ViewBindings.findChildViewById(rootView, id);
      if (clBody == null) {
        break missingId;
      }

      id = R.id.cl_details;
      ConstraintLayout clDetails = ViewBindings.findChildViewById(rootView, id);
      if (clDetails == null) {
        break missingId;
      }

      id = R.id.iv_detail_background;
      ImageView ivDetailBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailBackground == null) {
        break missingId;
      }

      id = R.id.iv_detail_header;
      ImageView ivDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailHeader == null) {
        break missingId;
      }

      id = R.id.tv_arrive_label;
      TextView tvArriveLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvArriveLabel == null) {
        break missingId;
      }

      id = R.id.tv_meet_us_note;
      TextView tvMeetUsNote = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetUsNote == null) {
        break missingId;
      }

      id = R.id.tv_reservation_label;
      TextView tvReservationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReservationLabel == null) {
        break missingId;
      }

      // Built only after all seven lookups succeed; the cast throws ClassCastException if the
      // given tree's root is not a ScrollView.
      return new FragmentVirtualDetailBinding((ScrollView) rootView, clBody, clDetails,
          ivDetailBackground, ivDetailHeader, tvArriveLabel, tvMeetUsNote, tvReservationLabel);
    }
    // id still holds the id whose lookup returned null, so the message names that view in
    // package:id/entry form; for example, a missing tv_meet_us_note is reported even when
    // tv_reservation_label, checked after it, is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
