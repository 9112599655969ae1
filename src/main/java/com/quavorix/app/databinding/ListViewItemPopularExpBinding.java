/*
 * Gives typed access to the image view and text view of the list_view_item_popular_exp layout.
 * Both inflate overloads inflate the layout and pass its root to bind. bind finds each child by id
 * and only then calls the private constructor, so an instance never holds a missing view.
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

public final class ListViewItemPopularExpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPopularExp;

  @NonNull
  public final TextView tvPopularExp;

  private ListViewItemPopularExpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPopularExp, @NonNull TextView tvPopularExp) {
    this.rootView = rootView;
    this.ivPopularExp = ivPopularExp;
    this.tvPopularExp = tvPopularExp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewItemPopularExpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewItemPopularExpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's own root for bind. A
    // non-null parent only supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.list_view_item_popular_exp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewItemPopularExpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so after a break it names the first view that was not found.
    missingId: {
      id = R.id.iv_popular_exp;
      ImageView ivPopularExp = ViewBindings.findChildViewById(rootView, id);
      if (ivPopularExp == null) {
        break missingId;
      }

      id = R.id.tv_popular_exp;
      TextView tvPopularExp = ViewBindings.findChildViewById(rootView, id);
      if (tvPopularExp == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException.
      return new ListViewItemPopularExpBinding((ConstraintLayout) rootView, ivPopularExp,
          tvPopularExp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
