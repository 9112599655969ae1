/*
 * Gives typed access to the four TextViews and the divider View of the list_view_item_transaction
 * layout. Both inflate overloads inflate the layout and pass the root to bind. bind looks up the
 * five children in field order and builds the binding through the private constructor only when
 * all are found; otherwise it throws, naming the first absent one.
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

public final class ListViewItemTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTransactionAmount;

  @NonNull
  public final TextView tvTransactionCredits;

  @NonNull
  public final TextView tvTransactionDateCenter;

  @NonNull
  public final TextView tvTransactionType;

  /**
   * Typed as plain View, so it has no text or button methods without a cast.
   */
  @NonNull
  public final View vDivider;

  private ListViewItemTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTransactionAmount, @NonNull TextView tvTransactionCredits,
      @NonNull TextView tvTransactionDateCenter, @NonNull TextView tvTransactionType,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.tvTransactionAmount = tvTransactionAmount;
    this.tvTransactionCredits = tvTransactionCredits;
    this.tvTransactionDateCenter = tvTransactionDateCenter;
    this.tvTransactionType = tvTransactionType;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which bind casts to ConstraintLayout;
    // with true the inflater would return parent instead.
    View root = inflater.inflate(R.layout.list_view_item_transaction, parent, false);
    // This branch needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewItemTransactionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves id at the id just searched, so the exception after the block reports the
    // first of the five views, in this order, that was not found.
    missingId: {
      id = R.id.tv_transaction_amount;
      TextView tvTransactionAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionAmount == null) {
        break missingId;
      }

      id = R.id.tv_transaction_credits;
      TextView tvTransactionCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionCredits == null) {
        break missingId;
      }

      id = R.id.tv_transaction_date_center;
      TextView tvTransactionDateCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionDateCenter == null) {
        break missingId;
      }

      id = R.id.tv_transaction_type;
      TextView tvTransactionType = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionType == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root cast is checked only after all five children are found. A layout whose children
      // are all present but whose root is not a ConstraintLayout fails here with
      // ClassCastException.
      return new ListViewItemTransactionBinding((ConstraintLayout) rootView, tvTransactionAmount,
          tvTransactionCredits, tvTransactionDateCenter, tvTransactionType, vDivider);
    }
    // For a missing divider the message reads "Missing required view with ID:
    // com.quavorix.app:id/v_divider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
