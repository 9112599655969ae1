/*
 * Binds the fragment_login_mainevent_cta_3 layout to typed fields. inflate builds the view tree
 * from that layout and passes its root to bind. bind finds one image view and three text views
 * below the root and stores them, with the root, in a new instance whose final fields are all set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorix.app.R;

public final class FragmentLoginMaineventCta3Binding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. bind casts it to ConstraintLayout, so a layout
   * with a different root class fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCtaIntro3;

  @NonNull
  public final TextView tvCtaHeader;

  @NonNull
  public final TextView tvCtaSubtext;

  @NonNull
  public final TextView tvCtaTitle;

  private FragmentLoginMaineventCta3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCtaIntro3, @NonNull TextView tvCtaHeader,
      @NonNull TextView tvCtaSubtext, @NonNull TextView tvCtaTitle) {
    this.rootView = rootView;
    this.ivCtaIntro3 = ivCtaIntro3;
    this.tvCtaHeader = tvCtaHeader;
    this.tvCtaSubtext = tvCtaSubtext;
    this.tvCtaTitle = tvCtaTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginMaineventCta3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginMaineventCta3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach set to false, so a non-null parent only supplies
    // layout parameters. Attaching happens through addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login_mainevent_cta_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginMaineventCta3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookups run in this order and id always holds the one being tried. If tv_cta_header is
      // missing, the block exits with id equal to R.id.tv_cta_header, and the two later lookups
      // never run.
      id = R.id.iv_cta_intro_3;
      ImageView ivCtaIntro3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCtaIntro3 == null) {
        break missingId;
      }

      id = R.id.tv_cta_header;
      TextView tvCtaHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaHeader == null) {
        break missingId;
      }

      id = R.id.tv_cta_subtext;
      TextView tvCtaSubtext = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaSubtext == null) {
        break missingId;
      }

      id = R.id.tv_cta_title;
      TextView tvCtaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaTitle == null) {
        break missingId;
      }

      return new FragmentLoginMaineventCta3Binding((ConstraintLayout) rootView, ivCtaIntro3,
          tvCtaHeader, tvCtaSubtext, tvCtaTitle);
    }
    // The resource name, such as "com.quavorix.app:id/tv_cta_title", makes the error message
    // readable. The numeric ID would not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
