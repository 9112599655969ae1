/*
 * Opens the link from a tapped notification and dismisses that notification. onCreate reads the
 * "url" and "notificationID" extras and opens the URL in a Custom Tab when isChromeInstalled finds
 * the browser package, or through a plain ACTION_VIEW intent otherwise. It then cancels the
 * notification and finishes, so the activity is shown only briefly.
 */
package com.zensadex.beaconstac;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import com.zensadex.beaconstac.utils.MSLogger;

import java.util.List;

@SuppressWarnings("deprecation")
public class NotificationHandler extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_handler);

        NotificationManager notificationManager = (NotificationManager) getApplicationContext().
                getSystemService(Context.NOTIFICATION_SERVICE);
        // The launching intent must carry extras, because getExtras is used without a null check.
        String url = getIntent().getExtras().getString("url");
        int notificationID = getIntent().getExtras().getInt("notificationID");
        // A null or unopenable URL ends in the catch and is only logged, and the notification is
        // still cancelled below.
        try {
            Uri uri = Uri.parse(url);
            if (!isChromeInstalled()) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();

                customTabsIntent.launchUrl(NotificationHandler.this, uri);
            }
        } catch (Exception e) {
            MSLogger.error("Cannot open this url");
        }
        notificationManager.cancel(notificationID);
        finish();
    }

    /**
     * Scans the installed application list for one exact package name, so any other browser makes
     * this return false.
     */
    public boolean isChromeInstalled() {
        final PackageManager pm = getPackageManager();
        List<ApplicationInfo> applications;
        applications = pm.getInstalledApplications(0);
        for (ApplicationInfo info : applications) {
            if (info.packageName.equals("com.android.chrome")) {
                return true;
            }
        }
        return false;
    }
}
