/*
 * Callbacks for ranged beacon lists, camp-on and exit of one beacon, and fired rules, which
 * MSRuleProcessor reports on the main thread.
 */
package com.zensadex.beaconstac.interfaces;

import com.zensadex.beaconstac.models.MBeacon;
import com.zensadex.beaconstac.models.MRule;

import java.util.ArrayList;

public interface BeaconScannerCallbacks {
    void onScannedBeacons(ArrayList<MBeacon> rangedBeacons);

    void onCampedBeacon(MBeacon beacon);

    void onExitedBeacon(MBeacon beacon);

    void onRuleTriggered(MRule rule);
}
