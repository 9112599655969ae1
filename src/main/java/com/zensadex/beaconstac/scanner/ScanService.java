/*
 * Runs Bluetooth LE scanning as a started Android service, keeping a map of detected beacons keyed
 * by device address and reporting through one static ScanCallbacks instance. Builder packs the
 * settings into the start intent and installs the callbacks, and onStartCommand reads them back
 * and starts scanning. After that, three Handler loops share the service state: scanRunner reports
 * the beacon list and the camp-on choice every callbackInterval, staleBeaconCleaner ages beacons
 * out, and startStopper switches the scan on and off while needToStopScan holds. Detections from
 * the pre-21 LeScanCallback and from ScanCallback both go through onBeaconDetected, which applies
 * the UUID and namespace filters before storing a beacon.
 */
package com.zensadex.beaconstac.scanner;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.zensadex.beaconstac.scanner.filters.FilterMode;
import com.zensadex.beaconstac.scanner.utils.IBeaconParser;
import com.zensadex.beaconstac.scanner.utils.MSLogger;
import com.zensadex.beaconstac.scanner.utils.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ScanService extends Service {

    private static final String TAG = "ScanService";
    /**
     * Base time unit for the Handler loops: the default report period, the startStopper first
     * delay (3 × 1 s) and the multiplier behind the run and stop intervals.
     */
    private static final long CALLBACK_INTERVAL_DEFAULT = TimeUnit.SECONDS.toMillis(1);
    /**
     * Once no beacon has been heard for longer than this while duty-cycling, each scan pause is
     * stretched to this length.
     */
    private static final long PASSIVE_MODE_SCAN_INTERVAL = TimeUnit.SECONDS.toMillis(10);
    private static final long DEFAULT_BEACON_REMOVE_INTERVAL = TimeUnit.SECONDS.toMillis(5);
    /**
     * Package-visible, so other classes in the package can read it.
     */
    static final long BEACON_OOR_INTERVAL = TimeUnit.SECONDS.toMillis(30);
    /**
     * Camp-on hysteresis: a beacon needs at least -75 dBm to become the camped beacon. The current
     * one is only reconsidered when it falls to -85 dBm or lower, or when another beacon sorts
     * first.
     */
    private static final int RSSI_CAMP_ON_ENTRY = -75;
    private static final int RSSI_CAMP_ON_EXIT = -85;
    private static final int RESTRICTED_SCAN_INTERVAL_GROUP = 10;

    private static final String ARG_FILTER = "scan_filter";
    private static final String ARG_INTERVAL = "scan_callback_interval";
    private static final String ARG_POWER_MODE = "power_mode";
    private static final String ARG_FILTER_UUID = "uuid_filter";
    private static final String ARG_FILTER_NAMESPACE = "namespace_filter";

    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothAdapter.LeScanCallback mLeScanCallBack;
    private ScanCallback mScanCallBack;
    private FilterMode filterMode;
    private PowerMode powerMode;
    private long callbackInterval;
    private BluetoothManager bluetoothManager;
    private boolean scanning;
    /**
     * Static, so the callbacks installed by the most recent Builder.build() are shared by every
     * service instance, and they stay set after the service is destroyed.
     */
    private static ScanCallbacks scanCallbacks;
    private ScannerException exception;
    private Context mContext;
    /**
     * Keyed by device address, so repeated advertisements from one device update a single Beacon.
     */
    private HashMap<String, Beacon> sBeaconMap = new HashMap<>();
    private boolean inRegion = false;
    private Beacon campedOnBeacon = null;
    private String uuidFilter;
    private String namespaceFilter;
    private Handler scanHandler;
    private Handler staleBeaconHandler;
    private Handler startStopHandler;

    /**
     * Set at construction and refreshed on every detection; inPassiveMode measures silence from
     * this time.
     */
    private long lastBeaconContactTime = System.currentTimeMillis();

    public ScanService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A START_STICKY restart redelivers a null intent, which is why the else branch falls back
        // to fixed defaults.
        if (intent != null) {
            this.filterMode = (FilterMode) intent.getSerializableExtra(ARG_FILTER);
            this.powerMode = (PowerMode) intent.getSerializableExtra(ARG_POWER_MODE);
            if (powerMode == null) {
                powerMode = PowerMode.BALANCED;
            }
            this.callbackInterval = intent.getLongExtra(ARG_INTERVAL, CALLBACK_INTERVAL_DEFAULT);
            this.namespaceFilter = intent.getStringExtra(ARG_FILTER_NAMESPACE);
            this.uuidFilter = intent.getStringExtra(ARG_FILTER_UUID);
        } else {
            //use the default Settings.
            this.filterMode = FilterMode.ARMA;
            this.powerMode = PowerMode.HIGH;
            this.callbackInterval = CALLBACK_INTERVAL_DEFAULT;
        }

        // Passing true also (re)posts scanRunner and staleBeaconCleaner, so each start command
        // restarts both loops, even when a scan is already running.
        startScanning(true);

        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mContext = this;
        initCallBacks();
        // initBT runs after initCallBacks so the callback objects exist before any scan can be
        // started.
        initBT();
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    private void initBT() {
        bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);

        if (bluetoothManager != null) {
            mBluetoothAdapter = bluetoothManager.getAdapter();
        } else {
            MSLogger.error("Failed to initialize Bluetooth manager");
        }

        // This runs from onCreate, before onStartCommand sets powerMode. powerMode is therefore
        // still null, needToStopScan returns true, and startStopper is always posted 3000 ms after
        // creation; from then on it decides for itself whether to keep cycling.
        if (needToStopScan()) {
            startStopHandler = new Handler();
            startStopHandler.postDelayed(startStopper, (CALLBACK_INTERVAL_DEFAULT * 3));
        } else {
            if (startStopHandler != null)
                startStopHandler.removeCallbacks(startStopper);
        }
    }

    /**
     * With pause true only the radio scan stops, so beacons and the report loop survive a
     * duty-cycle gap. With pause false it also exits the region, clears the map and cancels
     * scanRunner.
     */
    private void stopScan(boolean pause) {

        if (scanning) {
            if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                if (Build.VERSION.SDK_INT < 21) {
                    mBluetoothAdapter.stopLeScan(mLeScanCallBack);
                } else {
                    mBluetoothAdapter.getBluetoothLeScanner().stopScan(mScanCallBack);
                }
            }

            scanning = false;
            MSLogger.log(String.format("Scanning %1$s", pause ? "paused" : "stopped"));

            if (!pause) {
                if (inRegion) {
                    regionExit();
                }
                sBeaconMap.clear();

                if (scanHandler != null)
                    scanHandler.removeCallbacks(scanRunner);
            }
        }

        // Runs even when scanning is already false, so a full stop always cancels the cleaner
        // loop.
        if (!pause && staleBeaconHandler != null) {
            staleBeaconHandler.removeCallbacks(staleBeaconCleaner);
        }
    }

    /**
     * Two-stage ageing: a beacon unseen for one cleaner interval is marked and reported lost, and
     * a beacon that is already marked is removed on a later run.
     */
    Runnable staleBeaconCleaner = new Runnable() {
        @Override
        public void run() {

            // The cleaner still works during duty-cycle pauses, when scanning is false but
            // needToStopScan is true, so beacons can be reported lost while the radio is off.
            if ((scanning || needToStopScan())) {
                //check for OOR
                for (Iterator<Map.Entry<String, Beacon>> it = sBeaconMap.entrySet().iterator(); it.hasNext(); ) {
                    Beacon beacon = it.next().getValue();
                    if (beacon.isOutOfRange()) {
                        it.remove();
                    } else if(beacon.isOutOfRange(getBeaconCleanerInterval())) {
                        beacon.outOfRange(); // mark for removal at next run.
                        if (scanCallbacks != null) {
                            scanCallbacks.onBeaconLost(beacon);
                        }
                    }
                }
            }

            if (staleBeaconHandler == null)
                staleBeaconHandler = new Handler();

            // The loop always reposts itself, so it only ends when stopScan(false) or
            // startScanning(true) removes it.
            staleBeaconHandler.postDelayed(this, getBeaconCleanerInterval());
        }
    };

    /**
     * Toggles between paused and scanning, then schedules its next toggle from the new state: the
     * run interval after a start, the stop interval after a pause. Example: BALANCED on SDK 24 or
     * later scans for 7 s, then pauses for 3 s.
     */
    Runnable startStopper = new Runnable() {
        @Override
        public void run() {
            if (scanning) {
                stopScan(true);
            } else {
                startScanning(false);
            }

            // When needToStopScan is false (HIGH on SDK below 24) the loop is not reposted, and
            // the scan is left running: if this run just paused it, it is started again.
            if (needToStopScan()) {
                long nextAction;
                if (scanning) {
                    nextAction = getScanRunInterval();
                } else {
                    nextAction = getScanStopInterval();
                }

                if (startStopHandler == null)
                    startStopHandler = new Handler();

                startStopHandler.postDelayed(this, nextAction);
            } else {
                if (!scanning) {
                    startScanning(false);
                }
            }
        }
    };

    /**
     * Sets how long a beacon may go unheard before it is marked lost. On SDK 24 or later it is
     * twice the pause length, so a beacon heard before a pause is not dropped during that pause.
     * Example: LOW gives 2 × 4 s = 8 s, or 20 s once in passive mode.
     */
    private long getBeaconCleanerInterval() {
        long interval;
        switch (powerMode) {
            case HIGH:{
                if (isScanCountRestricted()) {
                    interval = 2 * getScanStopInterval();
                } else {
                    interval = DEFAULT_BEACON_REMOVE_INTERVAL;
                }
                break;
            }
            case BALANCED: {
                if (isScanCountRestricted()) {
                    interval =  2 * getScanStopInterval();
                } else {
                    interval = 2 * DEFAULT_BEACON_REMOVE_INTERVAL;
                }
                break;
            }
            case LOW: {
                if (isScanCountRestricted()) {
                    interval = 2 * getScanStopInterval();
                } else {
                    interval = 2 * DEFAULT_BEACON_REMOVE_INTERVAL;
                }
                break;
            }
            default:
                interval = DEFAULT_BEACON_REMOVE_INTERVAL;
        }
        return interval;
    }

    /**
     * Only starts the radio when Bluetooth is present and enabled. When it isn't, scanning stays
     * false, and scanRunner retries later once the preconditions pass.
     */
    private void startScanning(boolean doInitialCleanup) {
        if (!scanning) {
            if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                if (Build.VERSION.SDK_INT < 21) {
                    mBluetoothAdapter.startLeScan(mLeScanCallBack);
                } else {
                    mBluetoothAdapter.getBluetoothLeScanner().startScan(getScanFilters(), getScanSettings(), mScanCallBack);
                }
                scanning = true;
                MSLogger.log("Started scanning");
            }

            // Each Handler runnable is removed before it is posted, so repeated starts never leave
            // two copies of the same loop running.
            if (doInitialCleanup) {
                if (scanHandler == null)
                    scanHandler = new Handler();

                scanHandler.removeCallbacks(scanRunner);
                scanHandler.postDelayed(scanRunner, callbackInterval);

                if (staleBeaconHandler == null) {
                    staleBeaconHandler = new Handler();
                }
                staleBeaconHandler.removeCallbacks(staleBeaconCleaner);
                // The first cleaner run always uses the fixed 5 s delay; later runs use
                // getBeaconCleanerInterval.
                staleBeaconHandler.postDelayed(staleBeaconCleaner, DEFAULT_BEACON_REMOVE_INTERVAL);
            }
        }
    }

    private void initCallBacks() {
        if (Build.VERSION.SDK_INT < 21) {
            mLeScanCallBack = new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanBytes) {
                    onBeaconDetected(device.getAddress(), scanBytes, rssi, null);
                }
            };
        } else {
            mScanCallBack = new ScanCallback() {

                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    super.onScanResult(callbackType, result);
                    // Results without raw record bytes are dropped, because the parsers need the
                    // bytes.
                    if (result.getScanRecord() != null && result.getScanRecord().getBytes() != null) {
                        onBeaconDetected(result.getDevice().getAddress(), result.getScanRecord().getBytes(), result.getRssi(), result.getScanRecord());
                    }
                }

                @Override
                public void onBatchScanResults(List<ScanResult> results) {
                    super.onBatchScanResults(results);
                    // Batched results are only logged and never reach the beacon map;
                    // setReportDelay(0) in getScanSettings asks for results one at a time instead.
                    for (ScanResult result : results)
                        MSLogger.debug("ScanService batchScan", result.getDevice().getAddress());
                }

                @Override
                public void onScanFailed(int errorCode) {
                    super.onScanFailed(errorCode);
                    MSLogger.debug(TAG, "System scan failed");
                }
            };
        }
    }

    /**
     * Creates a Beacon only for advertisements that one of the parsers recognises; anything else
     * leaves beacon null and is ignored. A known address that has gone out of range counts as new
     * again, so onBeaconFound fires again when it comes back.
     */
    private void onBeaconDetected(String scanAddress, byte[] scanBytes, int rssi, ScanRecord scanRecord) {
        MSLogger.internal("Found beacon:" + scanAddress);
        lastBeaconContactTime = System.currentTimeMillis();
        Beacon beacon = sBeaconMap.get(scanAddress);
        boolean newBeacon = beacon == null;
        boolean isIBeacon = IBeaconParser.isBeacon(scanBytes);
        boolean isEddyStone = EddyStoneParser.isEddyStone(scanBytes);
        if (!newBeacon) {
            newBeacon = beacon.isOutOfRange(getBeaconCleanerInterval());
        } else if (isEddyStone || isIBeacon) { // beacon is null here.
            beacon = new Beacon();
            beacon.setDeviceAddress(scanAddress);
        }
        // beacon cannot be null here: a true isIBeacon either found an existing map entry or made
        // a new one above.
        if (isIBeacon && IBeaconParser.getBeaconID(scanBytes) != null) {
            beacon.setIBeacon(true);
        }
        if (isEddyStone) {
            beacon.setEddystone(true);
        }

        if (beacon != null) {
            if (scanRecord != null && scanRecord.getDeviceName() != null) {
                beacon.setDeviceName(scanRecord.getDeviceName());
            }
            beacon.updateBeacon(filterMode, scanBytes, rssi, isIBeacon, isEddyStone, scanRecord);
            // With a UUID filter set, only iBeacons with that UUID pass (case-insensitive). With a
            // namespace filter set, only Eddystones with that namespace pass. When both are set, a
            // beacon must match both to be stored.
            if (uuidFilter == null || (isIBeacon && beacon.getUuidString() != null && beacon.getUuidString().equalsIgnoreCase(uuidFilter))) {
                if (namespaceFilter == null || (isEddyStone && beacon.getNamespace() != null && beacon.getNamespace().equalsIgnoreCase(namespaceFilter))) {
                    sBeaconMap.put(scanAddress, beacon);
                    // The found callback fires after the map is updated, so the beacon is already
                    // in sBeaconMap when the listener sees it.
                    if (newBeacon && scanCallbacks != null) {
                        scanCallbacks.onBeaconFound(beacon);
                    }
                }
            }
        }
    }

    /**
     * Guarded by inRegion, so repeated calls send onRegionExit only once per visit; regionEntry
     * works the same way.
     */
    private void regionExit() {
        if (inRegion) {
            inRegion = false;
            if (scanCallbacks != null) {
                scanCallbacks.onRegionExit();
            }
        }
    }

    private void regionEntry() {
        if (!inRegion) {
            inRegion = true;
            if (scanCallbacks != null) {
                scanCallbacks.onRegionEntry();
            }
        }
    }

    /**
     * stopScan(false) already clears the map and cancels scanRunner and the cleaner; the removals
     * below also stop startStopper.
     */
    @Override
    public void onDestroy() {
        stopScan(false);
        sBeaconMap.clear();
        if (scanHandler != null)
            scanHandler.removeCallbacks(scanRunner);
        if (staleBeaconHandler != null)
            staleBeaconHandler.removeCallbacks(scanRunner);
        if (startStopHandler != null)
            startStopHandler.removeCallbacks(startStopper);
        super.onDestroy();
    }

    /**
     * Periodic report: it rechecks the scanning preconditions, restarts a scan that has dropped,
     * picks a beacon to camp on, reports errors, and always ends by delivering onScan and
     * reposting itself.
     */
    Runnable scanRunner = new Runnable() {
        @Override
        public void run() {

            // Returning here also skips the repost at the end, so the loop ends until
            // startScanning(true) posts it again.
            if (scanCallbacks == null) {
                return;
            }

            ArrayList<Beacon> beaconList = new ArrayList<>();
            // Holds the previous error code, -1 when there was none, so onError fires only when
            // the code changes.
            int pendingError = -1;
            if (exception != null) {
                pendingError = exception.getErrorCode();
            }
            exception = Preconditions.checkScanningPreconditions(mContext);
            if (!scanning) { //For some reason is scanning has stopped, try to re-enable it.
                if (exception == null && !needToStopScan()) {
                    startScanning(false);
                }
            }

            if (sBeaconMap != null && sBeaconMap.size() > 0) {
                for (Beacon toAdd : sBeaconMap.values()) {
                    // Beacons with a zero or negative last-seen time are left out of the report
                    // and the camp choice.
                    if (toAdd.getLastSeen() > 0) {
                        beaconList.add(toAdd);
                    }
                }
            }

            if (beaconList.size() > 0) {
                regionEntry();
                // Clearing the exception when beacons are present means a later return of the same
                // error is reported again.
                exception = null;

                // The camp candidate is whatever BeaconComparator sorts first.
                Collections.sort(beaconList, new BeaconComparator());
                Beacon toCampOn = beaconList.get(0);
                Beacon throughSticky = sBeaconMap.get(toCampOn.getDeviceAddress());
                throughSticky.setBias(Math.abs(toCampOn.getBias()));

                // Example: camped on A at -80 dBm with A still first → no callback. If A drops to
                // -86 dBm, campIt is true; -86 is below -75, so camp is released and
                // onBeaconProximity(null) fires. If a different beacon B sorts first at -70 dBm,
                // campIt is true and B becomes the camped beacon.
                boolean campIt = campedOnBeacon == null
                        || campedOnBeacon.getRssi() <= RSSI_CAMP_ON_EXIT
                        || !toCampOn.getDeviceAddress().equals(campedOnBeacon.getDeviceAddress());

                if (campIt) {
                    if (toCampOn.getRssi() >= RSSI_CAMP_ON_ENTRY) {
                        campedOnBeacon = toCampOn;
                    } else {
                        campedOnBeacon = null;
                    }
                    scanCallbacks.onBeaconProximity(campedOnBeacon);
                    if (campedOnBeacon == null) {
                        MSLogger.internal("Camp-off");
                    } else {
                        MSLogger.internal("Camp-on: " + campedOnBeacon.getDeviceAddress());
                    }
                }
            } else {
                regionExit();
                //nothing is found, maybe the system Bluetooth has been disabled.
                if (exception != null && pendingError != exception.getErrorCode()) { //notify the client only if we have a new exception to report.
                    // For this one error code scanning is fully stopped, which also cancels the
                    // cleaner, so the cleaner is posted again here.
                    if (exception.getErrorCode() == 2564) {
                        stopScan(false);
                        if (staleBeaconHandler != null)
                            staleBeaconHandler.postDelayed(staleBeaconCleaner, getBeaconCleanerInterval());
                    }
                    scanCallbacks.onError(exception);
                }
            }
            // Sent on every run, even with an empty list, so clients get a regular heartbeat.
            scanCallbacks.onScan(beaconList);

            // scanRunner never removes itself from scanHandler, so after stopScan(false) only this
            // repost and startScanning(true) affect it.
            if (scanHandler != null)
                scanHandler.postDelayed(this, callbackInterval);
        }
    };

    /**
     * A report delay of 0 delivers each result to onScanResult instead of to onBatchScanResults.
     */
    private ScanSettings getScanSettings() {
        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setReportDelay(0); // report ASAP

        if (powerMode == null) {
            powerMode = PowerMode.BALANCED;
        }

        // HIGH, and any value not matched below, maps to low-latency scanning.
        int scanMode = ScanSettings.SCAN_MODE_LOW_LATENCY;
        if (powerMode == PowerMode.BALANCED) {
            scanMode = ScanSettings.SCAN_MODE_BALANCED;
        } else if (powerMode == PowerMode.LOW) {
            scanMode = ScanSettings.SCAN_MODE_LOW_POWER;
        }
        builder.setScanMode(scanMode);
        // Match mode exists only from API 23, so older devices keep the platform default.
        if (Build.VERSION.SDK_INT >= 23) {
            builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);
        }
        return builder.build();
    }

    /**
     * A single filter with no criteria matches any advertisement; onBeaconDetected does all the
     * filtering.
     */
    private List<ScanFilter> getScanFilters() {
        ScanFilter.Builder filterBuilder = new ScanFilter.Builder();
        List<ScanFilter> filters = new ArrayList<>();
        filters.add(filterBuilder.build());
        return filters;
    }

    /**
     * Stopping the service runs onDestroy, which performs the full stop.
     */
    static void stopScan(Context context) {
        Intent intent = new Intent(context, ScanService.class);
        context.stopService(intent);
    }

    /**
     * Needs both more than 10 s without a detection and duty-cycling enabled; in HIGH mode on SDK
     * below 24 it is always false.
     */
    private boolean inPassiveMode() {
        return (System.currentTimeMillis() - lastBeaconContactTime) > PASSIVE_MODE_SCAN_INTERVAL && needToStopScan();
    }

    /**
     * Scan-on time per duty cycle. Example: HIGH on SDK 24 or later runs for 8 s; startStopper
     * uses these values only while needToStopScan is true.
     */
    private long getScanRunInterval() {
        long runInterval;
        switch (powerMode) {
            case HIGH:{
                if (isScanCountRestricted()) {
                    runInterval =  8 * CALLBACK_INTERVAL_DEFAULT;
                } else {
                    runInterval =  -1 * CALLBACK_INTERVAL_DEFAULT;
                }
                break;
            }
            case BALANCED: {
                if (isScanCountRestricted()) {
                    runInterval =  7 * CALLBACK_INTERVAL_DEFAULT;
                } else {
                    runInterval =  3 * CALLBACK_INTERVAL_DEFAULT;
                }
                break;
            }
            case LOW: {
                if (isScanCountRestricted()) {
                    runInterval =  6 * CALLBACK_INTERVAL_DEFAULT;
                } else {
                    runInterval =  2 * CALLBACK_INTERVAL_DEFAULT;
                }
                break;
            }
            default:
                runInterval = -1 * CALLBACK_INTERVAL_DEFAULT;
                break;
        }
        return runInterval;
    }

    /**
     * Pause time per duty cycle, in the same units as getScanRunInterval. Passive mode overrides
     * every power mode with a 10 s pause.
     */
    private long getScanStopInterval() {

        if (inPassiveMode()) {
            return PASSIVE_MODE_SCAN_INTERVAL;
        }

        long stopInterval;
        switch (powerMode) {
            case HIGH:{
                if (isScanCountRestricted()) {
                    stopInterval =  2;
                } else {
                    stopInterval =  -1;
                }
                break;
            }
            case BALANCED: {
                if (isScanCountRestricted()) {
                    stopInterval =  3;
                } else {
                    stopInterval =  1;
                }
                break;
            }
            case LOW: {
                if (isScanCountRestricted()) {
                    stopInterval =  4;
                } else {
                    stopInterval =  2;
                }
                break;
            }
            default:
                stopInterval = -1;
                break;
        }

        // Example: BALANCED on SDK 24 or later gives 3 × 1000 = 3000 ms.
        return stopInterval * CALLBACK_INTERVAL_DEFAULT;
    }

    /**
     * Returns true unless powerMode is HIGH on SDK below 24. A null powerMode also yields true.
     */
    private boolean needToStopScan() {
        return !(powerMode == PowerMode.HIGH) || isScanCountRestricted();
    }

    /**
     * This only checks the SDK level (24 or later); it does not count scans.
     */
    private boolean isScanCountRestricted() {
        return Build.VERSION.SDK_INT >= 24;
    }

    /**
     * Setters ignore null, so the defaults from the constructor (HIGH, ARMA, 1 s) stay in place.
     * build() must run before startScan.
     */
    static class Builder {
        private PowerMode powerMode;
        private FilterMode filterMode;
        private long callbackInterval;
        private ScanCallbacks callbacks;
        private Context context;
        private Bundle args;
        private Intent intent;
        private String uuid;
        private String namespace;

        Builder(Context context) {
            powerMode = PowerMode.HIGH;
            filterMode = FilterMode.ARMA;
            callbackInterval = CALLBACK_INTERVAL_DEFAULT;
            callbacks = null;
            this.context = null;
            args = null;
            intent = null;
            uuid = null;
            namespace = null;

            this.context = context;
            args = new Bundle();
        }

        Builder setFilter(FilterMode filter) {
            if (filter != null)
                this.filterMode = filter;
            return this;
        }

        Builder setCallbackInterval(Long callbackInterval) {
            if (callbackInterval != null)
                this.callbackInterval = callbackInterval;
            return this;
        }

        Builder setPowerMode(PowerMode powerMode) {
            if (powerMode != null)
                this.powerMode = powerMode;
            return this;
        }

        Builder setCallbackInterface(ScanCallbacks callbackInterface) {
            if (callbackInterface != null)
                this.callbacks = callbackInterface;
            return this;
        }

        Builder setUuidFilter(String uuid) {
            if (uuid != null)
            this.uuid = uuid;
            return this;
        }

        Builder setNamespaceFilter(String namespace) {
            if (namespace != null)
                this.namespace = namespace;
            return this;
        }

        Builder build() {
            intent = new Intent(context, ScanService.class);
            args.putSerializable(ARG_FILTER, filterMode);
            args.putSerializable(ARG_POWER_MODE, powerMode);
            args.putLong(ARG_INTERVAL, callbackInterval);
            args.putString(ARG_FILTER_UUID, uuid);
            args.putString(ARG_FILTER_NAMESPACE, namespace);
            // build() writes the callbacks into the service's static field at once, so building a
            // second Builder replaces the listener even if that Builder never starts a scan.
            scanCallbacks = callbacks;
            intent.putExtras(args);
            return this;
        }

        /**
         * Throws IllegalStateException unless build() has created the intent.
         */
        void startScan() {
            if (intent != null) {
                context.startService(intent);
            } else {
                throw new IllegalStateException("Please build before starting scan");
            }
        }
    }
}
