/*
 * Gives LOW, MEDIUM and HIGH each a fixed margin taken from MSConstants; getValue only reads it.
 */
package com.zensadex.beaconstac.utils;

/**
 * RSSI bias added to the camped-on beacon, so a rival must beat it by this margin.
 */
public enum LatchLatency {
    LOW(MSConstants.LOW_LATENCY), MEDIUM(MSConstants.MEDIUM_LATENCY), HIGH(MSConstants.HIGH_LATENCY);

    private final int value;

    LatchLatency(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
