/*
 * Binds the views of the fragment_bottom_sheet_reload layout to typed final fields, so callers
 * reach them without repeated lookups. Either inflate overload turns the layout resource into a
 * view tree and hands it to bind. bind can also be called directly on a tree inflated elsewhere.
 * It looks up each required child by ID in a fixed sequence and only then calls the private
 * constructor. The resulting object holds nothing but these references, with getRoot returning the
 * CoordinatorLayout at the top of the tree.
 */
package com.quavorix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quavorix.app.R;

public final class FragmentBottomSheetReloadBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept private so callers reach it only through getRoot, whose return
   * type is narrowed to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnReloadSheet;

  @NonNull
  public final ConstraintLayout clFuncardPromo;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final HorizontalScrollView hsvAmounts;

  @NonNull
  public final ImageButton ibtnAmountInfo;

  /**
   * Each imbtn field is bound to the ID with the same numeric suffix, for example imbtn15 to
   * R.id.imbtn_15. bind checks them in the order 10, 15, 20, 25, 30, 35, 40, 45, 5, 50, so a
   * missing imbtn_5 is reported only if imbtn_10 through imbtn_45 were all found.
   */
  @NonNull
  public final ImageButton imbtn10;

  @NonNull
  public final ImageButton imbtn15;

  @NonNull
  public final ImageButton imbtn20;

  @NonNull
  public final ImageButton imbtn25;

  @NonNull
  public final ImageButton imbtn30;

  @NonNull
  public final ImageButton imbtn35;

  @NonNull
  public final ImageButton imbtn40;

  @NonNull
  public final ImageButton imbtn45;

  @NonNull
  public final ImageButton imbtn5;

  @NonNull
  public final ImageButton imbtn50;

  @NonNull
  public final ImageView ivFuncardPromo;

  @NonNull
  public final ImageView ivPulldown;

  @NonNull
  public final ImageView ivReloadArrowDown;

  @NonNull
  public final ImageView ivRoundedTop;

  @NonNull
  public final LinearLayout llAmounts;

  /**
   * Typed as AppCompatSpinner, so the view at spin_funcards must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatSpinner spinFuncards;

  /**
   * The tv fields follow the same suffix rule, for example tv35 to R.id.tv_35. They are checked
   * after spin_funcards in the same order as the imbtn fields, with tv_5 checked after tv_45.
   */
  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tv15;

  @NonNull
  public final TextView tv20;

  @NonNull
  public final TextView tv25;

  @NonNull
  public final TextView tv30;

  @NonNull
  public final TextView tv35;

  @NonNull
  public final TextView tv40;

  @NonNull
  public final TextView tv45;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv50;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvFuncardPromo;

  @NonNull
  public final TextView tvFuncards;

  @NonNull
  public final TextView tvReloadFuncard;

  /**
   * Declared as plain View, so any view class at v_divider1 or v_shim is accepted without a cast
   * failure.
   */
  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vShim;

  /**
   * Private so that an instance comes only from bind, which has already checked every argument for
   * null. Each field is assigned once and, being final, keeps the binding tied to the tree it was
   * built from.
   */
  private FragmentBottomSheetReloadBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnReloadSheet, @NonNull ConstraintLayout clFuncardPromo,
      @NonNull ConstraintLayout clHeader, @NonNull HorizontalScrollView hsvAmounts,
      @NonNull ImageButton ibtnAmountInfo, @NonNull ImageButton imbtn10,
      @NonNull ImageButton imbtn15, @NonNull ImageButton imbtn20, @NonNull ImageButton imbtn25,
      @NonNull ImageButton imbtn30, @NonNull ImageButton imbtn35, @NonNull ImageButton imbtn40,
      @NonNull ImageButton imbtn45, @NonNull ImageButton imbtn5, @NonNull ImageButton imbtn50,
      @NonNull ImageView ivFuncardPromo, @NonNull ImageView ivPulldown,
      @NonNull ImageView ivReloadArrowDown, @NonNull ImageView ivRoundedTop,
      @NonNull LinearLayout llAmounts, @NonNull AppCompatSpinner spinFuncards,
      @NonNull TextView tv10, @NonNull TextView tv15, @NonNull TextView tv20, @NonNull TextView tv25,
      @NonNull TextView tv30, @NonNull TextView tv35, @NonNull TextView tv40,
      @NonNull TextView tv45, @NonNull TextView tv5, @NonNull TextView tv50,
      @NonNull TextView tvAmount, @NonNull TextView tvFuncardPromo,
      @NonNull TextView tvFuncards,
      @NonNull TextView tvReloadFuncard, @NonNull View vDivider1, @NonNull View vShim) {
    this.rootView = rootView;
    this.btnReloadSheet = btnReloadSheet;
    this.clFuncardPromo = clFuncardPromo;
    this.clHeader = clHeader;
    this.hsvAmounts = hsvAmounts;
    this.ibtnAmountInfo = ibtnAmountInfo;
    this.imbtn10 = imbtn10;
    this.imbtn15 = imbtn15;
    this.imbtn20 = imbtn20;
    this.imbtn25 = imbtn25;
    this.imbtn30 = imbtn30;
    this.imbtn35 = imbtn35;
    this.imbtn40 = imbtn40;
    this.imbtn45 = imbtn45;
    this.imbtn5 = imbtn5;
    this.imbtn50 = imbtn50;
    this.ivFuncardPromo = ivFuncardPromo;
    this.ivPulldown = ivPulldown;
    this.ivReloadArrowDown = ivReloadArrowDown;
    this.ivRoundedTop = ivRoundedTop;
    this.llAmounts = llAmounts;
    this.spinFuncards = spinFuncards;
    this.tv10 = tv10;
    this.tv15 = tv15;
    this.tv20 = tv20;
    this.tv25 = tv25;
    this.tv30 = tv30;
    this.tv35 = tv35;
    this.tv40 = tv40;
    this.tv45 = tv45;
    this.tv5 = tv5;
    this.tv50 = tv50;
    this.tvAmount = tvAmount;
    this.tvFuncardPromo = tvFuncardPromo;
    this.tvFuncards = tvFuncards;
    this.tvReloadFuncard = tvReloadFuncard;
    this.vDivider1 = vDivider1;
    this.vShim = vShim;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same CoordinatorLayout on every call and overrides ViewBinding.getRoot with a
    // narrower type, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetReloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the inflater has no parent from which to build
    // layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so that it can build layout parameters suited to that
    // parent. Attaching is deferred (false) and done by addView below, so root is the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_reload, parent, false);
    // attachToParent true needs a non-null parent, because addView is then called on it directly.
    // The one-argument overload never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetReloadBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. Each step assigns it before searching, so when a
    // check breaks out it names exactly the view that was not found.
    int id;
    // Labelled block used as a single failure exit: every null check breaks here, skipping the
    // return, and control falls to the throw after the block. Lookups stop at the first miss, so
    // if both cl_header and tv_amount are absent, only cl_header's ID is reported.
    missingId: {
      id = R.id.btn_reload_sheet;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has the ID. The result is cast to the declared type, so a view with this ID
      // but another class raises ClassCastException instead of taking the null path.
      MaterialButton btnReloadSheet = ViewBindings.findChildViewById(rootView, id);
      if (btnReloadSheet == null) {
        break missingId;
      }

      id = R.id.cl_funcard_promo;
      ConstraintLayout clFuncardPromo = ViewBindings.findChildViewById(rootView, id);
      if (clFuncardPromo == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.hsv_amounts;
      HorizontalScrollView hsvAmounts = ViewBindings.findChildViewById(rootView, id);
      if (hsvAmounts == null) {
        break missingId;
      }

      id = R.id.ibtn_amount_info;
      ImageButton ibtnAmountInfo = ViewBindings.findChildViewById(rootView, id);
      if (ibtnAmountInfo == null) {
        break missingId;
      }

      id = R.id.imbtn_10;
      ImageButton imbtn10 = ViewBindings.findChildViewById(rootView, id);
      if (imbtn10 == null) {
        break missingId;
      }

      id = R.id.imbtn_15;
      ImageButton imbtn15 = ViewBindings.findChildViewById(rootView, id);
      if (imbtn15 == null) {
        break missingId;
      }

      id = R.id.imbtn_20;
      ImageButton imbtn20 = ViewBindings.findChildViewById(rootView, id);
      if (imbtn20 == null) {
        break missingId;
      }

      id = R.id.imbtn_25;
      ImageButton imbtn25 = ViewBindings.findChildViewById(rootView, id);
      if (imbtn25 == null) {
        break missingId;
      }

      id = R.id.imbtn_30;
      ImageButton imbtn30 = ViewBindings.findChildViewById(rootView, id);
      if (imbtn30 == null) {
        break missingId;
      }

      id = R.id.imbtn_35;
      ImageButton imbtn35 = ViewBindings.findChildViewById(rootView, id);
      if (imbtn35 == null) {
        break missingId;
      }

      id = R.id.imbtn_40;
      ImageButton imbtn40 = ViewBindings.findChildViewById(rootView, id);
      if (imbtn40 == null) {
        break missingId;
      }

      id = R.id.imbtn_45;
      ImageButton imbtn45 = ViewBindings.findChildViewById(rootView, id);
      if (imbtn45 == null) {
        break missingId;
      }

      id = R.id.imbtn_5;
      ImageButton imbtn5 = ViewBindings.findChildViewById(rootView, id);
      if (imbtn5 == null) {
        break missingId;
      }

      id = R.id.imbtn_50;
      ImageButton imbtn50 = ViewBindings.findChildViewById(rootView, id);
      if (imbtn50 == null) {
        break missingId;
      }

      id = R.id.iv_funcard_promo;
      ImageView ivFuncardPromo = ViewBindings.findChildViewById(rootView, id);
      if (ivFuncardPromo == null) {
        break missingId;
      }

      id = R.id.iv_pulldown;
      ImageView ivPulldown = ViewBindings.findChildViewById(rootView, id);
      if (ivPulldown == null) {
        break missingId;
      }

      id = R.id.iv_reload_arrow_down;
      ImageView ivReloadArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivReloadArrowDown == null) {
        break missingId;
      }

      id = R.id.iv_rounded_top;
      ImageView ivRoundedTop = ViewBindings.findChildViewById(rootView, id);
      if (ivRoundedTop == null) {
        break missingId;
      }

      id = R.id.ll_amounts;
      LinearLayout llAmounts = ViewBindings.findChildViewById(rootView, id);
      if (llAmounts == null) {
        break missingId;
      }

      id = R.id.spin_funcards;
      AppCompatSpinner spinFuncards = ViewBindings.findChildViewById(rootView, id);
      if (spinFuncards == null) {
        break missingId;
      }

      id = R.id.tv_10;
      TextView tv10 = ViewBindings.findChildViewById(rootView, id);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tv_15;
      TextView tv15 = ViewBindings.findChildViewById(rootView, id);
      if (tv15 == null) {
        break missingId;
      }

      id = R.id.tv_20;
      TextView tv20 = ViewBindings.findChildViewById(rootView, id);
      if (tv20 == null) {
        break missingId;
      }

      id = R.id.tv_25;
      TextView tv25 = ViewBindings.findChildViewById(rootView, id);
      if (tv25 == null) {
        break missingId;
      }

      id = R.id.tv_30;
      TextView tv30 = ViewBindings.findChildViewById(rootView, id);
      if (tv30 == null) {
        break missingId;
      }

      id = R.id.tv_35;
      TextView tv35 = ViewBindings.findChildViewById(rootView, id);
      if (tv35 == null) {
        break missingId;
      }

      id = R.id.tv_40;
      TextView tv40 = ViewBindings.findChildViewById(rootView, id);
      if (tv40 == null) {
        break missingId;
      }

      id = R.id.tv_45;
      TextView tv45 = ViewBindings.findChildViewById(rootView, id);
      if (tv45 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_50;
      TextView tv50 = ViewBindings.findChildViewById(rootView, id);
      if (tv50 == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_funcard_promo;
      TextView tvFuncardPromo = ViewBindings.findChildViewById(rootView, id);
      if (tvFuncardPromo == null) {
        break missingId;
      }

      id = R.id.tv_funcards;
      TextView tvFuncards = ViewBindings.findChildViewById(rootView, id);
      if (tvFuncards == null) {
        break missingId;
      }

      id = R.id.tv_reload_funcard;
      TextView tvReloadFuncard = ViewBindings.findChildViewById(rootView, id);
      if (tvReloadFuncard == null) {
        break missingId;
      }

      id = R.id.v_divider1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = R.id.v_shim;
      View vShim = ViewBindings.findChildViewById(rootView, id);
      if (vShim == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is cast to CoordinatorLayout
      // only here, so a root of another class fails with ClassCastException after all children
      // were found.
      return new FragmentBottomSheetReloadBinding((CoordinatorLayout) rootView, btnReloadSheet,
          clFuncardPromo, clHeader, hsvAmounts, ibtnAmountInfo, imbtn10, imbtn15, imbtn20, imbtn25,
          imbtn30, imbtn35, imbtn40, imbtn45, imbtn5, imbtn50, ivFuncardPromo, ivPulldown,
          ivReloadArrowDown, ivRoundedTop, llAmounts, spinFuncards, tv10, tv15, tv20, tv25, tv30,
          tv35, tv40, tv45, tv5, tv50, tvAmount, tvFuncardPromo,
           tvFuncards, tvReloadFuncard, vDivider1, vShim);
    }
    // Converts the numeric ID into its full resource name (package, type and entry) for a readable
    // message. getResourceName throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException carrying that name, never as a null
    // return, so a caller that wants to recover must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
