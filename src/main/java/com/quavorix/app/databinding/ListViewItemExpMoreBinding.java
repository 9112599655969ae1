/*
 * Provides typed references to the card, picture and header text of the list_view_item_exp_more
 * layout. Either inflate overload builds the tree and passes its root to bind. bind can also wrap
 * a root inflated elsewhere; it checks the three ids in order and throws when one is absent.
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

public final class ListViewItemExpMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvBowling;

  @NonNull
  public final ImageView ivBowlingPicture;

  @NonNull
  public final TextView tvBowlingHeader;

  private ListViewItemExpMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvBowling, @NonNull ImageView ivBowlingPicture,
      @NonNull TextView tvBowlingHeader) {
    this.rootView = rootView;
    this.cvBowling = cvBowling;
    this.ivBowlingPicture = ivBowlingPicture;
    this.tvBowlingHeader = tvBowlingHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewItemExpMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewItemExpMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the returned view is the layout root that bind expects.
    // When attachToParent is true it is added afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.list_view_item_exp_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewItemExpMoreBinding bind(@NonNull View rootView) {
    // The id is set before each lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.cv_bowling;
      MaterialCardView cvBowling = ViewBindings.findChildViewById(rootView, id);
      if (cvBowling == null) {
        break missingId;
      }

      id = R.id.iv_bowling_picture;
      ImageView ivBowlingPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivBowlingPicture == null) {
        break missingId;
      }

      id = R.id.tv_bowling_header;
      TextView tvBowlingHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvBowlingHeader == null) {
        break missingId;
      }

      return new ListViewItemExpMoreBinding((ConstraintLayout) rootView, cvBowling,
          ivBowlingPicture, tvBowlingHeader);
    }
    // Reached only after a break, with id naming the first missing view. For example, a missing
    // iv_bowling_picture is reported even if tv_bowling_header is missing too, since the header
    // lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
