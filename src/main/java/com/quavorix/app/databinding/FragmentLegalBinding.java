/*
 * Holds typed references to the four ConstraintLayout children of the fragment_legal layout. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up each child by ID in a
 * fixed order and returns an instance only when all four are found; otherwise it throws and names
 * the first missing ID. Every field is final and set only by the private constructor, so a caller
 * can get an instance only through bind.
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

public final class FragmentLegalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFuncardConditions;

  @NonNull
  public final ConstraintLayout clPrivacyPolicy;

  @NonNull
  public final ConstraintLayout clSummerSeasonPass;

  @NonNull
  public final ConstraintLayout clTermsOfUse;

  private FragmentLegalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFuncardConditions, @NonNull ConstraintLayout clPrivacyPolicy,
      @NonNull ConstraintLayout clSummerSeasonPass, @NonNull ConstraintLayout clTermsOfUse) {
    this.rootView = rootView;
    this.clFuncardConditions = clFuncardConditions;
    this.clPrivacyPolicy = clPrivacyPolicy;
    this.clSummerSeasonPass = clSummerSeasonPass;
    this.clTermsOfUse = clTermsOfUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLegalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent returns a detached root, and the layout params on the XML root are not
    // applied because no container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets parent produce the root's layout
    // params while leaving the actual add to the flag below. When attachToParent is true, parent
    // must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_legal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated and pre-existing trees are both validated by the same lookup code in bind.
    return bind(root);
  }

  @NonNull
  public static FragmentLegalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this block and skips the return, so control falls through
    // to the throw with id still set to the view that was missing.
    missingId: {
      id = R.id.cl_funcard_conditions;
      ConstraintLayout clFuncardConditions = ViewBindings.findChildViewById(rootView, id);
      if (clFuncardConditions == null) {
        break missingId;
      }

      id = R.id.cl_privacy_policy;
      ConstraintLayout clPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (clPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.cl_summer_season_pass;
      ConstraintLayout clSummerSeasonPass = ViewBindings.findChildViewById(rootView, id);
      if (clSummerSeasonPass == null) {
        break missingId;
      }

      id = R.id.cl_terms_of_use;
      ConstraintLayout clTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (clTermsOfUse == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other type causes a
      // ClassCastException, but only after all four lookups have succeeded.
      return new FragmentLegalBinding((ConstraintLayout) rootView, clFuncardConditions,
          clPrivacyPolicy, clSummerSeasonPass, clTermsOfUse);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message points
    // at the layout entry rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
