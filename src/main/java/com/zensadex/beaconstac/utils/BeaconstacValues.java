/*
 * Holds process-wide switches for rule processing, bug tracking and analytics, all on by default,
 * plus an analytics post interval that starts at 20. The fields are public, so they can be changed
 * directly or through the setters, and each setter only assigns.
 */
package com.zensadex.beaconstac.utils;

/**
 * This class houses the flags used across all Beaconstac classes.
 */
public class BeaconstacValues {
    public static boolean ruleProcessingEnabled = true;
    public static boolean bugTrackingEnabled = true;
    public static boolean analyticsEnabled = true;
    public static int analyticsPostInterval = 20;

    public static void setRuleProcessingEnabled(boolean enabled) {
        ruleProcessingEnabled = enabled;
    }

    public static void setBugTrackingEnabled(boolean enabled) {
        bugTrackingEnabled = enabled;
    }

    public static void setAnalyticsEnabled(boolean enabled) {
        analyticsEnabled = enabled;
    }

    public static void setAnalyticsPostInterval(int postInterval) {
        analyticsPostInterval = postInterval;
    }
}
