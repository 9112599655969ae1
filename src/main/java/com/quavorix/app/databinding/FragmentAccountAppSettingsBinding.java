/*
 * Binds the fragment_account_app_settings layout to typed references: a NestedScrollView root, two
 * check boxes and three text views. Both inflate overloads build the view tree and pass its root
 * to bind, which can also be called on an existing root. bind looks up each child by id in a fixed
 * order and throws on the first one it cannot find, so a binding exists only when all five views
 * are present.
 */
package com.quavorix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorix.app.R;

public final class FragmentAccountAppSettingsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CheckBox cbEmailNotifications;

  @NonNull
  public final CheckBox cbPushNotifications;

  @NonNull
  public final TextView tvEmailNotificationsNote;

  @NonNull
  public final TextView tvNotifications;

  @NonNull
  public final TextView tvNotificationsNote;

  private FragmentAccountAppSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckBox cbEmailNotifications, @NonNull CheckBox cbPushNotifications,
      @NonNull TextView tvEmailNotificationsNote, @NonNull TextView tvNotifications,
      @NonNull TextView tvNotificationsNote) {
    this.rootView = rootView;
    this.cbEmailNotifications = cbEmailNotifications;
    this.cbPushNotifications = cbPushNotifications;
    this.tvEmailNotificationsNote = tvEmailNotificationsNote;
    this.tvNotifications = tvNotifications;
    this.tvNotificationsNote = tvNotificationsNote;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the view passed to bind, typed as NestedScrollView so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentAccountAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent, which is
    // what bind needs. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_account_app_settings, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountAppSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so a break leaves id naming the first view not
    // found. The block's last statement returns, so control reaches the code after it only through
    // a break.
    missingId: {
      id = R.id.cb_email_notifications;
      CheckBox cbEmailNotifications = ViewBindings.findChildViewById(rootView, id);
      if (cbEmailNotifications == null) {
        break missingId;
      }

      id = R.id.cb_push_notifications;
      CheckBox cbPushNotifications = ViewBindings.findChildViewById(rootView, id);
      if (cbPushNotifications == null) {
        break missingId;
      }

      id = R.id.tv_email_notifications_note;
      TextView tvEmailNotificationsNote = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailNotificationsNote == null) {
        break missingId;
      }

      id = R.id.tv_notifications;
      TextView tvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifications == null) {
        break missingId;
      }

      id = R.id.tv_notifications_note;
      TextView tvNotificationsNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationsNote == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a NestedScrollView.
      return new FragmentAccountAppSettingsBinding((NestedScrollView) rootView,
          cbEmailNotifications, cbPushNotifications, tvEmailNotificationsNote, tvNotifications,
          tvNotificationsNote);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
