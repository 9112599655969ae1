/*
 * Binds the contact-us layout, holding its ConstraintLayout root and six ConstraintLayout children
 * as final fields. Both inflate overloads inflate the layout and pass the root to bind. bind looks
 * up each child by id and either builds the object or throws, naming the first id it could not
 * find. Only bind calls the private constructor, and only after every lookup succeeded, so no
 * instance is ever partly filled.
 */
package com.quavorix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorix.app.R;

public final class FragmentContactUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAppErrorOccured;

  @NonNull
  public final ConstraintLayout clConcernsWithACenter;

  @NonNull
  public final ConstraintLayout clFuncardDifficulties;

  @NonNull
  public final ConstraintLayout clGeneralSuggestions;

  @NonNull
  public final ConstraintLayout clOther;

  @NonNull
  public final ConstraintLayout clSomethingIsntWorking;

  /**
   * All arguments share one type, so their order here must match the call in bind; a swap still
   * compiles but puts views in the wrong fields.
   */
  private FragmentContactUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAppErrorOccured,
      @NonNull ConstraintLayout clConcernsWithACenter,
      @NonNull ConstraintLayout clFuncardDifficulties,
      @NonNull ConstraintLayout clGeneralSuggestions, @NonNull ConstraintLayout clOther,
      @NonNull ConstraintLayout clSomethingIsntWorking) {
    this.rootView = rootView;
    this.clAppErrorOccured = clAppErrorOccured;
    this.clConcernsWithACenter = clConcernsWithACenter;
    this.clFuncardDifficulties = clFuncardDifficulties;
    this.clGeneralSuggestions = clGeneralSuggestions;
    this.clOther = clOther;
    this.clSomethingIsntWorking = clSomethingIsntWorking;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container, and the caller must add
    // it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout root rather than the parent, and
    // the view is then added by hand. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactUsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id holding the view that was not
    // found. When several are missing, the earliest one in this order is reported.
    missingId: {
      id = R.id.cl_app_error_occured;
      ConstraintLayout clAppErrorOccured = ViewBindings.findChildViewById(rootView, id);
      if (clAppErrorOccured == null) {
        break missingId;
      }

      id = R.id.cl_concerns_with_a_center;
      ConstraintLayout clConcernsWithACenter = ViewBindings.findChildViewById(rootView, id);
      if (clConcernsWithACenter == null) {
        break missingId;
      }

      id = R.id.cl_funcard_difficulties;
      ConstraintLayout clFuncardDifficulties = ViewBindings.findChildViewById(rootView, id);
      if (clFuncardDifficulties == null) {
        break missingId;
      }

      id = R.id.cl_general_suggestions;
      ConstraintLayout clGeneralSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (clGeneralSuggestions == null) {
        break missingId;
      }

      id = R.id.cl_other;
      ConstraintLayout clOther = ViewBindings.findChildViewById(rootView, id);
      if (clOther == null) {
        break missingId;
      }

      id = R.id.cl_something_isnt_working;
      ConstraintLayout clSomethingIsntWorking = ViewBindings.findChildViewById(rootView, id);
      if (clSomethingIsntWorking == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new FragmentContactUsBinding((ConstraintLayout) rootView, clAppErrorOccured,
          clConcernsWithACenter, clFuncardDifficulties, clGeneralSuggestions, clOther,
          clSomethingIsntWorking);
    }
    // Turns the int id into its resource name for the message; for example, package:id/cl_other
    // when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
