/*
 * Wraps the list_view_item_attached_image layout: a ConstraintLayout root holding the ImageViews
 * iv_attached_image and iv_remove_attachment. The inflate overloads build the tree and hand it to
 * bind. bind finds both images and returns a binding, or throws a NullPointerException naming the
 * first image id it cannot find.
 */
package com.quavorix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorix.app.R;

public final class ListViewItemAttachedImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAttachedImage;

  @NonNull
  public final ImageView ivRemoveAttachment;

  /**
   * The constructor is private, so instances come only from bind once both images are found.
   */
  private ListViewItemAttachedImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAttachedImage, @NonNull ImageView ivRemoveAttachment) {
    this.rootView = rootView;
    this.ivAttachedImage = ivAttachedImage;
    this.ivRemoveAttachment = ivRemoveAttachment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewItemAttachedImageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root comes back unattached, with no container to resolve its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewItemAttachedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent helps the inflater build layout parameters without attaching; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.list_view_item_attached_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewItemAttachedImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If iv_attached_image is absent, the break happens before iv_remove_attachment is searched,
    // so only the first missing id is reported.
    missingId: {
      id = R.id.iv_attached_image;
      ImageView ivAttachedImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachedImage == null) {
        break missingId;
      }

      id = R.id.iv_remove_attachment;
      ImageView ivRemoveAttachment = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveAttachment == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ListViewItemAttachedImageBinding((ConstraintLayout) rootView, ivAttachedImage,
          ivRemoveAttachment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
