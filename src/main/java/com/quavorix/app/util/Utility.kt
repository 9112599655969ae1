/*
 * Stores the user's profile, feature flags, status strings, version rules and cached center and
 * funcard objects in one private SharedPreferences file, and bundles small UI and device helpers
 * used across screens. Each public read/save pair goes through a few private typed accessors, so a
 * saved value comes back only from the read that uses the same key. Objects are stored as JSON by
 * a Gson instance that handles the Joda date types, while the in-center timestamp is stored as an
 * ISO string. The instance gets its Context by injection from the application's component during
 * construction, so it must be built after that component exists.
 */
package com.quavorix.app.util

import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.Build
import android.os.StatFs
import android.util.Log
import android.util.Patterns
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import com.google.gson.GsonBuilder
import com.quavorix.app.BuildConfig
import com.quavorix.app.MainEventApplication
import com.quavorix.app.R
import com.quavorix.app.db.DateTimeTypeAdapter
import com.quavorix.app.db.LocalDateTimeTypeAdapter
import com.quavorix.app.db.models.CenterFB
import com.quavorix.app.db.models.Funcard
import com.quavorix.app.db.models.StatusFB
import com.quavorix.app.network.MainEventAPI
import com.quavorix.app.ui.account.CreateTicketFragment
import com.quavorix.app.ui.booking.Booking
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import zendesk.support.CustomField

/**
 * Elvis operators to make null coercion easier.
 */
infix fun <T> T?.or(compute: () -> T): T = this ?: compute()
/**
 * Unlike the lambda form, o is evaluated before the call even when the receiver is non-null, so
 * pass a value that is cheap to build.
 */
infix fun <T> T?.or(o: T): T = this ?: o

/**
 * App preferences (SharedPreferences, objects as JSON) and small UI/system helpers.
 */
class Utility {

    /**
     * The injection in init fills this, and every preference and system-service call below reads
     * it; touching it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var context: Context

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this runs before
     * gson is built. It needs appContext to be the MainEventApplication, or the cast throws
     * ClassCastException.
     */
    init {
        (MainEventApplication.appContext as MainEventApplication).appComponent.inject(this)
    }

    companion object {
        private const val TAG = "Utility"
        /**
         * Every key in this class lives in this one file, so renaming it orphans the values
         * already stored on devices.
         */
        private const val PREFERENCES = "com.quavorix.app.utility"
        /**
         * Tags the overlay view so that show and hide can find it again under the content root
         * without holding a reference.
         */
        private const val SPINNER_TAG = "utility_progress_spinner"

        // Android still reports the old ISO codes for a few languages; the data is keyed by the new ones.
        fun convertAndroidLanguageCodeToFirebase(resources: Resources): String =
            when (val language = resources.configuration.locales[0].language) {
                "iw" -> "he"
                "in" -> "id"
                "ji" -> "yi"
                "" -> "en"
                else -> language
            }

        /**
         * A null view returns at once. Otherwise the request uses the view's window token, so pass
         * a view that is attached to the window whose keyboard should close.
         */
        fun hideKeyboard(view: View?) {
            view ?: return
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Looked up on each access rather than stored, so context is needed only after injection.
     * Android caches the instance per file name, so repeated lookups return the same object.
     */
    private val prefs: SharedPreferences get() = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    /**
     * Any DateTime or LocalDateTime field inside an object saved through saveObject is written and
     * read by these adapters instead of by Gson's reflection.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(DateTime::class.java, DateTimeTypeAdapter())
        .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeTypeAdapter())
        .create()

    /**
     * A missing key reads as null, which the String getters pass straight to callers.
     */
    private fun read(key: String): String? = prefs.getString(key, null)
    /**
     * apply writes in the background. Putting a null string removes the key, so saving null makes
     * the matching read return null.
     */
    private fun save(key: String, value: String?) = prefs.edit().putString(key, value).apply()
    private fun read(key: String, default: Boolean) = prefs.getBoolean(key, default)
    private fun save(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    /**
     * Returns null when the key is absent. Malformed stored JSON makes fromJson throw rather than
     * return null.
     */
    private fun <T> read(key: String, type: Class<T>): T? = read(key)?.let { gson.fromJson(it, type) }
    /**
     * A null object is saved as a null string, which removes the key instead of storing the text
     * null.
     */
    private fun saveObject(key: String, value: Any?) = save(key, value?.let { gson.toJson(it) })

    /**
     * Each read and save pair must use the identical key string, or saved values are silently
     * lost.
     */
    fun readAccountId() = read("accountId")
    fun saveAccountId(value: String?) = save("accountId", value)
    fun readUserEmail() = read("userEmail")
    fun saveUserEmail(value: String?) = save("userEmail", value)
    fun readUserFirstName() = read("userFirstName")
    fun saveUserFirstName(value: String?) = save("userFirstName", value)
    fun readUserLastName() = read("userLastName")
    fun saveUserLastName(value: String?) = save("userLastName", value)
    fun readUserPhoneNumber() = read("userPhoneNumber")
    fun saveUserPhoneNumber(value: String?) = save("userPhoneNumber", value)
    fun readUserPersonalBarcode() = read("userPersonalBarcode")
    fun saveUserPersonalBarcode(value: String?) = save("userPersonalBarcode", value)
    fun readPushToken() = read("pushToken")
    fun savePushToken(value: String?) = save("pushToken", value)
    fun readDeviceId() = read("deviceId")
    fun saveDeviceId(value: String?) = save("deviceId", value)
    fun readLocationId() = read("locationId")
    fun saveLocationId(value: String?) = save("locationId", value)

    /**
     * When a flag was never saved, its read returns its own default. The in-center prompt and the
     * Android version check default to true, and the other flags default to false.
     */
    fun readHasFuncards() = read("hasFuncards", false)
    fun saveHasFuncards(value: Boolean) = save("hasFuncards", value)
    fun readAllowInCenterOverride() = read("allowInCenterOverride", false)
    fun saveAllowInCenterOverride(value: Boolean) = save("allowInCenterOverride", value)
    fun readShowInCenterOverridePrompt() = read("showInCenterOverridePrompt", true)
    fun saveShowInCenterOverridePrompt(value: Boolean) = save("showInCenterOverridePrompt", value)
    fun readPersonalBarcodeEnabled() = read("personalBarcodeEnabled", false)
    fun savePersonalBarcodeEnabled(value: Boolean) = save("personalBarcodeEnabled", value)
    fun readAndroidVersionEnable() = read("androidVersionEnable", true)
    fun saveAndroidVersionEnable(value: Boolean) = save("androidVersionEnable", value)
    fun readAndroidVersionForce() = read("androidVersionForce", false)
    fun saveAndroidVersionForce(value: Boolean) = save("androidVersionForce", value)
    fun readHasSkippedLoginCTA() = read("hasSkippedLoginCTA", false)
    fun saveHasSkippedLoginCTA(value: Boolean) = save("hasSkippedLoginCTA", value)
    /**
     * Uses one key per offer code, so offer ABC is tracked under hasSeenOffer_ABC; nothing here
     * clears the flag once it is saved.
     */
    fun readHasSeenOffer(offerCode: String) = read("hasSeenOffer_$offerCode", false)
    fun saveHasSeenOffer(offerCode: String) = save("hasSeenOffer_$offerCode", true)

    /**
     * Uses its own int getter because the private helpers cover only strings and booleans; an
     * absent key reads as 0.
     */
    fun readNumFrozenFuncards() = prefs.getInt("numFrozenFuncards", 0)
    fun saveNumFrozenFuncards(value: Int) = prefs.edit().putInt("numFrozenFuncards", value).apply()

    /**
     * These are kept as raw strings as received, and this class does not parse the status text or
     * the version rules.
     */
    fun readSystemStatusBooking() = read("systemStatusBooking")
    fun saveSystemStatusBooking(value: String?) = save("systemStatusBooking", value)
    fun readSystemStatusBowling() = read("systemStatusBowling")
    fun saveSystemStatusBowling(value: String?) = save("systemStatusBowling", value)
    fun readSystemStatusStoryrooms() = read("systemStatusStoryrooms")
    fun saveSystemStatusStoryrooms(value: String?) = save("systemStatusStoryrooms", value)
    fun readSystemStatusCheckout() = read("systemStatusCheckout")
    fun saveSystemStatusCheckout(value: String?) = save("systemStatusCheckout", value)
    fun readSystemStatusFuncards() = read("systemStatusFuncards")
    fun saveSystemStatusFuncards(value: String?) = save("systemStatusFuncards", value)
    fun readSystemStatusFuncardsReload() = read("systemStatusFuncardsReload")
    fun saveSystemStatusFuncardsReload(value: String?) = save("systemStatusFuncardsReload", value)
    fun readAndroidMinVersionName() = read("androidMinVersionName")
    fun saveAndroidMinVersionName(value: String?) = save("androidMinVersionName", value)
    fun readVersionMajorUpdateRules() = read("versionMajorUpdateRules")
    fun saveVersionMajorUpdateRules(value: String?) = save("versionMajorUpdateRules", value)
    fun readVersionMinorUpdateRules() = read("versionMinorUpdateRules")
    fun saveVersionMinorUpdateRules(value: String?) = save("versionMinorUpdateRules", value)
    fun readVersionPatchUpdateRules() = read("versionPatchUpdateRules")
    fun saveVersionPatchUpdateRules(value: String?) = save("versionPatchUpdateRules", value)
    fun readVersionRevisionUpdateRules() = read("versionRevisionUpdateRules")
    fun saveVersionRevisionUpdateRules(value: String?) = save("versionRevisionUpdateRules", value)

    /**
     * Round-trips through JSON, and each read builds a fresh object, so changes to a returned
     * object are lost unless it is saved again.
     */
    fun readMyCenter() = read("myCenter", CenterFB::class.java)
    fun saveMyCenter(value: CenterFB?) = saveObject("myCenter", value)
    fun readInCenter() = read("inCenter", CenterFB::class.java)
    fun saveInCenter(value: CenterFB?) = saveObject("inCenter", value)
    fun readMainFuncard() = read("mainFuncard", Funcard::class.java)
    fun saveMainFuncard(value: Funcard?) = saveObject("mainFuncard", value)
    /**
     * Written with LocalDateTime.toString and read back with LocalDateTime.parse, which share
     * Joda's ISO-8601 form; an unparseable stored value throws on read.
     */
    fun readInCenterDateTime(): LocalDateTime? = read("inCenterDateTime")?.let { LocalDateTime.parse(it) }
    fun saveInCenterDateTime(value: LocalDateTime?) = save("inCenterDateTime", value?.toString())

    /**
     * Uses the deprecated NetworkInfo API. With no active network the result is null, which
     * compares as false.
     */
    @Suppress("DEPRECATION")
    fun isOnline(): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

    fun showProgressSpinner(activity: Activity?) {
        // Posting to the UI thread lets background callers show the spinner. A null activity does
        // nothing.
        activity?.runOnUiThread {
            val root = activity.findViewById<ViewGroup>(android.R.id.content) ?: return@runOnUiThread
            // Skips adding a second overlay when one is already shown, so repeated calls need only
            // one hide.
            if (root.findViewWithTag<View>(SPINNER_TAG) != null) return@runOnUiThread
            // A full-screen clickable layer keeps taps from reaching the screen while it shows.
            root.addView(FrameLayout(activity).apply {
                tag = SPINNER_TAG
                isClickable = true
                addView(ProgressBar(activity), FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    /**
     * Removes the tagged overlay if it is there and does nothing otherwise, so it may be called
     * when no spinner is showing.
     */
    fun hideProgressSpinner(activity: Activity?) {
        activity?.runOnUiThread {
            val root = activity.findViewById<ViewGroup>(android.R.id.content) ?: return@runOnUiThread
            root.findViewWithTag<View>(SPINNER_TAG)?.let { root.removeView(it) }
        }
    }

    /**
     * Builds the dialog on the passed context rather than the injected one, since showing a dialog
     * needs a window-bearing context such as an Activity. onDismiss runs however the dialog
     * closes, including the OK button.
     */
    fun showNetworkErrorDialog(resources: Resources, context: Context, onDismiss: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(resources.getString(R.string.network_error_title))
            .setMessage(resources.getString(R.string.network_error_message))
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { onDismiss() }
            .show()
    }

    /**
     * Drops the items of the booking's cart on the server and goes back to the root of the current tab.
     */
    fun cancelBookingFlow(activity: FragmentActivity, navController: NavController, mainEventAPI: MainEventAPI, bookingType: String, booking: Booking?) {
        Log.d(TAG, "cancelBookingFlow: $bookingType")
        booking?.cartResponse?.let { cart ->
            val centerId = booking.reservationAvailability?.reservations?.firstOrNull()?.centerId ?: booking.center.code
            // Each item with an id gets its own delete request. Success is ignored, failures are
            // only logged, and nothing waits for these calls before navigating.
            cart.cartItems?.forEach { item ->
                item.id?.let { mainEventAPI.deleteCartItem(readAccountId(), centerId, cart.id, it, {}, { error -> Log.e(TAG, "deleteCartItem failed: $error") }) }
            }
        }
        // The spinner is removed right away, not after the deletes finish.
        hideProgressSpinner(activity)
        // Pops back to the start destination of the graph that holds the current screen and keeps
        // that start screen. With no current destination or parent graph, nothing is popped.
        navController.currentDestination?.parent?.let { navController.popBackStack(it.startDestinationId, false) }
    }

    // The status in force now; when several overlap, the one that started last.
    fun getMostRecentStatus(center: CenterFB): StatusFB? {
        // Example: at 10:30, statuses running 09:00–12:00 and 10:00–11:00 both match, and the
        // 10:00 one wins. The end time is exclusive, so a status that ends exactly now is left
        // out.
        val now = LocalDateTime.now()
        return center.statuses.filter { !it.startTime.isAfter(now) && it.endTime.isAfter(now) }.maxByOrNull { it.startTime }
    }

    fun adjustUIForStatuses(center: CenterFB, statusLayout: ConstraintLayout, statusText: TextView) {
        // Picks the message for the device language and otherwise falls back to the map's first
        // value. A missing status or an empty map gives null.
        val message = getMostRecentStatus(center)?.message?.let { it[convertAndroidLanguageCodeToFirebase(context.resources)] ?: it.values.firstOrNull() }
        // Null, empty or whitespace-only text hides the whole banner.
        if (message.isNullOrBlank()) {
            statusLayout.visibility = View.GONE
        } else {
            statusText.text = message
            statusLayout.visibility = View.VISIBLE
        }
    }

    // Great-circle distance in kilometres.
    fun haversineDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        // Example: two points one degree of latitude apart on the same meridian come out at about
        // 111.2 km.
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2)
        // 6371 is the mean Earth radius in kilometres, and atan2 keeps the central angle accurate
        // for very short distances.
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
    }

    /**
     * Example: 10 km becomes 6.21371 miles.
     */
    fun kilometersToMiles(kilometers: Double) = kilometers * 0.621371

    /**
     * The platform email pattern must match the whole string, so leading or trailing spaces make
     * it fail.
     */
    fun isValidEmail(email: String) = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    fun getCustomZendeskFieldsForApp(): ArrayList<CustomField> {
        // Fills a MemoryInfo from the system, but only totalMem is reported below.
        val memory = ActivityManager.MemoryInfo().also { (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it) }
        // Reads the battery charge level as a percentage.
        val battery = (context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        return arrayListOf(
            CustomField(CreateTicketFragment.appBuildVersion, "${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})"),
            CustomField(CreateTicketFragment.deviceModel, "${Build.MANUFACTURER} ${Build.MODEL}"),
            CustomField(CreateTicketFragment.deviceId, readDeviceId() ?: ""),
            CustomField(CreateTicketFragment.deviceOSVersion, "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"),
            CustomField(CreateTicketFragment.deviceMemory, "${memory.totalMem / 1048576} MB"),
            CustomField(CreateTicketFragment.deviceFreeSpace, "${StatFs(context.filesDir.path).availableBytes / 1048576} MB"),
            CustomField(CreateTicketFragment.deviceBatteryLevel, "$battery%")
        )
    }

    /**
     * Each byte is built from two hex digits, high nibble first, so "1F" gives 0x1F. An odd-length
     * string drops its last digit.
     */
    fun hexStringToByteArray(hex: String): ByteArray =
        ByteArray(hex.length / 2) { ((Character.digit(hex[it * 2], 16) shl 4) + Character.digit(hex[it * 2 + 1], 16)).toByte() }

    // Upper case: HostCardEmulatorService compares against upper-case hex.
    fun toHex(bytes: ByteArray): String = bytes.joinToString("") { "%02X".format(it) }
}
