/*
 * Binds the list_view_item_alert layout: a ConstraintLayout root with an inner ConstraintLayout,
 * an ImageView and two TextViews. Each inflate overload creates the view tree and forwards it to
 * bind. bind resolves the four ids one by one and stops at the first that is absent, throwing a
 * NullPointerException that names it. A binding exists only when every child was found, and its
 * fields keep those views for its lifetime.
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

public final class ListViewItemAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAlertIcon;

  @NonNull
  public final ImageView ivAlertIcon;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvAlertPrompt;

  /**
   * The constructor is private; bind is the only caller and supplies non-null views for every
   * argument.
   */
  private ListViewItemAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAlertIcon, @NonNull ImageView ivAlertIcon,
      @NonNull TextView tvAlert, @NonNull TextView tvAlertPrompt) {
    this.rootView = rootView;
    this.clAlertIcon = clAlertIcon;
    this.ivAlertIcon = ivAlertIcon;
    this.tvAlert = tvAlert;
    this.tvAlertPrompt = tvAlertPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewItemAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's layout_ attributes are not
    // yet applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewItemAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build layout parameters. Attachment happens below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_view_item_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewItemAlertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order, and id keeps the latest id tried. With cl_alert_icon and
    // iv_alert_icon present but tv_alert absent, the error names tv_alert, and tv_alert_prompt is
    // never looked up.
    missingId: {
      id = R.id.cl_alert_icon;
      ConstraintLayout clAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (clAlertIcon == null) {
        break missingId;
      }

      id = R.id.iv_alert_icon;
      ImageView ivAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertIcon == null) {
        break missingId;
      }

      id = R.id.tv_alert;
      TextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tv_alert_prompt;
      TextView tvAlertPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertPrompt == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ListViewItemAlertBinding((ConstraintLayout) rootView, clAlertIcon, ivAlertIcon,
          tvAlert, tvAlertPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
