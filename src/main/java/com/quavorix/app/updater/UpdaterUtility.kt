/*
 * Keeps updater state in one private SharedPreferences file. setLastVerificationDate stamps the
 * current time, which getDaysSinceLastCheck measures against, and setVersionSkippedByUser stores a
 * version that isVersionSkippedByUser later matches exactly. isGreater and isEquals share one
 * comparison of whole version strings, and openGooglePlay sends the user to this package's store
 * listing.
 */
package com.quavorix.app.updater

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.util.concurrent.TimeUnit

/**
 * Version comparison and the Updater's own preferences (last check date, skipped version).
 */
class UpdaterUtility {

    private fun prefs(context: Context) = context.getSharedPreferences("com.quavorix.app.updater", Context.MODE_PRIVATE)

    fun getLastVerificationDate(context: Context): Long = prefs(context).getLong(Updater.PREFERENCES_LAST_CHECK_DATE, 0L)

    fun setLastVerificationDate(context: Context) =
        prefs(context).edit().putLong(Updater.PREFERENCES_LAST_CHECK_DATE, System.currentTimeMillis()).apply()

    /**
     * With no stamp stored, the default 0 makes this the number of days since the epoch, a large
     * count; toDays truncates, so 47 hours gives 1.
     */
    fun getDaysSinceLastCheck(context: Context): Int =
        TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - getLastVerificationDate(context)).toInt()

    fun getVersionName(context: Context): String? = context.packageManager.getPackageInfo(context.packageName, 0).versionName

    fun isEmpty(value: String?) = value.isNullOrEmpty()

    fun isVersionSkippedByUser(context: Context, version: String) =
        prefs(context).getString(Updater.PREFERENCES_SKIPPED_VERSION, null) == version

    fun setVersionSkippedByUser(context: Context?, version: String) {
        // A null context makes this a no-op.
        context?.let { prefs(it).edit().putString(Updater.PREFERENCES_SKIPPED_VERSION, version).apply() }
    }

    // Segments compare as numbers when both are numeric, otherwise as text.
    private fun compare(first: String, second: String): Int {
        // Both strings must parse whole as a Long after trimming; otherwise the untrimmed strings
        // compare as text. So " 10" vs "9" gives 10 > 9, while "1.2" vs "1.3" compares characters
        // and finds "1.3" greater.
        val a = first.trim().toLongOrNull()
        val b = second.trim().toLongOrNull()
        return if (a != null && b != null) a.compareTo(b) else first.compareTo(second)
    }

    fun isGreater(first: String, second: String) = compare(first, second) > 0

    fun isEquals(first: String, second: String) = compare(first, second) == 0

    fun openGooglePlay(activity: Activity?) {
        activity ?: return
        val id = activity.packageName
        try {
            // The market: scheme opens the store app; if no app handles it, the web listing opens
            // instead.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id")))
        }
    }
}
