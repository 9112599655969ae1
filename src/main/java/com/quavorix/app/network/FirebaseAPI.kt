package com.quavorix.app.network

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.android.volley.VolleyError
import com.android.volley.toolbox.Volley
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.quavorix.app.BuildConfig
import com.quavorix.app.MainEventApplication
import com.quavorix.app.R
import com.quavorix.app.db.models.CartItem
import com.quavorix.app.db.models.CenterFB
import com.quavorix.app.ui.booking.Booking
import com.quavorix.app.util.Utility
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

class FirebaseAPI {
    companion object {
        private const val TAG = "FirebaseAPI"
    }

    @Inject lateinit var context: Context
    @Inject lateinit var utility: Utility
    @Inject lateinit var mainEventAPI: MainEventAPI

    private var FIREBASE_FUNCTION_BASE_URL = ""

    private val db = Firebase.firestore

    /**
     * Built from the application context, so the queue does not hold on to any activity.
     */
    private val requestQueue: RequestQueue = Volley.newRequestQueue(MainEventApplication.appContext)

    /**
     * 10000 ms timeout with one retry; Volley adds timeout × multiplier, so the retry waits 10000
     * + 10000 × 1 = 20000 ms.
     */
    private val retryPolicy = DefaultRetryPolicy(10000, 1, 1f)

    private var pagingTimer: Timer? = null

    private var firebaseAnalytics: FirebaseAnalytics
    private var remoteConfig: FirebaseRemoteConfig

    /**
     * Injection must come first, because utility and mainEventAPI are used right after it.
     */
    init {
        (MainEventApplication.appContext as MainEventApplication).appComponent.inject(this)
        // Generate and store a device id from the Firebase installation id on first run
        if (utility.readDeviceId() == null) {
            // The id is saved asynchronously, so readDeviceId can still return null until this
            // task completes.
            FirebaseInstallations.getInstance().id.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // The prefix marks the build type, e.g. "ANDROID-DEV-" followed by the
                    // installation id in debug builds.
                    val deviceId = if (BuildConfig.BUILD_TYPE == "debug") "ANDROID-DEV-" + task.result else "ANDROID-PROD-" + task.result
                    utility.saveDeviceId(deviceId)
                } else {
                    Log.e(TAG, "Unable to get Installation ID")
                }
            }
        }
        // The build type also picks the functions endpoint, so debug and release builds hit
        // separate backends.
        FIREBASE_FUNCTION_BASE_URL = if (BuildConfig.BUILD_TYPE == "debug") {
            "https://functions-development.example/"
        } else {
            "https://functions-production.example/"
        }
        firebaseAnalytics = Firebase.analytics
        remoteConfig = Firebase.remoteConfig
        // Empty settings keep the library defaults for fetch timeout and minimum fetch interval.
        val configSettings = remoteConfigSettings { }
        remoteConfig.setConfigSettingsAsync(configSettings)
    }

    fun getAuthHeaders(): Map<String, String> {
        val headers = HashMap<String, String>()
        headers["Accept-Language"] = Utility.convertFirebaseLanguageCodeToAndroid(context.resources)
        // Accept-Language is always sent; Authorization is added only once an access token exists.
        if (mainEventAPI.tokens != null) {
            if (mainEventAPI.tokens?.accessToken != null) {
                headers["Authorization"] = "Bearer " + mainEventAPI.tokens?.accessToken
            }
        }
        return headers
    }

    /**
     * A null or blank Volley message falls back to "Unknown Error", so callers always get text.
     */
    private fun processError(functionName: String, volleyErrror: VolleyError): String {
        var errorMessage = "Unknown Error"
        if (!volleyErrror.message.isNullOrBlank()) {
            errorMessage = volleyErrror.message!!
        }
        Log.e(TAG, "$functionName error = $errorMessage")
        return errorMessage
    }

    fun fetchRemoteConfig(activity: Activity) {
        // Cancel any earlier timer first, so repeated calls keep only one schedule running instead
        // of stacking fetches.
        pagingTimer?.let { it.cancel(); pagingTimer = null }
        pagingTimer = Timer()
        val configTask: TimerTask = object : TimerTask() {
            override fun run() {
                remoteConfig.fetchAndActivate()
                    .addOnCompleteListener(activity) { task ->
                        if (task.isSuccessful) {
                            val updated = task.result
                        } else {
                            Log.e(TAG, "remoteConfig.fetchAndActivate failed")
                        }
                        // Values are read and saved even when the fetch fails, so the last
                        // activated values (or defaults) still reach utility.
                        val personalBarcodeEnabled = remoteConfig.getBoolean("personalBarcodeEnabled")
                        utility.savePersonalBarcodeEnabled(personalBarcodeEnabled)

                        val systemStatusCheckout = remoteConfig.getString("SystemStatusCheckout")
                        utility.saveSystemStatusCheckout(systemStatusCheckout)
                        val systemStatusBooking = remoteConfig.getString("SystemStatusBooking")
                        utility.saveSystemStatusBooking(systemStatusBooking)
                        val systemStatusBowling = remoteConfig.getString("SystemStatusBookingBowling")
                        utility.saveSystemStatusBowling(systemStatusBowling)
                        val systemStatusStoryrooms = remoteConfig.getString("SystemStatusBookingStoryrooms")
                        utility.saveSystemStatusStoryrooms(systemStatusStoryrooms)
                        val systemStatusFuncards = remoteConfig.getString("SystemStatusFunCards")
                        utility.saveSystemStatusFuncards(systemStatusFuncards)
                        val systemStatusFuncardsReload = remoteConfig.getString("SystemStatusFunCardsReload")
                        utility.saveSystemStatusFuncardsReload(systemStatusFuncardsReload)

                        val androidMinVersionName = remoteConfig.getString("androidMinVersionName")
                        utility.saveAndroidMinVersionName(androidMinVersionName)
                        val androidVersionEnable = remoteConfig.getBoolean("androidVersionEnable")
                        utility.saveAndroidVersionEnable(androidVersionEnable)
                        val androidVersionForce = remoteConfig.getBoolean("androidVersionForce")
                        utility.saveAndroidVersionForce(androidVersionForce)
                        val versionMajorUpdateRules = remoteConfig.getString("versionMajorUpdateRules")
                        utility.saveVersionMajorUpdateRules(versionMajorUpdateRules)
                        val versionMinorUpdateRules = remoteConfig.getString("versionMinorUpdateRules")
                        utility.saveVersionMinorUpdateRules(versionMinorUpdateRules)
                        val versionPatchUpdateRules = remoteConfig.getString("versionPatchUpdateRules")
                        utility.saveVersionPatchUpdateRules(versionPatchUpdateRules)
                        val versionRevisionUpdateRules = remoteConfig.getString("versionRevisionUpdateRules")
                        utility.saveVersionRevisionUpdateRules(versionRevisionUpdateRules)
                    }
            }
        }
        // Runs the first fetch right away, then every 300000 ms (5 min) until the next call
        // cancels this timer.
        pagingTimer?.schedule(configTask, 0, 300000) //60000=1min, 300000=5min
    }



// Analytics

    fun setUserId(userId: String?) {
        firebaseAnalytics.setUserId(userId)
    }

    fun setUserPropertyMyCenter(myCenter: String?) {
        // Passing null clears the property instead of leaving a stale value.
        myCenter?.let{firebaseAnalytics.setUserProperty("myCenter", it)} ?: firebaseAnalytics.setUserProperty("myCenter", null)
    }

    fun setUserPropertyDeviceId(deviceId: String?) {
        // Analytics user property values are capped at 36 characters, so only the last 36 are
        // kept; shorter ids pass unchanged.
        deviceId?.let{firebaseAnalytics.setUserProperty("deviceId", it.takeLast(36))} ?: firebaseAnalytics.setUserProperty("deviceId", null)
    }

    fun setUserPropertyLocale(locale: String?) {
        locale?.let{firebaseAnalytics.setUserProperty("locale", it)} ?: firebaseAnalytics.setUserProperty("locale", null)
    }

    fun logEvent(name : String) {
        firebaseAnalytics.logEvent(name, null)
    }

    fun logEvent(name : String, bundle : Bundle) {
        firebaseAnalytics.logEvent(name, bundle)
    }

    fun logEventScreenView(className : String, screenName : String) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_CLASS, className)
            param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        }
    }

    fun logEventApplyPromo(couponCode : String, listPrice : Float) {
        val eventBundle = Bundle()
        eventBundle.putString("coupon", couponCode)
        eventBundle.putString("currency", "USD")
        // Logged as a negative value because the promo lowers the cart total, e.g. listPrice 5.0
        // is sent as -5.0.
        eventBundle.putFloat("value", -listPrice)
        logEvent("apply_promo_to_cart", eventBundle)
    }

    fun logEventAddToCart(booking: Booking, cartItems: ArrayList<CartItem>, coupon: String?) {
        logEventCartStage("add_to_cart", booking, cartItems, coupon)
    }

    fun logEventViewCart(booking: Booking, cartItems: ArrayList<CartItem>, coupon: String?) {
        logEventCartStage("view_cart", booking, cartItems, coupon)
    }

    fun logEventBeginCheckout(booking: Booking, cartItems: ArrayList<CartItem>, coupon: String?) {
        logEventCartStage("begin_checkout", booking, cartItems, coupon)
    }

    fun logEventPurchase(booking: Booking, cartItems: ArrayList<CartItem>, coupon: String?) {
        logEventCartStage("purchase", booking, cartItems, coupon)
    }

    private fun logEventCartStage(eventName : String, booking: Booking, cartItems: ArrayList<CartItem>?, coupon: String?) {
        // Nothing is logged when there is no availability or its reservations are null.
        booking.reservationAvailability?.let {
            if (it.reservations != null) {
                val eventBundle = Bundle()
                eventBundle.putString("currency", "USD")
                if (!coupon.isNullOrEmpty()) {
                    eventBundle.putString("coupon", coupon)
                }
                // Only the first reservation's pricingSummary counts toward the event value; an
                // empty reservations list throws here.
                val pricingSummary = booking.reservationAvailability!!.reservations!![0].pricingSummary
                var eventTotal = 0f
                pricingSummary?.let {
                    // Turns a string like "$25.00/Adults" into "25.00" and then 25.0; any other
                    // text left over makes toFloat throw.
                    var priceString = it.replace("$", "")
                    priceString = if (priceString.contains("/Adults")) priceString.replace("/Adults", "") else priceString
                    eventTotal = priceString.toFloat()
                }
                eventBundle.putFloat("value", eventTotal)

                cartItems?.let {
                    val bundleArray = ArrayList<Bundle>()
                    for (cartItem in cartItems) {
                        val itemBundle = Bundle()
                        var itemType = cartItem.cartItemType
                        // Bowling coupon and addon items are reported under the same categories as
                        // other bookings.
                        when (itemType) {
                            "BookBowlingCoupons" -> itemType = "BookCoupons"
                            "BookBowlingAddons" -> itemType = "BookAddons"
                        }
                        itemBundle.putString("item_name", cartItem.name)
                        itemBundle.putString("item_category", itemType)
                        itemBundle.putFloat("price", cartItem.listPrice)
                        itemBundle.putInt("quantity", cartItem.quantity)
                        bundleArray.add(itemBundle)
                    }
                    eventBundle.putParcelableArrayList("items", bundleArray)
                }
                logEvent(eventName, eventBundle)
            }
        }
    }

    fun logEventViewItem(eventCategory : String, eventName : String) {
        val eventBundle = Bundle()
        eventBundle.putString("currency", "USD")
        val itemBundle = Bundle()
        itemBundle.putString("item_name", eventName)
        itemBundle.putString("item_category", eventCategory)
        val itemsArray = ArrayList<Bundle>()
        itemsArray.add(itemBundle)
        eventBundle.putParcelableArrayList("items", itemsArray)
        logEvent("view_item", eventBundle)
    }

    fun logEventSearch(eventSearchTerm : String) {
        val eventBundle = Bundle()
        eventBundle.putString("search_term", eventSearchTerm)
        logEvent("search", eventBundle)
    }



// Centers

    fun getCenters(responseCallback: (ArrayList<CenterFB>) -> Unit, faultCallback: (String) -> Unit) {
        // When offline, report a localized message at once and skip the Firestore query.
        if (!utility.isOnline()) {
            faultCallback((MainEventApplication.appContext as MainEventApplication).resources.getString(R.string.unable_to_access))
        } else {
            val path = "centers"
            val collRef = db.collection(path)
            collRef.get()
                .addOnSuccessListener { snapshot ->
                    handleCentersSnapshot(responseCallback, faultCallback, snapshot)
                }
                .addOnFailureListener { exception ->
                    handleCentersError(faultCallback, exception)
                }
        }
    }

}
