/*
 * Gives the fragment_birthday_event layout's single WebView to callers as a typed field. inflate
 * builds the view tree and hands it to bind. bind finds the WebView below the root, casts the root
 * to ConstraintLayout and builds the binding that getRoot later exposes to the host.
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

public final class FragmentBirthdayEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView wvBirthdayEvent;

  private FragmentBirthdayEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView wvBirthdayEvent) {
    this.rootView = rootView;
    this.wvBirthdayEvent = wvBirthdayEvent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBirthdayEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBirthdayEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching happens in the next step, and that
    // step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_birthday_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBirthdayEventBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.wv_birthday_event;
      WebView wvBirthdayEvent = ViewBindings.findChildViewById(rootView, id);
      if (wvBirthdayEvent == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the inflated root is some other view type.
      return new FragmentBirthdayEventBinding((ConstraintLayout) rootView, wvBirthdayEvent);
    }
    // Only a missing WebView leads here, so id always holds R.id.wv_birthday_event when the
    // resource name is built for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
