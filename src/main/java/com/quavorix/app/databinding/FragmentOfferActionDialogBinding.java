/*
 * Binds the fragment_offer_action_dialog layout to typed fields. inflate builds the view tree from
 * the layout and hands its root to bind. bind finds three Material buttons, their containers, a
 * guideline, a tag grid, an image and five text views below the root, in a fixed order. The first
 * missing view stops the search and raises a NullPointerException naming that view. Otherwise a
 * new instance holds every view and the root, and none of its fields change afterwards.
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
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quavorix.app.R;

public final class FragmentOfferActionDialogBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot. bind requires it to be a ConstraintLayout, because it is
   * cast to that class when the instance is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBuyPasses;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final MaterialButton btnOkDontBuy;

  @NonNull
  public final ConstraintLayout clActionBtns;

  @NonNull
  public final ConstraintLayout clOkBtn;

  @NonNull
  public final ConstraintLayout clTags;

  /**
   * A Guideline is itself a view in the tree, so it is found and required like any other view even
   * though it draws nothing.
   */
  @NonNull
  public final Guideline glButtons;

  /**
   * This GridLayout is the androidx class, so the view in the layout must be that class, not
   * android.widget.GridLayout, or the lookup assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final GridLayout glTags;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvDisclaimerAsteric;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentOfferActionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBuyPasses, @NonNull MaterialButton btnOk,
      @NonNull MaterialButton btnOkDontBuy, @NonNull ConstraintLayout clActionBtns,
      @NonNull ConstraintLayout clOkBtn, @NonNull ConstraintLayout clTags,
      @NonNull Guideline glButtons, @NonNull GridLayout glTags, @NonNull ImageView ivAction,
      @NonNull TextView tvDescription, @NonNull TextView tvDisclaimer,
      @NonNull TextView tvDisclaimerAsteric, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBuyPasses = btnBuyPasses;
    this.btnOk = btnOk;
    this.btnOkDontBuy = btnOkDontBuy;
    this.clActionBtns = clActionBtns;
    this.clOkBtn = clOkBtn;
    this.clTags = clTags;
    this.glButtons = glButtons;
    this.glTags = glTags;
    this.ivAction = ivAction;
    this.tvDescription = tvDescription;
    this.tvDisclaimer = tvDisclaimer;
    this.tvDisclaimerAsteric = tvDisclaimerAsteric;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfferActionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfferActionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. The parent still supplies layout
    // parameters, and attachment is left to addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_offer_action_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfferActionDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups search below rootView, not rootView itself, and run in this order. If btn_ok is
      // missing, id stays R.id.btn_ok, and the twelve later lookups are skipped.
      id = R.id.btn_buy_passes;
      MaterialButton btnBuyPasses = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyPasses == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_ok_dont_buy;
      MaterialButton btnOkDontBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnOkDontBuy == null) {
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

      id = R.id.cl_tags;
      ConstraintLayout clTags = ViewBindings.findChildViewById(rootView, id);
      if (clTags == null) {
        break missingId;
      }

      id = R.id.gl_buttons;
      // findChildViewById is generic, so the returned view is cast to Guideline at this
      // assignment. A mismatched class throws a ClassCastException instead of breaking out.
      Guideline glButtons = ViewBindings.findChildViewById(rootView, id);
      if (glButtons == null) {
        break missingId;
      }

      id = R.id.gl_tags;
      GridLayout glTags = ViewBindings.findChildViewById(rootView, id);
      if (glTags == null) {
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

      id = R.id.tv_disclaimer;
      TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer_asteric;
      TextView tvDisclaimerAsteric = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimerAsteric == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order matches the constructor's parameters exactly. Several arguments share a
      // class, so a swap would compile and bind the wrong views.
      return new FragmentOfferActionDialogBinding((ConstraintLayout) rootView, btnBuyPasses, btnOk,
          btnOkDontBuy, clActionBtns, clOkBtn, clTags, glButtons, glTags, ivAction, tvDescription,
          tvDisclaimer, tvDisclaimerAsteric, tvSubtitle, tvTitle);
    }
    // The message carries the full resource name, for example "com.quavorix.app:id/btn_ok", not
    // the numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one missing view is ever reported, even if several are absent, because bind stops at
    // the first failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
