package com.zensadex.beaconstac.scanner;

import android.content.Context;

import com.zensadex.beaconstac.scanner.filters.FilterMode;
import com.zensadex.beaconstac.scanner.utils.MSLogger;
import com.zensadex.beaconstac.scanner.utils.Preconditions;

import java.util.UUID;

/**
 * Beaconstac BLE Scanner. User should create an instance of this class for each scan operation
 * which he wants to perform. Scan can be stopped by calling stopScan() function.
 * <p>
 * Scan should only be initiated if {@link Preconditions#checkInitialPreconditions(Context)}
 * check is successful.
 */
public class BeaconstacScanner {

    private Context context;

    /**
     * Null means not set. These values are passed unchanged to ScanService.Builder.
     */
    private FilterMode filterMode = null;
    private Long callbackInterval = null;
    private boolean scanning = false;
    private PowerMode powerMode = null;

    private String uuid = null;
    private String namespace = null;

    /**
     * Constructor to create an instance of this class.
     *
     * @param context Valid Context is required.
     * @throws IllegalArgumentException if context is null
     */
    public BeaconstacScanner(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        this.context = context;
    }

    /**
     * Use this method to set the Signal Filtering Mode on BeaconstacScanner.
     * Supported values are available with {@link FilterMode}
     *
     * @param filterMode Filtering Mode to use.
     * @return BeaconstacScanner object to continue chaining the calls.
     * @throws IllegalArgumentException if filterMode is null
     */
    public BeaconstacScanner setFilterMode(FilterMode filterMode) {
        if (filterMode == null) {
            throw new IllegalArgumentException("FilterMode can't be null");
        }
        this.filterMode = filterMode;
        return this;
    }

    /**
     * Use this method to set the PowerMode on BeaconstacScanner.
     * Supported values are available with {@link PowerMode}
     *
     * @param powerMode PowerMode to use.
     * @return BeaconstacScanner object to continue chaining the calls.
     * @throws IllegalArgumentException if powerMode is null
     */
    public BeaconstacScanner setPowerMode(PowerMode powerMode) {
        if (powerMode == null) {
            throw new IllegalArgumentException("PowerMode can't be null");
        }
        this.powerMode = powerMode;
        return this;
    }

    /**
     * Use this method to set UUID filter on BeaconstacScanner.
     * Throws IllegalArgumentException if Invalid string is passed.
     *
     * @param uuid UUID to filter. Valid UUID is expected.
     * @return BeaconstacScanner object to continue chaining the calls.
     * @throws IllegalArgumentException if Invalid string is passed.
     */
    public BeaconstacScanner setUuidFilter(String uuid) {
        if (uuid == null) {
            throw new IllegalArgumentException("Uuid can't be null");
        }
        // The value is stored before it is validated, so a malformed string still replaces the
        // previous filter even though the call throws.
        this.uuid = uuid;

        // This should throw IllegalArgumentException if failed.
        UUID.fromString(uuid);

        return this;
    }

    /**
     * Use this method to set Namespace filter on BeaconstacScanner.
     * Throws IllegalArgumentException if Invalid string is passed.
     *
     * @param namespace Namespace to filter. Valid Eddystone Namespace string is expected.
     * @return BeaconstacScanner object to continue chaining the calls.
     * @throws IllegalArgumentException if Invalid string is passed.
     */
    public BeaconstacScanner setNamespaceFilter(String namespace) {
        // Only null and a length under 5 are rejected. The characters themselves are not checked.
        if (namespace == null || namespace.length() < 5) {
            throw new IllegalArgumentException("Invalid namespace");
        }
        this.namespace = namespace;
        return this;
    }

    /**
     * Use this method to set Callback interval on BeaconstacScanner.
     * Any value less than 500 milliseconds should throw exception.
     *
     * @param callbackInterval Minimum interval for scan result callbacks in milliseconds.
     *                         Interval should not be less than 500 milliseconds.
     * @return BeaconstacScanner object to continue chaining the calls.
     * @throws IllegalArgumentException if callback interval is less than 500 milliseconds.
     */
    public BeaconstacScanner setCallbackInterval(long callbackInterval) {
        // 500 ms is the smallest accepted interval.
        if (callbackInterval < 500L) {
            throw new IllegalArgumentException("Callback interval should be at least 500 milliseconds");
        }
        this.callbackInterval = callbackInterval;
        return this;
    }

    /**
     * Starts beacon scanner with the parameters specified. Scanning is done through
     * {@link ScanService} which runs in the background.
     * Do NOT call this repeatedly. Stop previous scan before calling this function.
     *
     * @param callbackInterface A non-null {@link ScanCallbacks} implementation to receive callbacks.
     * @throws IllegalArgumentException if callback instance is null.
     */
    public void startScan(ScanCallbacks callbackInterface) {
        if (callbackInterface == null) {
            throw new IllegalArgumentException("Callback instance can't be null");
        }
        // Precondition failures are reported through onError rather than thrown, and scanning
        // stays false.
        ScannerException scannerException = Preconditions.checkInitialPreconditions(context);
        if (scannerException != null) {
            callbackInterface.onError(scannerException);
            return;
        }
        ScanService.Builder builder = new ScanService.Builder(context)
                .setFilter(filterMode)
                .setPowerMode(powerMode)
                .setCallbackInterval(callbackInterval)
                .setCallbackInterface(callbackInterface)
                .setUuidFilter(uuid)
                .setNamespaceFilter(namespace);

        builder.build().startScan();
        // This flag reflects only calls made on this instance, not the actual state of the
        // service.
        scanning = true;
    }

    /**
     * Stops the Scan service and disconnects from it. This function should be
     * called as and when required to avoid battery drain.
     */
    public void stopScan() {
        // The flag is cleared even if no scan was running.
        ScanService.stopScan(context);
        scanning = false;
    }

    /**
     * Checks if the scanning is active or not.
     *
     * @return boolean value which suggests whether scan is active or not
     */
    public boolean isScanning() {
        return scanning;
    }

    /**
     * Set logging level for this module.
     *
     * @param logLev Log level specified.
     */
    public static void setLogLevel(int logLev) {
        // Static, so the level applies to every scanner instance.
        MSLogger.logLev = logLev;
    }
}
