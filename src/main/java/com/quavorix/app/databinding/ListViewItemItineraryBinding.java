/*
 * Gives typed access to the reservations container and title text of the list_view_item_itinerary
 * layout. inflate builds the tree and passes its root to bind, which resolves both ids in order
 * and throws naming the first one missing. Otherwise bind returns an immutable binding whose
 * getRoot is that root.
 */
package com.quavorix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorix.app.R;

public final class ListViewItemItineraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed as a LinearLayout, so callers can use ViewGroup methods on it without casting; the
   * view under this id must be a LinearLayout or bind fails.
   */
  @NonNull
  public final LinearLayout llReservations;

  @NonNull
  public final TextView tvItineraryTitle;

  private ListViewItemItineraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llReservations, @NonNull TextView tvItineraryTitle) {
    this.rootView = rootView;
    this.llReservations = llReservations;
    this.tvItineraryTitle = tvItineraryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewItemItineraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewItemItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root rather than the parent. With
    // attachToParent true, the parent must be non-null.
    View root = inflater.inflate(R.layout.list_view_item_itinerary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewItemItineraryBinding bind(@NonNull View rootView) {
    // The id is set before each lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.ll_reservations;
      LinearLayout llReservations = ViewBindings.findChildViewById(rootView, id);
      if (llReservations == null) {
        break missingId;
      }

      id = R.id.tv_itinerary_title;
      TextView tvItineraryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItineraryTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. For example, if ll_reservations is
      // found but tv_itinerary_title is not, control never reaches here and the title's resource
      // name is reported instead.
      return new ListViewItemItineraryBinding((ConstraintLayout) rootView, llReservations,
          tvItineraryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
