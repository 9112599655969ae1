/*
 * Binds the offer screen layout to typed view fields, so callers reach its views without repeated
 * lookups. Both inflate overloads create R.layout.fragment_offer and pass the root to bind. bind
 * finds each of the ten required children by ID and builds the binding through the private
 * constructor. getRoot returns the top ConstraintLayout, which callers use as the screen's view.
 * Every field is final and set once, so a binding stays tied to the view tree it was built from,
 * and inflating again yields a new binding.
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

import com.quavorix.app.R;

public final class FragmentOfferBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clMinimalLayout;

  @NonNull
  public final ConstraintLayout clVerboseLayout;

  @NonNull
  public final ImageView ivDealsPerks;

  @NonNull
  public final ImageView ivTitleMinimalUi;

  @NonNull
  public final TextView tvDealsPerksDisclaimer;

  @NonNull
  public final TextView tvDealsPerksIntroMinimalUi;

  @NonNull
  public final TextView tvDealsPerksIntroVerboseUi;

  @NonNull
  public final TextView tvDealsPerksOfferMinimalUi;

  @NonNull
  public final TextView tvDealsPerksOfferVerboseUi;

  private FragmentOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clMinimalLayout,
      @NonNull ConstraintLayout clVerboseLayout, @NonNull ImageView ivDealsPerks,
      @NonNull ImageView ivTitleMinimalUi, @NonNull TextView tvDealsPerksDisclaimer,
      @NonNull TextView tvDealsPerksIntroMinimalUi, @NonNull TextView tvDealsPerksIntroVerboseUi,
      @NonNull TextView tvDealsPerksOfferMinimalUi, @NonNull TextView tvDealsPerksOfferVerboseUi) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clMinimalLayout = clMinimalLayout;
    this.clVerboseLayout = clVerboseLayout;
    this.ivDealsPerks = ivDealsPerks;
    this.ivTitleMinimalUi = ivTitleMinimalUi;
    this.tvDealsPerksDisclaimer = tvDealsPerksDisclaimer;
    this.tvDealsPerksIntroMinimalUi = tvDealsPerksIntroMinimalUi;
    this.tvDealsPerksIntroVerboseUi = tvDealsPerksIntroVerboseUi;
    this.tvDealsPerksOfferMinimalUi = tvDealsPerksOfferMinimalUi;
    this.tvDealsPerksOfferVerboseUi = tvDealsPerksOfferVerboseUi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from any parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent still supplies layout params for the root,
    // and inflate returns the layout's own root instead of the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_offer, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfferBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block straight to the error path below. id is
    // set before each lookup, so after a break it still holds the ID that was not found.
    missingId: {
      id = R.id.cl_content;
      // Lookups run in a fixed order and stop at the first absent view. If several views are
      // missing, only the first in this order is reported.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_minimal_layout;
      ConstraintLayout clMinimalLayout = ViewBindings.findChildViewById(rootView, id);
      if (clMinimalLayout == null) {
        break missingId;
      }

      id = R.id.cl_verbose_layout;
      ConstraintLayout clVerboseLayout = ViewBindings.findChildViewById(rootView, id);
      if (clVerboseLayout == null) {
        break missingId;
      }

      id = R.id.iv_deals_perks;
      ImageView ivDealsPerks = ViewBindings.findChildViewById(rootView, id);
      if (ivDealsPerks == null) {
        break missingId;
      }

      id = R.id.iv_title_minimal_ui;
      ImageView ivTitleMinimalUi = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleMinimalUi == null) {
        break missingId;
      }

      id = R.id.tv_deals_perks_disclaimer;
      TextView tvDealsPerksDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDealsPerksDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_deals_perks_intro_minimal_ui;
      TextView tvDealsPerksIntroMinimalUi = ViewBindings.findChildViewById(rootView, id);
      if (tvDealsPerksIntroMinimalUi == null) {
        break missingId;
      }

      id = R.id.tv_deals_perks_intro_verbose_ui;
      TextView tvDealsPerksIntroVerboseUi = ViewBindings.findChildViewById(rootView, id);
      if (tvDealsPerksIntroVerboseUi == null) {
        break missingId;
      }

      id = R.id.tv_deals_perks_offer_minimal_ui;
      TextView tvDealsPerksOfferMinimalUi = ViewBindings.findChildViewById(rootView, id);
      if (tvDealsPerksOfferMinimalUi == null) {
        break missingId;
      }

      id = R.id.tv_deals_perks_offer_verbose_ui;
      TextView tvDealsPerksOfferVerboseUi = ViewBindings.findChildViewById(rootView, id);
      if (tvDealsPerksOfferVerboseUi == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. Any other root type fails
      // here with ClassCastException, not with the missing-view error.
      return new FragmentOfferBinding((ConstraintLayout) rootView, clContent, clMinimalLayout,
          clVerboseLayout, ivDealsPerks, ivTitleMinimalUi, tvDealsPerksDisclaimer,
          tvDealsPerksIntroMinimalUi, tvDealsPerksIntroVerboseUi, tvDealsPerksOfferMinimalUi,
          tvDealsPerksOfferVerboseUi);
    }
    // Turns the numeric ID into its full resource name, for example
    // com.quavorix.app:id/cl_verbose_layout if that lookup failed, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
