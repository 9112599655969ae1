/*
 * Gives typed access to the image and the header, title and subtext text views of the
 * fragment_login_mainevent_cta_2 layout, rooted in a ConstraintLayout. The inflate overloads build
 * that tree and pass it to bind. bind finds each ID in a fixed order and builds the instance only
 * when all four are present; otherwise it throws, naming the first missing ID.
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

public final class FragmentLoginMaineventCta2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCtaIntro2;

  @NonNull
  public final TextView tvCtaHeader;

  @NonNull
  public final TextView tvCtaSubtext;

  @NonNull
  public final TextView tvCtaTitle;

  private FragmentLoginMaineventCta2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCtaIntro2, @NonNull TextView tvCtaHeader,
      @NonNull TextView tvCtaSubtext, @NonNull TextView tvCtaTitle) {
    this.rootView = rootView;
    this.ivCtaIntro2 = ivCtaIntro2;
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
  public static FragmentLoginMaineventCta2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the returned root is detached, and its XML layout params are left
    // unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginMaineventCta2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the flag below adds the root afterwards, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_login_mainevent_cta_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginMaineventCta2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup searches only this root's descendants, so the header, title and subtext IDs
    // shared with the other CTA layouts resolve to this layout's views.
    missingId: {
      id = R.id.iv_cta_intro_2;
      ImageView ivCtaIntro2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCtaIntro2 == null) {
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

      // tv_cta_title is the last required ID; passing this check means all four views were found.
      id = R.id.tv_cta_title;
      TextView tvCtaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaTitle == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a ConstraintLayout.
      return new FragmentLoginMaineventCta2Binding((ConstraintLayout) rootView, ivCtaIntro2,
          tvCtaHeader, tvCtaSubtext, tvCtaTitle);
    }
    // Reached only by a break, so the message names the first ID in lookup order that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
