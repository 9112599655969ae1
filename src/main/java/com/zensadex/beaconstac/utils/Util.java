/*
 * Static helpers for location permission, connectivity, the theme accent color and foreground
 * state, plus a flush of queued webhooks. postPendingWebhooks reads every stored webhook, merges
 * the extra values from the Beaconstac instance into its key-values, sends each one as a POST
 * through UrlConnectionBuilder, and then empties the table.
 */
package com.zensadex.beaconstac.utils;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.zensadex.beaconstac.Beaconstac;
import com.zensadex.beaconstac.DB.PendingWebhookDB;
import com.zensadex.beaconstac.R;
import com.zensadex.beaconstac.models.Webhook;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Util {
    public static boolean checkLocationPermission(Context context) {
        // Both fine and coarse location must be granted; either one alone returns false.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    public static void postPendingWebhooks(Context context) {
        // When offline, nothing is sent and the stored webhooks are kept.
        if (isNetworkAvailable(context)) {
            ArrayList<Webhook> webhooks;
            HashMap<String, String> additionalValues = Beaconstac.getInstance().getAdditionalWebhookValues();
            webhooks = PendingWebhookDB.getInstance(context).getAllPendingWebhooks();
            for (int i = 0; i < webhooks.size(); i++) {
                HashMap<String, String> values = webhooks.get(i).getKeyValues();
                // On a shared key, the additional value replaces the webhook's own value.
                values.putAll(additionalValues);
                JSONObject jsonObject = new JSONObject();
                try {
                    for (String key : values.keySet()) {
                        jsonObject.put(key, values.get(key));
                    }
                } catch (JSONException e) {
                    // If a put throws, the object built so far is still sent.
                    e.printStackTrace();
                }
                // The code is set before setUrl, so no organization query is added, and request()
                // sends no token for it.
                new UrlConnectionBuilder(context).setRequestCode(67).setRequestType("POST")
                    .setUrl(webhooks.get(i).getUrl()).setJsonObject(jsonObject).request();
            }
            // The table is emptied as soon as every request is queued, without waiting for their
            // responses.
            PendingWebhookDB.getInstance(context).deleteAllData();
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // A null NetworkInfo means there is no active network.
            isConnected = (networkInfo != null &&
                           networkInfo.isConnected());
        }

        return isConnected;
    }

    /**
     * Returns the color specified by the accent color from the app's theme.
     */
    public static int getAccentColor(Context context) {
        TypedValue tv = new TypedValue();
        int color;

        int res[] = new int[] {R.attr.colorAccent};
        // tv is newly created, so tv.data is 0 when it is passed as the style resource.
        TypedArray colorAccentTypedArray = context.obtainStyledAttributes(tv.data, res);
        // Gives 0 when the theme does not define the attribute.
        color = colorAccentTypedArray.getColor(0, 0);
        colorAccentTypedArray.recycle();
        return color;
    }

    /**
     * Checks to see if the app's process is/in background.
     */
    public static boolean isAppIsInBackground(Context context) {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Above API 20 the running processes are checked; at API 20 or below the app is always
        // reported as in the foreground.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            List<ActivityManager.RunningAppProcessInfo> processes = null;
            if (am != null) processes = am.getRunningAppProcesses();
            if (processes != null)
                for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                    // The app counts as in the foreground if any foreground-importance process
                    // lists this package.
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        for (String activeProcess : processInfo.pkgList) {
                            if (activeProcess.equals(context.getPackageName())) {
                                isInBackground = false;
                            }
                        }
                    }
                }
        } else {
            isInBackground = false;
        }
        return isInBackground;
    }
}
