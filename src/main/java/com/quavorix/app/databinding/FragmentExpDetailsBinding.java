/*
 * Binds fragment_exp_details, a ScrollView-rooted layout holding a PlayerView from ExoPlayer,
 * header and gallery ImageViews, two RecyclerViews, a ViewPager, a GridLayout and several
 * ConstraintLayout sections, to typed final fields. Both inflate overloads delegate to bind. bind
 * resolves fifteen ids in field order and either returns a fully populated instance or throws a
 * NullPointerException naming the first id it could not find. The binding only holds references;
 * adapters, the player and the content of each view are set by calling code.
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
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.quavorix.app.R;

public final class FragmentExpDetailsBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot, which returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnCtaBtn;

  @NonNull
  public final ConstraintLayout clCtaBtn;

  @NonNull
  public final ConstraintLayout clGeneralImages;

  @NonNull
  public final ConstraintLayout clOffers;

  @NonNull
  public final ConstraintLayout clPricing;

  /**
   * Comes from the ExoPlayer UI library rather than the platform, so that dependency must be
   * present for this class to compile and for the layout to inflate.
   */
  @NonNull
  public final PlayerView epvExperienceHeader;

  /**
   * This is the AndroidX GridLayout, not android.widget.GridLayout. The layout must declare a
   * compatible class, or assigning the lookup result in bind fails with a ClassCastException.
   */
  @NonNull
  public final GridLayout glTags;

  @NonNull
  public final ImageView ivExperienceHeader;

  @NonNull
  public final ImageView ivExperienceImage1;

  @NonNull
  public final ImageView ivExperienceImage2;

  @NonNull
  public final RecyclerView rvExpMore;

  @NonNull
  public final RecyclerView rvSubtypes;

  @NonNull
  public final TextView tvExperienceBody;

  @NonNull
  public final TextView tvExperienceTitle;

  @NonNull
  public final ViewPager viewpagerOffers;

  /**
   * Receives references that bind has already checked for null, and keeps no other state.
   */
  private FragmentExpDetailsBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnCtaBtn,
      @NonNull ConstraintLayout clCtaBtn, @NonNull ConstraintLayout clGeneralImages,
      @NonNull ConstraintLayout clOffers, @NonNull ConstraintLayout clPricing,
      @NonNull PlayerView epvExperienceHeader, @NonNull GridLayout glTags,
      @NonNull ImageView ivExperienceHeader, @NonNull ImageView ivExperienceImage1,
      @NonNull ImageView ivExperienceImage2, @NonNull RecyclerView rvExpMore,
      @NonNull RecyclerView rvSubtypes, @NonNull TextView tvExperienceBody,
      @NonNull TextView tvExperienceTitle, @NonNull ViewPager viewpagerOffers) {
    this.rootView = rootView;
    this.btnCtaBtn = btnCtaBtn;
    this.clCtaBtn = clCtaBtn;
    this.clGeneralImages = clGeneralImages;
    this.clOffers = clOffers;
    this.clPricing = clPricing;
    this.epvExperienceHeader = epvExperienceHeader;
    this.glTags = glTags;
    this.ivExperienceHeader = ivExperienceHeader;
    this.ivExperienceImage1 = ivExperienceImage1;
    this.ivExperienceImage2 = ivExperienceImage2;
    this.rvExpMore = rvExpMore;
    this.rvSubtypes = rvSubtypes;
    this.tvExperienceBody = tvExperienceBody;
    this.tvExperienceTitle = tvExperienceTitle;
    this.viewpagerOffers = viewpagerOffers;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. When attachToParent is true, the root is added
    // afterwards, and a null parent in that case fails at addView.
    View root = inflater.inflate(R.layout.fragment_exp_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is typed by the variable it is assigned to. A view that exists under the right id
   * but has an incompatible class therefore throws a ClassCastException instead of the
   * missing-view error below.
   */
  @NonNull
  public static FragmentExpDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the block because the error path after it reads the last value
    // assigned.
    missingId: {
      id = R.id.btn_cta_btn;
      MaterialButton btnCtaBtn = ViewBindings.findChildViewById(rootView, id);
      if (btnCtaBtn == null) {
        break missingId;
      }

      id = R.id.cl_cta_btn;
      ConstraintLayout clCtaBtn = ViewBindings.findChildViewById(rootView, id);
      if (clCtaBtn == null) {
        break missingId;
      }

      id = R.id.cl_general_images;
      ConstraintLayout clGeneralImages = ViewBindings.findChildViewById(rootView, id);
      if (clGeneralImages == null) {
        break missingId;
      }

      id = R.id.cl_offers;
      ConstraintLayout clOffers = ViewBindings.findChildViewById(rootView, id);
      if (clOffers == null) {
        break missingId;
      }

      id = R.id.cl_pricing;
      ConstraintLayout clPricing = ViewBindings.findChildViewById(rootView, id);
      if (clPricing == null) {
        break missingId;
      }

      id = R.id.epv_experience_header;
      PlayerView epvExperienceHeader = ViewBindings.findChildViewById(rootView, id);
      if (epvExperienceHeader == null) {
        break missingId;
      }

      id = R.id.gl_tags;
      GridLayout glTags = ViewBindings.findChildViewById(rootView, id);
      if (glTags == null) {
        break missingId;
      }

      id = R.id.iv_experience_header;
      ImageView ivExperienceHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivExperienceHeader == null) {
        break missingId;
      }

      id = R.id.iv_experience_image1;
      ImageView ivExperienceImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivExperienceImage1 == null) {
        break missingId;
      }

      id = R.id.iv_experience_image2;
      ImageView ivExperienceImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivExperienceImage2 == null) {
        break missingId;
      }

      id = R.id.rv_exp_more;
      RecyclerView rvExpMore = ViewBindings.findChildViewById(rootView, id);
      if (rvExpMore == null) {
        break missingId;
      }

      id = R.id.rv_subtypes;
      RecyclerView rvSubtypes = ViewBindings.findChildViewById(rootView, id);
      if (rvSubtypes == null) {
        break missingId;
      }

      id = R.id.tv_experience_body;
      TextView tvExperienceBody = ViewBindings.findChildViewById(rootView, id);
      if (tvExperienceBody == null) {
        break missingId;
      }

      id = R.id.tv_experience_title;
      TextView tvExperienceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExperienceTitle == null) {
        break missingId;
      }

      id = R.id.viewpager_offers;
      ViewPager viewpagerOffers = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerOffers == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded.
      return new FragmentExpDetailsBinding((ScrollView) rootView, btnCtaBtn, clCtaBtn,
          clGeneralImages, clOffers, clPricing, epvExperienceHeader, glTags, ivExperienceHeader,
          ivExperienceImage1, ivExperienceImage2, rvExpMore, rvSubtypes, tvExperienceBody,
          tvExperienceTitle, viewpagerOffers);
    }
    // getResourceName yields a "package:id/name" string. For example, it ends in
    // ":id/viewpager_offers" when the pager is the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
