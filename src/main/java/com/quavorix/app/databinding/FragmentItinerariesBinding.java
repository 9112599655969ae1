/*
 * Gives typed access to the fragment_itineraries screen, whose root is a ScrollView, through nine
 * views: five ConstraintLayout sections and four LinearLayout lists. Either inflate overload
 * builds the tree from the layout resource and always passes its root to bind. bind checks each id
 * in turn and throws on the first one that is absent, so a returned binding has every field filled
 * and none reassigned.
 */
package com.quavorix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorix.app.R;

public final class FragmentItinerariesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout clCtaImage;

  @NonNull
  public final ConstraintLayout clCurrentItineraries;

  @NonNull
  public final ConstraintLayout clPastItineraries;

  @NonNull
  public final ConstraintLayout clPlanSomeFun;

  @NonNull
  public final ConstraintLayout clUpcomingItineraries;

  @NonNull
  public final LinearLayout llBookableExp;

  @NonNull
  public final LinearLayout llCurrentItineraries;

  @NonNull
  public final LinearLayout llPastItineraries;

  @NonNull
  public final LinearLayout llUpcomingItineraries;

  /**
   * Called only from bind, with positional arguments; several share a type, so keeping this order
   * the same as the call in bind is what keeps each ConstraintLayout and LinearLayout field on the
   * right view.
   */
  private FragmentItinerariesBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout clCtaImage, @NonNull ConstraintLayout clCurrentItineraries,
      @NonNull ConstraintLayout clPastItineraries, @NonNull ConstraintLayout clPlanSomeFun,
      @NonNull ConstraintLayout clUpcomingItineraries, @NonNull LinearLayout llBookableExp,
      @NonNull LinearLayout llCurrentItineraries, @NonNull LinearLayout llPastItineraries,
      @NonNull LinearLayout llUpcomingItineraries) {
    this.rootView = rootView;
    this.clCtaImage = clCtaImage;
    this.clCurrentItineraries = clCurrentItineraries;
    this.clPastItineraries = clPastItineraries;
    this.clPlanSomeFun = clPlanSomeFun;
    this.clUpcomingItineraries = clUpcomingItineraries;
    this.llBookableExp = llBookableExp;
    this.llCurrentItineraries = llCurrentItineraries;
    this.llPastItineraries = llPastItineraries;
    this.llUpcomingItineraries = llUpcomingItineraries;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItinerariesBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, and its layout_ attributes get no container to become layout
    // parameters; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItinerariesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the ScrollView root rather than
    // parent; an attach request is carried out by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_itineraries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItinerariesBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw after this block with id still set to the view
    // sought, so the message names the first absent view in the order below.
    missingId: {
      // The search covers descendants of rootView only; if rootView is not a ViewGroup nothing is
      // found, and cl_cta_image is the id reported.
      id = R.id.cl_cta_image;
      ConstraintLayout clCtaImage = ViewBindings.findChildViewById(rootView, id);
      if (clCtaImage == null) {
        break missingId;
      }

      id = R.id.cl_current_itineraries;
      ConstraintLayout clCurrentItineraries = ViewBindings.findChildViewById(rootView, id);
      if (clCurrentItineraries == null) {
        break missingId;
      }

      id = R.id.cl_past_itineraries;
      ConstraintLayout clPastItineraries = ViewBindings.findChildViewById(rootView, id);
      if (clPastItineraries == null) {
        break missingId;
      }

      id = R.id.cl_plan_some_fun;
      ConstraintLayout clPlanSomeFun = ViewBindings.findChildViewById(rootView, id);
      if (clPlanSomeFun == null) {
        break missingId;
      }

      id = R.id.cl_upcoming_itineraries;
      ConstraintLayout clUpcomingItineraries = ViewBindings.findChildViewById(rootView, id);
      if (clUpcomingItineraries == null) {
        break missingId;
      }

      id = R.id.ll_bookable_exp;
      LinearLayout llBookableExp = ViewBindings.findChildViewById(rootView, id);
      if (llBookableExp == null) {
        break missingId;
      }

      id = R.id.ll_current_itineraries;
      LinearLayout llCurrentItineraries = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentItineraries == null) {
        break missingId;
      }

      id = R.id.ll_past_itineraries;
      LinearLayout llPastItineraries = ViewBindings.findChildViewById(rootView, id);
      if (llPastItineraries == null) {
        break missingId;
      }

      id = R.id.ll_upcoming_itineraries;
      LinearLayout llUpcomingItineraries = ViewBindings.findChildViewById(rootView, id);
      if (llUpcomingItineraries == null) {
        break missingId;
      }

      // The root is cast last, after every child is found, so a root that is not a ScrollView
      // throws ClassCastException here instead of the missing-view exception.
      return new FragmentItinerariesBinding((ScrollView) rootView, clCtaImage, clCurrentItineraries,
          clPastItineraries, clPlanSomeFun, clUpcomingItineraries, llBookableExp,
          llCurrentItineraries, llPastItineraries, llUpcomingItineraries);
    }
    // The label and this local share a name legally; getResourceName gives the full
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
