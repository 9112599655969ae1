/*
 * Binds the list_view_item_event layout: an icon container, an image and three text views. The
 * inflate overloads create the tree and delegate to bind, which resolves the five children by id
 * in turn and raises an error naming the first one missing. References are final and set once by
 * the private constructor, so the views can be updated later without further lookups.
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

public final class ListViewItemEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEventIcon;

  @NonNull
  public final ImageView ivEventIcon;

  @NonNull
  public final TextView tvEvent;

  @NonNull
  public final TextView tvEventDate;

  @NonNull
  public final TextView tvEventPrompt;

  private ListViewItemEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEventIcon, @NonNull ImageView ivEventIcon,
      @NonNull TextView tvEvent, @NonNull TextView tvEventDate,
      @NonNull TextView tvEventPrompt) {
    this.rootView = rootView;
    this.clEventIcon = clEventIcon;
    this.ivEventIcon = ivEventIcon;
    this.tvEvent = tvEvent;
    this.tvEventDate = tvEventDate;
    this.tvEventPrompt = tvEventPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewItemEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewItemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that bind always receives the inflated layout root.
    // Attaching, when asked, is a separate addView call that needs a non-null parent.
    View root = inflater.inflate(R.layout.list_view_item_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewItemEventBinding bind(@NonNull View rootView) {
    // The id is set before each lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // Each failed check breaks out of the labeled block with id still set to the view that
      // failed. For example, if tv_event_date is missing, clEventIcon, ivEventIcon and tvEvent are
      // found first, tv_event_prompt is never queried, and the message names tv_event_date.
      id = R.id.cl_event_icon;
      ConstraintLayout clEventIcon = ViewBindings.findChildViewById(rootView, id);
      if (clEventIcon == null) {
        break missingId;
      }

      id = R.id.iv_event_icon;
      ImageView ivEventIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEventIcon == null) {
        break missingId;
      }

      id = R.id.tv_event;
      TextView tvEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvent == null) {
        break missingId;
      }

      id = R.id.tv_event_date;
      TextView tvEventDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEventDate == null) {
        break missingId;
      }

      id = R.id.tv_event_prompt;
      TextView tvEventPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvEventPrompt == null) {
        break missingId;
      }

      // Only reached when every lookup returned a view; the root must be a ConstraintLayout for
      // the cast to succeed.
      return new ListViewItemEventBinding((ConstraintLayout) rootView, clEventIcon, ivEventIcon,
          tvEvent, tvEventDate, tvEventPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
