/*
 * Gathers the views of R.layout.fragment_book_contact into one object with a typed, non-null field
 * for each, so callers reach them without repeated lookups. Either inflate overload builds the
 * view tree and hands its root to bind. bind resolves twenty-one ids one by one under that root
 * and only then calls the private constructor. A single missing id aborts with an exception naming
 * it. The instance keeps no other state, and getRoot returns the root ScrollView that was bound.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavorix.app.R;

public final class FragmentBookContactBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view it receives to ScrollView, so a layout whose top
   * view is any other class fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Found under R.id.btn_book_checkout, the first id bind checks, so a layout lacking it is
   * reported by this name even if later ids are missing too.
   */
  @NonNull
  public final MaterialButton btnBookCheckout;

  @NonNull
  public final MaterialButton btnBookingLaneCancel;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final MaterialCardView cvOrderDetails;

  /**
   * The four TextInputEditText fields and the four TextInputLayout fields below are each resolved
   * by their own id, so removing any one of those eight ids from the layout makes bind throw.
   */
  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etFirstName;

  @NonNull
  public final TextInputEditText etLastName;

  @NonNull
  public final TextInputEditText etPhoneNumber;

  @NonNull
  public final TextInputLayout ilEmail;

  @NonNull
  public final TextInputLayout ilFirstName;

  @NonNull
  public final TextInputLayout ilLastName;

  @NonNull
  public final TextInputLayout ilPhoneNumber;

  @NonNull
  public final ImageView ivBooking;

  @NonNull
  public final ImageView ivBookingTrim;

  @NonNull
  public final TextView tvGuestEmailConfirmation;

  @NonNull
  public final TextView tvPlayDatetime;

  @NonNull
  public final TextView tvStep5;

  @NonNull
  public final TextView tvStep5Mycenter;

  @NonNull
  public final TextView tvStep5MycenterAddress;

  @NonNull
  public final TextView tvStep5Text;

  /**
   * Declared as plain View, so bind accepts whatever view class carries R.id.v_shim_2, while every
   * other field demands its declared class.
   */
  @NonNull
  public final View vShim2;

  /**
   * Private, so instances come only from bind, which passes each argument only after its null
   * check; every public field is therefore non-null and assigned exactly once.
   */
  private FragmentBookContactBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnBookCheckout, @NonNull MaterialButton btnBookingLaneCancel,
      @NonNull ConstraintLayout clHeader, @NonNull MaterialCardView cvOrderDetails,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etFirstName,
      @NonNull TextInputEditText etLastName, @NonNull TextInputEditText etPhoneNumber,
      @NonNull TextInputLayout ilEmail, @NonNull TextInputLayout ilFirstName,
      @NonNull TextInputLayout ilLastName, @NonNull TextInputLayout ilPhoneNumber,
      @NonNull ImageView ivBooking, @NonNull ImageView ivBookingTrim,
      @NonNull TextView tvGuestEmailConfirmation, @NonNull TextView tvPlayDatetime,
      @NonNull TextView tvStep5, @NonNull TextView tvStep5Mycenter,
      @NonNull TextView tvStep5MycenterAddress, @NonNull TextView tvStep5Text,
      @NonNull View vShim2) {
    this.rootView = rootView;
    this.btnBookCheckout = btnBookCheckout;
    this.btnBookingLaneCancel = btnBookingLaneCancel;
    this.clHeader = clHeader;
    this.cvOrderDetails = cvOrderDetails;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPhoneNumber = etPhoneNumber;
    this.ilEmail = ilEmail;
    this.ilFirstName = ilFirstName;
    this.ilLastName = ilLastName;
    this.ilPhoneNumber = ilPhoneNumber;
    this.ivBooking = ivBooking;
    this.ivBookingTrim = ivBookingTrim;
    this.tvGuestEmailConfirmation = tvGuestEmailConfirmation;
    this.tvPlayDatetime = tvPlayDatetime;
    this.tvStep5 = tvStep5;
    this.tvStep5Mycenter = tvStep5Mycenter;
    this.tvStep5MycenterAddress = tvStep5MycenterAddress;
    this.tvStep5Text = tvStep5Text;
    this.vShim2 = vShim2;
  }

  /**
   * Returns the same ScrollView that bind received, without a new lookup.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout parameters are not derived from
   * any parent; use the three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentBookContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout parameters suited to it.
    // Attachment is always false here and is done by hand below, so bind always receives the
    // inflated layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_book_contact, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise the addView call throws
    // NullPointerException; with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each failed lookup breaks out of it with id still set to the id that failed,
    // and only a complete run reaches the return inside it.
    missingId: {
      id = R.id.btn_book_checkout;
      // The generic result is cast to the variable's type, so a view with this id of another class
      // throws ClassCastException on this line instead of being treated as missing.
      MaterialButton btnBookCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnBookCheckout == null) {
        break missingId;
      }

      id = R.id.btn_booking_lane_cancel;
      MaterialButton btnBookingLaneCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnBookingLaneCancel == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.cv_order_details;
      MaterialCardView cvOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (cvOrderDetails == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_first_name;
      TextInputEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      TextInputEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      TextInputEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.il_email;
      TextInputLayout ilEmail = ViewBindings.findChildViewById(rootView, id);
      if (ilEmail == null) {
        break missingId;
      }

      id = R.id.il_first_name;
      TextInputLayout ilFirstName = ViewBindings.findChildViewById(rootView, id);
      if (ilFirstName == null) {
        break missingId;
      }

      id = R.id.il_last_name;
      TextInputLayout ilLastName = ViewBindings.findChildViewById(rootView, id);
      if (ilLastName == null) {
        break missingId;
      }

      id = R.id.il_phone_number;
      TextInputLayout ilPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (ilPhoneNumber == null) {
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

      id = R.id.tv_guest_email_confirmation;
      TextView tvGuestEmailConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestEmailConfirmation == null) {
        break missingId;
      }

      id = R.id.tv_play_datetime;
      TextView tvPlayDatetime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayDatetime == null) {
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

      id = R.id.v_shim_2;
      View vShim2 = ViewBindings.findChildViewById(rootView, id);
      if (vShim2 == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; arguments follow the constructor's
      // parameter order, which matches the field order.
      return new FragmentBookContactBinding((ScrollView) rootView, btnBookCheckout,
          btnBookingLaneCancel, clHeader, cvOrderDetails, etEmail, etFirstName, etLastName,
          etPhoneNumber, ilEmail, ilFirstName, ilLastName, ilPhoneNumber, ivBooking, ivBookingTrim,
          tvGuestEmailConfirmation, tvPlayDatetime, tvStep5, tvStep5Mycenter,
          tvStep5MycenterAddress, tvStep5Text, vShim2);
    }
    // For example, if et_email is absent, id still holds R.id.et_email here, getResourceName turns
    // it into a name of the form package:id/et_email, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch only other exception types will not
    // intercept a layout that lacks a required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
