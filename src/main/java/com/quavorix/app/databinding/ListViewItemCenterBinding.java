/*
 * Gives typed access to the seven child views of the list_view_item_center layout: a button, a
 * nested status container, three text views and two plain views. Inflation goes through the
 * three-argument inflate, which passes the new root to bind. bind looks each view up in a fixed
 * order and throws on the first one it cannot find. The binding is immutable once built, and
 * getRoot returns the view that bind received.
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

import com.google.android.material.button.MaterialButton;
import com.quavorix.app.R;

public final class ListViewItemCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDistance;

  @NonNull
  public final ConstraintLayout clStatusMessage;

  @NonNull
  public final TextView tvCenterAddress;

  @NonNull
  public final TextView tvCenterLongName;

  @NonNull
  public final TextView tvStatusMessage;

  /**
   * Typed as plain View, so bind accepts whatever view class the layout declares for this id.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final View vShim;

  private ListViewItemCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDistance, @NonNull ConstraintLayout clStatusMessage,
      @NonNull TextView tvCenterAddress, @NonNull TextView tvCenterLongName,
      @NonNull TextView tvStatusMessage, @NonNull View vDivider, @NonNull View vShim) {
    this.rootView = rootView;
    this.btnDistance = btnDistance;
    this.clStatusMessage = clStatusMessage;
    this.tvCenterAddress = tvCenterAddress;
    this.tvCenterLongName = tvCenterLongName;
    this.tvStatusMessage = tvStatusMessage;
    this.vDivider = vDivider;
    this.vShim = vShim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewItemCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root gets no container-based layout params
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewItemCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the root is added after
    // inflation, which would throw on a null parent.
    View root = inflater.inflate(R.layout.list_view_item_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewItemCenterBinding bind(@NonNull View rootView) {
    // The id is set before each lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so only the earliest missing id is
      // ever reported. For example, if both btn_distance and v_shim were absent, the error names
      // btn_distance.
      id = R.id.btn_distance;
      MaterialButton btnDistance = ViewBindings.findChildViewById(rootView, id);
      if (btnDistance == null) {
        break missingId;
      }

      id = R.id.cl_status_message;
      ConstraintLayout clStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (clStatusMessage == null) {
        break missingId;
      }

      id = R.id.tv_center_address;
      TextView tvCenterAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterAddress == null) {
        break missingId;
      }

      id = R.id.tv_center_long_name;
      TextView tvCenterLongName = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterLongName == null) {
        break missingId;
      }

      id = R.id.tv_status_message;
      TextView tvStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusMessage == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_shim;
      View vShim = ViewBindings.findChildViewById(rootView, id);
      if (vShim == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; any other root
      // type fails here with ClassCastException.
      return new ListViewItemCenterBinding((ConstraintLayout) rootView, btnDistance,
          clStatusMessage, tvCenterAddress, tvCenterLongName, tvStatusMessage, vDivider, vShim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
