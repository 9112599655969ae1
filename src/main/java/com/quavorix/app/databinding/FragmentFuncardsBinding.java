/*
 * Gives typed access to nineteen views of the fragment_funcards screen, rooted in a
 * CoordinatorLayout. Either inflate overload builds the tree from the layout resource and always
 * ends in bind. bind resolves every id in a fixed order, stops at the first one it cannot find and
 * throws with that id's resource name. Only a complete set of views reaches the private
 * constructor, so every public field refers to a view from that one tree and is never reassigned.
 * Callers read the fields directly and display getRoot.
 */
package com.quavorix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quavorix.app.R;

public final class FragmentFuncardsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnRingDinnerBellAll;

  @NonNull
  public final ConstraintLayout clFuncardPromo;

  @NonNull
  public final ConstraintLayout clSelectedFuncard;

  @NonNull
  public final FloatingActionButton fabReload;

  @NonNull
  public final ImageButton ibtnMainFuncardDinnerBell;

  @NonNull
  public final ImageButton ibtnTimePlay;

  @NonNull
  public final ImageView ivCreditBalance;

  @NonNull
  public final ImageView ivVrGoggles;

  @NonNull
  public final LinearLayout llFuncards;

  @NonNull
  public final SwipeRefreshLayout srFuncards;

  @NonNull
  public final TextView tvCreditAndBalance;

  @NonNull
  public final TextView tvCredits;

  @NonNull
  public final TextView tvHeaderFuncardName;

  @NonNull
  public final TextView tvLastUsed;

  @NonNull
  public final TextView tvLastUsedDate;

  @NonNull
  public final TextView tvMainFuncardDinnerBell;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvReedemablePoints;

  @NonNull
  public final TextView tvTimePlay;

  /**
   * Private, so bind is the only way to get an instance; the arguments are positional and many
   * share the TextView type, so reordering them without matching the call in bind would still
   * compile but wire fields to the wrong views.
   */
  private FragmentFuncardsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnRingDinnerBellAll, @NonNull ConstraintLayout clFuncardPromo,
      @NonNull ConstraintLayout clSelectedFuncard, @NonNull FloatingActionButton fabReload,
      @NonNull ImageButton ibtnMainFuncardDinnerBell, @NonNull ImageButton ibtnTimePlay,
      @NonNull ImageView ivCreditBalance, @NonNull ImageView ivVrGoggles,
      @NonNull LinearLayout llFuncards, @NonNull SwipeRefreshLayout srFuncards,
      @NonNull TextView tvCreditAndBalance, @NonNull TextView tvCredits,
      @NonNull TextView tvHeaderFuncardName, @NonNull TextView tvLastUsed,
      @NonNull TextView tvLastUsedDate, @NonNull TextView tvMainFuncardDinnerBell,
      @NonNull TextView tvPoints, @NonNull TextView tvReedemablePoints,
      @NonNull TextView tvTimePlay) {
    this.rootView = rootView;
    this.btnRingDinnerBellAll = btnRingDinnerBellAll;
    this.clFuncardPromo = clFuncardPromo;
    this.clSelectedFuncard = clSelectedFuncard;
    this.fabReload = fabReload;
    this.ibtnMainFuncardDinnerBell = ibtnMainFuncardDinnerBell;
    this.ibtnTimePlay = ibtnTimePlay;
    this.ivCreditBalance = ivCreditBalance;
    this.ivVrGoggles = ivVrGoggles;
    this.llFuncards = llFuncards;
    this.srFuncards = srFuncards;
    this.tvCreditAndBalance = tvCreditAndBalance;
    this.tvCredits = tvCredits;
    this.tvHeaderFuncardName = tvHeaderFuncardName;
    this.tvLastUsed = tvLastUsed;
    this.tvLastUsedDate = tvLastUsedDate;
    this.tvMainFuncardDinnerBell = tvMainFuncardDinnerBell;
    this.tvPoints = tvPoints;
    this.tvReedemablePoints = tvReedemablePoints;
    this.tvTimePlay = tvTimePlay;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuncardsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached and its own layout_ attributes get no container to
    // become layout parameters; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuncardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false whatever attachToParent says, because true would make inflate
    // return parent instead of this layout's root; attaching is done separately by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_funcards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a view is missing the exception leaves the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFuncardsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Every failed lookup breaks to the single throw after this block, and only a full set of
    // views reaches the return inside it.
    missingId: {
      id = R.id.btn_ring_dinner_bell_all;
      // findChildViewById searches below rootView and returns a type inferred from the variable,
      // so a view with this id but another class throws ClassCastException on assignment instead
      // of breaking out; a root that is not a ViewGroup yields null here, and
      // btn_ring_dinner_bell_all is then the id reported.
      MaterialButton btnRingDinnerBellAll = ViewBindings.findChildViewById(rootView, id);
      if (btnRingDinnerBellAll == null) {
        break missingId;
      }

      id = R.id.cl_funcard_promo;
      ConstraintLayout clFuncardPromo = ViewBindings.findChildViewById(rootView, id);
      if (clFuncardPromo == null) {
        break missingId;
      }

      id = R.id.cl_selected_funcard;
      ConstraintLayout clSelectedFuncard = ViewBindings.findChildViewById(rootView, id);
      if (clSelectedFuncard == null) {
        break missingId;
      }

      id = R.id.fab_reload;
      FloatingActionButton fabReload = ViewBindings.findChildViewById(rootView, id);
      if (fabReload == null) {
        break missingId;
      }

      id = R.id.ibtn_main_funcard_dinner_bell;
      ImageButton ibtnMainFuncardDinnerBell = ViewBindings.findChildViewById(rootView, id);
      if (ibtnMainFuncardDinnerBell == null) {
        break missingId;
      }

      id = R.id.ibtn_time_play;
      ImageButton ibtnTimePlay = ViewBindings.findChildViewById(rootView, id);
      if (ibtnTimePlay == null) {
        break missingId;
      }

      id = R.id.iv_credit_balance;
      ImageView ivCreditBalance = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditBalance == null) {
        break missingId;
      }

      id = R.id.iv_vr_goggles;
      ImageView ivVrGoggles = ViewBindings.findChildViewById(rootView, id);
      if (ivVrGoggles == null) {
        break missingId;
      }

      id = R.id.ll_funcards;
      LinearLayout llFuncards = ViewBindings.findChildViewById(rootView, id);
      if (llFuncards == null) {
        break missingId;
      }

      id = R.id.sr_funcards;
      // The order of these checks decides which id is reported when several are absent; for
      // example, a tree lacking both fab_reload and sr_funcards reports fab_reload, because that
      // lookup runs first.
      SwipeRefreshLayout srFuncards = ViewBindings.findChildViewById(rootView, id);
      if (srFuncards == null) {
        break missingId;
      }

      id = R.id.tv_credit_and_balance;
      TextView tvCreditAndBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditAndBalance == null) {
        break missingId;
      }

      id = R.id.tv_credits;
      TextView tvCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvCredits == null) {
        break missingId;
      }

      id = R.id.tv_header_funcard_name;
      TextView tvHeaderFuncardName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderFuncardName == null) {
        break missingId;
      }

      id = R.id.tv_last_used;
      TextView tvLastUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUsed == null) {
        break missingId;
      }

      id = R.id.tv_last_used_date;
      TextView tvLastUsedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUsedDate == null) {
        break missingId;
      }

      id = R.id.tv_main_funcard_dinner_bell;
      TextView tvMainFuncardDinnerBell = ViewBindings.findChildViewById(rootView, id);
      if (tvMainFuncardDinnerBell == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_reedemable_points;
      TextView tvReedemablePoints = ViewBindings.findChildViewById(rootView, id);
      if (tvReedemablePoints == null) {
        break missingId;
      }

      id = R.id.tv_time_play;
      TextView tvTimePlay = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePlay == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a tree with a missing child reports
      // that child first; otherwise a root that is not a CoordinatorLayout throws
      // ClassCastException here.
      return new FragmentFuncardsBinding((CoordinatorLayout) rootView, btnRingDinnerBellAll,
          clFuncardPromo, clSelectedFuncard, fabReload, ibtnMainFuncardDinnerBell, ibtnTimePlay,
          ivCreditBalance, ivVrGoggles, llFuncards, srFuncards, tvCreditAndBalance, tvCredits,
          tvHeaderFuncardName, tvLastUsed, tvLastUsedDate, tvMainFuncardDinnerBell, tvPoints,
          tvReedemablePoints, tvTimePlay);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name for the
    // message; an id the resources cannot resolve throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than return a partly filled binding, so no caller ever sees null in
    // the non-null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
