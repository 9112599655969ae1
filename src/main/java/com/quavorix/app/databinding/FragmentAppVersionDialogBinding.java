/*
 * Binds the views of the app-version dialog layout to typed fields: a title, a description, an
 * action image, a guideline, two button containers and five buttons. Either inflate overload
 * inflates the layout and passes the root to bind. bind looks up eleven children in a fixed order
 * and builds the binding when all of them exist; otherwise it throws a NullPointerException naming
 * the first missing id. Every field is final and non-null once constructed, so callers can use any
 * of these views without null checks.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quavorix.app.R;

public final class FragmentAppVersionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btn1;

  @NonNull
  public final MaterialButton btn2Primary;

  @NonNull
  public final MaterialButton btn2Secondary;

  @NonNull
  public final MaterialButton btn3;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final ConstraintLayout clActionBtns;

  @NonNull
  public final ConstraintLayout clOkBtn;

  /**
   * A Guideline is a layout helper view, yet it is bound and null-checked like the others, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline glButtons;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private FragmentAppVersionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btn1, @NonNull MaterialButton btn2Primary,
      @NonNull MaterialButton btn2Secondary, @NonNull MaterialButton btn3,
      @NonNull MaterialButton btnOk, @NonNull ConstraintLayout clActionBtns,
      @NonNull ConstraintLayout clOkBtn, @NonNull Guideline glButtons, @NonNull ImageView ivAction,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2Primary = btn2Primary;
    this.btn2Secondary = btn2Secondary;
    this.btn3 = btn3;
    this.btnOk = btnOk;
    this.clActionBtns = clActionBtns;
    this.clOkBtn = clOkBtn;
    this.glButtons = glButtons;
    this.ivAction = ivAction;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  /**
   * Covariant override of ViewBinding.getRoot that returns ConstraintLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the root is detached and is inflated without layout
   * params from a parent.
   */
  @NonNull
  public static FragmentAppVersionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is never left to the inflater; there parent only supplies layout params, and addView
   * does the attach when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static FragmentAppVersionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_app_version_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppVersionDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The five buttons are checked first, then the containers, the guideline, the image and the
      // texts; when several are missing, only the earliest in this order is named.
      id = R.id.btn_1;
      MaterialButton btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2_primary;
      MaterialButton btn2Primary = ViewBindings.findChildViewById(rootView, id);
      if (btn2Primary == null) {
        break missingId;
      }

      id = R.id.btn_2_secondary;
      MaterialButton btn2Secondary = ViewBindings.findChildViewById(rootView, id);
      if (btn2Secondary == null) {
        break missingId;
      }

      id = R.id.btn_3;
      MaterialButton btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cl_action_btns;
      ConstraintLayout clActionBtns = ViewBindings.findChildViewById(rootView, id);
      if (clActionBtns == null) {
        break missingId;
      }

      id = R.id.cl_ok_btn;
      ConstraintLayout clOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (clOkBtn == null) {
        break missingId;
      }

      id = R.id.gl_buttons;
      Guideline glButtons = ViewBindings.findChildViewById(rootView, id);
      if (glButtons == null) {
        break missingId;
      }

      id = R.id.iv_action;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout comes after all eleven lookups, so a missing child is
      // reported before a wrong root type causes ClassCastException.
      return new FragmentAppVersionDialogBinding((ConstraintLayout) rootView, btn1, btn2Primary,
          btn2Secondary, btn3, btnOk, clActionBtns, clOkBtn, glButtons, ivAction, tvDescription,
          tvTitle);
    }
    // Converts the leftover id to a resource name for the message, so a missing btn_ok gives a
    // message ending with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
