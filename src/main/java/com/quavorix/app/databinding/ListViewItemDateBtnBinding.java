/*
 * Wraps the list_view_item_date_btn layout, whose only bound child is a single Material button.
 * inflate creates the view tree and hands its root to bind, which finds the button by id and
 * throws if it is absent. Otherwise bind builds an immutable binding whose getRoot returns that
 * same root.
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

public final class ListViewItemDateBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDate;

  private ListViewItemDateBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDate) {
    this.rootView = rootView;
    this.btnDate = btnDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewItemDateBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewItemDateBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root the parent's layout params
    // without adding it. Adding happens below only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.list_view_item_date_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewItemDateBtnBinding bind(@NonNull View rootView) {
    // The id is set before the lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_date;
      MaterialButton btnDate = ViewBindings.findChildViewById(rootView, id);
      if (btnDate == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout or this cast fails.
      return new ListViewItemDateBtnBinding((ConstraintLayout) rootView, btnDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
