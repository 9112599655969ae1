/*
 * Binds fragment_faq, a ScrollView holding four RecyclerViews, to fields named for the bowling,
 * funcard, party and specials lists. inflate delegates to bind, which resolves the four ids in
 * that order and throws a NullPointerException naming the first one absent.
 */
package com.quavorix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorix.app.R;

public final class FragmentFaqBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The four lists are only references here. Each needs an adapter and a layout manager from the
   * caller before it displays anything.
   */
  @NonNull
  public final RecyclerView rvFaqBowling;

  @NonNull
  public final RecyclerView rvFaqFuncard;

  @NonNull
  public final RecyclerView rvFaqParty;

  @NonNull
  public final RecyclerView rvFaqSpecials;

  private FragmentFaqBinding(@NonNull ScrollView rootView, @NonNull RecyclerView rvFaqBowling,
      @NonNull RecyclerView rvFaqFuncard, @NonNull RecyclerView rvFaqParty,
      @NonNull RecyclerView rvFaqSpecials) {
    this.rootView = rootView;
    this.rvFaqBowling = rvFaqBowling;
    this.rvFaqFuncard = rvFaqFuncard;
    this.rvFaqParty = rvFaqParty;
    this.rvFaqSpecials = rvFaqSpecials;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the view returned is the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break, it identifies the absent view for the
    // error message.
    int id;
    missingId: {
      id = R.id.rv_faq_bowling;
      RecyclerView rvFaqBowling = ViewBindings.findChildViewById(rootView, id);
      if (rvFaqBowling == null) {
        break missingId;
      }

      id = R.id.rv_faq_funcard;
      RecyclerView rvFaqFuncard = ViewBindings.findChildViewById(rootView, id);
      if (rvFaqFuncard == null) {
        break missingId;
      }

      id = R.id.rv_faq_party;
      RecyclerView rvFaqParty = ViewBindings.findChildViewById(rootView, id);
      if (rvFaqParty == null) {
        break missingId;
      }

      id = R.id.rv_faq_specials;
      RecyclerView rvFaqSpecials = ViewBindings.findChildViewById(rootView, id);
      if (rvFaqSpecials == null) {
        break missingId;
      }

      // Fields are passed in the same order the ids were checked.
      return new FragmentFaqBinding((ScrollView) rootView, rvFaqBowling, rvFaqFuncard, rvFaqParty,
          rvFaqSpecials);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
