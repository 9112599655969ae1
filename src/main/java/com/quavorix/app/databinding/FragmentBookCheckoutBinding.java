/*
 * Binds the fragment_book_checkout layout, whose root is a ConstraintLayout, to its single
 * required WebView, using an inflate-then-bind path: inflate always ends in bind, and bind fails
 * with a NullPointerException naming wv_menu if that view is absent.
 */
package com.quavorix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorix.app.R;

public final class FragmentBookCheckoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView wvMenu;

  private FragmentBookCheckoutBinding(@NonNull ConstraintLayout rootView, @NonNull WebView wvMenu) {
    this.rootView = rootView;
    this.wvMenu = wvMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind receives the inflated root, not parent. The addView below
    // does the attaching when asked.
    View root = inflater.inflate(R.layout.fragment_book_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookCheckoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wv_menu;
      WebView wvMenu = ViewBindings.findChildViewById(rootView, id);
      if (wvMenu == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws a
      // ClassCastException here.
      return new FragmentBookCheckoutBinding((ConstraintLayout) rootView, wvMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
