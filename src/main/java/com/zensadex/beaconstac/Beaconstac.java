package com.zensadex.beaconstac;

import android.Manifest;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.messages.MessageFilter;
import com.google.android.gms.nearby.messages.MessagesOptions;
import com.google.android.gms.nearby.messages.Strategy;
import com.google.android.gms.nearby.messages.SubscribeOptions;
import com.zensadex.beaconstac.DB.BeaconsDB;
import com.zensadex.beaconstac.DB.MasterDBHelper;
import com.zensadex.beaconstac.core.MSException;
import com.zensadex.beaconstac.interfaces.BeaconConnectionListener;
import com.zensadex.beaconstac.interfaces.BeaconScannerCallbacks;
import com.zensadex.beaconstac.interfaces.BeaconstacNotification;
import com.zensadex.beaconstac.interfaces.MSErrorListener;
import com.zensadex.beaconstac.interfaces.MSSyncListener;
import com.zensadex.beaconstac.interfaces.SingleBeaconCallback;
import com.zensadex.beaconstac.models.MBeacon;
import com.zensadex.beaconstac.models.MSBeacon;
import com.zensadex.beaconstac.scanner.PowerMode;
import com.zensadex.beaconstac.utils.LatchLatency;
import com.zensadex.beaconstac.utils.MSConstants;
import com.zensadex.beaconstac.utils.MSLogger;
import com.zensadex.beaconstac.utils.MSSharedPreference;
import com.zensadex.beaconstac.utils.Notifications;
import com.zensadex.beaconstac.utils.UrlConnectionBuilder;
import com.zensadex.beaconstac.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Executors;

/**
 * Beaconstac is a singleton class.
 * This class provides access to most of the public API
 */
public class Beaconstac {

    /**
     * The subscribe and unsubscribe PendingIntents share this request code. They must match for
     * unsubscribe to refer to the same intent.
     */
    private static final int PENDING_INTENT_ID_NEARBY = 7346;
    /**
     * Organization id meaning none was given. An id equal to this is never stored.
     */
    private static final long NO_ORG = 0;
    /**
     * The single instance. getInstance(Context) creates it lazily, and it stays null while the
     * constructor keeps failing.
     */
    private static Beaconstac beaconstac;
    static PowerMode powerMode = PowerMode.BALANCED;
    BeaconScannerCallbacks beaconScannerCallbacks = null;
    BeaconstacNotification beaconstacNotification = null;
    private HashMap<String, String> additionalWebhookValues = new HashMap<>();
    int bias = LatchLatency.MEDIUM.getValue();
    SingleBeaconCallback singleBeaconCallback = null;
    String singleBeaconCallbackKey = null;
    boolean getCallBackForNoBeacons = false;
    static BeaconConnectionListener beaconConnectionListener;
    private HashMap<String, String> filters = new HashMap<>();
    /**
     * Set while an initialize call waits for its sync callbacks. Further initialize calls return
     * the current instance without syncing again.
     */
    private boolean initializationInProgress = false;

    /**
     * Throws SecurityException unless both fine and coarse location are granted. Throws
     * MSException when the device lacks BLE.
     */
    private Beaconstac(Context context) throws MSException {
        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Requires location permission");
        }

        // Check if BLE hardware exists on this device
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            throw new MSException("Bluetooth low energy not supported");
        }
    }

    /**
     * This method is used to initialize the Beacon scanner and start the scanner.
     * Beaconstac is a singleton class, but can be initialized with this method as many
     * times as required.
     *
     * @param context        A valid context.
     * @param developerToken A valid developer token.
     * @param errorListener  Listener to listen to initialization errors.
     * @return Beaconstac object to be used everywhere.
     */
    public static Beaconstac initialize(final Context context, final String developerToken,
                                        MSErrorListener errorListener)
            throws MSException {
        // Passing NO_ORG leaves any previously stored organization id untouched.
        return initialize(context, developerToken, NO_ORG, null, errorListener);
    }

    /**
     * This method is used to initialize the Beacon scanner and start the scanner.
     * Beaconstac is a singleton class, but can be initialized with this method as many
     * times as required.
     *
     * @param context        A valid context.
     * @param developerToken A valid developer token.
     * @param syncListener   Listener to listen to the success of synchronization of
     *                       rules and beacons.
     * @return Beaconstac object to be used everywhere.
     */
    public static Beaconstac initialize(final Context context, final String developerToken,
                                        MSSyncListener syncListener)
            throws MSException {
        return initialize(context, developerToken, NO_ORG, syncListener, null);
    }

    /**
     * This method is used to initialize the Beacon scanner and start the scanner.
     * Beaconstac is a singleton class, but can be initialized with this method as many
     * times as required.
     *
     * @param context        A valid context.
     * @param developerToken A valid developer token.
     * @param organizationId unique organization id.
     * @param errorListener  Listener to listen to initialization errors.
     * @return Beaconstac object to be used everywhere.
     */
    public static Beaconstac initialize(final Context context, final String developerToken,
                                        final Long organizationId,
                                        MSErrorListener errorListener) throws MSException {
        return initialize(context, developerToken, organizationId, null, errorListener);
    }

    /**
     * This method is used to initialize the Beacon scanner and start the scanner.
     * Beaconstac is a singleton class, but can be initialized with this method as many
     * times as required.
     *
     * @param context        A valid context.
     * @param developerToken A valid developer token.
     * @param organizationId unique organization id.
     * @param syncListener   Listener to listen to the success of synchronization of
     *                       rules and beacons.
     * @return Beaconstac object to be used everywhere.
     */
    public static Beaconstac initialize(final Context context, final String developerToken,
                                        final Long organizationId,
                                        MSSyncListener syncListener) throws MSException {
        return initialize(context, developerToken, organizationId, syncListener, null);
    }

    private static Beaconstac initialize(final Context context, final String developerToken,
                                         final Long organizationId,
                                         final MSSyncListener msSyncListener,
                                         final MSErrorListener msErrorListener) throws MSException {

        // Without BLE no instance exists. This is logged and null is returned, as for other
        // MSExceptions below.
        if (Beaconstac.getInstance(context) == null) {
            MSLogger.error("Bluetooth low energy not supported");
            return null;
        }

        // Returns early while an earlier sync has not yet reported back.
        if (Beaconstac.getInstance(context).initializationInProgress) {
            return beaconstac;
        }

        getInstance(context).initializationInProgress = true;
        // Scanning is stopped before resyncing, and errors from stopping are ignored. Scanning
        // only restarts from the sync callbacks.
        getInstance(context).stopScanningBeacons(context, new MSErrorListener() {
            @Override
            public void onError(MSException e) {
                // To suppress warnings. Not being used in this method
            }
        });

        // create notification channel for Android O and onwards
        Notifications.createNotificationChannel(context);

        // store developer token
        MSSharedPreference.put(context, "developer_token", developerToken);

        // A null or zero id keeps any earlier stored organization id instead of clearing it.
        if (organizationId != null && organizationId.longValue() != NO_ORG) {
            // store organization id
            MSSharedPreference.put(context, "organization_id", organizationId.longValue());
        }

        // The same listener goes to both the beacon and the rule sync request. Either callback
        // clears initializationInProgress.
        MSSyncListener syncListener = new MSSyncListener() {
            @Override
            public void onSuccess() {

                // If a sync listener is supplied, the caller must restart scanning. Otherwise the
                // SDK starts it here.
                if (msSyncListener != null) {
                    msSyncListener.onSuccess();
                } else {
                    Beaconstac.getInstance(context).startScanningBeacons(context, null);
                }

                getInstance(context).initializationInProgress = false;

            }

            @Override
            public void onFailure(MSException exception) {

                // On failure, scanning restarts by default only when no error listener was given.
                if (msErrorListener != null) {
                    msErrorListener.onError(exception);
                } else {
                    Beaconstac.getInstance(context).startScanningBeacons(context, null);
                }

                getInstance(context).initializationInProgress = false;
            }
        };

        // Create the instance and start scanning
        try {

            // getInstance above normally created the instance already. This covers the case where
            // it is still null.
            if (null == beaconstac) {
                beaconstac = new Beaconstac(context);
            }
            beaconstac.syncBeacons(context, syncListener);
            beaconstac.syncRules(context, syncListener);

            // send pending webhooks
            Util.postPendingWebhooks(context);

        } catch (MSException e) {
            // On MSException this returns null rather than throwing.
            MSLogger.error(e.getErrorMessage());
            return null;
        } catch (SecurityException securityException) {
            // This should never happen as the case is checked in the constructor
            MSLogger.error("Requires location permission");
            // Rethrown as MSException so callers only handle the declared exception type.
            throw new MSException("Requires location permission");
        }
        return beaconstac;
    }

    private void syncBeacons(Context context, MSSyncListener syncListener) {

        // url for syncing the beacons
        String url = MSConstants.API_BEACON_URL;

        // Uses the application context, so the caller's short-lived context is not passed into the
        // request.
        new UrlConnectionBuilder(context.getApplicationContext(), syncListener,
                "Beacon could not be synced")
                .setRequestCode(44)
                .setUrl(url).request();

    }

    private void syncRules(Context context, MSSyncListener syncListener) {

        String url = MSConstants.API_RULE_URL;
        new UrlConnectionBuilder(context.getApplicationContext(), syncListener,
                "Rule could not be synced")
                .setRequestCode(55)
                .setUrl(url).request();

    }

    /**
     * Returns the instance of Beaconstac, but may return null until the constructor finishes
     * execution. Use {@link #getInstance(Context context)} instead to always get a valid instance.
     */
    @Deprecated
    public static Beaconstac getInstance() {
        return beaconstac;
    }

    /**
     * Creates the instance on first call. If BLE is missing, the MSException is printed and null
     * is returned. A missing location permission throws SecurityException to the caller.
     */
    public static Beaconstac getInstance(Context context) {
        if (beaconstac == null) {
            try {
                // create notification channel for Android O and onwards
                Notifications.createNotificationChannel(context);

                beaconstac = new Beaconstac(context);
            } catch (MSException e) {
                e.printStackTrace();
            }
        }
        return beaconstac;
    }

    /**
     * Use this method to restart the scan process.
     */
    public synchronized void startScanningBeacons(final Context context, MSErrorListener errorListener) {
        // Scanning starts on a new single-thread executor, so this method returns before the
        // service is started.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Executors.newSingleThreadExecutor()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        MSBLEService.start(context);
                    }
                });
        } else {
            // Without BLE, the error goes to errorListener when one is given and is otherwise
            // dropped.
            MSException e = new MSException("BLE not supported on your device", 1);
            if (errorListener != null)
                errorListener.onError(e);
        }
    }

    /**
     * Call this method to stop the scanner.
     */
    public synchronized void stopScanningBeacons(Context context, MSErrorListener errorListener) {

        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            MSBLEService.stop(context);
        } else {
            MSException e = new MSException("BLE not supported on your device", 1);
            if (errorListener != null)
                errorListener.onError(e);
        }
    }

    int getActiveScanDuration(Context context) {
        int DEFAULT_ACTIVE_DURATION;
        // The default is 3100 on Android N and later and 1000 before. A stored
        // "scandurationactive" value overrides either.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            DEFAULT_ACTIVE_DURATION = 3100;
        } else {
            DEFAULT_ACTIVE_DURATION = 1000;
        }

        return MSSharedPreference.getInt(context,
                "scandurationactive", DEFAULT_ACTIVE_DURATION);
    }

    int getPassiveScanDuration(Context context) {

        // Passive duration that can be configured
        int DEFAULT_PASSIVE_DURATION = 3100;

        return MSSharedPreference.getInt(context,
                "scandurationpassive", DEFAULT_PASSIVE_DURATION);
    }

    long getOrgId(Context context) {
        // Returns -1 when no organization id was ever stored.
        return MSSharedPreference.getLong(context, "organization_id", -1L);
    }

    /**
     * @param key   Key for the filter value
     * @param value String value of the filter
     */
    public void setFilterValue(String key, String value) {
        // A later call with the same key replaces the earlier value, whatever its type.
        filters.put(key, value);
    }

    /**
     * @param key   Key for the filter value
     * @param value Integer value of the filter
     */
    public void setFilterValue(String key, int value) {
        // Non-string values are kept in string form, e.g. 42 becomes "42" and true becomes "true".
        filters.put(key, String.valueOf(value));
    }

    /**
     * @param key   Key for the filter value
     * @param value Boolean value of the filter
     */
    public void setFilterValue(String key, boolean value) {
        filters.put(key, String.valueOf(value));
    }

    /**
     * @param key   Key for the filter value
     * @param value Float value of the filter
     */
    public void setFilterValue(String key, float value) {
        filters.put(key, String.valueOf(value));
    }

    /**
     * @param key   Key for the filter value
     * @param value Long value of the filter
     */
    public void setFilterValue(String key, long value) {
        filters.put(key, String.valueOf(value));
    }

    /**
     * Enables the developer to get callbacks from beacons and rules.
     *
     * @param beaconScannerCallbacks callbacks interface provided by developer.
     */
    public void setBeaconScannerCallbacks(final BeaconScannerCallbacks beaconScannerCallbacks) {
        this.beaconScannerCallbacks = beaconScannerCallbacks;

    }

    /**
     * Override the default notifications managed by the SDK
     *
     * @param beaconstacNotification
     */
    public void overrideBeaconstacNotification(BeaconstacNotification beaconstacNotification) {
        this.beaconstacNotification = beaconstacNotification;
    }

    String getFilterValue(String key) {
        // Returns null when the key was never set.
        return filters.get(key);
    }

    /**
     * Field to add custom string types to the webhook. Call function with the given key and value and
     * corresponding value would be sent with the webhook when a Beacon trigger fires
     *
     * @param key   key of the json object
     * @param value value of the json object
     */
    public void addValuesToWebhook(String key, String value) {
        additionalWebhookValues.put(key, value);
    }

    /**
     * Add additional  values to Webhooks
     *
     * @param additionalValues
     */
    public void addValuesToWebhook(HashMap<String, String> additionalValues) {
        // Existing keys are overwritten by the values in the given map.
        additionalWebhookValues.putAll(additionalValues);
    }

    /**
     * Get the values set using {@link #addValuesToWebhook(String, String)} to send in the Webhook
     *
     * @return HashMap<String, String>
     */
    public HashMap<String, String> getAdditionalWebhookValues() {
        // Returns the live map, not a copy, so changes made by the caller affect what is sent.
        return additionalWebhookValues;
    }

    /**
     * Returns all the registered beacons of the organization
     *
     * @param context
     * @param organizationID : use to set the organization id, if no organization id set it as -1
     */
    public ArrayList<MBeacon> getAllBeacons(Context context, long organizationID) {
        // organizationID goes straight to the database query. Each stored beacon is wrapped as an
        // MBeacon in the same order.
        ArrayList<MSBeacon> msBeaconArrayList = BeaconsDB.getInstance(context)
                .getBeacons(organizationID);
        ArrayList<MBeacon> mBeaconArrayList = new ArrayList<>();
        for (MSBeacon msBeacon : msBeaconArrayList) {
            MBeacon mBeacon = new MBeacon(msBeacon);
            mBeaconArrayList.add(mBeacon);
        }
        return mBeaconArrayList;
    }

    void resetCachedData(Context context) {
        // Clears every stored preference, including the developer token and organization id,
        // before dropping all tables.
        MSSharedPreference.clearAllKeys(context);
        MasterDBHelper masterDBHelper = MasterDBHelper.getmInstance(context);
        masterDBHelper.deleteAllTables();
    }

    private String addOrgIdToURL(Long organizationID) {
        long NO_ORGANIZATION = -1L;
        if (organizationID == NO_ORGANIZATION) {
            return "?organization=" + organizationID;
        }
        return "?organization=ALL";
    }

    /* User Properties */
    public void setUserName(Context context, String firstName, String lastName) {
        MSSharedPreference.put(context, "analytics_first_name",
                firstName);
        MSSharedPreference.put(context, "analytics_last_name", lastName);
    }

    public void setUserAge(Context context, int age) {
        MSSharedPreference.put(context, "analytics_age", age);
    }

    public void setUserGender(Context context, String gender) {
        MSSharedPreference.put(context, "analytics_gender", gender);
    }

    public void setUserEmail(Context context, String email) {
        MSSharedPreference.put(context, "analytics_email", email);
    }

    /**
     * Method to be added to get the single callback of beacon which is in the range
     * of beacon scanner, this will return the local callback and on the basis of it
     * developer can take use the way he wanted for example Notification can be created on the basis
     * of this callback.
     *
     * @param key                   define the identifier for taking the callback for a beacons.
     * @param singleBeaconCallback  callback for the beacon being detected/ entered.
     */

    public void setSingleBeaconCallback(String key, SingleBeaconCallback singleBeaconCallback) {
        // Only one single-beacon callback is kept. A new call replaces both the callback and its
        // key.
        this.singleBeaconCallback = singleBeaconCallback;
        this.singleBeaconCallbackKey = key;
    }

    /**
     * Power Mode for the sdk.
     *
     * @param powerMode can be {@link PowerMode#PASSIVE} , {@link PowerMode#ACTIVE} or {@link PowerMode#BALANCED}
     */
    public void setPowerMode(PowerMode powerMode) {
        // Stored in a static field, so the mode applies process-wide and survives
        // re-initialization.
        Beaconstac.powerMode = powerMode;
    }

    /**
     * Use this method to set latch latency for different use cases
     *
     * @param mode LatchLatency mode
     */
    public void setLatchLatency(LatchLatency mode) {
        // Only the numeric value of the mode is kept, in bias.
        this.bias = mode.getValue();
    }

    /**
     *  @param receiverClass is the callback that the developer wants to get when there is update.
     * */

    public void subscribeForBackgroundUpdates(final Context context, BroadcastReceiver receiverClass) {

        // Without location permission nothing is subscribed and no error is reported.
        if (Util.checkLocationPermission(context)) {
            // The namespace type is the first two letters of the three-letter ISO language code,
            // e.g. "eng" gives "en".
            String namespaceType = Locale.getDefault().getISO3Language()
                    .substring(0, 2);
            SubscribeOptions subscribeOptions = new SubscribeOptions.Builder()
                    .setStrategy(Strategy.BLE_ONLY)
                    .setFilter(new MessageFilter.Builder()
                            .includeNamespacedType("beaconstac-1043", namespaceType)
                            .build())
                    .build();

            // Only the receiver's class is used. With the fixed request code and
            // FLAG_UPDATE_CURRENT, repeated calls reuse one PendingIntent rather than creating new
            // ones.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), PENDING_INTENT_ID_NEARBY,
                    new Intent(context, receiverClass.getClass()), PendingIntent.FLAG_UPDATE_CURRENT);

            Nearby.getMessagesClient(context,
                    new MessagesOptions.Builder().setPermissions(2).build())
                    .subscribe(pendingIntent, subscribeOptions);

        }
    }

    /**
     * Use this method to unsubscribe for background update..
     *
     * @param context
     */

    public void unsubscribeFromBackgroundUpdates(Context context, BroadcastReceiver receiverClass) {

        // Must be built exactly like the subscribe intent, with the same request code and receiver
        // class, so that it matches the subscription to remove.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), PENDING_INTENT_ID_NEARBY,
                new Intent(context, receiverClass.getClass()), PendingIntent.FLAG_UPDATE_CURRENT);

        Nearby.getMessagesClient(context,
                new MessagesOptions.Builder().setPermissions(2).build())
                .unsubscribe(pendingIntent);
    }

    public void setCallBackForNoBeacons(boolean getCallBackForNoBeacons) {
        this.getCallBackForNoBeacons = getCallBackForNoBeacons;
    }

}
