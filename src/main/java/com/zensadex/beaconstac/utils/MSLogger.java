/*
 * Static logging helpers over android.util.Log: log writes at verbose level, error at error level,
 * and debug ignores its arguments.
 */
package com.zensadex.beaconstac.utils;

import android.util.Log;

/**
 * Logger Class for BeaconStac
 */
public abstract class MSLogger {
    public static void log(String message) {
        Log.v("Beaconstac VERBOSE", message);
    }

    public static void error(String message) {
        Log.e("Beaconstac ERROR", message);
    }

    public static void debug(String tag, String message) {
    }
}
