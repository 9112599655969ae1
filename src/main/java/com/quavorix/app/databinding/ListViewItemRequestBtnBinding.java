/*
 * Gives typed access to the MaterialButton and the TextView in the list_view_item_request_btn
 * layout. Inflation goes through inflate to bind, and only bind calls the private constructor,
 * after it has found both views, so the public fields are never null.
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

import com.google.android.material.button.MaterialButton;
import com.quavorix.app.R;

public final class ListViewItemRequestBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRequest;

  @NonNull
  public final TextView tvMostPopular;

  private ListViewItemRequestBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRequest, @NonNull TextView tvMostPopular) {
    this.rootView = rootView;
    this.btnRequest = btnRequest;
    this.tvMostPopular = tvMostPopular;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewItemRequestBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewItemRequestBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_view_item_request_btn, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewItemRequestBtnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_request;
      // If btn_request is missing, the block exits here and tv_most_popular is never looked up.
      MaterialButton btnRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnRequest == null) {
        break missingId;
      }

      id = R.id.tv_most_popular;
      TextView tvMostPopular = ViewBindings.findChildViewById(rootView, id);
      if (tvMostPopular == null) {
        break missingId;
      }

      return new ListViewItemRequestBtnBinding((ConstraintLayout) rootView, btnRequest,
          tvMostPopular);
    }
    // This is reached only through a break, with id holding the first missing view's id, so the
    // message names exactly one view even when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
