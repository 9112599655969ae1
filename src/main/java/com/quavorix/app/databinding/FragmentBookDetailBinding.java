/*
 * Gathers the views of R.layout.fragment_book_detail into one object with a typed, non-null field
 * for each. Both inflate overloads create the tree and pass its root to bind. bind looks up
 * twenty-seven ids in a fixed order and builds the object only if every one is found. Otherwise it
 * throws, naming the first id that failed. Apart from these final references the class holds no
 * state, and getRoot exposes the ScrollView root.
 */
package com.quavorix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

public final class FragmentBookDetailBinding implements ViewBinding {
  /**
   * Holds the view passed to bind after its cast to ScrollView; any other root class makes bind
   * fail with ClassCastException before an instance exists.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * R.id.btn_ok is the first id checked, so when several ids are missing the error always names
   * this one if it is among them.
   */
  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final ConstraintLayout clBody;

  @NonNull
  public final ConstraintLayout clBtnGroup;

  @NonNull
  public final ConstraintLayout clDetails;

  /**
   * The three ImageButton fields and the ImageView fields below use separate ids, and all must
   * exist. ImageButton extends ImageView, so an ImageButton under an ImageView id passes, while a
   * plain ImageView under an ImageButton id fails with ClassCastException.
   */
  @NonNull
  public final ImageButton ibtnCalendar;

  @NonNull
  public final ImageButton ibtnDirections;

  @NonNull
  public final ImageButton ibtnInvite;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivDetailBackground;

  @NonNull
  public final ImageView ivDetailHeader;

  @NonNull
  public final ImageView ivDirections;

  @NonNull
  public final ImageView ivInvite;

  /**
   * Each value field such as tvDuration and its label field such as tvDurationLabel have distinct
   * ids, and bind requires both of them.
   */
  @NonNull
  public final TextView tvArriveLabel;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationLabel;

  @NonNull
  public final TextView tvGuests;

  @NonNull
  public final TextView tvGuestsLabel;

  @NonNull
  public final TextView tvMeetUsNote;

  @NonNull
  public final TextView tvReservationLabel;

  @NonNull
  public final TextView tvWhere;

  @NonNull
  public final TextView tvWhereLabel;

  /**
   * The last four fields are typed as plain View, so any view class carrying their ids satisfies
   * bind.
   */
  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  @NonNull
  public final View vDividerVertical;

  @NonNull
  public final View vShim;

  /**
   * Only bind calls this, and only after every argument has passed its null check, so no public
   * field of an instance is ever null.
   */
  private FragmentBookDetailBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnOk, @NonNull ConstraintLayout clBody,
      @NonNull ConstraintLayout clBtnGroup, @NonNull ConstraintLayout clDetails,
      @NonNull ImageButton ibtnCalendar, @NonNull ImageButton ibtnDirections,
      @NonNull ImageButton ibtnInvite, @NonNull ImageView ivCalendar,
      @NonNull ImageView ivDetailBackground, @NonNull ImageView ivDetailHeader,
      @NonNull ImageView ivDirections, @NonNull ImageView ivInvite, @NonNull TextView tvArriveLabel,
      @NonNull TextView tvDateTime, @NonNull TextView tvDisclaimer, @NonNull TextView tvDuration,
      @NonNull TextView tvDurationLabel, @NonNull TextView tvGuests, @NonNull TextView tvGuestsLabel,
      @NonNull TextView tvMeetUsNote, @NonNull TextView tvReservationLabel, @NonNull TextView tvWhere,
      @NonNull TextView tvWhereLabel, @NonNull View vDivider1, @NonNull View vDivider2,
      @NonNull View vDividerVertical, @NonNull View vShim) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.clBody = clBody;
    this.clBtnGroup = clBtnGroup;
    this.clDetails = clDetails;
    this.ibtnCalendar = ibtnCalendar;
    this.ibtnDirections = ibtnDirections;
    this.ibtnInvite = ibtnInvite;
    this.ivCalendar = ivCalendar;
    this.ivDetailBackground = ivDetailBackground;
    this.ivDetailHeader = ivDetailHeader;
    this.ivDirections = ivDirections;
    this.ivInvite = ivInvite;
    this.tvArriveLabel = tvArriveLabel;
    this.tvDateTime = tvDateTime;
    this.tvDisclaimer = tvDisclaimer;
    this.tvDuration = tvDuration;
    this.tvDurationLabel = tvDurationLabel;
    this.tvGuests = tvGuests;
    this.tvGuestsLabel = tvGuestsLabel;
    this.tvMeetUsNote = tvMeetUsNote;
    this.tvReservationLabel = tvReservationLabel;
    this.tvWhere = tvWhere;
    this.tvWhereLabel = tvWhereLabel;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
    this.vDividerVertical = vDividerVertical;
    this.vShim = vShim;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching; the root then gets no
   * layout parameters from a parent.
   */
  @NonNull
  public static FragmentBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root, which bind
    // expects; passing parent still lets LayoutInflater create layout parameters matching it.
    View root = inflater.inflate(R.layout.fragment_book_detail, parent, false);
    // Attaching happens only after inflation succeeds; parent must be non-null here or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup that returns null leaves this block early with id naming the failed view,
    // skipping the constructor call and falling through to the throw below.
    missingId: {
      id = R.id.btn_ok;
      // The generic lookup result is cast to MaterialButton on assignment, so a different view
      // class under this id throws ClassCastException rather than counting as missing.
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cl_body;
      ConstraintLayout clBody = ViewBindings.findChildViewById(rootView, id);
      if (clBody == null) {
        break missingId;
      }

      id = R.id.cl_btn_group;
      ConstraintLayout clBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (clBtnGroup == null) {
        break missingId;
      }

      id = R.id.cl_details;
      ConstraintLayout clDetails = ViewBindings.findChildViewById(rootView, id);
      if (clDetails == null) {
        break missingId;
      }

      id = R.id.ibtn_calendar;
      ImageButton ibtnCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ibtnCalendar == null) {
        break missingId;
      }

      id = R.id.ibtn_directions;
      ImageButton ibtnDirections = ViewBindings.findChildViewById(rootView, id);
      if (ibtnDirections == null) {
        break missingId;
      }

      id = R.id.ibtn_invite;
      ImageButton ibtnInvite = ViewBindings.findChildViewById(rootView, id);
      if (ibtnInvite == null) {
        break missingId;
      }

      id = R.id.iv_calendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.iv_detail_background;
      ImageView ivDetailBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailBackground == null) {
        break missingId;
      }

      id = R.id.iv_detail_header;
      ImageView ivDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailHeader == null) {
        break missingId;
      }

      id = R.id.iv_directions;
      ImageView ivDirections = ViewBindings.findChildViewById(rootView, id);
      if (ivDirections == null) {
        break missingId;
      }

      id = R.id.iv_invite;
      ImageView ivInvite = ViewBindings.findChildViewById(rootView, id);
      if (ivInvite == null) {
        break missingId;
      }

      id = R.id.tv_arrive_label;
      TextView tvArriveLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvArriveLabel == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer;
      TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_duration_label;
      TextView tvDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationLabel == null) {
        break missingId;
      }

      id = R.id.tv_guests;
      TextView tvGuests = ViewBindings.findChildViewById(rootView, id);
      if (tvGuests == null) {
        break missingId;
      }

      id = R.id.tv_guests_label;
      TextView tvGuestsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestsLabel == null) {
        break missingId;
      }

      id = R.id.tv_meet_us_note;
      TextView tvMeetUsNote = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetUsNote == null) {
        break missingId;
      }

      id = R.id.tv_reservation_label;
      TextView tvReservationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReservationLabel == null) {
        break missingId;
      }

      id = R.id.tv_where;
      TextView tvWhere = ViewBindings.findChildViewById(rootView, id);
      if (tvWhere == null) {
        break missingId;
      }

      id = R.id.tv_where_label;
      TextView tvWhereLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWhereLabel == null) {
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

      // Final lookup; passing it means all twenty-seven views were found.
      id = R.id.v_shim;
      View vShim = ViewBindings.findChildViewById(rootView, id);
      if (vShim == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters, since several neighbours share a
      // type and a swap would compile but bind the wrong views.
      return new FragmentBookDetailBinding((ScrollView) rootView, btnOk, clBody, clBtnGroup,
          clDetails, ibtnCalendar, ibtnDirections, ibtnInvite, ivCalendar, ivDetailBackground,
          ivDetailHeader, ivDirections, ivInvite, tvArriveLabel, tvDateTime, tvDisclaimer,
          tvDuration, tvDurationLabel, tvGuests, tvGuestsLabel, tvMeetUsNote, tvReservationLabel,
          tvWhere, tvWhereLabel, vDivider1, vDivider2, vDividerVertical, vShim);
    }
    // For example, with tv_guests_label missing, lookups through tv_guests succeed, the break
    // leaves id equal to R.id.tv_guests_label, and the message ends with a name like
    // package:id/tv_guests_label.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException type signals a layout without a required id rather than a null
    // argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
