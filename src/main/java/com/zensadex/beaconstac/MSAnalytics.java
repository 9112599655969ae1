/*
 * Records beacon events in SQLite through AnalyticsDB and uploads them from time to time. logEvent
 * finds or creates the current header row and writes the event linked to it, with a per-instance
 * session id and a region session id kept in shared preferences. If enough time has passed, it
 * then hands the first row from getHeaders to UrlConnectionBuilder as one JSON packet. lastPost is
 * per instance, so two instances throttle separately.
 */
package com.zensadex.beaconstac;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;

import com.zensadex.beaconstac.DB.AnalyticsDB;
import com.zensadex.beaconstac.models.MSBeacon;
import com.zensadex.beaconstac.scanner.utils.Util;
import com.zensadex.beaconstac.utils.BeaconstacValues;
import com.zensadex.beaconstac.utils.MSConstants;
import com.zensadex.beaconstac.utils.MSSharedPreference;
import com.zensadex.beaconstac.utils.SerializableInterface;
import com.zensadex.beaconstac.utils.UrlConnectionBuilder;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Stores events in AnalyticsDB under a header (a new one every five minutes) and posts the oldest
 * header's packet to the event logger at most every analyticsPostInterval seconds.
 */
public class MSAnalytics {

    private final Context context;
    /**
     * Fresh for each MSAnalytics instance, unlike regionSessionId, which persists in preferences
     * across instances.
     */
    private final String sessionId = UUID.randomUUID().toString();
    /**
     * Starts at 0, so an instance's first logged event triggers a post attempt.
     */
    private long lastPost = 0;

    public MSAnalytics(Context context) {
        // Keeps the application context, so a passed Activity is not held by this object.
        this.context = context.getApplicationContext();
    }

    public void logEvent(String eventType, HashMap<String, String> eventInfo, MSBeacon beacon) {
        AnalyticsDB analyticsDB = AnalyticsDB.getInstance(context);
        // -1 is used when no organization id has been saved.
        long organization = MSSharedPreference.getLong(context, MSConstants.ORGANIZATION_ID, -1L);
        long headerId = analyticsDB.getLatestHeader();
        // A latest header id of 0 is treated as none, so the very first event also creates a
        // header.
        if (headerId == 0 || analyticsDB.checkIfHeaderIsOld(headerId)) {
            headerId = insertHeader(analyticsDB, organization);
        }
        String regionSessionId = MSSharedPreference.getString(context, MSConstants.LAST_SESSION_KEY, "");
        // Created only when the stored value is empty, then reused by every later event and
        // instance.
        if (regionSessionId.length() == 0) {
            regionSessionId = UUID.randomUUID().toString();
            MSSharedPreference.put(context, MSConstants.LAST_SESSION_KEY, regionSessionId);
        }
        ContentValues values = new ContentValues();
        values.put("beaconKey", beacon.getBeaconKey().toLowerCase());
        values.put("beaconId", beacon.getId());
        values.put("eventInfo", SerializableInterface.serialize(eventInfo));
        values.put("eventType", eventType);
        values.put("time", System.currentTimeMillis());
        values.put("headerId", headerId);
        values.put("organization", organization);
        values.put("regionSessionId", regionSessionId);
        values.put("sessionId", sessionId);
        analyticsDB.getWritableDatabase().insert(AnalyticsDB.TABLE_EVENTS, null, values);

        // Example: with analyticsPostInterval 30, events at 0 s and 20 s post only once; the next
        // event at 30 s or later posts again.
        if (System.currentTimeMillis() - lastPost >= BeaconstacValues.analyticsPostInterval * 1000L) {
            // Stamped before posting, so an empty table or a null packet still waits a full
            // interval before the next try.
            lastPost = System.currentTimeMillis();
            postOldestHeader(analyticsDB);
        }
    }

    private long insertHeader(AnalyticsDB analyticsDB, long organization) {
        Location location = Util.getLocation(context);
        String vendorId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        ContentValues values = new ContentValues();
        // Without a location fix, the accuracy, latitude and longitude columns get 0.
        values.put("locAccuracy", location != null ? location.getAccuracy() : 0);
        values.put("deviceInfo", Build.MANUFACTURER + " " + Build.MODEL);
        values.put("latitude", location != null ? location.getLatitude() : 0);
        values.put("longitude", location != null ? location.getLongitude() : 0);
        values.put("qos", "");
        values.put("sdk", "android");
        values.put("userId", MSSharedPreference.getString(context, MSConstants.ANALYTICS_EMAIL, ""));
        values.put("vendorId", vendorId);
        values.put("floor", 0);
        values.put("osVersion", Build.VERSION.SDK_INT);
        values.put("organization", organization);
        values.put("eventLogVersion", MSConstants.EVENT_LOG_VERSION);
        values.put("created", System.currentTimeMillis());
        // SQLiteDatabase.insert returns the new row id, which logEvent stores as the event's
        // headerId.
        return analyticsDB.getWritableDatabase().insert(AnalyticsDB.TABLE_HEADERS, null, values);
    }

    private void postOldestHeader(AnalyticsDB analyticsDB) {
        Cursor headers = analyticsDB.getHeaders();
        // Only the first header row is sent per post; the others wait for later throttled posts.
        if (headers.moveToFirst()) {
            long headerId = headers.getLong(headers.getColumnIndex("id"));
            JSONObject packet = analyticsDB.getAnalyticsPacket(context, headers);
            if (packet != null) {
                new UrlConnectionBuilder(context).setRequestCode(MSConstants.VolleyRequests.ANALYTICS_POST)
                        .setRequestType("POST").setHeaderID(headerId)
                        .setUrl(MSConstants.API_EVENT_LOGGER_URL).setJsonObject(packet).request();
            }
        }
        // Closed whether or not a row was found.
        headers.close();
    }
}
