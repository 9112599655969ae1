/*
 * Holds typed references to the views of the fragment_book_pay layout (a ScrollView root plus
 * buttons, coupon input, containers, labels and divider views), so callers reach them without
 * their own id lookups. Both inflate overloads pass the inflated root to bind. bind looks up each
 * required view under that root in a fixed order and only then calls the private constructor, so
 * every instance has all of its fields set. A layout lacking any one of these ids makes bind throw
 * instead of returning a partial object. getRoot hands the ScrollView back for the caller to place
 * in its view hierarchy.
 */
package com.quavorix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavorix.app.R;

public final class FragmentBookPayBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and reached through getRoot; bind casts the root to
   * ScrollView, so a layout whose root has another type fails there.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnApply;

  @NonNull
  public final MaterialButton btnBookingLaneCancel;

  @NonNull
  public final MaterialButton btnConfirmPay;

  @NonNull
  public final ConstraintLayout clEventOrderSummary;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clOrderDetailsHeaderText;

  @NonNull
  public final MaterialCardView cvOrderDetails;

  @NonNull
  public final TextInputEditText etCoupon;

  @NonNull
  public final TextInputLayout ilCoupon;

  @NonNull
  public final ImageView ivBooking;

  @NonNull
  public final ImageView ivBookingTrim;

  @NonNull
  public final LinearLayout llOrderItems;

  @NonNull
  public final TextView tvCouponNote;

  @NonNull
  public final TextView tvEventOrderSummary;

  @NonNull
  public final TextView tvEventOrderSummaryPrice;

  @NonNull
  public final TextView tvItemText;

  @NonNull
  public final TextView tvOrderSubtotal;

  @NonNull
  public final TextView tvOrderSubtotalText;

  @NonNull
  public final TextView tvPlayDatetime;

  @NonNull
  public final TextView tvQtyText;

  @NonNull
  public final TextView tvStep5;

  @NonNull
  public final TextView tvStep5Mycenter;

  @NonNull
  public final TextView tvStep5MycenterAddress;

  @NonNull
  public final TextView tvStep5Text;

  @NonNull
  public final TextView tvTotalText;

  @NonNull
  public final TextView tvUnitPriceText;

  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  @NonNull
  public final View vShim2;

  /**
   * Private so that bind is the sole way to obtain an instance; it only stores the references in
   * field order and does no checks of its own.
   */
  private FragmentBookPayBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnApply,
      @NonNull MaterialButton btnBookingLaneCancel, @NonNull MaterialButton btnConfirmPay,
      @NonNull ConstraintLayout clEventOrderSummary, @NonNull ConstraintLayout clHeader,
      @NonNull ConstraintLayout clOrderDetailsHeaderText, @NonNull MaterialCardView cvOrderDetails,
      @NonNull TextInputEditText etCoupon, @NonNull TextInputLayout ilCoupon,
      @NonNull ImageView ivBooking, @NonNull ImageView ivBookingTrim,
      @NonNull LinearLayout llOrderItems, @NonNull TextView tvCouponNote,
      @NonNull TextView tvEventOrderSummary, @NonNull TextView tvEventOrderSummaryPrice,
      @NonNull TextView tvItemText, @NonNull TextView tvOrderSubtotal,
      @NonNull TextView tvOrderSubtotalText, @NonNull TextView tvPlayDatetime,
      @NonNull TextView tvQtyText, @NonNull TextView tvStep5, @NonNull TextView tvStep5Mycenter,
      @NonNull TextView tvStep5MycenterAddress, @NonNull TextView tvStep5Text,
      @NonNull TextView tvTotalText, @NonNull TextView tvUnitPriceText, @NonNull View vDivider1,
      @NonNull View vDivider2, @NonNull View vShim2) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnBookingLaneCancel = btnBookingLaneCancel;
    this.btnConfirmPay = btnConfirmPay;
    this.clEventOrderSummary = clEventOrderSummary;
    this.clHeader = clHeader;
    this.clOrderDetailsHeaderText = clOrderDetailsHeaderText;
    this.cvOrderDetails = cvOrderDetails;
    this.etCoupon = etCoupon;
    this.ilCoupon = ilCoupon;
    this.ivBooking = ivBooking;
    this.ivBookingTrim = ivBookingTrim;
    this.llOrderItems = llOrderItems;
    this.tvCouponNote = tvCouponNote;
    this.tvEventOrderSummary = tvEventOrderSummary;
    this.tvEventOrderSummaryPrice = tvEventOrderSummaryPrice;
    this.tvItemText = tvItemText;
    this.tvOrderSubtotal = tvOrderSubtotal;
    this.tvOrderSubtotalText = tvOrderSubtotalText;
    this.tvPlayDatetime = tvPlayDatetime;
    this.tvQtyText = tvQtyText;
    this.tvStep5 = tvStep5;
    this.tvStep5Mycenter = tvStep5Mycenter;
    this.tvStep5MycenterAddress = tvStep5MycenterAddress;
    this.tvStep5Text = tvStep5Text;
    this.tvTotalText = tvTotalText;
    this.tvUnitPriceText = tvUnitPriceText;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
    this.vShim2 = vShim2;
  }

  /**
   * Satisfies ViewBinding by returning the same ScrollView reference stored at construction on
   * every call.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Overload for a binding with no container: passing null and false means the root gets no layout
   * params from a parent and is added nowhere, so the caller must attach it.
   */
  @NonNull
  public static FragmentBookPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Takes an optional container and a flag that decides whether the new root is added to it.
   */
  @NonNull
  public static FragmentBookPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false still lets the inflater give the root
    // layout params generated from that parent, while the attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_book_pay, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly; with false the
    // parent is only used for layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root goes through the same checks as a direct bind call, so a layout missing
    // views fails here too.
    return bind(root);
  }

  /**
   * Looks up each required view among the root's descendants by id, in field declaration order,
   * and builds the binding only when all twenty-nine are present.
   */
  @NonNull
  public static FragmentBookPayBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // id is declared before the label so it stays in scope after the block; each step overwrites
    // it before its lookup, so on a break it holds the id of the view that was not found.
    missingId: {
      // The first missing view in this order is the one reported: if both btn_apply and et_coupon
      // are absent, only btn_apply is named, and later lookups are never attempted.
      id = R.id.btn_apply;
      MaterialButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_booking_lane_cancel;
      MaterialButton btnBookingLaneCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnBookingLaneCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm_pay;
      MaterialButton btnConfirmPay = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmPay == null) {
        break missingId;
      }

      id = R.id.cl_event_order_summary;
      ConstraintLayout clEventOrderSummary = ViewBindings.findChildViewById(rootView, id);
      if (clEventOrderSummary == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.cl_order_details_header_text;
      ConstraintLayout clOrderDetailsHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (clOrderDetailsHeaderText == null) {
        break missingId;
      }

      id = R.id.cv_order_details;
      MaterialCardView cvOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (cvOrderDetails == null) {
        break missingId;
      }

      id = R.id.et_coupon;
      TextInputEditText etCoupon = ViewBindings.findChildViewById(rootView, id);
      if (etCoupon == null) {
        break missingId;
      }

      id = R.id.il_coupon;
      TextInputLayout ilCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ilCoupon == null) {
        break missingId;
      }

      id = R.id.iv_booking;
      ImageView ivBooking = ViewBindings.findChildViewById(rootView, id);
      if (ivBooking == null) {
        break missingId;
      }

      id = R.id.iv_booking_trim;
      ImageView ivBookingTrim = ViewBindings.findChildViewById(rootView, id);
      if (ivBookingTrim == null) {
        break missingId;
      }

      id = R.id.ll_order_items;
      LinearLayout llOrderItems = ViewBindings.findChildViewById(rootView, id);
      if (llOrderItems == null) {
        break missingId;
      }

      id = R.id.tv_coupon_note;
      TextView tvCouponNote = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNote == null) {
        break missingId;
      }

      id = R.id.tv_event_order_summary;
      TextView tvEventOrderSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvEventOrderSummary == null) {
        break missingId;
      }

      id = R.id.tv_event_order_summary_price;
      TextView tvEventOrderSummaryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvEventOrderSummaryPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_text;
      TextView tvItemText = ViewBindings.findChildViewById(rootView, id);
      if (tvItemText == null) {
        break missingId;
      }

      id = R.id.tv_order_subtotal;
      TextView tvOrderSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSubtotal == null) {
        break missingId;
      }

      id = R.id.tv_order_subtotal_text;
      TextView tvOrderSubtotalText = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderSubtotalText == null) {
        break missingId;
      }

      id = R.id.tv_play_datetime;
      TextView tvPlayDatetime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayDatetime == null) {
        break missingId;
      }

      id = R.id.tv_qty_text;
      TextView tvQtyText = ViewBindings.findChildViewById(rootView, id);
      if (tvQtyText == null) {
        break missingId;
      }

      id = R.id.tv_step5;
      TextView tvStep5 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep5 == null) {
        break missingId;
      }

      id = R.id.tv_step5_mycenter;
      TextView tvStep5Mycenter = ViewBindings.findChildViewById(rootView, id);
      if (tvStep5Mycenter == null) {
        break missingId;
      }

      id = R.id.tv_step5_mycenter_address;
      TextView tvStep5MycenterAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStep5MycenterAddress == null) {
        break missingId;
      }

      id = R.id.tv_step5_text;
      TextView tvStep5Text = ViewBindings.findChildViewById(rootView, id);
      if (tvStep5Text == null) {
        break missingId;
      }

      id = R.id.tv_total_text;
      TextView tvTotalText = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalText == null) {
        break missingId;
      }

      id = R.id.tv_unit_price_text;
      TextView tvUnitPriceText = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPriceText == null) {
        break missingId;
      }

      id = R.id.v_divider_1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = R.id.v_divider_2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      id = R.id.v_shim_2;
      View vShim2 = ViewBindings.findChildViewById(rootView, id);
      if (vShim2 == null) {
        break missingId;
      }

      // Reached only when every check passed; the cast assumes the layout root is a ScrollView and
      // throws ClassCastException otherwise, even with every child present.
      return new FragmentBookPayBinding((ScrollView) rootView, btnApply, btnBookingLaneCancel,
          btnConfirmPay, clEventOrderSummary, clHeader, clOrderDetailsHeaderText, cvOrderDetails,
          etCoupon, ilCoupon, ivBooking, ivBookingTrim, llOrderItems, tvCouponNote,
          tvEventOrderSummary, tvEventOrderSummaryPrice, tvItemText, tvOrderSubtotal,
          tvOrderSubtotalText, tvPlayDatetime, tvQtyText, tvStep5, tvStep5Mycenter,
          tvStep5MycenterAddress, tvStep5Text, tvTotalText, tvUnitPriceText, vDivider1, vDivider2,
          vShim2);
    }
    // Only reachable through a break. getResourceName turns the int id into its full name in
    // package:type/entry form, ending in id/tv_qty_text for a missing tv_qty_text, so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception rather than returning null keeps bind's @NonNull result true; the
    // local missingId shares the label's name, which Java allows because labels and variables live
    // in separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
