/*
 * Binds the fragment_system_status_dialog layout to a holder with typed fields for its buttons,
 * containers, guideline, image and text views. inflate turns the layout resource into a view tree
 * and passes its root to bind, which resolves nine child views by id in a fixed order. Only when
 * all nine are found does bind build the instance, with the root cast to ConstraintLayout and
 * returned later by getRoot. The first id that cannot be found stops the process with a
 * NullPointerException carrying that id's resource name.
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

/**
 * Every field is final and filled once through the private constructor, so a binding obtained from
 * bind or inflate always has all nine views set.
 */
public final class FragmentSystemStatusDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final ConstraintLayout clActionBtns;

  @NonNull
  public final ConstraintLayout clOkBtn;

  @NonNull
  public final Guideline glButtons;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private FragmentSystemStatusDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull MaterialButton btnContinue,
      @NonNull MaterialButton btnOk, @NonNull ConstraintLayout clActionBtns,
      @NonNull ConstraintLayout clOkBtn, @NonNull Guideline glButtons, @NonNull ImageView ivAction,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnContinue = btnContinue;
    this.btnOk = btnOk;
    this.clActionBtns = clActionBtns;
    this.clOkBtn = clOkBtn;
    this.glButtons = glButtons;
    this.ivAction = ivAction;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSystemStatusDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with the parent only for layout params and without attaching, then added
   * by hand when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static FragmentSystemStatusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_system_status_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, each writing its id into id beforehand, and a null result exits to
   * the error path. For instance, with btn_ok absent, btn_back and btn_continue are found, id is
   * R.id.btn_ok at the break, and the message names btn_ok.
   */
  @NonNull
  public static FragmentSystemStatusDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_back;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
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

      // A Guideline is looked up like any other view, so it must exist under rootView with this id
      // or the binding fails here.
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

      return new FragmentSystemStatusDialogBinding((ConstraintLayout) rootView, btnBack,
          btnContinue, btnOk, clActionBtns, clOkBtn, glButtons, ivAction, tvDescription, tvTitle);
    }
    // Uses the id left from the failed lookup to build the message; getResourceName gives the full
    // package:id/entry name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
