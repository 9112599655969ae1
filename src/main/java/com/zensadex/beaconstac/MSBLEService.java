/*
 * Runs an Android service that scans BLE advertisements, keeps the organization's known beacons,
 * and decides by signal strength which nearby beacon the device is "camped on". It reports region
 * entry and exit and beacon camp and exit to analytics, the rule processor and the app's
 * callbacks. start() launches the service, and onStartCommand registers the Bluetooth state
 * receiver, runs init() to build the scan callbacks and start a 5-second housekeeping loop, loads
 * account beacons, then starts scanning. Scan batches pass through getBeaconFromScanResult,
 * goActive and buildEventMap. These share rangedBeacons, campedOnBeacon, campedOnBeaconKey and the
 * last-seen time map, and buildEventMap holds a lock while it changes them.
 */
package com.zensadex.beaconstac;

import android.app.Notification;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.zensadex.beaconstac.DB.BeaconsDB;
import com.zensadex.beaconstac.DB.NotificationsDB;
import com.zensadex.beaconstac.DB.RuleBeaconCorrelation;
import com.zensadex.beaconstac.DB.WebhookDB;
import com.zensadex.beaconstac.models.MBeacon;
import com.zensadex.beaconstac.models.MSBeacon;
import com.zensadex.beaconstac.models.MSRule;
import com.zensadex.beaconstac.scanner.Beacon;
import com.zensadex.beaconstac.scanner.BeaconstacScanner;
import com.zensadex.beaconstac.scanner.ScanCallbacks;
import com.zensadex.beaconstac.scanner.ScannerException;
import com.zensadex.beaconstac.utils.BeaconstacValues;
import com.zensadex.beaconstac.utils.MSSharedPreference;
import com.zensadex.beaconstac.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MSBLEService extends Service {

    private static final String TAG = "MSBLEService";
    /**
     * Notification id passed to startForeground in onCreate.
     */
    private static final int FOREGROUND_ID = 845;
    /**
     * Static so that the value start() sets before the service exists is visible to onCreate of
     * the instance the system then creates.
     */
    private static boolean isRunningInBackground;

    private final IBinder mBinder = new MSBLEServiceBinder();

    private Context mContext;
    private BluetoothAdapter mBluetoothAdapter;
    private boolean bluetoothStateOn = false;
    private BeaconstacScanner beaconstacScanner;

    /**
     * Lock held for the whole of buildEventMap, so camping decisions from overlapping scan
     * callbacks do not interleave.
     */
    private final Object campingInProgress = new Object();
    private MSBLEService mInstance;
    /**
     * Time of the last recognized beacon, refreshed by goActive; checkAndGoPassive treats more
     * than 15 seconds since then as leaving the region.
     */
    private long lastRanged;
    /**
     * Beacon currently camped on; its stored RSSI carries beaconstac.bias while it stays camped.
     */
    private MSBeacon campedOnBeacon = null;
    private String mRegionIdentifier;
    /**
     * Beacons seen recently, keyed by the scanner's id string; entries are the objects from
     * accountBeacons, so updates here also change those.
     */
    private HashMap<String, MSBeacon> rangedBeacons = new HashMap<>();
    /**
     * Last time each key was seen with a negative RSSI; clearStaleBeacons drops keys older than 10
     * seconds from rangedBeacons.
     */
    private HashMap<String, Long> mMSBeaconTimeMap;
    private Beaconstac beaconstac;
    private MSRuleProcessor ruleProcessor;
    /**
     * The organization's beacons loaded from BeaconsDB, keyed by beacon key; only scan results
     * whose id is a key here are tracked.
     */
    private HashMap<String, MSBeacon> accountBeacons = new HashMap<>();
    /**
     * Set once the extra reload after BeaconsDB.isTableUpdated has run, so that reload happens
     * only once.
     */
    private boolean ifAccountBeaconsPopulated = false;
    private ScanCallbacks mScanCallBacks;
    private MSBeacon lastRangedBeacon, lastExitedBeacon, lastCampedOnBeacon;
    /**
     * Active after a recognized beacon is seen; Passive after 15 quiet seconds or when Bluetooth
     * goes off. Entering Active is what reports ENTERED_REGION.
     */
    private enum ScanMode {
        Passive(0), Active(1);
        private int value;

        ScanMode(int value) {
            this.value = value;
        }
    }
    private MSBLEService.ScanMode scanMode;

    /**
     * Follows adapter power changes so scanning stops and restarts with Bluetooth instead of
     * relying on the scanner to recover.
     */
    private final BroadcastReceiver bleStateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                if (!action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                    return;
                }

                // A missing state falls back to ERROR, which matches no case and is ignored.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    // By STATE_OFF, TURNING_OFF has already stopped the scan. Closing the region
                    // and forcing Passive makes the next recognized beacon report ENTERED_REGION
                    // again.
                    case BluetoothAdapter.STATE_OFF: {
                        onExitRegion();
                        scanMode = ScanMode.Passive;
                        break;
                    }

                    // Clearing the flag also makes the main loop skip stale clearing and the
                    // passive check until Bluetooth is back.
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        bluetoothStateOn = false;
                        stopScan();
                        break;

                    case BluetoothAdapter.STATE_ON:
                        bluetoothStateOn = true;
                        startScan();
                        break;
                }
            }

        }
    };

    /**
     * Key of the camped beacon. It is null before the first camp and set to the empty string by
     * exitBeacon.
     */
    private String campedOnBeaconKey;
    /**
     * Updated at most once per second by the RANGED_BEACON case.
     */
    long sentLastRangedBroadcast = 0;

    /**
     * Empties the stored region session id on region entry and on analytics-enabled region exit.
     */
    protected void resetRegionSessionId() {
        MSSharedPreference.put(mContext, "BSLastEventSessionId", "");
    }

    /**
     * Returned from onBind, so bound clients can call this service instance directly.
     */
    public class MSBLEServiceBinder extends Binder {
        public MSBLEService getService() {
            return MSBLEService.this;
        }
    }

    /**
     * Synchronized so that concurrent calls do not build the callbacks and fields twice. The
     * fields are filled only when unset, so a repeated onStartCommand keeps the existing state. If
     * the device has no adapter it returns before main.run(), and the housekeeping loop never
     * starts.
     */
    public synchronized void init() {

        mScanCallBacks = new ScanCallbacks() {

            @Override
            public void onBeaconProximity(Beacon scannedBeacon) {
                MSBeacon beacon = getBeaconFromScanResult(scannedBeacon);
                if (beacon != null) {
                    lastRangedBeacon = beacon;
                    goActive(beacon.getId());
                    buildEventMap();
                }
            }

            @Override
            public void onScan(ArrayList<Beacon> scanResults) {
                ArrayList<MSBeacon> beacons = new ArrayList<>();
                for (Beacon scannedBeacon : scanResults) {
                    MSBeacon beacon = getBeaconFromScanResult(scannedBeacon);
                    if (null != beacon) {
                        beacons.add(beacon);
                    }
                }
                if (beacons.size() > 0) {
                    // When getCallBackForNoBeacons is false, the event map is rebuilt only for
                    // batches that hold a recognized beacon, before goActive. When it is true,
                    // every batch rebuilds it after goActive, even an empty one, so callbacks get
                    // empty lists and stale camps can exit.
                    if (!beaconstac.getCallBackForNoBeacons) {
                        buildEventMap();
                    }
                    goActive(beacons.get(0).getId());
                }
                if (beaconstac.getCallBackForNoBeacons) {
                    buildEventMap();
                }
            }

            // Region and per-beacon scanner events are handled here through onScan and the main
            // loop, so these stay empty.
            @Override
            public void onRegionEntry() {

            }

            @Override
            public void onRegionExit() {

            }

            @Override
            public void onBeaconFound(Beacon beacon) {

            }

            @Override
            public void onBeaconLost(Beacon beacon) {

            }

            @Override
            public void onError(ScannerException e) {

            }
        };

        if (mMSBeaconTimeMap == null)
            mMSBeaconTimeMap = new HashMap<>();

        if (mRegionIdentifier == null)
            mRegionIdentifier = MSSharedPreference.getString(this, "region_identifier", "");

        // scanMode is null only before any scan result has set a mode, so rule processor and
        // analytics are created on the first init.
        if (scanMode == null)
            assignRuleProcessor();

        if (lastRanged == 0)
            lastRanged = System.currentTimeMillis();

        if (mBluetoothAdapter == null)
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (mBluetoothAdapter == null)
            return;

        // Seeds the flag from the current adapter state, because the receiver only reports later
        // changes.
        if (mBluetoothAdapter.isEnabled())
            bluetoothStateOn = true;

        // Runs the first housekeeping pass now; the pass then reposts itself every 5 seconds.
        main.run();
    }

    /**
     * Each recognized sighting refreshes lastRanged. Only the Passive-to-Active transition clears
     * the camp and reports ENTERED_REGION, using the DB record for the id to find the matching
     * ranged beacon by key.
     */
    private void goActive(int beaconID) {
        lastRanged = System.currentTimeMillis();
        if (scanMode != ScanMode.Active) {
            scanMode = ScanMode.Active;
            campedOnBeacon = null;
            if(rangedBeacons.size()>0) {
                MSBeacon mbeacon = BeaconsDB.getInstance(mContext).getBeaconByID(beaconID);
                if (mbeacon != null) {
                    MSBeacon beaconFromArray = rangedBeacons.get(mbeacon.getBeaconKey());
                    logEventsAndSendBeaconstacBroadcast("ENTERED_REGION", beaconFromArray);
                    if (isRuleProcessingEnabled()) {
                        checkAndTriggerRulesByPlaces(1, beaconFromArray);
                    }
                }
            }
        }
    }

    private void checkAndTriggerRulesByPlaces(int ruleEventType, MSBeacon beacon) {
    }

    private boolean isRuleProcessingEnabled() {
        return BeaconstacValues.ruleProcessingEnabled;
    }

    private boolean isAnalyticsEnabled() {
        return BeaconstacValues.analyticsEnabled;
    }

    private MSAnalytics analytics;

    /**
     * Creates the analytics object on first use and returns null while analytics is disabled, so
     * every caller checks for null.
     */
    private MSAnalytics getAnalytics() {
        if (!isAnalyticsEnabled()) {
            return null;
        }
        if (analytics == null) {
            analytics = new MSAnalytics(this);
        }
        return analytics;
    }

    /**
     * Reposts itself even while Bluetooth is off, so the checks resume by themselves once the
     * adapter is back on.
     */
    private Runnable main = new Runnable() {
        @Override
        public void run() {

            if (bluetoothStateOn && mBluetoothAdapter != null) {
                clearStaleBeacons();
                checkAndGoPassive();
            }
            mainHandler.postDelayed(main, 5000);
        }
    };
    /**
     * The no-argument Handler binds to the looper of the thread that builds the service, so the
     * loop runs on that thread.
     */
    private Handler mainHandler = new Handler();

    private void checkAndGoPassive() {
        // 15,000 ms without a recognized beacon ends the region, but only once, on the
        // Active-to-Passive transition.
        if ((System.currentTimeMillis() - lastRanged) > 1000 * 15) {
            if(scanMode == ScanMode.Active){
                scanMode = ScanMode.Passive;
                onExitRegion();
            }
        }
    }

    /**
     * Exits any camped beacon, clears camp flags on all ranged beacons and records the exit-region
     * fact. The EXITED_REGION report prefers the last camped beacon over the last ranged one, and
     * it runs only with analytics enabled.
     */
    private void onExitRegion() {

        if (campedOnBeacon != null) {
            if (campedOnBeacon.getBeaconKey().length() > 0) {
                exitBeacon(campedOnBeacon, null);
                campedOnBeacon = null;
            }
        }
        campOnBeacon("");

        MSSharedPreference.setFactDict(this, "lastEvent", MSRuleProcessor.MSEventType.MSEventTypeExitRegion.value);

        if (isAnalyticsEnabled()) {
            if (lastCampedOnBeacon != null) {
                checkAndTriggerRulesByPlaces(2, lastCampedOnBeacon);
                logEventsAndSendBeaconstacBroadcast("EXITED_REGION", lastCampedOnBeacon);
            } else if (lastRangedBeacon != null) {
                checkAndTriggerRulesByPlaces(2, lastRangedBeacon);
                logEventsAndSendBeaconstacBroadcast("EXITED_REGION", lastRangedBeacon);
            }
        }
    }

    /**
     * Accepts only iBeacon frames with the fixed UUID (case-sensitive match) whose id is an
     * account beacon. Telemetry, RSSI and last-seen time are updated only when RSSI is negative,
     * but the beacon is returned either way.
     */
    private MSBeacon getBeaconFromScanResult(Beacon scannedBeacon) {
        if (scannedBeacon == null)
            return null;
        if (scannedBeacon.isIBeacon()) {
            if (scannedBeacon.getUuidString().equals("F94DBB23-2266-7822-3782-57BEAC0952AC")) {
                MSBeacon beacon;
                String beaconkey = scannedBeacon.getId();
                beacon = rangedBeacons.get(beaconkey);
                // Reloads from the DB on every matching result while no account beacons are known.
                if(accountBeacons==null || accountBeacons.size()==0){
                    populateAccountBeacons();
                }
                // One extra reload after the beacon table reports an update, so newly synced
                // beacons become recognizable without restarting the service.
                if (!ifAccountBeaconsPopulated && BeaconsDB.isTableUpdated) {
                    ifAccountBeaconsPopulated = true;
                    populateAccountBeacons();
                }

                if (null == beacon && accountBeacons != null && accountBeacons.containsKey(beaconkey)) {
                    beacon = accountBeacons.get(beaconkey);
                    rangedBeacons.put(beaconkey, beacon);
                }

                if (beacon != null && scannedBeacon.getRssi()<0) {
                    // Eddystone telemetry is copied only when the frame also reports Eddystone
                    // data.
                    if (scannedBeacon.isEddystone()) {
                        beacon.setBattery(scannedBeacon.getBatteryPercentage());
                        beacon.setTemperature(scannedBeacon.getTemperature());
                        beacon.setDistance(scannedBeacon.calculateDistance());
                        beacon.setTxPower(scannedBeacon.getEddyStoneTxPower());
                        beacon.setAdvertisingInterval(parseAdInterval(scannedBeacon.getTransmissionInterval()));
                        beacon.setEddystoneUrl(scannedBeacon.getUrl());
                        beacon.setEddystoneEnabled(true);
                    }
                    beacon.setIBeaconEnabled(true);

                    // Fires the app's single-beacon callback only for the key it registered,
                    // compared case-insensitively.
                    if (beacon.getBeaconKey().equalsIgnoreCase(beaconstac.singleBeaconCallbackKey)) {
                        if (beaconstac.singleBeaconCallback != null) {
                            beaconstac.singleBeaconCallback.onBeaconScanned(new MBeacon(beacon));
                        }
                    }

                    // Adding bias to the camped beacon gives it a head start. If bias were 5 and
                    // the camped beacon read -70 (stored -65), a rival at -68 loses, and a rival
                    // at -60 takes over in buildEventMap.
                    if (campedOnBeacon!=null && campedOnBeacon.getBeaconKey().equalsIgnoreCase(beacon.getBeaconKey())) {
                        beacon.setRSSI(scannedBeacon.getRssi() + beaconstac.bias);
                    } else {
                        beacon.setRSSI(scannedBeacon.getRssi());
                    }
                    // Only negative-RSSI sightings refresh this time, so a beacon reporting RSSI 0
                    // or above goes stale after 10 seconds.
                    mMSBeaconTimeMap.put(beaconkey, System.currentTimeMillis());
                }
                return beacon;
            }
        }
        return null;
    }

    /**
     * Snaps a measured interval to the nearest of the first ten values in the resource array,
     * using midpoints as cut-offs. Negative input gives 0. If the first two values were 100 and
     * 200, 149 maps to 100 and 150 moves on to the next comparison. The array must be ascending
     * with at least ten entries.
     */
    private int parseAdInterval(int interval) {
        if (interval < 0) {
            return 0;
        }
        int[] intervalValues = getResources().getIntArray(R.array.transmission_interval_values);
        if (interval < (intervalValues[0] + intervalValues[1]) / 2) {
            return intervalValues[0];
        } else if (interval < (intervalValues[1] + intervalValues[2]) / 2) {
            return intervalValues[1];
        } else if (interval < (intervalValues[2] + intervalValues[3]) / 2) {
            return intervalValues[2];
        } else if (interval < (intervalValues[3] + intervalValues[4]) / 2) {
            return intervalValues[3];
        } else if (interval < (intervalValues[4] + intervalValues[5]) / 2) {
            return intervalValues[4];
        } else if (interval < (intervalValues[5] + intervalValues[6]) / 2) {
            return intervalValues[5];
        } else if (interval < (intervalValues[6] + intervalValues[7]) / 2) {
            return intervalValues[6];
        } else if (interval < (intervalValues[7] + intervalValues[8]) / 2) {
            return intervalValues[7];
        } else if (interval < (intervalValues[8] + intervalValues[9]) / 2) {
            return intervalValues[8];
        }
        return intervalValues[9];
    }


    /**
     * Picks the strongest qualifying beacon, exits the old camp when another beacon wins, camps on
     * the winner, and exits when the camped beacon fades or every beacon is far. The lock keeps
     * the camp fields consistent across overlapping scan callbacks.
     */
    private void buildEventMap() {
        synchronized (campingInProgress) {

            String newBeaconToCampON = "";
            // -75 is both the starting bar and the camping threshold: a beacon must read above -75
            // to win, and if none does, no camp change happens.
            int strongestSignalStrength = -75;

            // Stale beacons are dropped first, so they can neither win nor keep a camp.
            clearStaleBeacons();

            ArrayList<MSBeacon> mRangedBeacons = new ArrayList<>(rangedBeacons.values());
            // Callbacks get a snapshot list taken before any camp change in this pass.
            logEventsAndSendBeaconstacBroadcast("RANGED_BEACON", mRangedBeacons, null);

            boolean isAllBeaconsFar = true;
            for (Map.Entry<String, MSBeacon> entry : rangedBeacons.entrySet()) {
                String uid = entry.getKey();
                MSBeacon beaconValue = rangedBeacons.get(uid);

                // The camped key has left the map, so the camp is exited. exitBeacon nulls
                // campedOnBeacon, so this fires at most once per pass.
                if (rangedBeacons.get(campedOnBeaconKey) == null) {
                    if (campedOnBeacon != null) {
                        exitBeacon(campedOnBeacon, mRangedBeacons);
                    }
                }

                int strongestExistingSignalStrength;
                if (campedOnBeacon != null) {
                    strongestExistingSignalStrength = campedOnBeacon.getRSSI();
                } else {
                    strongestExistingSignalStrength = -5;
                }
                // A beacon becomes the candidate if its RSSI is nonzero, above the running best,
                // and either below -5 or above the camped beacon's biased RSSI. The running best
                // rises as the loop goes, so the strongest qualifying beacon wins whatever the map
                // order. With nothing camped the second test needs RSSI above -5.
                if (beaconValue.getRSSI() != 0
                        && beaconValue.getRSSI() > strongestSignalStrength
                        && (beaconValue.getRSSI() < -5 || beaconValue.getRSSI() > strongestExistingSignalStrength)) {
                    strongestSignalStrength = beaconValue.getRSSI();
                    newBeaconToCampON = uid;
                }

                // A single beacon that is not far keeps the current camp alive through the check
                // after the loop.
                if (!beaconValue.isFar())
                    isAllBeaconsFar = false;
            }

            // If no beacon qualified, strongestSignalStrength stays -75, so an existing camp is
            // never dropped for lack of a winner here.
            if (campedOnBeacon != null && !campedOnBeacon.getBeaconKey().equalsIgnoreCase(newBeaconToCampON) && strongestSignalStrength > -75) {
                exitBeacon(campedOnBeacon, mRangedBeacons);
            }
            // Camping needs a raw RSSI above -75, while the else branch exits only below -85 after
            // removing the bias. A beacon read at -80 after camping therefore stays camped, which
            // stops flapping between -75 and -85.
            if (campedOnBeacon == null) {
                if (strongestSignalStrength > -75) {
                    campedOnBeacon = rangedBeacons.get(newBeaconToCampON);
                    lastCampedOnBeacon = campedOnBeacon;
                    campedOnBeaconKey = newBeaconToCampON;
                    campOnBeacon(newBeaconToCampON);
                    if (campedOnBeaconKey.length() > 0) {

                        logEventsAndSendBeaconstacBroadcast("CAMPED_BEACON", mRangedBeacons, rangedBeacons.get(newBeaconToCampON));
                        handleRuleEvents("CAMPED_BEACON", rangedBeacons.get(newBeaconToCampON));
                        if (beaconstac.beaconScannerCallbacks != null) {
                            beaconstac.beaconScannerCallbacks.onCampedBeacon(new MBeacon(rangedBeacons.get(newBeaconToCampON)));
                        }
                    }
                }
            } else {
                // The camped-on beacon's RSSI carries the bias, so remove it before comparing to the exit threshold
                if (campedOnBeaconKey.length() != 0 && (rangedBeacons.get(campedOnBeaconKey).getRSSI()) - beaconstac.bias < -85) {
                    if (campedOnBeaconKey.length() > 0) {
                        exitBeacon(campedOnBeacon, mRangedBeacons);
                    }
                    campOnBeacon("");
                }
            }

            // All ranged beacons report far, so the camp is dropped even though signal thresholds
            // would keep it.
            if (isAllBeaconsFar && null != campedOnBeaconKey && null != campedOnBeaconKey && campedOnBeaconKey.length() > 0) {
                exitBeacon(campedOnBeacon, mRangedBeacons);
                campedOnBeacon = null;
                campOnBeacon("");
            }
        }
    }

    /**
     * Reports the exit and runs exit rules, then clears the camp fields. Callers without a batch
     * pass a null list.
     */
    private void exitBeacon(MSBeacon beacon, ArrayList<MSBeacon> mRangedBeacons) {
        logEventsAndSendBeaconstacBroadcast("EXITED_BEACON", mRangedBeacons, beacon);
        handleRuleEvents("EXITED_BEACON", beacon);
        if (beacon != null)
            beacon.reset();
        campedOnBeacon = null;
        campedOnBeaconKey = "";
    }

    /**
     * Uses 10 seconds as the staleness cut-off. The camped beacon is exited before removal so its
     * exit is still reported. Removal is from rangedBeacons, not from the map being iterated.
     */
    private void clearStaleBeacons() {
        for (Map.Entry<String, Long> entry : mMSBeaconTimeMap.entrySet()) {
            if (System.currentTimeMillis() - entry.getValue() > (1000 * 10)) {
                String uid = entry.getKey();
                if (campedOnBeacon != null && campedOnBeacon.getBeaconKey().equals(uid)) {
                    exitBeacon(campedOnBeacon, null);
                    campedOnBeacon = null;
                    campOnBeacon("");
                }
                // With one ranged beacon left, keeps it as lastExitedBeacon, looked up by its key
                // in upper case.
                if (rangedBeacons.size() == 1) {
                    Object[] setArray = rangedBeacons.keySet().toArray();
                    final String userID = setArray[0].toString().toUpperCase();
                    lastExitedBeacon = rangedBeacons.get(userID);
                }

                rangedBeacons.remove(uid);
            }
        }
    }

    /**
     * CAMPED_BEACON stores the near-beacon facts and the camp time, then gathers camp-on rules for
     * the beacon id and each of its tag ids. EXITED_BEACON clears pending rule handlers and runs
     * exit rules.
     */
    private void handleRuleEvents(String event, MSBeacon beacon) {
        switch (event) {
            case "CAMPED_BEACON":
                // The beacon must be non-null here; buildEventMap passes the beacon it just camped
                // on.
                MSSharedPreference.setFactDict(this, "nearbeacon", beacon.getBeaconKey());
                MSSharedPreference.setFactDict(this, "nearbeaconid", beacon.getId());
                MSSharedPreference.setFactDict(this, "lastCamponDate", System.currentTimeMillis());

                if (isRuleProcessingEnabled()) {
                    ArrayList<MSRule> mRules = RuleBeaconCorrelation.getInstance(mContext).getRulesByBeaconID(beacon.getId(), MSRuleProcessor.MSEventType.MSEventTypeCampOn.value);
                    for (Integer tagId : beacon.getTagIDs()) {
                        mRules.addAll(RuleBeaconCorrelation.getInstance(mContext).getRulesByBeaconID(tagId, MSRuleProcessor.MSEventType.MSEventTypeCampOn.value));
                    }
                    ruleProcessor.processRule(mRules, beacon);
                }

                break;

            case "EXITED_BEACON":
                if (!isRuleProcessingEnabled()) {
                    return;
                }

                ruleProcessor.clearHandlerArray();
                int type = MSRuleProcessor.MSEventType.MSEventTypeExitBeacon.value;

                MSSharedPreference.setFactDict(this, "lastEvent", MSRuleProcessor.MSEventType.MSEventTypeExitBeacon.value);

                ArrayList<Handler> handlerArray = ruleProcessor.getHandlerArray();
                for (int i = 0; i < handlerArray.size(); i++) {
                    handlerArray.get(i).removeCallbacks(null);
                }

                ruleProcessor.clearHandlerArray();
                // Exit rules are looked up by the id stored at camp time, not by the passed
                // beacon's id; 0 if no camp was recorded.
                int beaconID = MSSharedPreference.getFactDict(mContext, "nearbeaconid", 0);

                ArrayList<MSRule> rules = RuleBeaconCorrelation.getInstance(mContext).getRulesByBeaconID(beaconID, type);

                ruleProcessor.processRule(rules, beacon);
                break;
        }
    }

    /**
     * Builds the analytics payload for a triggered rule. Notification and webhook actions are
     * listed only when their id is nonzero, with names read from their DBs. Any exception skips
     * the rule field but still logs the event.
     */
    void logTrigger(MSRule mRule, MSBeacon beacon){
        HashMap<String, String> eventInfo = new HashMap<>();
        eventInfo.put("rssi", String.valueOf(beacon.getRSSI()));
        eventInfo.put("placeId",String.valueOf(beacon.getPlaceId()));
        eventInfo.put("onBeacon",beacon.getBeaconKey().toLowerCase());
        try {
            JSONObject ruleJson=new JSONObject();
            ruleJson.put("id", String.valueOf(mRule.getId()));
            ruleJson.put("name",mRule.getName());

            JSONArray actionsJsonArray = new JSONArray();

            if(mRule.getNotification()!=0) {
                JSONObject notification = new JSONObject();
                String notificationString = NotificationsDB.getInstance(getApplicationContext()).getNotificationsByID(mRule.getNotification()).getTitle();
                notification.put("name",notificationString);
                notification.put("id", String.valueOf(mRule.getNotification()));
                notification.put("type","notification");
                actionsJsonArray.put(notification);
            }

            if(mRule.getWebhook()!=0) {
                JSONObject webhook = new JSONObject();
                String webhookString = WebhookDB.getInstance(getApplicationContext()).getWebhookByID(mRule.getWebhook()).getName();
                webhook.put("name",webhookString);
                webhook.put("id", String.valueOf(mRule.getWebhook()));
                webhook.put("type","webhook");
                actionsJsonArray.put(webhook);
            }
            ruleJson.put("actions",actionsJsonArray);
            eventInfo.put("rule",ruleJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (getAnalytics() != null) {
            getAnalytics().logEvent("ruleTriggered", eventInfo, beacon);
        }
    }

    /**
     * An empty key clears state on every ranged beacon through reset(); otherwise only the
     * matching key is flagged camped and all others are unflagged.
     */
    private void campOnBeacon(String beaconString) {
        if (rangedBeacons != null && rangedBeacons.size() > 0) {
            for (String uid : rangedBeacons.keySet()) {
                MSBeacon beaconValue = rangedBeacons.get(uid);
                if (beaconString.length() == 0) {
                    beaconValue.reset();
                } else if (uid.equals(beaconString)) {
                    beaconValue.setIsCampedOn(true);
                } else {
                    beaconValue.setIsCampedOn(false);
                }
            }
        }
    }

    /**
     * Handles batch-level events. Camp analytics need analytics enabled. Exit always clears the
     * beacon's camp flag and notifies callbacks, with analytics only when enabled. Ranged results
     * go to callbacks on every call.
     */
    private void logEventsAndSendBeaconstacBroadcast(String event, ArrayList<MSBeacon> beaconArray, MSBeacon beacon) {
        switch (event) {
            case "CAMPED_BEACON": {
                if (!isAnalyticsEnabled())
                    return;

                HashMap<String, String> enterBeaconsEventInfo = new HashMap<>();
                enterBeaconsEventInfo.put("placeId", String.valueOf(beacon.getPlaceId()));
                enterBeaconsEventInfo.put("onBeacon", beacon.getBeaconKey().toLowerCase());
                enterBeaconsEventInfo.put("rssi", "" + beacon.getRSSI());
                if (getAnalytics() != null) {
                    getAnalytics().logEvent("beaconEnter", enterBeaconsEventInfo, beacon);
                }
                break;
            }
            case "EXITED_BEACON": {
                if (beacon != null) {
                    beacon.setIsCampedOn(false);

                    if (isAnalyticsEnabled()) {
                        long enterBeaconDate;
                        long timeSpentOnBeacon = 0;

                        HashMap<String, String> exitBeaconsEventInfo = new HashMap<>();
                        exitBeaconsEventInfo.put("onBeacon", beacon.getBeaconKey().toLowerCase());
                        exitBeaconsEventInfo.put("rssi", String.valueOf(beacon.getRSSI()));
                        exitBeaconsEventInfo.put("placeId", String.valueOf(beacon.getPlaceId()));

                        // Time on the beacon is measured from the camp time stored in
                        // handleRuleEvents; it stays 0 if none was stored.
                        enterBeaconDate = MSSharedPreference.getFactDict(this, "lastCamponDate", (long) 0);
                        exitBeaconsEventInfo.put("beaconEnterTime", String.valueOf(enterBeaconDate));
                        if (enterBeaconDate > 0) {
                            timeSpentOnBeacon = System.currentTimeMillis() - enterBeaconDate;
                        }
                        exitBeaconsEventInfo.put("beaconTimeSpent", String.valueOf(timeSpentOnBeacon));

                        if (getAnalytics() != null) {
                            getAnalytics().logEvent("beaconExit", exitBeaconsEventInfo, beacon);
                        }
                    }
                }

                if (beaconstac.beaconScannerCallbacks != null && null != beacon) {
                    beaconstac.beaconScannerCallbacks.onExitedBeacon(new MBeacon(beacon));
                }
                break;
            }

            case "RANGED_BEACON":
                // Only the timestamp is throttled; the callback below still runs on every call.
                if (System.currentTimeMillis() - sentLastRangedBroadcast > 1000) {
                    sentLastRangedBroadcast = System.currentTimeMillis();
                }

                if (beaconstac.beaconScannerCallbacks != null) {
                    ArrayList<MBeacon> array = new ArrayList<>();
                    for (MSBeacon b : beaconArray) {
                        array.add(new MBeacon(b));
                    }
                    beaconstac.beaconScannerCallbacks.onScannedBeacons(array);
                }
                break;
        }
    }

    /**
     * Handles single-beacon region events. The beacon must be non-null when analytics is enabled,
     * because its fields are read directly.
     */
    private void logEventsAndSendBeaconstacBroadcast(String event, MSBeacon beacon) {
        switch (event) {
            case "ENTERED_REGION":
                resetRegionSessionId();
                MSSharedPreference.setFactDict(this,"lastEvent",MSRuleProcessor.MSEventType.MSEventTypeNone.value);
                if(isAnalyticsEnabled()) {
                    HashMap<String, String> regionEnterEventInfo = new HashMap<>();
                    regionEnterEventInfo.put("rssi", String.valueOf(beacon.getRSSI()));
                    regionEnterEventInfo.put("placeId", String.valueOf(beacon.getPlaceId()));
                    regionEnterEventInfo.put("onBeacon", beacon.getBeaconKey().toLowerCase());
                    if(getAnalytics() != null) {
                        getAnalytics().logEvent("regionEnter", regionEnterEventInfo, beacon);
                    }
                }

                MSSharedPreference.setFactDict(this,"lastRegionEnterDate",System.currentTimeMillis());
                break;

            case "EXITED_REGION":
                // An empty list tells the app that no beacons are in range.
                if (beaconstac.beaconScannerCallbacks != null) {
                    beaconstac.beaconScannerCallbacks.onScannedBeacons(new ArrayList<MBeacon>());
                }
                if(isAnalyticsEnabled()) {
                    HashMap<String, String> regionExitEventInfo = new HashMap<>();
                    regionExitEventInfo.put("rssi",String.valueOf(beacon.getRSSI()));
                    regionExitEventInfo.put("placeId",String.valueOf(beacon.getPlaceId()));
                    regionExitEventInfo.put("onBeacon",beacon.getBeaconKey().toLowerCase());

                    long regionEnterDate;
                    long regionTimeSpent = 0;
                    // Region time is measured from the entry time stored on ENTERED_REGION; it
                    // stays 0 if no entry was recorded.
                    regionEnterDate = MSSharedPreference.getFactDict(this, "lastRegionEnterDate", (long) 0);
                    if (regionEnterDate > 0) {
                        regionTimeSpent = System.currentTimeMillis() - regionEnterDate;
                    }
                    regionExitEventInfo.put("regionTimeSpent",(regionTimeSpent + ""));
                    regionExitEventInfo.put("regionEnterTime",String.valueOf(regionEnterDate));

                    if(getAnalytics() != null) {
                        getAnalytics().logEvent("regionExit", regionExitEventInfo, beacon);
                    }

                    resetRegionSessionId();
                }
                break;
        }
    }

    /**
     * Calls startForeground when the app is in the background or start() used
     * startForegroundService, which requires a foreground notification soon after the service
     * starts.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if(Util.isAppIsInBackground(this) || isRunningInBackground) {
            startForeground(FOREGROUND_ID, getForegroundNotification(this));
        }
        mContext = this;
        beaconstac = Beaconstac.getInstance(this);
        beaconstacScanner = new BeaconstacScanner(mContext.getApplicationContext()).setCallbackInterval(500);
        if(mInstance==null) {
            mInstance=this;
        }
    }

    /**
     * The running check avoids starting a second scan when STATE_ON arrives while already
     * scanning; the power mode is applied after scanning starts.
     */
    private void startScan(){
        if(!beaconstacScanner.isScanning()){
            beaconstacScanner.startScan(mScanCallBacks);
            beaconstacScanner.setPowerMode(Beaconstac.powerMode);
        }
    }
    private void stopScan(){
        if(beaconstacScanner != null && beaconstacScanner.isScanning()) {
            beaconstacScanner.stopScan();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Without BLE the service stops and asks not to be restarted. Otherwise the order matters:
     * init builds mScanCallBacks before startScan uses them, and START_STICKY asks the system to
     * recreate the service if it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            registerReceiver(bleStateChangeReceiver, filter);
            init();
            populateAccountBeacons();
            startScan();
        } else {
            stopSelf();
            return Service.START_NOT_STICKY;
        }
        return Service.START_STICKY;
    }

    /**
     * Reads the organization id (-1 if none stored) and adds or replaces beacons by key; beacons
     * no longer in the DB are never removed from the map.
     */
    protected void populateAccountBeacons() {
        long organizationId = MSSharedPreference.getLong(mContext, "organization_id", -1L);
        ArrayList<MSBeacon> beacons = BeaconsDB.getInstance(mContext).getBeacons(organizationId);
        if (!beacons.isEmpty()) {
            for (MSBeacon beacon : beacons) {
                if (beacon == null) {
                    continue;
                }

                String beaconKey = beacon.getBeaconKey();
                accountBeacons.put(beaconKey, beacon);
            }
        }
    }

    /**
     * Stops scanning, cancels the pending housekeeping run, and unregisters the receiver. The
     * IllegalArgumentException is caught for the case where onStartCommand never registered it,
     * such as a device without BLE.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopScan();
        mBluetoothAdapter = null;
        mainHandler.removeCallbacksAndMessages(null);

        try {
            unregisterReceiver(bleStateChangeReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the rule processor and analytics only for features enabled in BeaconstacValues.
     */
    private void assignRuleProcessor() {
        if (isRuleProcessingEnabled() && ruleProcessor == null) {
            ruleProcessor = new MSRuleProcessor(this);
        }
        if (isAnalyticsEnabled() && analytics == null) {
            analytics = new MSAnalytics(this);
        }
    }

    /**
     * On Android O and later, a background app must use startForegroundService; the flag tells
     * onCreate to go foreground.
     */
    public static void start(Context context){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Util.isAppIsInBackground(context)){
            context.startForegroundService(new Intent(context, MSBLEService.class));
            isRunningInBackground = true;
        }else {
            context.startService(new Intent(context, MSBLEService.class));
            isRunningInBackground = false;
        }
    }

    public static void stop(Context context){
        context.stopService(new Intent(context, MSBLEService.class));
    }
    
    /**
     * Builds the ongoing notification on the fixed channel id, with an indeterminate progress bar
     * and the app's accent color.
     */
    public Notification getForegroundNotification(Context context){
        return new NotificationCompat.Builder(this, "beaconstac_background_notification")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.background_notification_title))
                .setColorized(true)
                .setOngoing(true).setProgress(0, 0, true)
                .setColor(Util.getAccentColor(context))
                .setContentText(context.getString(R.string.background_notification_subtitle)).build();
    }
}
