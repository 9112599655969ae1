/*
 * Gives typed access to the sixteen child views of the list_view_item_reservation layout: three
 * MaterialButtons, two nested ConstraintLayouts, two MaterialCardViews, a Guideline, an ImageView,
 * four TextViews and three plain Views. Callers use either inflate overload, which hands the root
 * to bind. bind finds all sixteen views by id and then calls the private constructor, so a binding
 * exists only when the whole set is present. All fields are final instance fields, and nothing is
 * shared between instances.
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
import com.google.android.material.card.MaterialCardView;
import com.quavorix.app.R;

public final class ListViewItemReservationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnViewDetailsOneBtn;

  @NonNull
  public final MaterialButton btnViewDetailsTwoBtns;

  @NonNull
  public final MaterialButton btnViewFullItinerary;

  /**
   * Like clTwoBtns, this is a ConstraintLayout found inside the root, separate from the root that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clOneBtn;

  @NonNull
  public final ConstraintLayout clTwoBtns;

  @NonNull
  public final MaterialCardView cvActivity;

  @NonNull
  public final MaterialCardView cvResevationHistoryContent;

  /**
   * Guideline is a View subclass, so bind finds it by id the same way as the other views.
   */
  @NonNull
  public final Guideline glButtons;

  @NonNull
  public final ImageView ivCtaImage;

  @NonNull
  public final TextView tvCenterName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTitle;

  /**
   * vDivider1, vDivider2 and vDividerVertical are typed as plain View, so without a cast only View
   * methods are available on them.
   */
  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  @NonNull
  public final View vDividerVertical;

  private ListViewItemReservationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnViewDetailsOneBtn,
      @NonNull MaterialButton btnViewDetailsTwoBtns,
      @NonNull MaterialButton btnViewFullItinerary, @NonNull ConstraintLayout clOneBtn,
      @NonNull ConstraintLayout clTwoBtns, @NonNull MaterialCardView cvActivity,
      @NonNull MaterialCardView cvResevationHistoryContent, @NonNull Guideline glButtons,
      @NonNull ImageView ivCtaImage, @NonNull TextView tvCenterName, @NonNull TextView tvDate,
      @NonNull TextView tvDetail, @NonNull TextView tvTitle, @NonNull View vDivider1,
      @NonNull View vDivider2, @NonNull View vDividerVertical) {
    this.rootView = rootView;
    this.btnViewDetailsOneBtn = btnViewDetailsOneBtn;
    this.btnViewDetailsTwoBtns = btnViewDetailsTwoBtns;
    this.btnViewFullItinerary = btnViewFullItinerary;
    this.clOneBtn = clOneBtn;
    this.clTwoBtns = clTwoBtns;
    this.cvActivity = cvActivity;
    this.cvResevationHistoryContent = cvResevationHistoryContent;
    this.glButtons = glButtons;
    this.ivCtaImage = ivCtaImage;
    this.tvCenterName = tvCenterName;
    this.tvDate = tvDate;
    this.tvDetail = tvDetail;
    this.tvTitle = tvTitle;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
    this.vDividerVertical = vDividerVertical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that bind received as rootView, with no new lookup.
    return rootView;
  }

  @NonNull
  public static ListViewItemReservationBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload neither supplies layout params nor attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewItemReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the inflater returns the layout root rather than the
    // parent, which bind needs. When attachToParent is true, the root is added to parent
    // afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.list_view_item_reservation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewItemReservationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The sixteen lookups run in field order, and id is assigned before each search, so a break
    // leaves id naming the first missing view in that order. For example, if both tv_date and
    // v_divider2 are absent, the search stops at tv_date and v_divider2 is never looked up.
    missingId: {
      id = R.id.btn_view_details_one_btn;
      MaterialButton btnViewDetailsOneBtn = ViewBindings.findChildViewById(rootView, id);
      if (btnViewDetailsOneBtn == null) {
        break missingId;
      }

      id = R.id.btn_view_details_two_btns;
      MaterialButton btnViewDetailsTwoBtns = ViewBindings.findChildViewById(rootView, id);
      if (btnViewDetailsTwoBtns == null) {
        break missingId;
      }

      id = R.id.btn_view_full_itinerary;
      MaterialButton btnViewFullItinerary = ViewBindings.findChildViewById(rootView, id);
      if (btnViewFullItinerary == null) {
        break missingId;
      }

      id = R.id.cl_one_btn;
      ConstraintLayout clOneBtn = ViewBindings.findChildViewById(rootView, id);
      if (clOneBtn == null) {
        break missingId;
      }

      id = R.id.cl_two_btns;
      ConstraintLayout clTwoBtns = ViewBindings.findChildViewById(rootView, id);
      if (clTwoBtns == null) {
        break missingId;
      }

      id = R.id.cv_activity;
      // A view found under this id with a different class fails the assignment with a
      // ClassCastException rather than taking the break.
      MaterialCardView cvActivity = ViewBindings.findChildViewById(rootView, id);
      if (cvActivity == null) {
        break missingId;
      }

      id = R.id.cv_resevation_history_content;
      MaterialCardView cvResevationHistoryContent = ViewBindings.findChildViewById(rootView, id);
      if (cvResevationHistoryContent == null) {
        break missingId;
      }

      id = R.id.gl_buttons;
      Guideline glButtons = ViewBindings.findChildViewById(rootView, id);
      if (glButtons == null) {
        break missingId;
      }

      id = R.id.iv_cta_image;
      ImageView ivCtaImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCtaImage == null) {
        break missingId;
      }

      id = R.id.tv_center_name;
      TextView tvCenterName = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterName == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = R.id.v_divider2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      id = R.id.v_divider_vertical;
      View vDividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (vDividerVertical == null) {
        break missingId;
      }

      // All sixteen views have been found when control gets here. The cast of rootView is the one
      // remaining check and throws ClassCastException if the root is not a ConstraintLayout.
      return new ListViewItemReservationBinding((ConstraintLayout) rootView, btnViewDetailsOneBtn,
          btnViewDetailsTwoBtns, btnViewFullItinerary, clOneBtn, clTwoBtns, cvActivity,
          cvResevationHistoryContent, glButtons, ivCtaImage, tvCenterName, tvDate, tvDetail,
          tvTitle, vDivider1, vDivider2, vDividerVertical);
    }
    // The resource name has the form package:type/name, for example
    // "com.quavorix.app:id/tv_date".
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException here reports a layout that lacks a required view, not a null
    // argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
