/*
 * Gives typed access to the list_item_activity layout: its ConstraintLayout root, one
 * MaterialButton, one ImageView and two TextViews. The inflate overloads create the view tree and
 * hand it to bind. bind resolves each child id in a fixed order and builds an instance only when
 * all four are found. Otherwise it throws a NullPointerException naming the first absent id, and
 * the later ids are not looked up.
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

import com.google.android.material.button.MaterialButton;
import com.quavorix.app.R;

public final class ListItemActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBookAhead;

  @NonNull
  public final ImageView ivMymaineventPicture;

  @NonNull
  public final TextView tvMymaineventCta;

  @NonNull
  public final TextView tvMymaineventHeader;

  /**
   * The constructor is private, so instances come only from bind, after every view has passed its
   * null check.
   */
  private ListItemActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBookAhead, @NonNull ImageView ivMymaineventPicture,
      @NonNull TextView tvMymaineventCta, @NonNull TextView tvMymaineventHeader) {
    this.rootView = rootView;
    this.btnBookAhead = btnBookAhead;
    this.ivMymaineventPicture = ivMymaineventPicture;
    this.tvMymaineventCta = tvMymaineventCta;
    this.tvMymaineventHeader = tvMymaineventHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_ attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater derive layout parameters from parent without
    // attaching. When attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.list_item_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. For
    // example, with btn_book_ahead present and iv_mymainevent_picture missing, the error names
    // iv_mymainevent_picture, and the two TextView ids are never checked.
    missingId: {
      id = R.id.btn_book_ahead;
      MaterialButton btnBookAhead = ViewBindings.findChildViewById(rootView, id);
      if (btnBookAhead == null) {
        break missingId;
      }

      id = R.id.iv_mymainevent_picture;
      ImageView ivMymaineventPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivMymaineventPicture == null) {
        break missingId;
      }

      id = R.id.tv_mymainevent_cta;
      TextView tvMymaineventCta = ViewBindings.findChildViewById(rootView, id);
      if (tvMymaineventCta == null) {
        break missingId;
      }

      id = R.id.tv_mymainevent_header;
      TextView tvMymaineventHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvMymaineventHeader == null) {
        break missingId;
      }

      // Casting the root assumes a ConstraintLayout; any other root type throws ClassCastException
      // even when all four children were found.
      return new ListItemActivityBinding((ConstraintLayout) rootView, btnBookAhead,
          ivMymaineventPicture, tvMymaineventCta, tvMymaineventHeader);
    }
    // getResourceName gives the package:type/name form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
