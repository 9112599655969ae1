/*
 * Registers the two notification channels: a high-importance channel with lights and vibration for
 * beacon notifications, and a low-importance, silent, badge-free channel for the background
 * scanner. Channels need API 26, so on earlier versions the method does nothing.
 */
package com.zensadex.beaconstac.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class Notifications {

    public static void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel beaconNotificationChannel = new NotificationChannel(MSConstants.BEACONSTAC_NOTIFICATION_ID,
                    "Beacon notifications", NotificationManager.IMPORTANCE_HIGH);

            beaconNotificationChannel.setDescription("Shows notifications from beacons near you");
            beaconNotificationChannel.enableLights(true);
            beaconNotificationChannel.enableVibration(true);
            // getSystemService may return null. Each create call is therefore guarded, so a
            // missing manager skips registration instead of throwing.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(beaconNotificationChannel);
            }

            NotificationChannel backgroundNotificationChannel = new NotificationChannel(MSConstants.BEACONSTAC_BACKGROUND_NOTIFICATION_ID,
                    "Beacon scanner", NotificationManager.IMPORTANCE_LOW);

            backgroundNotificationChannel.setDescription("Scans for beacons around you");
            backgroundNotificationChannel.enableVibration(false);
            backgroundNotificationChannel.enableLights(false);
            // The scanner channel is shown in full on the lock screen, but it makes no sound and
            // sets no badge.
            backgroundNotificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            backgroundNotificationChannel.setShowBadge(false);
            // A null sound with null attributes leaves the channel silent.
            backgroundNotificationChannel.setSound(null, null);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(backgroundNotificationChannel);
            }
        }
    }
}
