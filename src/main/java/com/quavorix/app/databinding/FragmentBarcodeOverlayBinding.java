/*
 * Gives the fragment_barcode_overlay layout's views to callers as typed fields, so no caller
 * repeats id lookups. Both inflate overloads end in bind. bind resolves each required child by id
 * once, casts the root and passes everything to the private constructor. getRoot returns that root
 * for the fragment to display. A layout missing a required child fails inside bind, before any
 * caller can touch a null field.
 */
package com.quavorix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorix.app.R;

public final class FragmentBarcodeOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBarcode;

  /**
   * This is the same object as the root view: bind takes it from the cast root rather than from a
   * child search.
   */
  @NonNull
  public final ConstraintLayout clBarcodeOverlayRoot;

  @NonNull
  public final ImageView ivBarcode;

  @NonNull
  public final TextView tvBarcode;

  @NonNull
  public final View vShim;

  private FragmentBarcodeOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBarcode, @NonNull ConstraintLayout clBarcodeOverlayRoot,
      @NonNull ImageView ivBarcode, @NonNull TextView tvBarcode, @NonNull View vShim) {
    this.rootView = rootView;
    this.clBarcode = clBarcode;
    this.clBarcodeOverlayRoot = clBarcodeOverlayRoot;
    this.ivBarcode = ivBarcode;
    this.tvBarcode = tvBarcode;
    this.vShim = vShim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBarcodeOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBarcodeOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params while attachment happens
    // explicitly below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_barcode_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBarcodeOverlayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cl_barcode;
      ConstraintLayout clBarcode = ViewBindings.findChildViewById(rootView, id);
      if (clBarcode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top-level view is not a
      // ConstraintLayout.
      ConstraintLayout clBarcodeOverlayRoot = (ConstraintLayout) rootView;

      id = R.id.iv_barcode;
      ImageView ivBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ivBarcode == null) {
        break missingId;
      }

      id = R.id.tv_barcode;
      TextView tvBarcode = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcode == null) {
        break missingId;
      }

      id = R.id.v_shim;
      View vShim = ViewBindings.findChildViewById(rootView, id);
      if (vShim == null) {
        break missingId;
      }

      return new FragmentBarcodeOverlayBinding((ConstraintLayout) rootView, clBarcode,
          clBarcodeOverlayRoot, ivBarcode, tvBarcode, vShim);
    }
    // This is reached only through a break. id still holds the first lookup that failed, so if
    // tv_barcode is absent the message names tv_barcode, not v_shim.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
