/*
 * Subclasses take readings through onRange, note loss through onOutOfRange, and report the
 * smoothed value through calculateRSSI.
 */
package com.zensadex.beaconstac.scanner.filters;

/**
 * Base of the RSSI smoothing filters. -100 stands for "no reading".
 */
public abstract class SignalFilter {

    protected FilterMode filterMode;

    protected int filteredRSSI = -100;

    public abstract void onRange(int rssi);

    public abstract void onOutOfRange();

    public abstract int calculateRSSI();
}
