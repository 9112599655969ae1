/*
 * Binds the party event layout, whose only required child is a WebView, to a typed field. inflate
 * creates R.layout.fragment_party_event and calls bind. bind looks up wv_party_event and returns a
 * binding that holds it and the root ConstraintLayout. If the WebView is absent, bind throws a
 * NullPointerException carrying its resource name.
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

public final class FragmentPartyEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView wvPartyEvent;

  private FragmentPartyEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView wvPartyEvent) {
    this.rootView = rootView;
    this.wvPartyEvent = wvPartyEvent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartyEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartyEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, supplies layout params only. It is attached below only when
    // attachToParent is true, and then it must be non-null.
    View root = inflater.inflate(R.layout.fragment_party_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartyEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wv_party_event;
      WebView wvPartyEvent = ViewBindings.findChildViewById(rootView, id);
      if (wvPartyEvent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws before any binding exists.
      return new FragmentPartyEventBinding((ConstraintLayout) rootView, wvPartyEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
