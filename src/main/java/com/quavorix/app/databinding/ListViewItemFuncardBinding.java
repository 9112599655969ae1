/*
 * Holds typed references to the seven child views of the list_view_item_funcard layout: an inner
 * constraint container, an image, four text views and an overlay view. The three-argument inflate
 * creates the tree and hands the root to bind. bind looks up each id in a fixed sequence and
 * throws a NullPointerException naming the first id it cannot resolve. All fields are final and
 * assigned only by the private constructor that bind calls.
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

public final class ListViewItemFuncardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout, so the view under cv_funcard must be one or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout cvFuncard;

  @NonNull
  public final ImageView ivCardColor;

  @NonNull
  public final TextView tvCreditsText;

  @NonNull
  public final TextView tvFuncardCredits;

  @NonNull
  public final TextView tvFuncardName;

  @NonNull
  public final TextView tvFuncardTitle;

  @NonNull
  public final View vTintOverlay;

  private ListViewItemFuncardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cvFuncard, @NonNull ImageView ivCardColor,
      @NonNull TextView tvCreditsText, @NonNull TextView tvFuncardCredits,
      @NonNull TextView tvFuncardName, @NonNull TextView tvFuncardTitle,
      @NonNull View vTintOverlay) {
    this.rootView = rootView;
    this.cvFuncard = cvFuncard;
    this.ivCardColor = ivCardColor;
    this.tvCreditsText = tvCreditsText;
    this.tvFuncardCredits = tvFuncardCredits;
    this.tvFuncardName = tvFuncardName;
    this.tvFuncardTitle = tvFuncardTitle;
    this.vTintOverlay = vTintOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewItemFuncardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewItemFuncardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root take layout params suited to that
    // parent while still returning the layout root itself. A requested attach is done next and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.list_view_item_funcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewItemFuncardBinding bind(@NonNull View rootView) {
    // The id is set before each lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // Order matters only for reporting. With cv_funcard present and both tv_credits_text and
      // v_tint_overlay missing, the block stops at tv_credits_text and the error names it, never
      // v_tint_overlay.
      id = R.id.cv_funcard;
      ConstraintLayout cvFuncard = ViewBindings.findChildViewById(rootView, id);
      if (cvFuncard == null) {
        break missingId;
      }

      id = R.id.iv_card_color;
      ImageView ivCardColor = ViewBindings.findChildViewById(rootView, id);
      if (ivCardColor == null) {
        break missingId;
      }

      id = R.id.tv_credits_text;
      TextView tvCreditsText = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditsText == null) {
        break missingId;
      }

      id = R.id.tv_funcard_credits;
      TextView tvFuncardCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvFuncardCredits == null) {
        break missingId;
      }

      id = R.id.tv_funcard_name;
      TextView tvFuncardName = ViewBindings.findChildViewById(rootView, id);
      if (tvFuncardName == null) {
        break missingId;
      }

      id = R.id.tv_funcard_title;
      TextView tvFuncardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFuncardTitle == null) {
        break missingId;
      }

      id = R.id.v_tint_overlay;
      View vTintOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vTintOverlay == null) {
        break missingId;
      }

      // Built only when all seven lookups succeeded; the root view itself must be a
      // ConstraintLayout.
      return new ListViewItemFuncardBinding((ConstraintLayout) rootView, cvFuncard, ivCardColor,
          tvCreditsText, tvFuncardCredits, tvFuncardName, tvFuncardTitle, vTintOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
