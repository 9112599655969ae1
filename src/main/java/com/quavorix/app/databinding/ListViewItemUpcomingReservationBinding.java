/*
 * Gives typed access to the card, the two image views and the three text views of the
 * list_view_item_upcoming_reservation layout. Either inflate overload hands the inflated root to
 * bind, which finds all six children by id in field order and then calls the private constructor.
 * If any child is missing, bind throws a NullPointerException naming the first missing id instead
 * of returning. The fields are final and set once, so a binding always refers to the views of one
 * inflated layout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.quavorix.app.R;

public final class ListViewItemUpcomingReservationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvReservation;

  @NonNull
  public final ImageView ivBarcode;

  @NonNull
  public final ImageView ivReservation;

  @NonNull
  public final TextView tvBarcode;

  @NonNull
  public final TextView tvReservationDescription;

  @NonNull
  public final TextView tvReservationName;

  /**
   * Only bind calls this constructor, after checking each argument for null.
   */
  private ListViewItemUpcomingReservationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvReservation, @NonNull ImageView ivBarcode,
      @NonNull ImageView ivReservation, @NonNull TextView tvBarcode,
      @NonNull TextView tvReservationDescription, @NonNull TextView tvReservationName) {
    this.rootView = rootView;
    this.cvReservation = cvReservation;
    this.ivBarcode = ivBarcode;
    this.ivReservation = ivReservation;
    this.tvBarcode = tvBarcode;
    this.tvReservationDescription = tvReservationDescription;
    this.tvReservationName = tvReservationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewItemUpcomingReservationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewItemUpcomingReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, comes back for bind. A non-null
    // parent still supplies layout params, and attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.list_view_item_upcoming_reservation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewItemUpcomingReservationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so it always holds the id being looked up, and after a
    // break it names the first missing one. For example, it holds iv_barcode when cv_reservation
    // is found but iv_barcode is not.
    missingId: {
      id = R.id.cv_reservation;
      MaterialCardView cvReservation = ViewBindings.findChildViewById(rootView, id);
      if (cvReservation == null) {
        break missingId;
      }

      id = R.id.iv_barcode;
      ImageView ivBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ivBarcode == null) {
        break missingId;
      }

      id = R.id.iv_reservation;
      ImageView ivReservation = ViewBindings.findChildViewById(rootView, id);
      if (ivReservation == null) {
        break missingId;
      }

      id = R.id.tv_barcode;
      TextView tvBarcode = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcode == null) {
        break missingId;
      }

      id = R.id.tv_reservation_description;
      TextView tvReservationDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvReservationDescription == null) {
        break missingId;
      }

      id = R.id.tv_reservation_name;
      TextView tvReservationName = ViewBindings.findChildViewById(rootView, id);
      if (tvReservationName == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ListViewItemUpcomingReservationBinding((ConstraintLayout) rootView, cvReservation,
          ivBarcode, ivReservation, tvBarcode, tvReservationDescription, tvReservationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
