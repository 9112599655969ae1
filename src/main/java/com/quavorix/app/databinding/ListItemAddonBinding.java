/*
 * Binds the list_item_addon layout to typed references: the ConstraintLayout root, an inner
 * ConstraintLayout, four ImageViews, a MaterialButton and three TextViews. Either inflate overload
 * builds the tree and passes it to bind. bind looks up the nine children one after another and
 * constructs the binding only if every one exists. The first absent child ends the search with a
 * NullPointerException naming that id. Once built, the public fields cannot be reassigned, so they
 * point at the same views for the binding's lifetime.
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

import com.google.android.material.button.MaterialButton;
import com.quavorix.app.R;

public final class ListItemAddonBinding implements ViewBinding {
  /**
   * The root is private and exposed only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNumAddons;

  @NonNull
  public final ImageView ivAddonAdd;

  @NonNull
  public final ImageView ivImageAddon;

  @NonNull
  public final ImageView ivMinusAddon;

  @NonNull
  public final ImageView ivPlusAddon;

  @NonNull
  public final MaterialButton mbtnAddons;

  @NonNull
  public final TextView tvAddonDescription;

  @NonNull
  public final TextView tvAddonName;

  @NonNull
  public final TextView tvAddonText;

  /**
   * The constructor is private so that only bind creates instances, and bind passes a non-null
   * view for each of the nine parameters.
   */
  private ListItemAddonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNumAddons, @NonNull ImageView ivAddonAdd,
      @NonNull ImageView ivImageAddon, @NonNull ImageView ivMinusAddon,
      @NonNull ImageView ivPlusAddon, @NonNull MaterialButton mbtnAddons,
      @NonNull TextView tvAddonDescription, @NonNull TextView tvAddonName,
      @NonNull TextView tvAddonText) {
    this.rootView = rootView;
    this.clNumAddons = clNumAddons;
    this.ivAddonAdd = ivAddonAdd;
    this.ivImageAddon = ivImageAddon;
    this.ivMinusAddon = ivMinusAddon;
    this.ivPlusAddon = ivPlusAddon;
    this.mbtnAddons = mbtnAddons;
    this.tvAddonDescription = tvAddonDescription;
    this.tvAddonName = tvAddonName;
    this.tvAddonText = tvAddonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAddonBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment. The root is left for the caller to add to a container,
    // and its layout_ attributes are not applied yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAddonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to compute layout parameters; attachment happens in the next
    // step. A true attachToParent with a null parent makes addView fail.
    View root = inflater.inflate(R.layout.list_item_addon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAddonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still set
    // to the view that was missing. Lookups run in field order, so if both iv_minus_addon and
    // tv_addon_name are absent, only iv_minus_addon is reported.
    missingId: {
      id = R.id.cl_num_addons;
      // findChildViewById searches beneath the root, so a child nested inside another child is
      // found too.
      ConstraintLayout clNumAddons = ViewBindings.findChildViewById(rootView, id);
      if (clNumAddons == null) {
        break missingId;
      }

      id = R.id.iv_addon_add;
      ImageView ivAddonAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAddonAdd == null) {
        break missingId;
      }

      id = R.id.iv_image_addon;
      ImageView ivImageAddon = ViewBindings.findChildViewById(rootView, id);
      if (ivImageAddon == null) {
        break missingId;
      }

      id = R.id.iv_minus_addon;
      ImageView ivMinusAddon = ViewBindings.findChildViewById(rootView, id);
      if (ivMinusAddon == null) {
        break missingId;
      }

      id = R.id.iv_plus_addon;
      ImageView ivPlusAddon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlusAddon == null) {
        break missingId;
      }

      id = R.id.mbtn_addons;
      MaterialButton mbtnAddons = ViewBindings.findChildViewById(rootView, id);
      if (mbtnAddons == null) {
        break missingId;
      }

      id = R.id.tv_addon_description;
      TextView tvAddonDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAddonDescription == null) {
        break missingId;
      }

      id = R.id.tv_addon_name;
      TextView tvAddonName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddonName == null) {
        break missingId;
      }

      id = R.id.tv_addon_text;
      TextView tvAddonText = ViewBindings.findChildViewById(rootView, id);
      if (tvAddonText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's root is some other
      // view type.
      return new ListItemAddonBinding((ConstraintLayout) rootView, clNumAddons, ivAddonAdd,
          ivImageAddon, ivMinusAddon, ivPlusAddon, mbtnAddons, tvAddonDescription, tvAddonName,
          tvAddonText);
    }
    // For example, a missing tv_addon_text yields "Missing required view with ID:
    // com.quavorix.app:id/tv_addon_text".
    String missingId = rootView.getResources().getResourceName(id);
    // Reporting a NullPointerException here means callers see the same exception type for any
    // missing child, whichever id it is.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
