package com.zensadex.beaconstac.scanner;

import java.util.Comparator;

/**
 * Beacon comparator to sort beacon list based on beacon's RSSI values.
 */
class BeaconComparator implements Comparator<Beacon> {

    /**
     * Ascending by absolute RSSI, so -50 sorts before -80. A beacon with no filter counts as 100.
     */
    @Override
    public int compare(Beacon lhs, Beacon rhs) {
        int lhsRssi = Math.abs(lhs.getRssi());
        int rhsRssi = Math.abs(rhs.getRssi());
        int result = 0;

        if (rhsRssi > lhsRssi) {
            result = -1;
        } else if (lhsRssi > rhsRssi) {
            result = 1;
        }

        return result;
    }

}
