/*
 * Binds the fragment_menu layout to typed fields. inflate builds the view tree and hands its root
 * to bind. bind finds two nested ConstraintLayouts, an image view, a text view and a WebView below
 * the root, then builds an instance holding them all. When any lookup fails, no instance is
 * returned and a NullPointerException is thrown instead.
 */
package com.quavorix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorix.app.R;

public final class FragmentMenuBinding implements ViewBinding {
  /**
   * Layout root. getRoot returns it, and the cast in bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clMenu;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final TextView tvViewMenu;

  @NonNull
  public final WebView wvMenu;

  private FragmentMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clMenu,
      @NonNull ImageView ivMenu, @NonNull TextView tvViewMenu, @NonNull WebView wvMenu) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.clMenu = clMenu;
    this.ivMenu = ivMenu;
    this.tvViewMenu = tvViewMenu;
    this.wvMenu = wvMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here. The root joins the parent solely through the
    // addView call, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup searches the views below rootView and breaks out on the first null. Because id
      // keeps the failed ID, only the first missing view is reported.
      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.cl_menu;
      ConstraintLayout clMenu = ViewBindings.findChildViewById(rootView, id);
      if (clMenu == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.tv_view_menu;
      TextView tvViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMenu == null) {
        break missingId;
      }

      id = R.id.wv_menu;
      // A view with the wv_menu ID whose class is not WebView fails this assignment with a
      // ClassCastException, not through the missing-view path.
      WebView wvMenu = ViewBindings.findChildViewById(rootView, id);
      if (wvMenu == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, so adding a view means changing both
      // places in the same order.
      return new FragmentMenuBinding((ConstraintLayout) rootView, clHeader, clMenu, ivMenu,
          tvViewMenu, wvMenu);
    }
    // Reached only through a break, so id holds the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
