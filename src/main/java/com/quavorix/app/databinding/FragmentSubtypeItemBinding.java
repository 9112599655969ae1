/*
 * Binds the fragment_subtype_item layout to typed references for eleven of its child views plus
 * its ConstraintLayout root. Either inflate overload builds the view tree from the resource and
 * then calls bind, which can also be used directly on a tree inflated elsewhere. bind checks the
 * ids one by one in field order and constructs the holder only when every one resolves, so a
 * returned binding never carries a null view. A missing id ends the checks at once and surfaces as
 * a NullPointerException naming that id's resource.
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

/**
 * Instances are immutable once built: each public view field is final and assigned exactly once by
 * the private constructor that bind calls.
 */
public final class FragmentSubtypeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clDropdownIcon;

  @NonNull
  public final ConstraintLayout clSubtypeAbout;

  @NonNull
  public final ConstraintLayout clSubtypeTitle;

  @NonNull
  public final MaterialCardView cvExperienceImage1;

  @NonNull
  public final MaterialCardView cvExperienceImage2;

  @NonNull
  public final ImageView ivDropdownIcon;

  @NonNull
  public final ImageView ivExperienceImage1;

  @NonNull
  public final ImageView ivExperienceImage2;

  @NonNull
  public final TextView tvSubtypeAbout;

  @NonNull
  public final TextView tvSubtypeTitle;

  private FragmentSubtypeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clDropdownIcon,
      @NonNull ConstraintLayout clSubtypeAbout, @NonNull ConstraintLayout clSubtypeTitle,
      @NonNull MaterialCardView cvExperienceImage1, @NonNull MaterialCardView cvExperienceImage2,
      @NonNull ImageView ivDropdownIcon, @NonNull ImageView ivExperienceImage1,
      @NonNull ImageView ivExperienceImage2, @NonNull TextView tvSubtypeAbout,
      @NonNull TextView tvSubtypeTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clDropdownIcon = clDropdownIcon;
    this.clSubtypeAbout = clSubtypeAbout;
    this.clSubtypeTitle = clSubtypeTitle;
    this.cvExperienceImage1 = cvExperienceImage1;
    this.cvExperienceImage2 = cvExperienceImage2;
    this.ivDropdownIcon = ivDropdownIcon;
    this.ivExperienceImage1 = ivExperienceImage1;
    this.ivExperienceImage2 = ivExperienceImage2;
    this.tvSubtypeAbout = tvSubtypeAbout;
    this.tvSubtypeTitle = tvSubtypeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubtypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubtypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the inflater produce suitable layout params for the root, while
    // false keeps the root detached so it can be added explicitly below and then bound; with
    // attachToParent true a null parent cannot be used.
    View root = inflater.inflate(R.layout.fragment_subtype_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its id in id and then searches under rootView; the first null result
   * breaks out of the labeled block. If iv_dropdown_icon were absent, the six earlier views are
   * found, id becomes R.id.iv_dropdown_icon, and the exception reports that name even if the last
   * four views are also missing.
   */
  @NonNull
  public static FragmentSubtypeItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_dropdown_icon;
      ConstraintLayout clDropdownIcon = ViewBindings.findChildViewById(rootView, id);
      if (clDropdownIcon == null) {
        break missingId;
      }

      id = R.id.cl_subtype_about;
      ConstraintLayout clSubtypeAbout = ViewBindings.findChildViewById(rootView, id);
      if (clSubtypeAbout == null) {
        break missingId;
      }

      id = R.id.cl_subtype_title;
      ConstraintLayout clSubtypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (clSubtypeTitle == null) {
        break missingId;
      }

      id = R.id.cv_experience_image_1;
      MaterialCardView cvExperienceImage1 = ViewBindings.findChildViewById(rootView, id);
      if (cvExperienceImage1 == null) {
        break missingId;
      }

      id = R.id.cv_experience_image_2;
      MaterialCardView cvExperienceImage2 = ViewBindings.findChildViewById(rootView, id);
      if (cvExperienceImage2 == null) {
        break missingId;
      }

      id = R.id.iv_dropdown_icon;
      ImageView ivDropdownIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDropdownIcon == null) {
        break missingId;
      }

      id = R.id.iv_experience_image_1;
      ImageView ivExperienceImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivExperienceImage1 == null) {
        break missingId;
      }

      id = R.id.iv_experience_image_2;
      ImageView ivExperienceImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivExperienceImage2 == null) {
        break missingId;
      }

      id = R.id.tv_subtype_about;
      TextView tvSubtypeAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtypeAbout == null) {
        break missingId;
      }

      id = R.id.tv_subtype_title;
      TextView tvSubtypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtypeTitle == null) {
        break missingId;
      }

      // Casting the root is safe only for trees whose top view is a ConstraintLayout; any other
      // root type throws ClassCastException here after all the lookups have passed.
      return new FragmentSubtypeItemBinding((ConstraintLayout) rootView, clContent,
          clDropdownIcon, clSubtypeAbout, clSubtypeTitle, cvExperienceImage1, cvExperienceImage2,
          ivDropdownIcon, ivExperienceImage1, ivExperienceImage2, tvSubtypeAbout, tvSubtypeTitle);
    }
    // Converts the failing id back into its resource name, in package:id/entry form, so the
    // message points at the exact view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
