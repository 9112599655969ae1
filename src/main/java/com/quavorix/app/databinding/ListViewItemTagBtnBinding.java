/*
 * Gives typed access to the single MaterialButton in the list_view_item_tag_btn layout. inflate
 * passes the inflated root to bind, which finds the button and calls the private constructor.
 */
package com.quavorix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quavorix.app.R;

public final class ListViewItemTagBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnTag;

  private ListViewItemTagBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnTag) {
    this.rootView = rootView;
    this.btnTag = btnTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewItemTagBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewItemTagBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so bind receives the layout root. When requested, the
    // root is attached to a non-null parent next.
    View root = inflater.inflate(R.layout.list_view_item_tag_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewItemTagBtnBinding bind(@NonNull View rootView) {
    // With only one view to find, the lookup and the throw sit in a plain if, and no labeled block
    // is needed to carry the missing id.
    int id = R.id.btn_tag;
    MaterialButton btnTag = ViewBindings.findChildViewById(rootView, id);
    if (btnTag == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Fails with ClassCastException if the root is not a ConstraintLayout.
    return new ListViewItemTagBtnBinding((ConstraintLayout) rootView, btnTag);
  }
}
