/*
 * Holds typed references to the views of the list_view_item_bookable_exp layout so callers avoid
 * repeated id lookups. Either inflate overload creates the layout and hands the new root to bind.
 * bind can also wrap a view inflated elsewhere; it resolves the four child views by id and fails
 * fast if any is absent. Each field is final and set once by the private constructor, so a binding
 * stays tied to the view tree it was built from.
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

public final class ListViewItemBookableExpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBookableExpIcon;

  @NonNull
  public final ImageView ivBookableExpIcon;

  @NonNull
  public final TextView tvBookablePrompt;

  @NonNull
  public final TextView tvBookableQuestion;

  private ListViewItemBookableExpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBookableExpIcon, @NonNull ImageView ivBookableExpIcon,
      @NonNull TextView tvBookablePrompt, @NonNull TextView tvBookableQuestion) {
    this.rootView = rootView;
    this.clBookableExpIcon = clBookableExpIcon;
    this.ivBookableExpIcon = ivBookableExpIcon;
    this.tvBookablePrompt = tvBookablePrompt;
    this.tvBookableQuestion = tvBookableQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewItemBookableExpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewItemBookableExpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params suited to that
    // container. attachToRoot stays false and attaching is done by hand below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_view_item_bookable_exp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewItemBookableExpBinding bind(@NonNull View rootView) {
    // The id is set before each lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.cl_bookable_exp_icon;
      ConstraintLayout clBookableExpIcon = ViewBindings.findChildViewById(rootView, id);
      if (clBookableExpIcon == null) {
        break missingId;
      }

      id = R.id.iv_bookable_exp_icon;
      ImageView ivBookableExpIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBookableExpIcon == null) {
        break missingId;
      }

      id = R.id.tv_bookable_prompt;
      TextView tvBookablePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvBookablePrompt == null) {
        break missingId;
      }

      id = R.id.tv_bookable_question;
      TextView tvBookableQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvBookableQuestion == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root view is not a ConstraintLayout.
      return new ListViewItemBookableExpBinding((ConstraintLayout) rootView, clBookableExpIcon,
          ivBookableExpIcon, tvBookablePrompt, tvBookableQuestion);
    }
    // Example: if the icon container and image are found but tv_bookable_prompt is not, id still
    // holds that id. The question view is never looked up, and the message carries the full
    // resource name of tv_bookable_prompt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
