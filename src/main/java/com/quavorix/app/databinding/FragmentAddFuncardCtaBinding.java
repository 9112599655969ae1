/*
 * Binds the views of the add-funcard call-to-action layout, whose root is a ScrollView, to typed
 * fields. inflate builds the tree and hands its root to bind. bind finds seven required children
 * by id in order and builds the binding only when all of them are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.quavorix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quavorix.app.R;

public final class FragmentAddFuncardCtaBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot as a ScrollView; bind casts to that type only after all
   * lookups succeed.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnAddFuncard;

  @NonNull
  public final ConstraintLayout clBottomShim;

  @NonNull
  public final ImageView ivBottomCurve;

  @NonNull
  public final ImageView ivFuncards;

  @NonNull
  public final ImageView ivTopCurve;

  @NonNull
  public final TextView tvAddCredits;

  @NonNull
  public final TextView tvFuncardTitle;

  /**
   * Private, so bind, which has null-checked every view, is the only way to construct an instance.
   */
  private FragmentAddFuncardCtaBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnAddFuncard, @NonNull ConstraintLayout clBottomShim,
      @NonNull ImageView ivBottomCurve, @NonNull ImageView ivFuncards, @NonNull ImageView ivTopCurve,
      @NonNull TextView tvAddCredits, @NonNull TextView tvFuncardTitle) {
    this.rootView = rootView;
    this.btnAddFuncard = btnAddFuncard;
    this.clBottomShim = clBottomShim;
    this.ivBottomCurve = ivBottomCurve;
    this.ivFuncards = ivFuncards;
    this.ivTopCurve = ivTopCurve;
    this.tvAddCredits = tvAddCredits;
    this.tvFuncardTitle = tvFuncardTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is not attached and gets no layout params
   * from a parent.
   */
  @NonNull
  public static FragmentAddFuncardCtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only for layout params, with attaching forced off there; addView
   * then attaches when asked, which needs a non-null parent.
   */
  @NonNull
  public static FragmentAddFuncardCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_funcard_cta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddFuncardCtaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The order of lookups decides which id is reported when several are absent: btn_add_funcard
      // is checked first and tv_funcard_title last.
      id = R.id.btn_add_funcard;
      MaterialButton btnAddFuncard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFuncard == null) {
        break missingId;
      }

      id = R.id.cl_bottom_shim;
      ConstraintLayout clBottomShim = ViewBindings.findChildViewById(rootView, id);
      if (clBottomShim == null) {
        break missingId;
      }

      id = R.id.iv_bottom_curve;
      ImageView ivBottomCurve = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomCurve == null) {
        break missingId;
      }

      id = R.id.iv_funcards;
      ImageView ivFuncards = ViewBindings.findChildViewById(rootView, id);
      if (ivFuncards == null) {
        break missingId;
      }

      id = R.id.iv_top_curve;
      ImageView ivTopCurve = ViewBindings.findChildViewById(rootView, id);
      if (ivTopCurve == null) {
        break missingId;
      }

      id = R.id.tv_add_credits;
      TextView tvAddCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCredits == null) {
        break missingId;
      }

      id = R.id.tv_funcard_title;
      TextView tvFuncardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFuncardTitle == null) {
        break missingId;
      }

      // rootView must be a ScrollView here or the cast throws ClassCastException, which can happen
      // only after every child was found.
      return new FragmentAddFuncardCtaBinding((ScrollView) rootView, btnAddFuncard, clBottomShim,
          ivBottomCurve, ivFuncards, ivTopCurve, tvAddCredits, tvFuncardTitle);
    }
    // The id from the failing lookup becomes its resource name, so the message names the view, for
    // example iv_top_curve, rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
