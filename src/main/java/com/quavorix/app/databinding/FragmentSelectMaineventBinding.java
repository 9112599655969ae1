/*
 * Binds the fragment_select_mainevent layout to typed fields so callers reach its views without
 * repeated id lookups. The two inflate overloads create the view tree from the layout resource and
 * hand its root to bind, which resolves eighteen child views by id in a fixed order and stores
 * them in an immutable instance. bind can also wrap a tree inflated elsewhere, as long as the root
 * is a ConstraintLayout and every listed id is present under it. If any id is absent, no instance
 * is created and a NullPointerException names the first missing view.
 */
package com.quavorix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavorix.app.R;

/**
 * Each instance is built only through bind, so all eighteen public fields plus the root are set
 * once and are non-null for the instance's lifetime.
 */
public final class FragmentSelectMaineventBinding implements ViewBinding {
  /**
   * Holds the same view object passed to bind, cast to ConstraintLayout; it stays private and is
   * exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnYourCenterDistance;

  @NonNull
  public final RecyclerView centersList;

  @NonNull
  public final ConstraintLayout clCurrentCenter;

  @NonNull
  public final ConstraintLayout clOtherCenters;

  @NonNull
  public final ConstraintLayout clStatusMessage;

  @NonNull
  public final ConstraintLayout clYourCenter;

  @NonNull
  public final ConstraintLayout clYourCenterHeader;

  @NonNull
  public final TextInputEditText etCityStateZip;

  @NonNull
  public final TextInputLayout ilCityStateZip;

  @NonNull
  public final SwipeRefreshLayout srCentersList;

  @NonNull
  public final TextView tvOtherCenters;

  @NonNull
  public final TextView tvStatusMessage;

  @NonNull
  public final TextView tvYourCenter;

  @NonNull
  public final TextView tvYourCenterAddress;

  @NonNull
  public final TextView tvYourCenterName;

  @NonNull
  public final View vHeaderShim;

  @NonNull
  public final View vShim1;

  @NonNull
  public final View vShim2;

  /**
   * Private so the only way to get an instance is bind, which passes a constructor argument only
   * after that view's lookup succeeded.
   */
  private FragmentSelectMaineventBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnYourCenterDistance, @NonNull RecyclerView centersList,
      @NonNull ConstraintLayout clCurrentCenter, @NonNull ConstraintLayout clOtherCenters,
      @NonNull ConstraintLayout clStatusMessage, @NonNull ConstraintLayout clYourCenter,
      @NonNull ConstraintLayout clYourCenterHeader, @NonNull TextInputEditText etCityStateZip,
      @NonNull TextInputLayout ilCityStateZip, @NonNull SwipeRefreshLayout srCentersList,
      @NonNull TextView tvOtherCenters, @NonNull TextView tvStatusMessage,
      @NonNull TextView tvYourCenter, @NonNull TextView tvYourCenterAddress,
      @NonNull TextView tvYourCenterName, @NonNull View vHeaderShim, @NonNull View vShim1,
      @NonNull View vShim2) {
    this.rootView = rootView;
    this.btnYourCenterDistance = btnYourCenterDistance;
    this.centersList = centersList;
    this.clCurrentCenter = clCurrentCenter;
    this.clOtherCenters = clOtherCenters;
    this.clStatusMessage = clStatusMessage;
    this.clYourCenter = clYourCenter;
    this.clYourCenterHeader = clYourCenterHeader;
    this.etCityStateZip = etCityStateZip;
    this.ilCityStateZip = ilCityStateZip;
    this.srCentersList = srCentersList;
    this.tvOtherCenters = tvOtherCenters;
    this.tvStatusMessage = tvStatusMessage;
    this.tvYourCenter = tvYourCenter;
    this.tvYourCenterAddress = tvYourCenterAddress;
    this.tvYourCenterName = tvYourCenterName;
    this.vHeaderShim = vHeaderShim;
    this.vShim1 = vShim1;
    this.vShim2 = vShim2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the returned root is detached and
   * its own layout_ attributes are not resolved against any parent; the caller must add it to a
   * container itself.
   */
  @NonNull
  public static FragmentSelectMaineventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectMaineventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so LayoutInflater can build layout params for the root; passing
    // false makes inflate return the new root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_select_mainevent, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view by id under rootView, in the order of the fields, and stops at the
   * first lookup that returns null. For example, if tv_status_message is missing, the eleven
   * lookups before it succeed, id is set to R.id.tv_status_message, the block is left, and the
   * resulting exception names that view while the remaining six are never checked.
   */
  @NonNull
  public static FragmentSelectMaineventBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Any break jumps past the return at the end of this block to the resource lookup and throw
    // below, so reaching the code after the block always means a view was missing.
    missingId: {
      id = R.id.btn_your_center_distance;
      MaterialButton btnYourCenterDistance = ViewBindings.findChildViewById(rootView, id);
      if (btnYourCenterDistance == null) {
        break missingId;
      }

      id = R.id.centers_list;
      RecyclerView centersList = ViewBindings.findChildViewById(rootView, id);
      if (centersList == null) {
        break missingId;
      }

      id = R.id.cl_current_center;
      ConstraintLayout clCurrentCenter = ViewBindings.findChildViewById(rootView, id);
      if (clCurrentCenter == null) {
        break missingId;
      }

      id = R.id.cl_other_centers;
      ConstraintLayout clOtherCenters = ViewBindings.findChildViewById(rootView, id);
      if (clOtherCenters == null) {
        break missingId;
      }

      id = R.id.cl_status_message;
      ConstraintLayout clStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (clStatusMessage == null) {
        break missingId;
      }

      id = R.id.cl_your_center;
      ConstraintLayout clYourCenter = ViewBindings.findChildViewById(rootView, id);
      if (clYourCenter == null) {
        break missingId;
      }

      id = R.id.cl_your_center_header;
      ConstraintLayout clYourCenterHeader = ViewBindings.findChildViewById(rootView, id);
      if (clYourCenterHeader == null) {
        break missingId;
      }

      id = R.id.et_city_state_zip;
      TextInputEditText etCityStateZip = ViewBindings.findChildViewById(rootView, id);
      if (etCityStateZip == null) {
        break missingId;
      }

      id = R.id.il_city_state_zip;
      TextInputLayout ilCityStateZip = ViewBindings.findChildViewById(rootView, id);
      if (ilCityStateZip == null) {
        break missingId;
      }

      id = R.id.sr_centers_list;
      SwipeRefreshLayout srCentersList = ViewBindings.findChildViewById(rootView, id);
      if (srCentersList == null) {
        break missingId;
      }

      id = R.id.tv_other_centers;
      TextView tvOtherCenters = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherCenters == null) {
        break missingId;
      }

      id = R.id.tv_status_message;
      TextView tvStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusMessage == null) {
        break missingId;
      }

      id = R.id.tv_your_center;
      TextView tvYourCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvYourCenter == null) {
        break missingId;
      }

      id = R.id.tv_your_center_address;
      TextView tvYourCenterAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvYourCenterAddress == null) {
        break missingId;
      }

      id = R.id.tv_your_center_name;
      TextView tvYourCenterName = ViewBindings.findChildViewById(rootView, id);
      if (tvYourCenterName == null) {
        break missingId;
      }

      id = R.id.v_header_shim;
      View vHeaderShim = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderShim == null) {
        break missingId;
      }

      id = R.id.v_shim_1;
      View vShim1 = ViewBindings.findChildViewById(rootView, id);
      if (vShim1 == null) {
        break missingId;
      }

      id = R.id.v_shim_2;
      View vShim2 = ViewBindings.findChildViewById(rootView, id);
      if (vShim2 == null) {
        break missingId;
      }

      // Runs only when all eighteen lookups succeeded; the cast throws ClassCastException if the
      // root of the given tree is not a ConstraintLayout.
      return new FragmentSelectMaineventBinding((ConstraintLayout) rootView,
          btnYourCenterDistance, centersList, clCurrentCenter, clOtherCenters, clStatusMessage,
          clYourCenter, clYourCenterHeader, etCityStateZip, ilCityStateZip, srCentersList,
          tvOtherCenters, tvStatusMessage, tvYourCenter, tvYourCenterAddress, tvYourCenterName,
          vHeaderShim, vShim1, vShim2);
    }
    // id still holds the id whose lookup failed, so getResourceName yields its full name in
    // package:id/entry form, such as the name ending in id/v_shim_2 when only the last view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
