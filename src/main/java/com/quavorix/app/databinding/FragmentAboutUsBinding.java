/*
 * View binding for the fragment_about_us layout: it holds the root ScrollView and nineteen views
 * found by id under it, the logo image plus the title, subtitle and body texts of each about
 * section. inflate builds the view tree and bind looks up every required view; a binding is built
 * only when all are found, so every field is non-null once the constructor runs. Lookups happen
 * once, in bind, so callers reach the views through the fields without searching again.
 */
package com.quavorix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorix.app.R;

public final class FragmentAboutUsBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind makes it the inflated layout's root.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * These fields are final and set only by the constructor, which only bind calls, after every
   * lookup has succeeded.
   */
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvAboutBody;

  @NonNull
  public final TextView tvAboutTitle;

  /**
   * The birthdays, events, exp and food sections each have a title, a subtitle and a body; the
   * about, purpose and why sections have only a title and a body.
   */
  @NonNull
  public final TextView tvBirthdaysBody;

  @NonNull
  public final TextView tvBirthdaysSubTitle;

  @NonNull
  public final TextView tvBirthdaysTitle;

  @NonNull
  public final TextView tvEventsBody;

  @NonNull
  public final TextView tvEventsSubTitle;

  @NonNull
  public final TextView tvEventsTitle;

  @NonNull
  public final TextView tvExpBody;

  @NonNull
  public final TextView tvExpSubTitle;

  @NonNull
  public final TextView tvExpTitle;

  @NonNull
  public final TextView tvFoodBody;

  @NonNull
  public final TextView tvFoodSubTitle;

  @NonNull
  public final TextView tvFoodTitle;

  @NonNull
  public final TextView tvPurposeBody;

  @NonNull
  public final TextView tvPurposeTitle;

  @NonNull
  public final TextView tvWhyBody;

  @NonNull
  public final TextView tvWhyTitle;

  /**
   * Private, so every instance comes from bind with all views already checked.
   */
  private FragmentAboutUsBinding(@NonNull ScrollView rootView, @NonNull ImageView ivLogo,
      @NonNull TextView tvAboutBody, @NonNull TextView tvAboutTitle,
      @NonNull TextView tvBirthdaysBody, @NonNull TextView tvBirthdaysSubTitle,
      @NonNull TextView tvBirthdaysTitle, @NonNull TextView tvEventsBody,
      @NonNull TextView tvEventsSubTitle, @NonNull TextView tvEventsTitle,
      @NonNull TextView tvExpBody, @NonNull TextView tvExpSubTitle, @NonNull TextView tvExpTitle,
      @NonNull TextView tvFoodBody, @NonNull TextView tvFoodSubTitle, @NonNull TextView tvFoodTitle,
      @NonNull TextView tvPurposeBody, @NonNull TextView tvPurposeTitle,
      @NonNull TextView tvWhyBody, @NonNull TextView tvWhyTitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvAboutBody = tvAboutBody;
    this.tvAboutTitle = tvAboutTitle;
    this.tvBirthdaysBody = tvBirthdaysBody;
    this.tvBirthdaysSubTitle = tvBirthdaysSubTitle;
    this.tvBirthdaysTitle = tvBirthdaysTitle;
    this.tvEventsBody = tvEventsBody;
    this.tvEventsSubTitle = tvEventsSubTitle;
    this.tvEventsTitle = tvEventsTitle;
    this.tvExpBody = tvExpBody;
    this.tvExpSubTitle = tvExpSubTitle;
    this.tvExpTitle = tvExpTitle;
    this.tvFoodBody = tvFoodBody;
    this.tvFoodSubTitle = tvFoodSubTitle;
    this.tvFoodTitle = tvFoodTitle;
    this.tvPurposeBody = tvPurposeBody;
    this.tvPurposeTitle = tvPurposeTitle;
    this.tvWhyBody = tvWhyBody;
    this.tvWhyTitle = tvWhyTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so inflate returns the layout root instead of the parent,
    // then attaches it by hand when asked.
    View root = inflater.inflate(R.layout.fragment_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs in both cases, so a layout lacking a required view fails here.
    return bind(root);
  }

  @NonNull
  public static FragmentAboutUsBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so when a lookup fails and control leaves the block
    // it still names the missing view.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor and falling
    // through to the error below. Lookups run in field order, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.iv_logo;
      // findChildViewById searches the views under rootView and returns null when none has the id.
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_about_body;
      TextView tvAboutBody = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutBody == null) {
        break missingId;
      }

      id = R.id.tv_about_title;
      TextView tvAboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutTitle == null) {
        break missingId;
      }

      id = R.id.tv_birthdays_body;
      TextView tvBirthdaysBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdaysBody == null) {
        break missingId;
      }

      id = R.id.tv_birthdays_sub_title;
      TextView tvBirthdaysSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdaysSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_birthdays_title;
      TextView tvBirthdaysTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdaysTitle == null) {
        break missingId;
      }

      id = R.id.tv_events_body;
      TextView tvEventsBody = ViewBindings.findChildViewById(rootView, id);
      if (tvEventsBody == null) {
        break missingId;
      }

      id = R.id.tv_events_sub_title;
      TextView tvEventsSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventsSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_events_title;
      TextView tvEventsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventsTitle == null) {
        break missingId;
      }

      id = R.id.tv_exp_body;
      TextView tvExpBody = ViewBindings.findChildViewById(rootView, id);
      if (tvExpBody == null) {
        break missingId;
      }

      id = R.id.tv_exp_sub_title;
      TextView tvExpSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExpSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_exp_title;
      TextView tvExpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExpTitle == null) {
        break missingId;
      }

      id = R.id.tv_food_body;
      TextView tvFoodBody = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodBody == null) {
        break missingId;
      }

      id = R.id.tv_food_sub_title;
      TextView tvFoodSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_food_title;
      TextView tvFoodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodTitle == null) {
        break missingId;
      }

      id = R.id.tv_purpose_body;
      TextView tvPurposeBody = ViewBindings.findChildViewById(rootView, id);
      if (tvPurposeBody == null) {
        break missingId;
      }

      id = R.id.tv_purpose_title;
      TextView tvPurposeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPurposeTitle == null) {
        break missingId;
      }

      id = R.id.tv_why_body;
      TextView tvWhyBody = ViewBindings.findChildViewById(rootView, id);
      if (tvWhyBody == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all nineteen views were found.
      id = R.id.tv_why_title;
      TextView tvWhyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWhyTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ScrollView.
      return new FragmentAboutUsBinding((ScrollView) rootView, ivLogo, tvAboutBody, tvAboutTitle,
          tvBirthdaysBody, tvBirthdaysSubTitle, tvBirthdaysTitle, tvEventsBody, tvEventsSubTitle,
          tvEventsTitle, tvExpBody, tvExpSubTitle, tvExpTitle, tvFoodBody, tvFoodSubTitle,
          tvFoodTitle, tvPurposeBody, tvPurposeTitle, tvWhyBody, tvWhyTitle);
    }
    // getResourceName gives the full package:type/entry form, e.g.
    // com.quavorix.app:id/tv_why_title, so the message names the exact id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception ends binding; a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
