/*
 * Gives callers typed access to the list_view_item_add_funcard layout: a ConstraintLayout root, a
 * MaterialCardView, an ImageView and two TextViews. The inflate overloads inflate the layout and
 * delegate to bind. bind finds each child by id in a set order and returns a binding only if all
 * four exist. The first missing child causes a NullPointerException naming that child's resource
 * id.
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

import com.google.android.material.card.MaterialCardView;
import com.quavorix.app.R;

public final class ListViewItemAddFuncardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvAddNew;

  @NonNull
  public final ImageView ivAddPlus;

  @NonNull
  public final TextView tvAddNew;

  @NonNull
  public final TextView tvFuncard;

  /**
   * The constructor is private, so each instance is built by bind with four verified non-null
   * children.
   */
  private ListViewItemAddFuncardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvAddNew, @NonNull ImageView ivAddPlus, @NonNull TextView tvAddNew,
      @NonNull TextView tvFuncard) {
    this.rootView = rootView;
    this.cvAddNew = cvAddNew;
    this.ivAddPlus = ivAddPlus;
    this.tvAddNew = tvAddNew;
    this.tvFuncard = tvFuncard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewItemAddFuncardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and its layout_ attributes wait for whatever
    // container later receives it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewItemAddFuncardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only to derive layout parameters; attaching is left to the
    // check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_view_item_add_funcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewItemAddFuncardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so the break carries the failing id to the error path. For
    // example, if cv_add_new is found but iv_add_plus is not, the message names iv_add_plus and
    // neither TextView id is checked.
    missingId: {
      id = R.id.cv_add_new;
      MaterialCardView cvAddNew = ViewBindings.findChildViewById(rootView, id);
      if (cvAddNew == null) {
        break missingId;
      }

      id = R.id.iv_add_plus;
      ImageView ivAddPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPlus == null) {
        break missingId;
      }

      id = R.id.tv_add_new;
      TextView tvAddNew = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNew == null) {
        break missingId;
      }

      id = R.id.tv_funcard;
      TextView tvFuncard = ViewBindings.findChildViewById(rootView, id);
      if (tvFuncard == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root has
      // another type.
      return new ListViewItemAddFuncardBinding((ConstraintLayout) rootView, cvAddNew, ivAddPlus,
          tvAddNew, tvFuncard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
