/*
 * Binds fragment_funcard_detail, a CoordinatorLayout-rooted screen, to twenty-seven typed child
 * views. These include header and history sections, an EditText for the funcard name, four colour
 * images each paired with a selection image, a transaction RecyclerView with a SwipeRefreshLayout,
 * several text views and buttons. inflate always defers to bind, which checks each id in field
 * order and throws a NullPointerException naming the first one absent, so a returned instance has
 * every field set. The class stores nothing but these references; what each view shows is decided
 * by calling code.
 */
package com.quavorix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quavorix.app.R;

public final class FragmentFuncardDetailBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the root to that class. A layout with a
   * different root fails with a ClassCastException at the cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnRingDinnerBell;

  @NonNull
  public final CheckBox cbMyMainCard;

  @NonNull
  public final ConstraintLayout clFuncardHeader;

  @NonNull
  public final ConstraintLayout clNoHistoryMsg;

  @NonNull
  public final ConstraintLayout clTransactionHistory;

  @NonNull
  public final EditText etFuncardName;

  /**
   * The FloatingActionButton and MaterialButton fields come from the Material Components library.
   * The layout must use those classes or subclasses for the typed lookups in bind to succeed.
   */
  @NonNull
  public final FloatingActionButton fabReload;

  @NonNull
  public final ImageButton ibtnMainFuncardDinnerBell;

  @NonNull
  public final ImageButton ibtnTimePlay;

  /**
   * The colour images come in pairs, ivColorN and ivColorNSelection for N from 1 to 4. Each half
   * of a pair is a separate required id, so removing either one from the layout breaks bind.
   */
  @NonNull
  public final ImageView ivColor1;

  @NonNull
  public final ImageView ivColor1Selection;

  @NonNull
  public final ImageView ivColor2;

  @NonNull
  public final ImageView ivColor2Selection;

  @NonNull
  public final ImageView ivColor3;

  @NonNull
  public final ImageView ivColor3Selection;

  @NonNull
  public final ImageView ivColor4;

  @NonNull
  public final ImageView ivColor4Selection;

  /**
   * The list and the SwipeRefreshLayout are looked up by id independently, so the binding does not
   * depend on which of them contains the other in the layout.
   */
  @NonNull
  public final RecyclerView rvTransactionList;

  @NonNull
  public final SwipeRefreshLayout srTransactionList;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvCredits;

  @NonNull
  public final TextView tvMainFuncardDinnerBell;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvPvrCredits;

  @NonNull
  public final TextView tvRemoveFuncard;

  @NonNull
  public final TextView tvRename;

  @NonNull
  public final TextView tvTimePlay;

  /**
   * Takes the root and all twenty-seven views in the same order bind finds them. Keeping that
   * order aligned matters because many parameters share a type: a swap among the ImageViews or
   * TextViews would compile yet wire the wrong view to a field.
   */
  private FragmentFuncardDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnRingDinnerBell, @NonNull CheckBox cbMyMainCard,
      @NonNull ConstraintLayout clFuncardHeader, @NonNull ConstraintLayout clNoHistoryMsg,
      @NonNull ConstraintLayout clTransactionHistory, @NonNull EditText etFuncardName,
      @NonNull FloatingActionButton fabReload, @NonNull ImageButton ibtnMainFuncardDinnerBell,
      @NonNull ImageButton ibtnTimePlay, @NonNull ImageView ivColor1,
      @NonNull ImageView ivColor1Selection, @NonNull ImageView ivColor2,
      @NonNull ImageView ivColor2Selection, @NonNull ImageView ivColor3,
      @NonNull ImageView ivColor3Selection, @NonNull ImageView ivColor4,
      @NonNull ImageView ivColor4Selection, @NonNull RecyclerView rvTransactionList,
      @NonNull SwipeRefreshLayout srTransactionList, @NonNull TextView tvCardNumber,
      @NonNull TextView tvCredits, @NonNull TextView tvMainFuncardDinnerBell,
      @NonNull TextView tvPoints, @NonNull TextView tvPvrCredits, @NonNull TextView tvRemoveFuncard,
      @NonNull TextView tvRename, @NonNull TextView tvTimePlay) {
    this.rootView = rootView;
    this.btnRingDinnerBell = btnRingDinnerBell;
    this.cbMyMainCard = cbMyMainCard;
    this.clFuncardHeader = clFuncardHeader;
    this.clNoHistoryMsg = clNoHistoryMsg;
    this.clTransactionHistory = clTransactionHistory;
    this.etFuncardName = etFuncardName;
    this.fabReload = fabReload;
    this.ibtnMainFuncardDinnerBell = ibtnMainFuncardDinnerBell;
    this.ibtnTimePlay = ibtnTimePlay;
    this.ivColor1 = ivColor1;
    this.ivColor1Selection = ivColor1Selection;
    this.ivColor2 = ivColor2;
    this.ivColor2Selection = ivColor2Selection;
    this.ivColor3 = ivColor3;
    this.ivColor3Selection = ivColor3Selection;
    this.ivColor4 = ivColor4;
    this.ivColor4Selection = ivColor4Selection;
    this.rvTransactionList = rvTransactionList;
    this.srTransactionList = srTransactionList;
    this.tvCardNumber = tvCardNumber;
    this.tvCredits = tvCredits;
    this.tvMainFuncardDinnerBell = tvMainFuncardDinnerBell;
    this.tvPoints = tvPoints;
    this.tvPvrCredits = tvPvrCredits;
    this.tvRemoveFuncard = tvRemoveFuncard;
    this.tvRename = tvRename;
    this.tvTimePlay = tvTimePlay;
  }

  /**
   * Returns the CoordinatorLayout root, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching. The root's layout
   * parameters from the XML are then not applied against any container.
   */
  @NonNull
  public static FragmentFuncardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuncardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping false matters: with true, the inflater would return parent instead of the new root,
    // and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_funcard_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the CoordinatorLayout from this layout. Lookups search beneath it, and the
   * first id not found ends the method with a NullPointerException.
   */
  @NonNull
  public static FragmentFuncardDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block, and id is reassigned before every lookup. For
    // example, a layout lacking only tv_points reaches the error path with id equal to
    // R.id.tv_points, after the twenty-two earlier lookups succeeded.
    missingId: {
      id = R.id.btn_ring_dinner_bell;
      MaterialButton btnRingDinnerBell = ViewBindings.findChildViewById(rootView, id);
      if (btnRingDinnerBell == null) {
        break missingId;
      }

      id = R.id.cb_my_main_card;
      CheckBox cbMyMainCard = ViewBindings.findChildViewById(rootView, id);
      if (cbMyMainCard == null) {
        break missingId;
      }

      id = R.id.cl_funcard_header;
      ConstraintLayout clFuncardHeader = ViewBindings.findChildViewById(rootView, id);
      if (clFuncardHeader == null) {
        break missingId;
      }

      id = R.id.cl_no_history_msg;
      ConstraintLayout clNoHistoryMsg = ViewBindings.findChildViewById(rootView, id);
      if (clNoHistoryMsg == null) {
        break missingId;
      }

      id = R.id.cl_transaction_history;
      ConstraintLayout clTransactionHistory = ViewBindings.findChildViewById(rootView, id);
      if (clTransactionHistory == null) {
        break missingId;
      }

      id = R.id.et_funcard_name;
      EditText etFuncardName = ViewBindings.findChildViewById(rootView, id);
      if (etFuncardName == null) {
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

      id = R.id.iv_color1;
      ImageView ivColor1 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor1 == null) {
        break missingId;
      }

      id = R.id.iv_color1_selection;
      ImageView ivColor1Selection = ViewBindings.findChildViewById(rootView, id);
      if (ivColor1Selection == null) {
        break missingId;
      }

      id = R.id.iv_color2;
      ImageView ivColor2 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor2 == null) {
        break missingId;
      }

      id = R.id.iv_color2_selection;
      ImageView ivColor2Selection = ViewBindings.findChildViewById(rootView, id);
      if (ivColor2Selection == null) {
        break missingId;
      }

      id = R.id.iv_color3;
      ImageView ivColor3 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor3 == null) {
        break missingId;
      }

      id = R.id.iv_color3_selection;
      ImageView ivColor3Selection = ViewBindings.findChildViewById(rootView, id);
      if (ivColor3Selection == null) {
        break missingId;
      }

      id = R.id.iv_color4;
      ImageView ivColor4 = ViewBindings.findChildViewById(rootView, id);
      if (ivColor4 == null) {
        break missingId;
      }

      id = R.id.iv_color4_selection;
      ImageView ivColor4Selection = ViewBindings.findChildViewById(rootView, id);
      if (ivColor4Selection == null) {
        break missingId;
      }

      id = R.id.rv_transaction_list;
      RecyclerView rvTransactionList = ViewBindings.findChildViewById(rootView, id);
      if (rvTransactionList == null) {
        break missingId;
      }

      id = R.id.sr_transaction_list;
      SwipeRefreshLayout srTransactionList = ViewBindings.findChildViewById(rootView, id);
      if (srTransactionList == null) {
        break missingId;
      }

      id = R.id.tv_card_number;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_credits;
      TextView tvCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvCredits == null) {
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

      id = R.id.tv_pvr_credits;
      TextView tvPvrCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvPvrCredits == null) {
        break missingId;
      }

      id = R.id.tv_remove_funcard;
      TextView tvRemoveFuncard = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveFuncard == null) {
        break missingId;
      }

      id = R.id.tv_rename;
      TextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      id = R.id.tv_time_play;
      TextView tvTimePlay = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePlay == null) {
        break missingId;
      }

      // Built only after all twenty-seven checks pass. The cast of the root is the last point
      // where bind can fail.
      return new FragmentFuncardDetailBinding((CoordinatorLayout) rootView, btnRingDinnerBell,
          cbMyMainCard, clFuncardHeader, clNoHistoryMsg, clTransactionHistory, etFuncardName,
          fabReload, ibtnMainFuncardDinnerBell, ibtnTimePlay, ivColor1, ivColor1Selection, ivColor2,
          ivColor2Selection, ivColor3, ivColor3Selection, ivColor4, ivColor4Selection,
          rvTransactionList, srTransactionList, tvCardNumber, tvCredits, tvMainFuncardDinnerBell,
          tvPoints, tvPvrCredits, tvRemoveFuncard, tvRename, tvTimePlay);
    }
    // In the tv_points example, the message becomes "Missing required view with ID: " followed by
    // the package name and ":id/tv_points".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so nothing here forces a caller to handle it. A layout
    // that drops any of these ids fails the first time the screen is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
