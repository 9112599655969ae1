/*
 * Binds the fragment_storyroom layout, whose root must be a ConstraintLayout, to a holder exposing
 * its single WebView. inflate creates the tree and passes the root to bind, which throws a
 * NullPointerException naming wv_storyroom if that view is not found.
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

public final class FragmentStoryroomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView wvStoryroom;

  private FragmentStoryroomBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView wvStoryroom) {
    this.rootView = rootView;
    this.wvStoryroom = wvStoryroom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoryroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoryroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; the parent only shapes its layout
    // params, and a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_storyroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoryroomBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.wv_storyroom;
      WebView wvStoryroom = ViewBindings.findChildViewById(rootView, id);
      if (wvStoryroom == null) {
        break missingId;
      }

      // Reached only when the WebView was found; the cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentStoryroomBinding((ConstraintLayout) rootView, wvStoryroom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
