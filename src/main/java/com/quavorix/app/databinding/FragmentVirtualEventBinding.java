/*
 * Wraps the fragment_virtual_event layout so callers get its root and its WebView without their
 * own lookups. Both inflate overloads build the view tree and pass it to bind. bind finds
 * wv_virtual_event under the root and stores both references, which stay fixed afterwards. If the
 * WebView is absent, bind throws a NullPointerException that names its resource id.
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

public final class FragmentVirtualEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView wvVirtualEvent;

  private FragmentVirtualEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView wvVirtualEvent) {
    this.rootView = rootView;
    this.wvVirtualEvent = wvVirtualEvent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVirtualEventBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes with no container to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters from parent without
    // attaching. parent must be non-null whenever attachToParent is true, or the addView call
    // below fails.
    View root = inflater.inflate(R.layout.fragment_virtual_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualEventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.wv_virtual_event;
      WebView wvVirtualEvent = ViewBindings.findChildViewById(rootView, id);
      if (wvVirtualEvent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentVirtualEventBinding((ConstraintLayout) rootView, wvVirtualEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
