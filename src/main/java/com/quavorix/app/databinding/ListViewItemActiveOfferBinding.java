/*
 * Holds typed references to the thirteen named views of the list_view_item_active_offer layout and
 * its ConstraintLayout root. These are three MaterialButtons, five ConstraintLayouts, a
 * PlayerView, a Guideline, two ImageViews and a TextView. Both inflate overloads create the tree
 * and pass it to bind. bind checks the ids in a fixed sequence and constructs the binding only
 * when all of them resolve. A missing view stops the sequence at once and raises a
 * NullPointerException carrying that view's resource name, so a layout variant that leaves out any
 * one of these views cannot be bound by this class.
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

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.quavorix.app.R;

public final class ListViewItemActiveOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCoupon;

  @NonNull
  public final MaterialButton btnOfferLogin;

  @NonNull
  public final MaterialButton btnOfferSignup;

  @NonNull
  public final ConstraintLayout clActiveOffer;

  @NonNull
  public final ConstraintLayout clActiveOfferContent;

  @NonNull
  public final ConstraintLayout clBarcode;

  @NonNull
  public final ConstraintLayout clCoupon;

  @NonNull
  public final ConstraintLayout clLoginBtns;

  /**
   * The PlayerView type comes from the ExoPlayer UI library, so bind fails with ClassCastException
   * if the view under epv_active_offer is another type.
   */
  @NonNull
  public final PlayerView epvActiveOffer;

  /**
   * Guideline is a View subclass, so it is looked up and held like the other children.
   */
  @NonNull
  public final Guideline glButtons;

  @NonNull
  public final ImageView ivActiveOffer;

  @NonNull
  public final ImageView ivBarcode;

  @NonNull
  public final TextView tvBarcode;

  /**
   * The constructor is private; every instance comes from bind, which passes thirteen non-null
   * children plus the root.
   */
  private ListViewItemActiveOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCoupon, @NonNull MaterialButton btnOfferLogin,
      @NonNull MaterialButton btnOfferSignup, @NonNull ConstraintLayout clActiveOffer,
      @NonNull ConstraintLayout clActiveOfferContent, @NonNull ConstraintLayout clBarcode,
      @NonNull ConstraintLayout clCoupon, @NonNull ConstraintLayout clLoginBtns,
      @NonNull PlayerView epvActiveOffer, @NonNull Guideline glButtons,
      @NonNull ImageView ivActiveOffer, @NonNull ImageView ivBarcode, @NonNull TextView tvBarcode) {
    this.rootView = rootView;
    this.btnCoupon = btnCoupon;
    this.btnOfferLogin = btnOfferLogin;
    this.btnOfferSignup = btnOfferSignup;
    this.clActiveOffer = clActiveOffer;
    this.clActiveOfferContent = clActiveOfferContent;
    this.clBarcode = clBarcode;
    this.clCoupon = clCoupon;
    this.clLoginBtns = clLoginBtns;
    this.epvActiveOffer = epvActiveOffer;
    this.glButtons = glButtons;
    this.ivActiveOffer = ivActiveOffer;
    this.ivBarcode = ivBarcode;
    this.tvBarcode = tvBarcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewItemActiveOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and left unattached, so its layout_ attributes are not
    // resolved until a caller supplies a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewItemActiveOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater with false builds layout parameters from parent without
    // attaching it. attachToParent true requires a non-null parent, because addView is then called
    // on it.
    View root = inflater.inflate(R.layout.list_view_item_active_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewItemActiveOfferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so when a lookup returns null, the break leaves id
    // holding that view's id. With btn_coupon through cl_login_btns present but epv_active_offer
    // missing, the error names epv_active_offer, and the last four ids are not searched.
    missingId: {
      id = R.id.btn_coupon;
      // findChildViewById looks through the root's children and their subtrees, so views inside
      // cl_active_offer or another container child are reachable.
      MaterialButton btnCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btnCoupon == null) {
        break missingId;
      }

      id = R.id.btn_offer_login;
      MaterialButton btnOfferLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnOfferLogin == null) {
        break missingId;
      }

      id = R.id.btn_offer_signup;
      MaterialButton btnOfferSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnOfferSignup == null) {
        break missingId;
      }

      id = R.id.cl_active_offer;
      ConstraintLayout clActiveOffer = ViewBindings.findChildViewById(rootView, id);
      if (clActiveOffer == null) {
        break missingId;
      }

      id = R.id.cl_active_offer_content;
      ConstraintLayout clActiveOfferContent = ViewBindings.findChildViewById(rootView, id);
      if (clActiveOfferContent == null) {
        break missingId;
      }

      id = R.id.cl_barcode;
      ConstraintLayout clBarcode = ViewBindings.findChildViewById(rootView, id);
      if (clBarcode == null) {
        break missingId;
      }

      id = R.id.cl_coupon;
      ConstraintLayout clCoupon = ViewBindings.findChildViewById(rootView, id);
      if (clCoupon == null) {
        break missingId;
      }

      id = R.id.cl_login_btns;
      ConstraintLayout clLoginBtns = ViewBindings.findChildViewById(rootView, id);
      if (clLoginBtns == null) {
        break missingId;
      }

      // The found view is assigned straight to a PlayerView variable; if the view with this id has
      // another type, a ClassCastException occurs instead of the missing-view error.
      id = R.id.epv_active_offer;
      PlayerView epvActiveOffer = ViewBindings.findChildViewById(rootView, id);
      if (epvActiveOffer == null) {
        break missingId;
      }

      id = R.id.gl_buttons;
      Guideline glButtons = ViewBindings.findChildViewById(rootView, id);
      if (glButtons == null) {
        break missingId;
      }

      id = R.id.iv_active_offer;
      ImageView ivActiveOffer = ViewBindings.findChildViewById(rootView, id);
      if (ivActiveOffer == null) {
        break missingId;
      }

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

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // every child lookup succeeded.
      return new ListViewItemActiveOfferBinding((ConstraintLayout) rootView, btnCoupon,
          btnOfferLogin, btnOfferSignup, clActiveOffer, clActiveOfferContent, clBarcode, clCoupon,
          clLoginBtns, epvActiveOffer, glButtons, ivActiveOffer, ivBarcode, tvBarcode);
    }
    // getResourceName turns the numeric id into package:type/name text so the message identifies
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
