/*
 * Binds fragment_funcard_checkout, a ConstraintLayout holding one WebView, and exposes that
 * WebView as wvFuncardCheckout. It follows an inflate-then-bind flow with a single required id.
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

public final class FragmentFuncardCheckoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only a reference; WebView settings, clients and the page to load are left to the caller.
   */
  @NonNull
  public final WebView wvFuncardCheckout;

  private FragmentFuncardCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView wvFuncardCheckout) {
    this.rootView = rootView;
    this.wvFuncardCheckout = wvFuncardCheckout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuncardCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuncardCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout parameters here. The attach happens below when
    // requested.
    View root = inflater.inflate(R.layout.fragment_funcard_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuncardCheckoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup, the labelled block has a single exit, and a miss reports
      // wv_funcard_checkout by its full resource name.
      id = R.id.wv_funcard_checkout;
      WebView wvFuncardCheckout = ViewBindings.findChildViewById(rootView, id);
      if (wvFuncardCheckout == null) {
        break missingId;
      }

      return new FragmentFuncardCheckoutBinding((ConstraintLayout) rootView, wvFuncardCheckout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
