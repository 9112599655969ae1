/*
 * Single callback that is handed one scanned MBeacon per call.
 */
package com.zensadex.beaconstac.interfaces;

import com.zensadex.beaconstac.models.MBeacon;

public interface SingleBeaconCallback {
    void onBeaconScanned(MBeacon beacon);
}
