/*
 * Holds typed references to four text views of the list_view_item_order_item layout: the item,
 * quantity, total and unit price values. Either inflate overload creates the tree and hands its
 * root to bind, which checks the four ids in turn and throws with the name of the first one
 * absent. The binding is immutable, and getRoot returns the view bind received.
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

public final class ListViewItemOrderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItemTextValue;

  @NonNull
  public final TextView tvQtyTextValue;

  @NonNull
  public final TextView tvTotalTextValue;

  @NonNull
  public final TextView tvUnitPriceTextValue;

  private ListViewItemOrderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvItemTextValue, @NonNull TextView tvQtyTextValue,
      @NonNull TextView tvTotalTextValue, @NonNull TextView tvUnitPriceTextValue) {
    this.rootView = rootView;
    this.tvItemTextValue = tvItemTextValue;
    this.tvQtyTextValue = tvQtyTextValue;
    this.tvTotalTextValue = tvTotalTextValue;
    this.tvUnitPriceTextValue = tvUnitPriceTextValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewItemOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewItemOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so bind receives this layout's root rather than the parent.
    // attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_view_item_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewItemOrderItemBinding bind(@NonNull View rootView) {
    // The id is set before each lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups stop at the first miss. If tv_qty_text_value and tv_total_text_value are both
      // missing, only tv_qty_text_value is reported, because the total lookup never runs.
      id = R.id.tv_item_text_value;
      TextView tvItemTextValue = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTextValue == null) {
        break missingId;
      }

      id = R.id.tv_qty_text_value;
      TextView tvQtyTextValue = ViewBindings.findChildViewById(rootView, id);
      if (tvQtyTextValue == null) {
        break missingId;
      }

      id = R.id.tv_total_text_value;
      TextView tvTotalTextValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTextValue == null) {
        break missingId;
      }

      id = R.id.tv_unit_price_text_value;
      TextView tvUnitPriceTextValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPriceTextValue == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root must itself be a ConstraintLayout.
      return new ListViewItemOrderItemBinding((ConstraintLayout) rootView, tvItemTextValue,
          tvQtyTextValue, tvTotalTextValue, tvUnitPriceTextValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
