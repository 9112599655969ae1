/*
 * Binds the fragment_my_mainevent layout, whose root is a CoordinatorLayout, to typed fields.
 * inflate builds the tree and passes its root to bind. bind first binds an embedded
 * location-details section through that section's own binding class, then finds containers, a
 * horizontal scroller, a RecyclerView, an image and several text views. Only once every lookup
 * succeeds does bind build the instance. The nested binding and the plain views share one root, so
 * the section's views are reachable through bottomSheetLocationDetails.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorix.app.R;

public final class FragmentMyMaineventBinding implements ViewBinding {
  /**
   * Unlike the other layouts here, the root is a CoordinatorLayout. bind casts to that class, so a
   * ConstraintLayout root would fail with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds a whole binding rather than a view. Its fields reach the views inside the embedded
   * section, and its getRoot gives the section's top view.
   */
  @NonNull
  public final FragmentBottomSheetLocationDetailsBinding bottomSheetLocationDetails;

  @NonNull
  public final ConstraintLayout clMyCenter;

  @NonNull
  public final ConstraintLayout clMyMainevents;

  @NonNull
  public final ConstraintLayout clTodaysItineray;

  @NonNull
  public final HorizontalScrollView hsvTodaysItineray;

  @NonNull
  public final ImageView ivGotoMap;

  @NonNull
  public final LinearLayout llTodaysItineray;

  @NonNull
  public final RecyclerView rvMyMainevents;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView tvActivities;

  @NonNull
  public final TextView tvMyCenter;

  @NonNull
  public final TextView tvMyMainevent;

  @NonNull
  public final TextView tvSelectCenter;

  @NonNull
  public final TextView tvTodaysItineray;

  private FragmentMyMaineventBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentBottomSheetLocationDetailsBinding bottomSheetLocationDetails,
      @NonNull ConstraintLayout clMyCenter, @NonNull ConstraintLayout clMyMainevents,
      @NonNull ConstraintLayout clTodaysItineray, @NonNull HorizontalScrollView hsvTodaysItineray,
      @NonNull ImageView ivGotoMap, @NonNull LinearLayout llTodaysItineray,
      @NonNull RecyclerView rvMyMainevents, @NonNull TextView textView19,
      @NonNull TextView tvActivities, @NonNull TextView tvMyCenter, @NonNull TextView tvMyMainevent,
      @NonNull TextView tvSelectCenter, @NonNull TextView tvTodaysItineray) {
    this.rootView = rootView;
    this.bottomSheetLocationDetails = bottomSheetLocationDetails;
    this.clMyCenter = clMyCenter;
    this.clMyMainevents = clMyMainevents;
    this.clTodaysItineray = clTodaysItineray;
    this.hsvTodaysItineray = hsvTodaysItineray;
    this.ivGotoMap = ivGotoMap;
    this.llTodaysItineray = llTodaysItineray;
    this.rvMyMainevents = rvMyMainevents;
    this.textView19 = textView19;
    this.tvActivities = tvActivities;
    this.tvMyCenter = tvMyCenter;
    this.tvMyMainevent = tvMyMainevent;
    this.tvSelectCenter = tvSelectCenter;
    this.tvTodaysItineray = tvTodaysItineray;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyMaineventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyMaineventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root by itself. With attachToParent true, parent must be
    // non-null for the addView call below.
    View root = inflater.inflate(R.layout.fragment_my_mainevent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyMaineventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This lookup runs first, so a layout missing both this section and a later view reports
      // bottom_sheet_location_details.
      id = R.id.bottom_sheet_location_details;
      // Found as a plain View because the typed binding is built from it on the next step, not
      // taken from the tree.
      View bottomSheetLocationDetails = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLocationDetails == null) {
        break missingId;
      }
      // The nested bind checks the section's own children. If one is missing, it throws its own
      // NullPointerException naming that child, and the lookups below never run.
      FragmentBottomSheetLocationDetailsBinding binding_bottomSheetLocationDetails = FragmentBottomSheetLocationDetailsBinding.bind(bottomSheetLocationDetails);

      id = R.id.cl_my_center;
      ConstraintLayout clMyCenter = ViewBindings.findChildViewById(rootView, id);
      if (clMyCenter == null) {
        break missingId;
      }

      id = R.id.cl_my_mainevents;
      ConstraintLayout clMyMainevents = ViewBindings.findChildViewById(rootView, id);
      if (clMyMainevents == null) {
        break missingId;
      }

      id = R.id.cl_todays_itineray;
      ConstraintLayout clTodaysItineray = ViewBindings.findChildViewById(rootView, id);
      if (clTodaysItineray == null) {
        break missingId;
      }

      id = R.id.hsv_todays_itineray;
      // A view under this ID of another class throws a ClassCastException at this assignment,
      // because the missing-view path handles only null.
      HorizontalScrollView hsvTodaysItineray = ViewBindings.findChildViewById(rootView, id);
      if (hsvTodaysItineray == null) {
        break missingId;
      }

      id = R.id.iv_goto_map;
      ImageView ivGotoMap = ViewBindings.findChildViewById(rootView, id);
      if (ivGotoMap == null) {
        break missingId;
      }

      id = R.id.ll_todays_itineray;
      LinearLayout llTodaysItineray = ViewBindings.findChildViewById(rootView, id);
      if (llTodaysItineray == null) {
        break missingId;
      }

      id = R.id.rv_my_mainevents;
      // Only the RecyclerView itself is found here. Its adapter and layout manager are not set by
      // this binding.
      RecyclerView rvMyMainevents = ViewBindings.findChildViewById(rootView, id);
      if (rvMyMainevents == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.tv_activities;
      TextView tvActivities = ViewBindings.findChildViewById(rootView, id);
      if (tvActivities == null) {
        break missingId;
      }

      id = R.id.tv_my_center;
      TextView tvMyCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCenter == null) {
        break missingId;
      }

      id = R.id.tv_my_mainevent;
      TextView tvMyMainevent = ViewBindings.findChildViewById(rootView, id);
      if (tvMyMainevent == null) {
        break missingId;
      }

      id = R.id.tv_select_center;
      TextView tvSelectCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCenter == null) {
        break missingId;
      }

      // This is the last required view. Every one of the fourteen lookups in this block must
      // succeed before the constructor below can run.
      id = R.id.tv_todays_itineray;
      TextView tvTodaysItineray = ViewBindings.findChildViewById(rootView, id);
      if (tvTodaysItineray == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Swapping two of the same class,
      // such as two TextViews, would compile but bind the wrong fields.
      return new FragmentMyMaineventBinding((CoordinatorLayout) rootView,
          binding_bottomSheetLocationDetails, clMyCenter, clMyMainevents, clTodaysItineray,
          hsvTodaysItineray, ivGotoMap, llTodaysItineray, rvMyMainevents, textView19, tvActivities,
          tvMyCenter, tvMyMainevent, tvSelectCenter, tvTodaysItineray);
    }
    // The message uses the full resource name, for example "com.quavorix.app:id/tv_my_center",
    // not the numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of bind and both inflate methods get it without a
    // declared throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
