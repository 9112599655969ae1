/*
 * Sends messages to the Android log, and each method writes only when the shared static logLev is
 * at or above its own level, so setting ALL also enables DEBUG output.
 */
package com.zensadex.beaconstac.scanner.utils;

import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MSLogger {

	//log levels
	@Retention(RetentionPolicy.SOURCE)
	public @interface LogLevel {
		/**
		 * Do not log anything other that fatal errors
		 */
		int ERROR_ONLY = 0;
		/**
		 * debug level logs, more verbose logging
		 */
		int DEBUG = 1;
        /**
         * Log everything
         */
        int ALL = 2;
	}

	public static final String TAG = "Beaconstac";
	/**
	 * Starts at 0 (ERROR_ONLY) unless set, so by default only error() writes.
	 */
	public static int logLev;

	public static void debug(String s, String s1) {
        if (logLev >= LogLevel.DEBUG) {
            Log.d(s, s1);
        }
    }

	public static void log(String s) {
        if (logLev >= LogLevel.DEBUG) {
            Log.v(TAG, s);
        }
    }

	public static void internal(String s) {
		if (logLev >= LogLevel.ALL) {
			Log.v(TAG, s);
		}
	}

	public static void error(String s) {
        // True for any logLev of 0 or more, since ERROR_ONLY is the lowest level.
        if (logLev >= LogLevel.ERROR_ONLY) {
            Log.e(TAG, s);
        }
    }

    public static void warning(String s) {
        if (logLev >= LogLevel.DEBUG) {
            Log.w(TAG, s);
        }
    }
}
