/*
 * Binds the views of the fragment_bottom_sheet_ring layout to typed final fields. inflate turns
 * the layout into a view tree, optionally adds it to a parent and passes it to bind. bind looks up
 * each required child by ID in written order and throws on the first one absent. Only then does it
 * construct the binding around the CoordinatorLayout root that getRoot returns.
 */
package com.quavorix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quavorix.app.R;

public final class FragmentBottomSheetRingBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot, which narrows the return type to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnRing;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView ivPulldown;

  @NonNull
  public final ImageView ivRingArrowDown;

  @NonNull
  public final ImageView ivRoundedTop;

  @NonNull
  public final AppCompatSpinner spinFuncards;

  @NonNull
  public final TextView tvDinnerBell;

  @NonNull
  public final TextView tvFuncards;

  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vShim;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the final fields is ever
   * null.
   */
  private FragmentBottomSheetRingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnRing, @NonNull ConstraintLayout clHeader,
      @NonNull ImageView ivPulldown, @NonNull ImageView ivRingArrowDown,
      @NonNull ImageView ivRoundedTop, @NonNull AppCompatSpinner spinFuncards,
      @NonNull TextView tvDinnerBell, @NonNull TextView tvFuncards, @NonNull View vDivider1,
      @NonNull View vShim) {
    this.rootView = rootView;
    this.btnRing = btnRing;
    this.clHeader = clHeader;
    this.ivPulldown = ivPulldown;
    this.ivRingArrowDown = ivRingArrowDown;
    this.ivRoundedTop = ivRoundedTop;
    this.spinFuncards = spinFuncards;
    this.tvDinnerBell = tvDinnerBell;
    this.tvFuncards = tvFuncards;
    this.vDivider1 = vDivider1;
    this.vShim = vShim;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetRingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; the parent is passed only so layout parameters can be
    // built for it.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_ring, parent, false);
    // With attachToParent true the parent must be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetRingBinding bind(@NonNull View rootView) {
    // Records the ID being looked up so the failure path after the block can name it.
    int id;
    // Any missing child breaks out of this block to the throw below. The first miss in written
    // order decides the message, so with btn_ring and v_shim both absent it names btn_ring's ID.
    missingId: {
      id = R.id.btn_ring;
      // Returns null when no descendant of the root has the ID. A descendant with this ID but
      // another class raises ClassCastException instead.
      MaterialButton btnRing = ViewBindings.findChildViewById(rootView, id);
      if (btnRing == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.iv_pulldown;
      ImageView ivPulldown = ViewBindings.findChildViewById(rootView, id);
      if (ivPulldown == null) {
        break missingId;
      }

      id = R.id.iv_ring_arrow_down;
      ImageView ivRingArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivRingArrowDown == null) {
        break missingId;
      }

      id = R.id.iv_rounded_top;
      ImageView ivRoundedTop = ViewBindings.findChildViewById(rootView, id);
      if (ivRoundedTop == null) {
        break missingId;
      }

      id = R.id.spin_funcards;
      AppCompatSpinner spinFuncards = ViewBindings.findChildViewById(rootView, id);
      if (spinFuncards == null) {
        break missingId;
      }

      id = R.id.tv_dinner_bell;
      TextView tvDinnerBell = ViewBindings.findChildViewById(rootView, id);
      if (tvDinnerBell == null) {
        break missingId;
      }

      id = R.id.tv_funcards;
      TextView tvFuncards = ViewBindings.findChildViewById(rootView, id);
      if (tvFuncards == null) {
        break missingId;
      }

      id = R.id.v_divider1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = R.id.v_shim;
      View vShim = ViewBindings.findChildViewById(rootView, id);
      if (vShim == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, after all children were found, so a wrong
      // root class is detected last.
      return new FragmentBottomSheetRingBinding((CoordinatorLayout) rootView, btnRing, clHeader,
          ivPulldown, ivRingArrowDown, ivRoundedTop, spinFuncards, tvDinnerBell, tvFuncards,
          vDivider1, vShim);
    }
    // getResourceName turns the ID into its full package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, not as a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
