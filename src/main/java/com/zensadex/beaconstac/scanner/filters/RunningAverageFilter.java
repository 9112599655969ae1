/*
 * Smooths RSSI readings by keeping each reading from the last 20 seconds with its time, sorted by
 * strength, and averaging them after cutting the strongest and weakest. onRange feeds readings in,
 * onOutOfRange turns the recent ones into -100, and calculateRSSI averages the list and stores the
 * result in filteredRSSI.
 */
package com.zensadex.beaconstac.scanner.filters;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Class to smooth the RSSI values based on the simple moving average method.
 */
public class RunningAverageFilter extends SignalFilter {

    private final String TAG = "RunningAverageFilter";

    private ArrayList<Measurement> mMeasurements = new ArrayList<>();

    public RunningAverageFilter() {
        this.filterMode = FilterMode.RUNNING_AVERAGE;
    }

    @Override
    public void onRange(int rssi) {
        Measurement measurement = new Measurement();
        measurement.rssi = rssi;
        measurement.timestamp = SystemClock.elapsedRealtime();
        mMeasurements.add(measurement);
        // Pruning right after each add keeps the list to the last 20 seconds and sorted by RSSI,
        // which calculateRSSI relies on to cut the extremes.
        refreshMeasurements();
    }

    @Override
    public void onOutOfRange() {
        resetMeasurements();
    }

    @Override
    public int calculateRSSI() {
        int startIndex = 0;
        int endIndex = mMeasurements.size() - 1;

        // Cuts size/10 + 1 readings from each end of the sorted list: 10 readings give start 2 and
        // end 7, averaging the middle 6, while 3 readings leave only the middle one.
        if (mMeasurements.size() > 2) {
            int discardCount = mMeasurements.size() / 10;
            startIndex += discardCount + 1;
            endIndex -= discardCount + 1;
        }

        double sum = 0;

        for (int i = startIndex; i <= endIndex; i++) {
            sum += mMeasurements.get(i).rssi;
        }

        // With no readings, count is 0 and 0.0 / 0 gives NaN, which the int cast turns into 0.
        int count = endIndex - startIndex + 1;
        filteredRSSI = (int) (sum / count);
        return filteredRSSI;
    }

    /**
     * Remove all the measurements that are older than 20 seconds.
     */
    private synchronized void refreshMeasurements() {
        ArrayList<Measurement> tempMeasurements = new ArrayList<>();

        for (Measurement measurement : mMeasurements) {
            if (SystemClock.elapsedRealtime() - measurement.timestamp < 20000) {
                tempMeasurements.add(measurement);
            }
        }
        mMeasurements = tempMeasurements;

        Collections.sort(mMeasurements);
    }

    /**
     * Keeps the measurements of the last 20 seconds and marks them as out of range.
     */
    private synchronized void resetMeasurements() {
        ArrayList<Measurement> tempMeasurements = new ArrayList<>();

        for (Measurement measurement : mMeasurements) {
            if (SystemClock.elapsedRealtime() - measurement.timestamp < 20000) {
                // Recent readings stay but count as -100, pulling the average down until they age
                // past 20 seconds.
                measurement.rssi = -100;
                tempMeasurements.add(measurement);
            }
        }
        mMeasurements = tempMeasurements;

        Collections.sort(mMeasurements);
    }

    /**
     * Measurement Contains the RSSI and timestamp of
     * the device
     */
    private class Measurement implements Comparable<Measurement> {
        long timestamp;
        Integer rssi;

        @Override
        public int compareTo(Measurement another) {
            return rssi.compareTo(another.rssi);
        }
    }
}
