/*
 * Binds the ticket-creation layout, which has a CoordinatorLayout root, to twenty typed child
 * views. These are one button, two ConstraintLayouts, five TextInputEditTexts, five
 * TextInputLayouts, a HorizontalScrollView, an ImageView, a LinearLayout and four TextViews. Each
 * inflate overload inflates the layout resource and passes the resulting root to bind. bind finds
 * every child by id in a fixed order and calls the private constructor only once all twenty are
 * found. Otherwise it throws, naming the first id that was missing, so a returned instance always
 * has every field set and the fields never change afterwards.
 */
package com.quavorix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavorix.app.R;

public final class FragmentCreateTicketBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its type is CoordinatorLayout because bind casts the
   * passed view to that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnCreateNewTicket;

  @NonNull
  public final ConstraintLayout clCenterData;

  @NonNull
  public final ConstraintLayout clFuncardData;

  @NonNull
  public final TextInputEditText etCenter;

  @NonNull
  public final TextInputEditText etDescription;

  @NonNull
  public final TextInputEditText etFuncardNumber;

  @NonNull
  public final TextInputEditText etFuncardPin;

  @NonNull
  public final TextInputEditText etSubject;

  @NonNull
  public final HorizontalScrollView hsvAttachemnts;

  @NonNull
  public final TextInputLayout ilCenter;

  @NonNull
  public final TextInputLayout ilDescription;

  @NonNull
  public final TextInputLayout ilFuncardNumber;

  @NonNull
  public final TextInputLayout ilFuncardPin;

  @NonNull
  public final TextInputLayout ilSubject;

  @NonNull
  public final ImageView ivAttached;

  @NonNull
  public final LinearLayout llAttachemnts;

  @NonNull
  public final TextView tvAttachmentImage;

  @NonNull
  public final TextView tvImageCount;

  @NonNull
  public final TextView tvOurAppSupportTeam;

  @NonNull
  public final TextView tvTextCounter;

  /**
   * Arguments are positional and several share a type, for example five TextInputEditText and five
   * TextInputLayout. Reordering them here without changing the call in bind still compiles but
   * assigns views to the wrong fields.
   */
  private FragmentCreateTicketBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnCreateNewTicket, @NonNull ConstraintLayout clCenterData,
      @NonNull ConstraintLayout clFuncardData, @NonNull TextInputEditText etCenter,
      @NonNull TextInputEditText etDescription, @NonNull TextInputEditText etFuncardNumber,
      @NonNull TextInputEditText etFuncardPin, @NonNull TextInputEditText etSubject,
      @NonNull HorizontalScrollView hsvAttachemnts, @NonNull TextInputLayout ilCenter,
      @NonNull TextInputLayout ilDescription, @NonNull TextInputLayout ilFuncardNumber,
      @NonNull TextInputLayout ilFuncardPin, @NonNull TextInputLayout ilSubject,
      @NonNull ImageView ivAttached, @NonNull LinearLayout llAttachemnts,
      @NonNull TextView tvAttachmentImage, @NonNull TextView tvImageCount,
      @NonNull TextView tvOurAppSupportTeam, @NonNull TextView tvTextCounter) {
    this.rootView = rootView;
    this.btnCreateNewTicket = btnCreateNewTicket;
    this.clCenterData = clCenterData;
    this.clFuncardData = clFuncardData;
    this.etCenter = etCenter;
    this.etDescription = etDescription;
    this.etFuncardNumber = etFuncardNumber;
    this.etFuncardPin = etFuncardPin;
    this.etSubject = etSubject;
    this.hsvAttachemnts = hsvAttachemnts;
    this.ilCenter = ilCenter;
    this.ilDescription = ilDescription;
    this.ilFuncardNumber = ilFuncardNumber;
    this.ilFuncardPin = ilFuncardPin;
    this.ilSubject = ilSubject;
    this.ivAttached = ivAttached;
    this.llAttachemnts = llAttachemnts;
    this.tvAttachmentImage = tvAttachmentImage;
    this.tvImageCount = tvImageCount;
    this.tvOurAppSupportTeam = tvOurAppSupportTeam;
    this.tvTextCounter = tvTextCounter;
  }

  /**
   * Returns the root as CoordinatorLayout, which narrows the View return type declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false leaves the root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is forced to false so that inflate returns the layout root itself, not
    // the parent. The root is then attached with addView when requested. If attachToParent is
    // true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_create_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateTicketBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup, and the block is left at the first null result. At that
    // point id still names that view, and the code below turns it into the error. Example: if
    // et_subject is absent but the seven views checked before it exist, the loop stops there. It
    // never checks hsv_attachemnts or anything later, so the reported id is et_subject even if
    // later views are missing too.
    missingId: {
      id = R.id.btn_create_new_ticket;
      MaterialButton btnCreateNewTicket = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateNewTicket == null) {
        break missingId;
      }

      id = R.id.cl_center_data;
      ConstraintLayout clCenterData = ViewBindings.findChildViewById(rootView, id);
      if (clCenterData == null) {
        break missingId;
      }

      id = R.id.cl_funcard_data;
      ConstraintLayout clFuncardData = ViewBindings.findChildViewById(rootView, id);
      if (clFuncardData == null) {
        break missingId;
      }

      id = R.id.et_center;
      TextInputEditText etCenter = ViewBindings.findChildViewById(rootView, id);
      if (etCenter == null) {
        break missingId;
      }

      id = R.id.et_description;
      TextInputEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.et_funcard_number;
      TextInputEditText etFuncardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etFuncardNumber == null) {
        break missingId;
      }

      id = R.id.et_funcard_pin;
      TextInputEditText etFuncardPin = ViewBindings.findChildViewById(rootView, id);
      if (etFuncardPin == null) {
        break missingId;
      }

      id = R.id.et_subject;
      TextInputEditText etSubject = ViewBindings.findChildViewById(rootView, id);
      if (etSubject == null) {
        break missingId;
      }

      id = R.id.hsv_attachemnts;
      HorizontalScrollView hsvAttachemnts = ViewBindings.findChildViewById(rootView, id);
      if (hsvAttachemnts == null) {
        break missingId;
      }

      id = R.id.il_center;
      TextInputLayout ilCenter = ViewBindings.findChildViewById(rootView, id);
      if (ilCenter == null) {
        break missingId;
      }

      id = R.id.il_description;
      TextInputLayout ilDescription = ViewBindings.findChildViewById(rootView, id);
      if (ilDescription == null) {
        break missingId;
      }

      id = R.id.il_funcard_number;
      TextInputLayout ilFuncardNumber = ViewBindings.findChildViewById(rootView, id);
      if (ilFuncardNumber == null) {
        break missingId;
      }

      id = R.id.il_funcard_pin;
      TextInputLayout ilFuncardPin = ViewBindings.findChildViewById(rootView, id);
      if (ilFuncardPin == null) {
        break missingId;
      }

      id = R.id.il_subject;
      TextInputLayout ilSubject = ViewBindings.findChildViewById(rootView, id);
      if (ilSubject == null) {
        break missingId;
      }

      id = R.id.iv_attached;
      ImageView ivAttached = ViewBindings.findChildViewById(rootView, id);
      if (ivAttached == null) {
        break missingId;
      }

      id = R.id.ll_attachemnts;
      LinearLayout llAttachemnts = ViewBindings.findChildViewById(rootView, id);
      if (llAttachemnts == null) {
        break missingId;
      }

      id = R.id.tv_attachment_image;
      TextView tvAttachmentImage = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentImage == null) {
        break missingId;
      }

      id = R.id.tv_image_count;
      TextView tvImageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCount == null) {
        break missingId;
      }

      id = R.id.tv_our_app_support_team;
      TextView tvOurAppSupportTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvOurAppSupportTeam == null) {
        break missingId;
      }

      id = R.id.tv_text_counter;
      TextView tvTextCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvTextCounter == null) {
        break missingId;
      }

      // Only reached after all twenty lookups returned non-null, which is why every constructor
      // parameter can be @NonNull. The cast throws ClassCastException if the bound root is not a
      // CoordinatorLayout.
      return new FragmentCreateTicketBinding((CoordinatorLayout) rootView, btnCreateNewTicket,
          clCenterData, clFuncardData, etCenter, etDescription, etFuncardNumber, etFuncardPin,
          etSubject, hsvAttachemnts, ilCenter, ilDescription, ilFuncardNumber, ilFuncardPin,
          ilSubject, ivAttached, llAttachemnts, tvAttachmentImage, tvImageCount, tvOurAppSupportTeam,
          tvTextCounter);
    }
    // getResourceName gives the full name of the first missing id, in the form
    // package:id/et_subject. Failing loudly here stops a binding from being created with a null
    // view field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
