package com.zensadex.beaconstac.scanner;

import java.util.ArrayList;

/**
 * Interface which users should implement to receive callbacks.
 * Implement this interface and pass its instance to ScanService.
 *
 */
public interface ScanCallbacks {
    void onScan(ArrayList<Beacon> beacons);

    void onBeaconFound(Beacon beacon);

    void onBeaconLost(Beacon beacon);

    void onBeaconProximity(Beacon beacon);

    void onRegionEntry();

    void onRegionExit();

    /**
     * Also receives precondition failures from startScan, which are delivered here instead of
     * being thrown.
     */
    void onError(ScannerException error);
}
