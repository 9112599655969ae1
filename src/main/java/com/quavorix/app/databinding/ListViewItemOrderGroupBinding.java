/*
 * Binds the list_view_item_order_group layout, whose one bound child is a text view. inflate
 * creates the tree and passes its root to bind, which finds that text view by id and throws naming
 * it if absent. Otherwise bind wraps the text view and the root in an immutable binding.
 */
package com.quavorix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorix.app.R;

public final class ListViewItemOrderGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvOrderItemGroup;

  private ListViewItemOrderGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvOrderItemGroup) {
    this.rootView = rootView;
    this.tvOrderItemGroup = tvOrderItemGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewItemOrderGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewItemOrderGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root. A requested attach is done by
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_view_item_order_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewItemOrderGroupBinding bind(@NonNull View rootView) {
    // The id is set before the lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.tv_order_item_group;
      TextView tvOrderItemGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderItemGroup == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout for this cast to succeed.
      return new ListViewItemOrderGroupBinding((ConstraintLayout) rootView, tvOrderItemGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
