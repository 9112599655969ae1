/*
 * Binds the offer overlay layout to typed fields: login and sign-up buttons, an ExoPlayer
 * PlayerView and an image. inflate creates R.layout.fragment_offer_overlay and hands its root to
 * bind. bind looks up the four required children by ID and throws a NullPointerException naming
 * the first one missing. Callers read the views from the final fields and place getRoot's view on
 * screen.
 */
package com.quavorix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.quavorix.app.R;

public final class FragmentOfferOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnSignup;

  @NonNull
  public final PlayerView epvOfferOverlay;

  @NonNull
  public final ImageView ivOfferOverlay;

  private FragmentOfferOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnLogin, @NonNull MaterialButton btnSignup,
      @NonNull PlayerView epvOfferOverlay, @NonNull ImageView ivOfferOverlay) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSignup = btnSignup;
    this.epvOfferOverlay = epvOfferOverlay;
    this.ivOfferOverlay = ivOfferOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfferOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfferOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only provides layout params and bind receives the
    // inflated root. Attaching, when asked for, happens on the next line and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_offer_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfferOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID before searching, so a break leaves id holding the missing view.
    // The order of these checks decides which absence is reported.
    missingId: {
      id = R.id.btn_login;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_signup;
      MaterialButton btnSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
        break missingId;
      }

      id = R.id.epv_offer_overlay;
      PlayerView epvOfferOverlay = ViewBindings.findChildViewById(rootView, id);
      if (epvOfferOverlay == null) {
        break missingId;
      }

      id = R.id.iv_offer_overlay;
      ImageView ivOfferOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivOfferOverlay == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout to match getRoot's return type. A root of another type
      // throws ClassCastException.
      return new FragmentOfferOverlayBinding((ConstraintLayout) rootView, btnLogin, btnSignup,
          epvOfferOverlay, ivOfferOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
