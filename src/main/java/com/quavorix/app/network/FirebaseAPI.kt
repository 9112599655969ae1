/*
 * Connects the app to Firebase and to HTTP backend functions. It reads Firestore collections and
 * documents into the app's model objects, and it sends Volley GET and POST requests to function
 * endpoints under a base URL chosen in init. It also records Analytics events and user properties,
 * and copies Remote Config values into Utility storage on a repeating timer. The data-loading
 * methods are asynchronous and report through a responseCallback or a faultCallback lambda rather
 * than a return value; most Firestore readers first bail out with a localized offline message.
 * Failures go to Logcat and Crashlytics, and all HTTP calls share one RequestQueue, one of two
 * retry policies, and the access token read from the injected MainEventAPI each time headers are
 * built.
 */
package com.quavorix.app.network

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.firebase.Timestamp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.GeoPoint
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quavorix.app.BuildConfig
import com.quavorix.app.MainEventApplication
import com.quavorix.app.MainEventApplication.Companion.appContext
import com.quavorix.app.R
import com.quavorix.app.db.models.AboutUsFB
import com.quavorix.app.db.models.ActionFB
import com.quavorix.app.db.models.ActiveOfferFB
import com.quavorix.app.db.models.ActivityFB
import com.quavorix.app.db.models.ActivityOfferFB
import com.quavorix.app.db.models.AddOnFB
import com.quavorix.app.db.models.AlertFB
import com.quavorix.app.db.models.AppEventFB
import com.quavorix.app.db.models.BlackoutFB
import com.quavorix.app.db.models.BookingRangeFB
import com.quavorix.app.db.models.CartItem
import com.quavorix.app.db.models.CenterFB
import com.quavorix.app.db.models.DealsPerksFB
import com.quavorix.app.db.models.EventFB
import com.quavorix.app.db.models.FaqFB
import com.quavorix.app.db.models.FaqSectionsFB
import com.quavorix.app.db.models.HeroOfferFB
import com.quavorix.app.db.models.HomeHeaderFB
import com.quavorix.app.db.models.HoursDetailsFB
import com.quavorix.app.db.models.HoursFB
import com.quavorix.app.db.models.ItineraryFB
import com.quavorix.app.db.models.LegalDocumentFB
import com.quavorix.app.db.models.LocationFB
import com.quavorix.app.db.models.MediaFB
import com.quavorix.app.db.models.ReservationHistoryFB
import com.quavorix.app.db.models.StatusFB
import com.quavorix.app.db.models.SubtypeFB
import com.quavorix.app.ui.booking.Booking
import com.quavorix.app.util.Utility
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat

class FirebaseAPI {
    companion object {
        private const val TAG = "FirebaseAPI"

        /**
         * Shared failure path for getCentersActivityBookingRange. It stores idFb and activity as
         * Crashlytics custom keys before logging and recording, so the non-fatal report carries
         * the center and activity that failed. It then logs to Logcat and passes
         * "getCentersActivityBookingRange failed with " plus the exception's text to
         * faultCallback.
         */
        private fun getCentersActivityBookingRangeFailure(faultCallback: (String) -> Unit, idFb: String, activity: String, exception: Exception){
            FirebaseCrashlytics.getInstance().setCustomKeys {
                key("idFb", idFb)
                key("activity", activity)
            }
            FirebaseCrashlytics.getInstance().log("getCentersActivityBookingRange @firebase failed")
            FirebaseCrashlytics.getInstance().recordException(exception)
            Log.e(TAG, "getCentersActivityBookingRange failed with $exception")
            faultCallback("getCentersActivityBookingRange failed with $exception")
        }

        /**
         * Endpoint paths appended directly to FIREBASE_FUNCTION_BASE_URL. Both base URLs end with
         * a slash, so "centers/alerts" becomes base + "centers/alerts" with no extra separator;
         * the remaining endpoints in this class are written inline as literals.
         */
        private const val FUNCTION_OFFERS = "offers"
        private const val FUNCTION_CENTERS_ALERTS = "centers/alerts"
        private const val FUNCTION_UPDATE_PUSH_TOKEN = "updatePushToken"
    }

    /**
     * Set by the appComponent.inject call at the top of init; reading any of these three before
     * that call completes throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var context: Context
    @Inject lateinit var utility: Utility
    @Inject lateinit var mainEventAPI: MainEventAPI

    /**
     * Replaced in init before the constructor returns and read by every HTTP method when it builds
     * its URL, so requests created after construction always start from the full base URL.
     */
    private var FIREBASE_FUNCTION_BASE_URL = ""

    /**
     * Default Firestore instance used by every collection and document read in this class.
     */
    private val db = Firebase.firestore

    /**
     * One Volley queue built from the application context, so queued requests are not tied to any
     * screen; every HTTP method adds its request here.
     */
    private val requestQueue: RequestQueue = Volley.newRequestQueue(MainEventApplication.appContext)

    /**
     * 10-second initial timeout with one retry. Volley grows the timeout by timeout × multiplier
     * for each retry, so with 1f the retry waits 20 seconds, roughly 30 seconds in all before the
     * error listener fires.
     */
    private val retryPolicy = DefaultRetryPolicy(10000, 1, 1f)
    /**
     * Used only by dispenseOffer: a 120-second timeout with zero retries, so Volley sends that
     * POST once and never resends it after a timeout.
     */
    private val dispenseRetryPolicy = DefaultRetryPolicy(120_000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)

    /**
     * Holds the Remote Config polling timer so a later fetchRemoteConfig call can cancel it before
     * starting a new one.
     */
    private var pagingTimer: Timer? = null

    /**
     * Declared without initializers, so init must assign both before any Analytics or Remote
     * Config method runs.
     */
    private var firebaseAnalytics: FirebaseAnalytics
    private var remoteConfig: FirebaseRemoteConfig

    /**
     * Order matters here: injection comes first because utility is read on the next step, and the
     * device id lookup runs in the background and may finish after init has returned.
     */
    init {
        (MainEventApplication.appContext as MainEventApplication).appComponent.inject(this)
        // Generate and store a device id from the Firebase installation id on first run
        if (utility.readDeviceId() == null) {
            // The installation id arrives asynchronously; until this listener saves it,
            // readDeviceId keeps returning null for other methods such as updatePushToken and
            // getItineraries.
            FirebaseInstallations.getInstance().id.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // Example: an installation id "abc" is stored as "ANDROID-DEV-abc" in debug
                    // builds and as "ANDROID-PROD-abc" in every other build type.
                    val deviceId = if (BuildConfig.BUILD_TYPE == "debug") "ANDROID-DEV-" + task.result else "ANDROID-PROD-" + task.result
                    utility.saveDeviceId(deviceId)
                } else {
                    Log.e(TAG, "Unable to get Installation ID")
                }
            }
        }
        // A JVM system property named app.backend.url wins when set; otherwise the build type
        // picks the development or production function host. Both literals end with "/", which the
        // path concatenations in the HTTP methods rely on.
        FIREBASE_FUNCTION_BASE_URL = System.getProperty("app.backend.url") ?: if (BuildConfig.BUILD_TYPE == "debug") {
            "https://functions-development.example/"
        } else {
            "https://functions-production.example/"
        }
        // Analytics and Remote Config handles are taken once here and reused by every logging call
        // and by the polling timer.
        firebaseAnalytics = Firebase.analytics
        remoteConfig = Firebase.remoteConfig
        // An empty settings block keeps the Remote Config defaults; setConfigSettingsAsync returns
        // a task that is not awaited here.
        val configSettings = remoteConfigSettings { }
        remoteConfig.setConfigSettingsAsync(configSettings)
    }

    /**
     * Headers for getOffers and getCenterAlerts. Accept-Language is always set from the device
     * language via Utility, and Authorization carries "Bearer " plus the access token only when
     * MainEventAPI holds tokens with a non-null access token, so a caller without tokens sends the
     * language header alone. The map is built fresh for each request, so a token replaced between
     * calls is picked up.
     */
    fun getAuthHeaders(): Map<String, String> {
        val headers = HashMap<String, String>()
        headers["Accept-Language"] = Utility.convertAndroidLanguageCodeToFirebase(context.resources)
        if (mainEventAPI.tokens != null) {
            if (mainEventAPI.tokens?.accessToken != null) {
                headers["Authorization"] = "Bearer " + mainEventAPI.tokens?.accessToken
            }
        }
        return headers
    }

    /**
     * Turns a VolleyError into the string handed to faultCallbacks: the error's message when it is
     * non-blank, otherwise "Unknown Error". The function name only labels the Logcat line.
     */
    private fun processError(functionName: String, volleyErrror: VolleyError): String {
        var errorMessage = "Unknown Error"
        if (!volleyErrror.message.isNullOrBlank()) {
            errorMessage = volleyErrror.message!!
        }
        Log.e(TAG, "$functionName error = $errorMessage")
        return errorMessage
    }

    /**
     * Starts polling Remote Config: the first fetch runs immediately and later ones follow on a
     * background Timer thread. Calling it again replaces the earlier timer, so at most one poller
     * is alive per instance. The completion listener is bound to the given activity, so Play
     * Services removes it when that activity stops and later results are not delivered through it.
     */
    fun fetchRemoteConfig(activity: Activity) {
        // Cancelling first keeps repeated calls from stacking parallel timers that would each
        // fetch and save the same values.
        pagingTimer?.let { it.cancel(); pagingTimer = null }
        pagingTimer = Timer()
        val configTask: TimerTask = object : TimerTask() {
            override fun run() {
                // The TimerTask only starts an async fetch and returns, so the Timer thread is
                // never blocked waiting for the network.
                remoteConfig.fetchAndActivate()
                    .addOnCompleteListener(activity) { task ->
                        if (task.isSuccessful) {
                            val updated = task.result
                        } else {
                            Log.e(TAG, "remoteConfig.fetchAndActivate failed")
                        }
                        // Values are read and saved whether or not the fetch succeeded, so on
                        // failure Utility receives the last activated values, or the static
                        // defaults (false for booleans, empty string for strings) when nothing was
                        // ever activated.
                        val personalBarcodeEnabled = remoteConfig.getBoolean("personalBarcodeEnabled")
                        utility.savePersonalBarcodeEnabled(personalBarcodeEnabled)

                        // Per-feature status strings are stored exactly as configured; what each
                        // value means is decided by the code that reads them back from Utility.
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

                        // Version-gate inputs: a minimum version name, two flags and four rule
                        // strings, one per version component, all stored raw for the update check
                        // elsewhere to evaluate.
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
        // Timer.schedule with a period uses fixed-delay timing, so a late run pushes later runs
        // back rather than triggering catch-up runs.
        pagingTimer?.schedule(configTask, 0, 300000) //60000=1min, 300000=5min
    }



// Analytics

    fun setUserId(userId: String?) {
        // Passing null clears the user id in Analytics rather than leaving the previous one
        // attached.
        firebaseAnalytics.setUserId(userId)
    }

    fun setUserPropertyMyCenter(myCenter: String?) {
        // Both branches end in setUserProperty; a null center clears the property instead of
        // leaving the previous center on the user.
        myCenter?.let{firebaseAnalytics.setUserProperty("myCenter", it)} ?: firebaseAnalytics.setUserProperty("myCenter", null)
    }

    fun setUserPropertyDeviceId(deviceId: String?) {
        // Analytics caps user property values at 36 characters, so takeLast keeps the tail: a
        // 49-character id such as one with the "ANDROID-PROD-" prefix loses its first 13
        // characters, and a shorter id is kept whole.
        deviceId?.let{firebaseAnalytics.setUserProperty("deviceId", it.takeLast(36))} ?: firebaseAnalytics.setUserProperty("deviceId", null)
    }

    fun setUserPropertyLocale(locale: String?) {
        // Same null-clears rule as the other user properties.
        locale?.let{firebaseAnalytics.setUserProperty("locale", it)} ?: firebaseAnalytics.setUserProperty("locale", null)
    }

    fun logEvent(name : String) {
        // Event with no parameters; the Bundle overload below is the path used by every typed
        // helper in this class.
        firebaseAnalytics.logEvent(name, null)
    }

    fun logEvent(name : String, bundle : Bundle) {
        firebaseAnalytics.logEvent(name, bundle)
    }

    fun logEventScreenView(className : String, screenName : String) {
        // Sends the standard screen_view event through the KTX builder, with the class and screen
        // name as its two parameters.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_CLASS, className)
            param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        }
    }

    /**
     * The discount is logged as a negative amount in USD: a listPrice of 5.0 becomes value -5.0 on
     * the apply_promo_to_cart event.
     */
    fun logEventApplyPromo(couponCode : String, listPrice : Float) {
        val eventBundle = Bundle()
        eventBundle.putString("coupon", couponCode)
        eventBundle.putString("currency", "USD")
        eventBundle.putFloat("value", -listPrice)
        logEvent("apply_promo_to_cart", eventBundle)
    }

    fun logEventAddToCart(booking: Booking, cartItems: ArrayList<CartItem>, coupon: String?) {
        // The four cart-stage helpers differ only in the event name they pass to
        // logEventCartStage.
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

    /**
     * Builds an e-commerce event: nothing is logged unless the booking has reservationAvailability
     * with a non-null reservations list. The value comes from the first reservation's
     * pricingSummary text, and each cart item becomes one item bundle. A null cartItems still logs
     * the event, just without an items array.
     */
    private fun logEventCartStage(eventName : String, booking: Booking, cartItems: ArrayList<CartItem>?, coupon: String?) {
        booking.reservationAvailability?.let {
            if (it.reservations != null) {
                val eventBundle = Bundle()
                eventBundle.putString("currency", "USD")
                if (!coupon.isNullOrEmpty()) {
                    eventBundle.putString("coupon", coupon)
                }
                // Expects at least one reservation: reading index 0 of an empty list throws
                // IndexOutOfBoundsException.
                val pricingSummary = booking.reservationAvailability!!.reservations!![0].pricingSummary
                var eventTotal = 0f
                pricingSummary?.let {
                    // Price text is reduced to a bare number: "$49.99/Adults" becomes
                    // "49.99/Adults", then "49.99", then 49.99f. A missing pricingSummary leaves
                    // the value at 0f; any other leftover text makes toFloat throw
                    // NumberFormatException.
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
                        // Bowling-specific types fold into the generic category names, so
                        // "BookBowlingCoupons" reports as "BookCoupons" and "BookBowlingAddons" as
                        // "BookAddons"; every other type passes through unchanged.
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
                    // Item bundles go in as a parcelable list under "items", the shape Analytics
                    // reads for item arrays.
                    eventBundle.putParcelableArrayList("items", bundleArray)
                }
                logEvent(eventName, eventBundle)
            }
        }
    }

    /**
     * Logs view_item with one item whose name and category are the given strings; only the USD
     * currency is attached, with no price or value.
     */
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

    /**
     * Logs the standard search event with the term as its only parameter.
     */
    fun logEventSearch(eventSearchTerm : String) {
        val eventBundle = Bundle()
        eventBundle.putString("search_term", eventSearchTerm)
        logEvent("search", eventBundle)
    }



// Centers

    fun getCenters(responseCallback: (ArrayList<CenterFB>) -> Unit, faultCallback: (String) -> Unit) {
        // Loads every document in the centers collection and hands the snapshot to
        // getCentersSuccess. Offline, faultCallback gets the localized unable_to_access text and
        // no Firestore call is made.
        if (!utility.isOnline()) {
            faultCallback((MainEventApplication.appContext as MainEventApplication).resources.getString(R.string.unable_to_access))
            return
        }

        val reference = db.collection("centers")
        reference
            .get()
            .addOnSuccessListener { paramDocuments ->
                getCentersSuccess(responseCallback, faultCallback, paramDocuments)
            }
            .addOnFailureListener { exception ->
                getCentersFailure(faultCallback, exception)
            }
    }

    /**
     * Converts the snapshot into CenterFB objects. Documents without a name are skipped, and so is
     * any center whose statuses contain an entry equal to "HIDDEN". Missing optional fields become
     * zero, empty strings or null, and each center is stamped with the current time as its fetch
     * time. An empty collection still reaches responseCallback with an empty list.
     */
    private fun getCentersSuccess(responseCallback: (ArrayList<CenterFB>) -> Unit, faultCallback: (String) -> Unit, documents: QuerySnapshot?) {
        if (documents != null) {
            val array: MutableList<CenterFB> = mutableListOf<CenterFB>()
            // Each center document is examined independently, so one hidden or nameless center
            // does not affect the others.
            for (document in documents) {
                if (document.data["name"] != null) {
                    val name = document.data["name"] as String
                    val statuses = ArrayList<StatusFB>()
                    // A center with any HIDDEN status is left out of the result
                    var hidden: Boolean = false
                    // An absent statuses field becomes an empty loop, leaving the center visible
                    // with an empty status list.
                    for (status in (document.data["statuses"] as ArrayList<Map<String, String>>?) ?: emptyList()) {
                        val startTimeFB = status["startTime"] as Timestamp?
                        val endTimeFB = status["endTime"] as Timestamp?
                        var startTime = LocalDateTime.now()
                        // Status window defaults: a missing startTime becomes now and a missing
                        // endTime two weeks from now.
                        var endTime = LocalDateTime.now().plusWeeks(2)
                        if (startTimeFB != null) {
                            // Timestamp seconds become Joda milliseconds and the nanoseconds part
                            // is dropped: 1500 seconds plus 900000000 nanos gives 1500000 ms.
                            startTime = LocalDateTime(startTimeFB.seconds.times(1000L))
                        }
                        if (endTimeFB != null) {
                            endTime = LocalDateTime(endTimeFB.seconds.times(1000L))
                        }
                        // A missing status reads as "", which never matches "HIDDEN" and is stored
                        // as the status value.
                        val statusValue = (status["status"] as String?) ?: ""
                        if (statusValue == "HIDDEN") {
                            hidden = true
                        }
                        statuses.add(
                            StatusFB(startTime,
                            endTime,
                            statusValue,
                        (status["message"] as Map<String, String>?))
                        )
                    }
                    // The HIDDEN check runs after the whole statuses loop, so a HIDDEN entry
                    // anywhere in the list removes the center.
                    if (!hidden) {
                        // Latitude and longitude each fall back to 0.0 when geopoint is missing,
                        // and the numeric id to 0 when id is absent.
                        array.add(CenterFB(document.id as String,
                            (document.data["id"] as Long?) ?: 0,
                            (document.data["code"] as String?) ?: "",
                            name,
                            (document.data["address"] as String?) ?: "",
                            (document.data["phone"] as String?) ?: "",
                            (document.data["geohash"] as String?) ?: "",
                            (document.data["geopoint"] as GeoPoint?)?.latitude ?: 0.0,
                            (document.data["geopoint"] as GeoPoint?)?.longitude ?: 0.0,
                            null,
                            (document.data["menuCode"] as String?),
                            (document.data["timezone"] as String?),
                            statuses,
                            (document.data["images"] as Map<String, String>?),
                            (document.data["links"] as Map<String, String>?),
                            (document.data["values"] as Map<String, String>?),
                            DateTime.now()))
                    }
                }
            }
            // mutableListOf creates an ArrayList, which is what lets this cast succeed.
            responseCallback(array as ArrayList<CenterFB>)
        } else {
            // Logged to Crashlytics as a breadcrumb only; no exception is recorded on this path.
            FirebaseCrashlytics.getInstance().log("getCenters @firebase failed to return any centers")
            Log.e(TAG, "getCenters found no centers!")
            faultCallback("getCenters found no centers!")
        }
    }

    /**
     * Records the Firestore exception as a non-fatal and passes "getCenters failed with " plus the
     * exception text to faultCallback.
     */
    private fun getCentersFailure(faultCallback: (String) -> Unit, exception: Exception) {
        FirebaseCrashlytics.getInstance().log("getCenters @firebase failed")
        FirebaseCrashlytics.getInstance().recordException(exception)
        Log.e(TAG, "getCenters failed with " + exception)
        faultCallback("getCenters failed with " + exception)
    }

    /**
     * Lists the document ids under centers/{idFb}/activities by stripping the collection path from
     * each document path. Offline returns the localized message without querying.
     */
    fun getCentersActivities(
        idFb: String,
        responseCallback: (ArrayList<String>) -> Unit,
        faultCallback: (String) -> Unit
    ) {
        if (!utility.isOnline()) {
            faultCallback((MainEventApplication.appContext as MainEventApplication).resources.getString(R.string.unable_to_access))
            return
        }

        val reference = db.collection("centers")
            .document(idFb)
            .collection("activities")
        reference
            .get()
            .addOnSuccessListener { documents ->
                if (documents != null) {
                    val array = mutableListOf<String>()
                    for (document in documents) {
                        // Example: for idFb "c1", "centers/c1/activities/bowling" reduces to
                        // "bowling"; idFb must be the bare document id for the prefix to match.
                        val text = document.reference.path.replace("centers" + "/" + idFb + "/" + "activities" + "/", "")
                        array.add(text)
                    }
                    responseCallback(array as ArrayList<String>)
                } else {
                    FirebaseCrashlytics.getInstance().apply {
                        setCustomKeys {
                            key("idFb", idFb)
                        }
                    }
                    FirebaseCrashlytics.getInstance().log("getCentersActivities @firebase failed to return any activities")
                    Log.e(TAG, "getCentersActivities found no activities!")
                    faultCallback("getCentersActivities found no activities!")
                }
            }
            .addOnFailureListener { exception ->
                FirebaseCrashlytics.getInstance().apply {
                    setCustomKeys {
                        key("idFb", idFb)
                    }
                }
                FirebaseCrashlytics.getInstance().log("getCentersActivities @firebase failed")
                FirebaseCrashlytics.getInstance().recordException(exception)
                Log.e(TAG, "getCentersActivities failed with " + exception)
                faultCallback("getCentersActivities failed with " + exception)
            }
    }

    /**
     * Same pattern one level deeper: returns the subtype document ids under
     * centers/{idFb}/activities/{activity}/subtypes. Crashlytics keys record idFb only, not the
     * activity.
     */
    fun getCentersActivitySubtypes(
        idFb: String,
        activity: String,
        responseCallback: (ArrayList<String>) -> Unit,
        faultCallback: (String) -> Unit
    ) {
        if (!utility.isOnline()) {
            faultCallback((MainEventApplication.appContext as MainEventApplication).resources.getString(R.string.unable_to_access))
            return
        }

        val reference = db.collection("centers")
            .document(idFb)
            .collection("activities")
            .document(activity)
            .collection("subtypes")
        reference
            .get()
            .addOnSuccessListener { documents ->
                if (documents != null) {
                    val array = mutableListOf<String>()
                    for (document in documents) {
                        // Example: "centers/c1/activities/bowling/subtypes/vip" reduces to "vip".
                        val text = document.reference.path.replace(
                            "centers"
                                    + "/" + idFb
                                    + "/" + "activities"
                                    + "/" + activity
                                    + "/" + "subtypes"
                                    + "/", "")
                        array.add(text)
                    }
                    responseCallback(array as ArrayList<String>)
                } else {
                    FirebaseCrashlytics.getInstance().apply {
                        setCustomKeys {
                            key("idFb", idFb)
                        }
                    }
                    FirebaseCrashlytics.getInstance().log("getCentersActivitiesSubtypes @firebase failed to return any activities")
                    Log.e(TAG, "getCentersActivitiesSubtypes found no activities!")
                    faultCallback("getCentersActivitiesSubtypes found no activities!")
                }
            }
            .addOnFailureListener { exception ->
                FirebaseCrashlytics.getInstance().apply {
                    setCustomKeys {
                        key("idFb", idFb)
                    }
                }
                FirebaseCrashlytics.getInstance().log("getCentersActivitiesSubtypes @firebase failed")
                FirebaseCrashlytics.getInstance().recordException(exception)
                Log.e(TAG, "getCentersActivitiesSubtypes failed with " + exception)
                faultCallback("getCentersActivitiesSubtypes failed with " + exception)
            }
    }

    /**
     * Reads the activity document itself and extracts its booking window. responseCallback gets
     * null when neither bookingStartTime nor bookingEndTime is present, or a BookingRangeFB where
     * one side may still be null when only the other is set.
     */
    fun getCentersActivityBookingRange(
        idFb: String,
        activity: String,
        responseCallback: (BookingRangeFB?) -> Unit,
        faultCallback: (String) -> Unit
    ) {
        if (!utility.isOnline()) {
            faultCallback((MainEventApplication.appContext as MainEventApplication).resources.getString(R.string.unable_to_access))
            return
        }

        val reference = db.collection("centers")
            .document(idFb)
            .collection("activities")
            .document(activity)
        reference
            .get()
            .addOnSuccessListener { documents ->
                if (documents != null) {
                    // A snapshot whose data is null is reported through faultCallback.
                    if (documents.data != null) {
                        // Both bookingStartTime and bookingEndTime are read as optional Timestamps
                        // and converted with the same seconds-times-1000 rule as center statuses,
                        // dropping nanoseconds.
                        val bookingStartTimeFB = documents.data!!["bookingStartTime"] as Timestamp?
                        val bookingEndTimeFB = documents.data!!["bookingEndTime"] as Timestamp?

                        val bookingStartTime = bookingStartTimeFB?.let { LocalDateTime(it.seconds.times(1000L)) }
                        val bookingEndTime = bookingEndTimeFB?.let { LocalDateTime(it.seconds.times(1000L)) }

                        // Example: only bookingEndTime set gives BookingRangeFB(null, end);
                        // neither set gives null rather than an empty range object.
                        if (bookingStartTime == null && bookingEndTime == null) {
                            responseCallback(null)
                        } else {
                            responseCallback(BookingRangeFB(bookingStartTime, bookingEndTime))
                        }
                    } else {
                        Log.e(TAG, "getCentersActivityBookingRange found no activity!")
                        faultCallback("getCentersActivityBookingRange found no activity!")
                    }
                }
            }
            .addOnFailureListener { exception ->
                getCentersActivityBookingRangeFailure(faultCallback, idFb, activity, exception)
            }
    }

    /**
     * Inverse of getCentersActivities: lists the center ids stored under
     * activities/{activity}/centers, with the same offline short-circuit.
     */
    fun getActivityCenters(activity: String, responseCallback: (activities: ArrayList<String>) -> Unit, faultCallback: (errorMessage: String) -> Unit) {
        if (!utility.isOnline()) {
            faultCallback((MainEventApplication.appContext as MainEventApplication).resources.getString(R.string.unable_to_access))
            return
        }

        val coll_ref: CollectionReference = db.collection("activities").document(activity).collection("centers")
        coll_ref.get()
            .addOnSuccessListener { result ->
                if (result != null){
                    val myAL = ArrayList<String>()
                    for (centerID in result){
                        val doc_ref = centerID.reference
                        // Example: "activities/bowling/centers/c1" reduces to "c1".
                        val my_fb_id = doc_ref.path.replace("activities/${activity}/centers/", "")
                        myAL.add(my_fb_id)
                    }
                    responseCallback(myAL)
                } else {
                    FirebaseCrashlytics.getInstance().setCustomKeys {
                        key("activity", activity)
                    }
                    FirebaseCrashlytics.getInstance().log("getActivityCenters @firebase failed to return any activities")
                    Log.e(TAG, "getActivityCenters found no activities!")
                    faultCallback("getActivityCenters found no activities!")
                }
            }
            .addOnFailureListener { exception ->
                FirebaseCrashlytics.getInstance().setCustomKeys {
                    key("activity", activity)
                }
                FirebaseCrashlytics.getInstance().log("getActivityCenters @firebase failed")
                FirebaseCrashlytics.getInstance().recordException(exception)
                Log.e(TAG, "getActivityCenters failed with $exception")
                faultCallback("getActivityCenters failed with $exception")
            }
    }

    /**
     * Builds HoursDetailsFB from one weekday map: openIntervals is required, isClosed and
     * isClosedWholeDay are optional Booleans. A null map returns null before any cast. Only
     * UnsupportedOperationException is caught, so other exceptions such as a failed cast propagate
     * to the caller.
     */
    private fun parseHoursDetailsFB(hourMap: Map<String, Any?>?): HoursDetailsFB? {

        try {
            // The elvis return exits with null when the map itself is null, so the later safe
            // calls on hourMap never see null.
            val openIntervals = (hourMap ?: return null)["openIntervals"] as ArrayList<Map<String, String>>
            val isClosed = hourMap?.get("isClosed")?.let { it as Boolean }
            val isClosedWholeDay = hourMap?.get("isClosedWholeDay")?.let { it as Boolean }
            return HoursDetailsFB(openIntervals, isClosed, isClosedWholeDay)
        } catch (e: UnsupportedOperationException) {}

        return null
    }

    /**
     * Reads centers/{idFb}/hours and builds HoursFB from the document whose id is "default". Each
     * weekday is parsed independently, so a missing day is null inside HoursFB while the other
     * days still load.
     */
    fun getCenterHours(idFb: String, responseCallback: (hours: HoursFB) -> Unit, faultCallback: (errorMessage: String) -> Unit) {
        if (!utility.isOnline()) {
            faultCallback((MainEventApplication.appContext as MainEventApplication).resources.getString(R.string.unable_to_access))
            return
        }

        val doc_ref: CollectionReference = db.collection("centers").document(idFb).collection("hours")
        doc_ref.get()
            .addOnSuccessListener { result ->
                if (result != null) {
                    for (hours_details in result) {
                        val doc_ref = hours_details.reference
                        // Example: for idFb "c1", "centers/c1/hours/default" reduces to "default".
                        val myHoursId = doc_ref.path.replace("centers/${idFb}/hours/", "")
                        if (myHoursId == "default") {
                            // Each weekday is read the same way: a missing field gives a null map,
                            // which parseHoursDetailsFB turns into a null day.
                            val monday: Map<String, Any>? = if (hours_details.get("monday") != null) hours_details.get("monday") as Map<String, Any> else null
                            val mondayFB = parseHoursDetailsFB(monday)
                            val tuesday: Map<String, Any>? = if (hours_details.get("tuesday") != null) hours_details.get("tuesday") as Map<String, Any> else null
                            val tuesdayFB = parseHoursDetailsFB(tuesday)
                            val wednesday: Map<String, Any>? = if (hours_details.get("wednesday") != null) hours_details.get("wednesday") as Map<String, Any> else null
                            val wednesdayFB = parseHoursDetailsFB(wednesday)
                            val thursday: Map<String, Any>? = if (hours_details.get("thursday") != null) hours_details.get("thursday") as Map<String, Any> else null
                            val thursdayFB = parseHoursDetailsFB(thursday)
                            val friday: Map<String, Any>? = if (hours_details.get("friday") != null) hours_details.get("friday") as Map<String, Any> else null
                            val fridayFB = parseHoursDetailsFB(friday)
                            val saturday: Map<String, Any>? = if (hours_details.get("saturday") != null) hours_details.get("saturday") as Map<String, Any> else null
                            val saturdayFB = parseHoursDetailsFB(saturday)
                            val sunday: Map<String, Any>? = if (hours_details.get("sunday") != null) hours_details.get("sunday") as Map<String, Any> else null
                            val sundayFB = parseHoursDetailsFB(sunday)

                            val hoursFB = HoursFB(idFb, mondayFB, tuesdayFB, wednesdayFB, thursdayFB, fridayFB, saturdayFB, sundayFB)
                            responseCallback(hoursFB)
                        } else {
                            FirebaseCrashlytics.getInstance().setCustomKeys {
                                key("idFb", idFb)
                            }
                            FirebaseCrashlytics.getInstance().log("getCenterHours @firebase failed to find 'default' hours")
                            faultCallback("getCenterHours found no hours!")
                        }
                    }
                } else {
                    FirebaseCrashlytics.getInstance().setCustomKeys {
                        key("idFb", idFb)
                    }
                    FirebaseCrashlytics.getInstance().log("getCenterHours @firebase failed to find any hours")
                    Log.e(TAG, "getCenterHours found no hours!")
                    faultCallback("getCenterHours found no hours!")
                }
            }
            .addOnFailureListener { exception ->
                FirebaseCrashlytics.getInstance().setCustomKeys {
                    key("idFb", idFb)
                }
                FirebaseCrashlytics.getInstance().log("getCenterHours @firebase failed")
                FirebaseCrashlytics.getInstance().recordException(exception)
                Log.e(TAG, "getCenterHours failed with $exception")
                faultCallback("getCenterHours failed with $exception")
            }
    }

    /**
     * Returns the blackout periods stored in the blackouts array of
     * centers/{idFb}/activities/{activity}. A document with data but no blackouts field yields an
     * empty list; a missing document or one without data goes to faultCallback.
     */
    fun getCentersActivityBlackouts(idFb: String, activity: String, responseCallback: (blackouts: ArrayList<BlackoutFB>) -> Unit, faultCallback: (errorMessage: String) -> Unit) {
        val docRef: DocumentReference = db.collection("centers").document(idFb).collection("activities").document(activity)
        docRef.get()
            .addOnSuccessListener { result: DocumentSnapshot? ->
                if (result != null && result.data != null) {
                    val documentData = result.data!!
                    val blackoutMaps: ArrayList<Map<String, Any>>? = if (documentData["blackouts"] != null) result.data!!["blackouts"] as ArrayList<Map<String, Any>> else null
                    // mapNotNull drops both null entries and entries parseBlackoutFB rejects, so
                    // one malformed blackout does not discard the rest.
                    val blackouts: ArrayList<BlackoutFB>? = blackoutMaps?.mapNotNull { m: Map<String, Any>? ->
                        if (m != null) parseBlackoutFB(m)
                        else null
                    }?.toCollection(ArrayList())
                    // blackouts is null only when the field was absent; both outcomes reach
                    // responseCallback with a list.
                    if (blackouts != null){
                        responseCallback(blackouts)
                    }
                    else{
                        val blackoutsEmpty = ArrayList<BlackoutFB>()
                        responseCallback(blackoutsEmpty)
                    }
                } else {
                    FirebaseCrashlytics.getInstance().setCustomKeys { key("idFb", idFb) }
                    FirebaseCrashlytics.getInstance().log(
                        "getCentersActivityBlackouts @firebase failed to return any activities"
                    )
                    Log.e(TAG, "getCentersActivityBlackouts found no activities!")
                    faultCallback("getCentersActivityBlackouts found no activities!")
                }
            }.addOnFailureListener { exception ->
                getCentersActivityBlackoutsFailure(faultCallback, idFb, exception)
            }
    }

    /**
     * Failure path for getCentersActivityBlackouts; the idFb key is set first so the recorded
     * non-fatal carries it.
     */
    private fun getCentersActivityBlackoutsFailure(faultCallback: (String) -> Unit, idFb:String, exception: Exception){
        FirebaseCrashlytics.getInstance().setCustomKeys{
            key("idFb", idFb)
        }
        FirebaseCrashlytics.getInstance().log("getCentersActivityBlackouts @firebase failed")
        FirebaseCrashlytics.getInstance().recordException(exception)
        Log.e(TAG,"getCentersActivityBlackouts failed with ${exception}")

        faultCallback("getCentersActivityBlackouts failed with ${exception}")
    }

    /**
     * Requires startTime and endTime Timestamps and a message map; times lose their nanoseconds
     * when converted to LocalDateTime. Returns null only for UnsupportedOperationException; other
     * exceptions propagate.
     */
    private fun parseBlackoutFB(blackoutMap: Map<String,Any>): BlackoutFB?{
        var blackout: BlackoutFB? = null
        try{
            val startTime: Timestamp = blackoutMap["startTime"] as (Timestamp)
            val endTime: Timestamp = blackoutMap["endTime"] as (Timestamp)
            val startTimeJ = LocalDateTime(startTime.seconds*1000)
            val endTimeJ = LocalDateTime(endTime.seconds*1000)
            // message holds the per-language texts for the blackout, copied as the map Firestore
            // returned.
            val message: Map<String,String> = blackoutMap["message"] as Map<String,String>
            blackout = BlackoutFB(startTime = startTimeJ, endTime = endTimeJ, message = message)
        }catch(e:UnsupportedOperationException){
            return null
        }

        return blackout
    }

    /**
     * Builds SubtypeFB with every field optional, each null when its key is missing; a null map
     * returns null.
     */
    private fun parseSubtypeFB(subtypeMap: Map<String,Any>?): SubtypeFB?{
        var subtype: SubtypeFB? = null
        if(subtypeMap == null){
            return null
        }else
            try {
            val code: String? = if (subtypeMap["code"] != null) subtypeMap["code"] as String else null
            val reservationCode: String? = if (subtypeMap["reservationCode"] != null) subtypeMap["reservationCode"] as String else null
            val title: Map<String,String>? = if (subtypeMap["title"] != null) subtypeMap["title"] as Map<String,String> else null
            val about: Map<String,String>? = if (subtypeMap["about"] != null) subtypeMap["about"] as Map<String,String> else null
            val images: Map<String,String>? = if (subtypeMap["images"] != null) subtypeMap["images"] as Map<String,String> else null
            subtype = SubtypeFB(code = code, reservationCode = reservationCode, title = title, about = about, images = images)
        }catch(e:UnsupportedOperationException) {
            return null
        }
        return subtype
    }


    /**
     * Loads every document in the locations collection into LocationFB objects, each stamped with
     * the fetch time. name is the only field cast without a null check; market, address and phone
     * default to "", and geohashes, images and timezone to null.
     */
    fun getLocations(responseCallback:(locations: ArrayList<LocationFB>)->Unit, faultCallback:(message:String)->Unit){
        if(!utility.isOnline()){
            faultCallback((appContext as MainEventApplication).resources.getString(R.string.unable_to_access))
            return
        }

        val docRef = db.collection("locations")
        docRef.get()
            .addOnSuccessListener { snapshot: QuerySnapshot? ->
                if (snapshot != null) {
                    val locations: ArrayList<LocationFB> = ArrayList<LocationFB>()
                    // One LocationFB per document, with the Firestore document id as its id.
                    for (doc: QueryDocumentSnapshot in snapshot) {
                        locations.add(
                            LocationFB(
                                id = doc.id,
                                market = if(doc.data["market"] != null) doc.data["market"] as String else "",
                                name = doc.data["name"] as String,
                                address = if(doc.data["address"] != null)doc.data["address"] as String else "",
                                phone = if(doc.data["phone"] != null)doc.data["phone"] as String else "",
                                geohashes = if(doc.data["geohashes"] != null) doc.data["geohashes"] as ArrayList<String> else null,
                                images = if(doc.data["images"] != null) doc.data["images"] as Map<String,String> else null,
                                timezone = if(doc.data["timezone"] != null) doc.data["timezone"] as String else null,
                                timeStamp = DateTime.now()
                            )
                        )
                    }

                    responseCallback(locations)
                } else {
                    FirebaseCrashlytics.getInstance().log("getLocations @firebase failed to return any locations")
                    Log.e(TAG, "getLocations found no locations!")
                    faultCallback("getLocations found no locations!")
                }
            }
            .addOnFailureListener { exception ->
                FirebaseCrashlytics.getInstance().log("getLocations @firebase failed")
                FirebaseCrashlytics.getInstance().recordException(exception)
                Log.e(TAG,"getLocations failed with ${exception}")

                faultCallback("getLocations failed with ${exception}")
            }
    }

    /**
     * Loads every activity document into ActivityFB objects. code, highlightable and title are
     * required by direct casts; the rest are optional, and priority becomes 9999 when missing.
     */
    fun getActivities(responseCallback:(activities: ArrayList<ActivityFB>)->Unit, faultCallback:(message:String)->Unit){
        if(!utility.isOnline()){
            faultCallback((appContext as MainEventApplication).resources.getString(R.string.unable_to_access))
            return
        }

        val docRef = db.collection("activities")
        docRef.get()
            .addOnSuccessListener { snapshot: QuerySnapshot? ->
                if (snapshot != null) {
                    val activities: ArrayList<ActivityFB> = ArrayList<ActivityFB>()

                    for (doc: QueryDocumentSnapshot in snapshot) {
                        // Only media.hero is copied; media is always a map, empty when there is no
                        // hero, and never null.
                        val media = emptyMap<String, MediaFB>().toMutableMap()
                        (if(doc.data["media"] != null) doc.data["media"] as Map<String, Any> else null)?.let {
                            (if(it["hero"]!= null) it["hero"]  as Map<String, Any> else null)?.let { hero ->
                                media.put(key = "hero", value = MediaFB(
                                    type = if(hero["type"] != null) hero["type"] as String else null,
                                    url = if(hero["url"] != null) hero["url"] as Map<String, String> else null,
                                    preloadUrl = if(hero["preloadUrl"] != null) hero["preloadUrl"] as Map<String, String> else null,
                                ))
                            }

                        }

                        // subtypes is null when the field is absent and a list otherwise, possibly
                        // empty when every entry fails to parse, so the two cases stay
                        // distinguishable.
                        val subtypeList: ArrayList<SubtypeFB>? = if(doc.data["subtypes"] != null) {
                            run {
                                val subtypes_ = doc.data["subtypes"] as ArrayList<Map<String, Any>>?
                                val subtypesList = ArrayList<SubtypeFB>()
                                if (subtypes_ != null){
                                    for (subtypeMap in subtypes_) {
                                        if (subtypeMap != null) {
                                            // Entries parseSubtypeFB rejects are skipped, so the
                                            // list keeps only usable subtypes in their stored
                                            // order.
                                            val parsedSubtype = this.parseSubtypeFB(subtypeMap = subtypeMap)
                                            if (parsedSubtype != null) {
                                                subtypesList.add(parsedSubtype)
                                            }
                                        }
                                    }
                                    subtypesList
                                }else {
                                    null
                                }
                            }
                        }else{
                            null
                        }

                        // A document lacking code, highlightable or title makes its direct cast
                        // throw inside the success listener.
                        activities.add(
                            ActivityFB(
                                code = doc.data["code"] as String,
                                highlightable = doc.data["highlightable"] as Boolean,
                                title = doc.data["title"] as MutableMap<String, String>,
                                about = if(doc.data["about"]!= null)doc.data["about"] as MutableMap<String, String> else null,
                                images = if(doc.data["images"]!= null)doc.data["images"] as MutableMap<String, String> else null,
                                tagline = if(doc.data["tagline"]!= null)doc.data["tagline"] as MutableMap<String, String> else null,
                                tags = if(doc.data["tags"] != null) doc.data["tags"] as ArrayList<MutableMap<String, String>> else null,
                                bookable = if(doc.data["bookable"] != null) doc.data["bookable"] as Map<String, Map<String, String>> else null,
                                media = media,
                                partySizeLimits = if(doc.data["partySizeLimits"] != null) doc.data["partySizeLimits"] as Map<String, Any> else null,
                                subtypes = subtypeList,
                                priority = if(doc.data["priority"] != null) doc.data["priority"] as Long else 9999,
                                sku = if(doc.data["sku"] != null) doc.data["sku"] as String else null,
                                timeStamp = DateTime.now()
                            )
                        )
                    }

                    responseCallback(activities)
                } else {
                    FirebaseCrashlytics.getInstance().log("getActivities @firebase failed to find any activities")
                    Log.e(TAG, "getActivities found no activities!")
                    faultCallback("getActivities found no activities!")
                }
            }
            .addOnFailureListener { exception ->
                FirebaseCrashlytics.getInstance().log("getActivities @firebase failed")
                FirebaseCrashlytics.getInstance().recordException(exception)
                Log.e(TAG,"getActivities failed with ${exception}")

                faultCallback("getActivities failed with ${exception}")
            }
    }

    /**
     * Pulls one named section out of the sections map and returns its question/answer pairs. A
     * missing section or items list gives an empty list, and any entry lacking either a question
     * or an answer is skipped.
     */
    private fun parseFaqSection(sections: Map<String, Map<String, String>>, sectionName: String): ArrayList<FaqFB>{
        val faqs = ArrayList<FaqFB>()
        val section:Map<String, Map<String, String>>? = if(sections[sectionName] != null) sections[sectionName] as Map<String, Map<String, String>> else null
        if(section != null){
            val items = if(section["items"]!= null)(section["items"] as ArrayList<Map<String, String>>) else null
            items?.let {
                for(faq in items){
                    val q = faq["question"]
                    val a = faq["answer"]
                    if(q != null && a != null){
                        faqs.add(
                            FaqFB(
                                question = q,
                                answer = a,
                            )
                        )
                    }
                }
            }
        }
        return faqs
    }

    /**
     * Loads the faqs collection and uses only the document whose path is "faqs/" plus the Firebase
     * language code from Utility. Its birthdays, bowling, funcards and specials sections become
     * one FaqSectionsFB, each section an empty list when absent.
     */
    @Suppress("UNCHECKED_CAST")
    fun getFAQs(
        responseCallback: (FaqSectionsFB) -> Unit,
        faultCallback: (String) -> Unit
    ) {

        if (!utility.isOnline()) { //report offline state so a message can be shown to the user:
            faultCallback((MainEventApplication.appContext as MainEventApplication).resources.getString(R.string.unable_to_access))
            return
        }

        val collectionName = "faqs"
        db.collection(collectionName).get()
            .addOnSuccessListener { result ->
                if (result != null) {
                    for (document in result) {
                        val androidLanguageCode =
                            Utility.convertAndroidLanguageCodeToFirebase(context.resources)
                        // Example: a language code of "en" selects the document at path "faqs/en";
                        // documents for other languages are ignored.
                        val documentName = collectionName + "/" + androidLanguageCode
                        if (document.reference.path == documentName) {
                            var faqBirthdays: ArrayList<FaqFB>?
                            var faqBowling: ArrayList<FaqFB>?
                            var faqFunCards: ArrayList<FaqFB>?
                            var faqSpecials: ArrayList<FaqFB>?

                            var faqSectionsMap: Map<String, Map<String, String>>? = null
                            if (document.data["sections"] != null) {
                                faqSectionsMap = document.data["sections"] as
                                        Map<String, Map<String, String>>?
                            }

                            // responseCallback fires only when the matching document has a
                            // sections map.
                            if (faqSectionsMap != null) {
                                faqBirthdays = parseFaqSection(faqSectionsMap, "birthdays")
                                faqBowling = parseFaqSection(faqSectionsMap, "bowling")
                                faqFunCards = parseFaqSection(faqSectionsMap, "funcards")
                                faqSpecials = parseFaqSection(faqSectionsMap, "specials")
                                val faqSectionsFB = FaqSectionsFB(
                                    faqBirthdays,
                                    faqBowling,
                                    faqFunCards,
                                    faqSpecials
                                )
                                responseCallback.invoke(faqSectionsFB)
                            }
                        }
                    }
                } else {
                    FirebaseCrashlytics.getInstance().log("getFAQs @firebase failed to find any faqs")
                    Log.e(TAG, "getFAQs found no faqs!")
                    faultCallback("getFAQs found no faqs!")
                }
            }
            .addOnFailureListener { exception ->
                FirebaseCrashlytics.getInstance().log("getFAQs @firebase failed")
                FirebaseCrashlytics.getInstance().recordException(exception)
                Log.e(TAG, "getFAQs failed with $exception")
                faultCallback("getFAQs failed with $exception")
            }
    }

    /**
     * Loads the legalDocuments document for the current language and turns each top-level field
     * into a LegalDocumentFB whose section is the field name. sortOrder, title and url are
     * optional and passed through; the list keeps map iteration order, so sorting by sortOrder is
     * left to the caller.
     */
    @Suppress("UNCHECKED_CAST")
    fun getLegalDocuments(
        responseCallback: (ArrayList<LegalDocumentFB>) -> Unit,
        faultCallback: (String) -> Unit
    ) {

        if (!utility.isOnline()) { //report offline state so a message can be shown to the user:
            faultCallback((MainEventApplication.appContext as MainEventApplication).resources.getString(R.string.unable_to_access))
            return
        }

        val collectionName = "legalDocuments"
        db.collection(collectionName).get()
            .addOnSuccessListener { result ->
                if (result != null) {
                    val androidLanguageCode =
                        Utility.convertAndroidLanguageCodeToFirebase(context.resources)
                    // Built once per response, since the language code cannot change during the
                    // loop.
                    val documentName = collectionName + "/" + androidLanguageCode
                    for (document in result) {
                        if (document.reference.path == documentName) {
                            val legalDocuments = ArrayList<LegalDocumentFB>()
                            // The document matched by path, so its data is expected to be present
                            // for the non-null assertion.
                            val legalDocumentsMap: Map<String, Any> = document.data!!
                            for ((section, map) in legalDocumentsMap) {
                                // Every top-level field must itself be a map; a field of any other
                                // type makes this cast throw.
                                val mapValue = map as Map<String, Any>
                                var sortOrder: Long? = null
                                if (mapValue["sortOrder"] != null) {
                                    sortOrder = mapValue["sortOrder"] as Long
                                }

                                var title: String? = null
                                if (mapValue["title"] != null) {
                                    title = mapValue["title"] as String
                                }

                                var url: String? = null
                                if (mapValue["url"] != null) {
                                    url = mapValue["url"] as String
                                }
                                val legalDocument = LegalDocumentFB(section, sortOrder, title, url)
                                legalDocuments.add(legalDocument)
                            }
                            responseCallback.invoke(legalDocuments)
                        }
                    }
                } else {
                    FirebaseCrashlytics.getInstance()
                        .log("getLegalDocuments @firebase failed to find any faqs")
                    Log.e(TAG, "getLegalDocuments found no faqs!")
                    faultCallback("getLegalDocuments found no faqs!")
                }
            }
            .addOnFailureListener { exception ->
                FirebaseCrashlytics.getInstance().log("getLegalDocuments @firebase failed")
                FirebaseCrashlytics.getInstance().recordException(exception)
                Log.e(TAG, "getLegalDocuments failed with $exception")
                faultCallback("getLegalDocuments failed with $exception")
            }
    }


    /**
     * Loads every appEvents document into AppEventFB with its id, priority, localized titles, time
     * window and optional home header media. Missing start and end times fall back to now and two
     * weeks from now.
     */
    @Suppress("UNCHECKED_CAST", "SimpleDateFormat")
    fun getAppEvents(
        responseCallback: (ArrayList<AppEventFB>) -> Unit,
        faultCallback: (String) -> Unit
    ) {

        if (!utility.isOnline()) { //report offline state so a message can be shown to the user:
            faultCallback((MainEventApplication.appContext as MainEventApplication).resources.getString(R.string.unable_to_access))
            return
        }


        val collectionName = "appEvents"
        db.collection(collectionName).get()
            .addOnSuccessListener { result ->
                if (result != null) {
                    val appEventFBs = ArrayList<AppEventFB>()

                    for (document in result) {
                        // Example: "appEvents/summer" gives the id "summer".
                        val id = document.reference.path.replace("appEvents/", "")
                        val names = document.data["title"] as Map<String, String>?

                        var header: HomeHeaderFB? = null

                        // priority stays null when absent; no default is applied here.
                        val priority = document.data["priority"] as Long?

                        //get default Start Time if not provided
                        val defaultStartDateTime = DateTime.now()
                        val sFireBaseStartDateTime = document.data["startTime"] as Timestamp?
                        var startDateTime: DateTime? = null
                        startDateTime = if (sFireBaseStartDateTime != null) {
                            // Seconds become milliseconds; these are zoned DateTime values in the
                            // device default zone, unlike the LocalDateTime used for center
                            // statuses.
                            DateTime(sFireBaseStartDateTime.seconds * 1000)
                        } else {
                            defaultStartDateTime
                        }

                        //get end time, defaulting to 2 weeks from now if not provided
                        val defaultEndDateTime = DateTime.now().plusWeeks(2)
                        val sFireBaseEndDateTime = document.data["endTime"] as Timestamp?
                        var endDateTime: DateTime? = null
                        endDateTime = if (sFireBaseEndDateTime != null) {
                            DateTime(sFireBaseEndDateTime.seconds * 1000)
                        } else {
                            defaultEndDateTime
                        }


                        // header stays null unless homeHeader contains a media map; type and url
                        // may still be null inside it.
                        val sHomeHeader = document.data["homeHeader"] as Map<String, Any>?

                        if (sHomeHeader != null) {
                            val sHMedia = sHomeHeader["media"] as Map<String, Any>?
                            if (sHMedia != null) {
                                val sHType = sHMedia["type"] as String?
                                val sHTUrl = sHMedia["url"] as Map<String, String>?
                                var preloadURL: Map<String, String>? = null
                                if (sHMedia["preloadUrl"] != null) {
                                    preloadURL = sHMedia["preloadUrl"] as Map<String, String>?
                                }
                                val media = MediaFB(sHType, preloadURL, sHTUrl)

                                header = HomeHeaderFB(media)
                            }
                        }



                        val appEventFB =
                            AppEventFB(id, priority, names, startDateTime, endDateTime, header)
                        appEventFBs.add(appEventFB)
                    }
                    responseCallback.invoke(appEventFBs)
                } else {
                    FirebaseCrashlytics.getInstance()
                        .log("getAppEvents @firebase failed to find any AppEvents")
                    Log.e(TAG, "getAppEvents found no AppEvents!")
                    faultCallback("getAppEvents found no AppEvents!")
                }
            }
            .addOnFailureListener { exception ->
                FirebaseCrashlytics.getInstance().log("getAppEvents @firebase failed")
                FirebaseCrashlytics.getInstance().recordException(exception)
                Log.e(TAG, "getAppEvents failed with $exception")
                faultCallback("getAppEvents failed with $exception")
            }
    }

    /**
     * Reads the single strings/aboutUs document; each top-level field becomes one AboutUsFB keyed
     * by that field's name in a HashMap, so entries have no defined order and sortOrder is left
     * for the caller. A missing document or one with no data goes to faultCallback.
     */
    @Suppress("UNCHECKED_CAST", "SimpleDateFormat")
    fun getStringsAboutUs(
        responseCallback: (Map<String, AboutUsFB>) -> Unit,
        faultCallback: (String) -> Unit
    ) {

        if (!utility.isOnline()) { //report offline state so a message can be shown to the user:
            faultCallback((MainEventApplication.appContext as MainEventApplication).resources.getString(R.string.unable_to_access))
            return
        }


        val collectionName = "strings"
        db.collection(collectionName).document("aboutUs").get()
            .addOnSuccessListener { document ->
                if (document != null && document.data != null) {
                    val aboutUsList: MutableMap<String, AboutUsFB> = HashMap()
                    for ((key, value) in document.data!!) {
                        // Each field must be a map holding logoUrl, sortOrder, title, subTitle,
                        // body and footer, all of them optional.
                        val mapValue = value as Map<String, Any>
                        val logoUrl = mapValue["logoUrl"] as String?
                        val sortOrder = mapValue["sortOrder"] as Long?
                        val title = mapValue["title"] as Map<String, String>?
                        val subTitle = mapValue["subTitle"] as Map<String, String>?
                        val body = mapValue["body"] as Map<String, String>?

                        var footer: Map<String, String>? = null
                        if (mapValue["footer"] != null) {
                            footer = mapValue["footer"] as Map<String, String>?
                        }
                        val aboutUs = AboutUsFB(
                            logoUrl,
                            sortOrder,
                            title,
                            subTitle,
                            body,
                            footer
                        )
                        aboutUsList[key] = aboutUs
                    }
                    responseCallback.invoke(aboutUsList)
                } else {
                    Log.e(TAG, "getStringsAboutUs found no Offers!")
                    faultCallback("getStringsAboutUs found no Offers!")
                }
            }
            .addOnFailureListener { exception ->
                FirebaseCrashlytics.getInstance().log("getStringsAboutUs @firebase failed")
                FirebaseCrashlytics.getInstance().recordException(exception)
                Log.e(TAG, "getStringsAboutUs failed with $exception")
                faultCallback("getStringsAboutUs failed with $exception")
            }
    }

    /**
     * Converts one offer JSON object. The image, string and action entries and offerCode,
     * offerKey, authMode and timeMode are read as required; displayType, offerType and locationId
     * are null when absent or JSON null. An UnsupportedOperationException is recorded in
     * Crashlytics and the offer is dropped by returning null.
     */
    private fun parseActiveOfferFB(offerObj: JsonObject?): ActiveOfferFB?{
        offerObj?.let { inputOffer ->
            try{
                // The six image keys are copied into a fixed-key map; any other keys inside images
                // are ignored.
                val images = inputOffer.get("images").asJsonObject
                val imagesMap = mutableMapOf<String,String>().apply {
                    put("cell", images.get("cell").asString)
                    put("cellType", images.get("cellType").asString)
                    put("cellPreload", images.get("cellPreload").asString)
                    put("overlay", images.get("overlay").asString)
                    put("overlayType", images.get("overlayType").asString)
                    put("overlayPreload", images.get("overlayPreload").asString)
                }

                // Only redeemCoupon and title are copied from strings, and only deepLink from
                // actions.
                val strings = inputOffer.get("strings").asJsonObject
                val stringsMap = mutableMapOf<String,String>().apply {
                    put("redeemCoupon", strings.get("redeemCoupon").asString)
                    put("title", strings.get("title").asString)
                }

                val actions = inputOffer.get("actions").asJsonObject
                val actionsMap = mutableMapOf<String,String>().apply {
                    put("deepLink", actions.get("deepLink").asString)
                }

                // has() together with isJsonNull covers both a missing key and an explicit JSON
                // null, which get and asString alone would not.
                val displayType: String? = if (inputOffer.has("displayType") && !inputOffer.get("displayType").isJsonNull) {
                    inputOffer.get("displayType").asString
                } else {
                    null
                }

                val offerType: String? = if (inputOffer.has("offerType") && !inputOffer.get("offerType").isJsonNull) {
                    inputOffer.get("offerType").asString
                } else {
                    null
                }

                val locationId: String? = if (inputOffer.has("locationId") && !inputOffer.get("locationId").isJsonNull) {
                    inputOffer.get("locationId").asString
                } else {
                    null
                }

                // The offer is stamped with the current time as its fetch time, like the Firestore
                // models.
                val activeOfferFB = ActiveOfferFB(
                    inputOffer.get("offerCode").asString,
                    inputOffer.get("offerKey").asString,
                    inputOffer.get("authMode").asString,
                    inputOffer.get("timeMode").asString,
                    displayType,
                    offerType,
                    locationId,
                    imagesMap,
                    stringsMap,
                    actionsMap,
                    DateTime.now()
                )

                return activeOfferFB
            } catch (e: UnsupportedOperationException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                return null
            }
        }

        return null
    }

    /**
     * Calls the offers function with whichever of accountId, centerId, inCenterId and locationId
     * are available and returns the parsed offers. Offers that fail to parse are left out rather
     * than failing the call; a response without an offers array goes to faultCallback.
     */
    fun getOffers(
        centerId: String?,
        inCenterId: String?,
        locationId: String?,
        responseCallback: (offers: ArrayList<ActiveOfferFB>) -> Unit,
        faultCallback: (errorResponse: String?) -> Unit
    ) {
        val urlBuilder = Uri.parse(FIREBASE_FUNCTION_BASE_URL.plus(FUNCTION_OFFERS)).buildUpon()

        // accountId is added only when Utility has one stored.
        utility.readAccountId()?.let {
            urlBuilder.appendQueryParameter("accountId", it)
        }

        centerId?.let {
            urlBuilder.appendQueryParameter("centerId", it)
        }

        inCenterId?.let {
            urlBuilder.appendQueryParameter("inCenterId", it)
        }

        locationId?.let {
            urlBuilder.appendQueryParameter("locationId", it)
        }

        // Example: with only centerId "c1" and no stored account id, the URL is the base URL
        // followed by "offers?centerId=c1"; Uri.Builder encodes each value.
        val OFFERS_PATH = urlBuilder.build().toString()

        // Volley delivers both listeners on the main thread, so the callbacks run there.
        val stringRequest = object : StringRequest(Method.GET, OFFERS_PATH, Response.Listener {
            val responseJsonObject: JsonObject =
                JsonParser.parseString(it).asJsonObject

            responseJsonObject?.let { inputObject: JsonObject? ->
                val offersArray = inputObject?.get("offers")?.asJsonArray
                // A body without an offers array ends in faultCallback("offers array null")
                // instead of an empty list.
                offersArray?.let { inputArray ->
                    val outputOffers = ArrayList<ActiveOfferFB>()

                    for (offer in inputArray) {
                        val offerObjInput = offer.asJsonObject
                        offerObjInput?.let { inputOffer ->
                            val offerFB = parseActiveOfferFB(inputOffer)
                            offerFB?.let { outputOffers.add(it) }
                        }
                    }

                    // Called once with every parsed offer, in response order.
                    responseCallback(outputOffers)
                } ?: faultCallback("offers array null")
            } ?: faultCallback("response null")
        }, Response.ErrorListener { error ->
            FirebaseCrashlytics.getInstance().log("getOffers failed")
            FirebaseCrashlytics.getInstance().recordException(error)
            faultCallback(processError("getOffers", error))
        }
        ) {
            // Headers are computed when Volley sends the request, using the access token current
            // at that moment.
            override fun getHeaders(): Map<String, String> {
                return getAuthHeaders()
            }
        }

        // Shares the 10-second, one-retry policy with the other GET requests.
        stringRequest.setRetryPolicy(retryPolicy)
        requestQueue.add(stringRequest)
    }

    /**
     * Converts one alert JSON object, applying the center's timezone to its start and end times.
     * id, priority, imageUrl, title and tagLine are required; scope and both times are optional.
     * UnsupportedOperationException is recorded and turns into null so the alert is skipped.
     */
    private fun parseAlertFB(alertObj: JsonObject?, center: CenterFB): AlertFB?{
        alertObj?.let { inputAlert ->
            try{
                val scope: String? = if (inputAlert.has("scope") && !inputAlert.get("scope").isJsonNull) {
                    inputAlert.get("scope").asString
                } else {
                    null
                }

                val rawStartTime: Long? = if (inputAlert.has("startTime") && !inputAlert.get("startTime").isJsonNull) {
                    inputAlert.get("startTime").asLong
                } else {
                    null
                }

                val rawEndTime: Long? = if (inputAlert.has("endTime") && !inputAlert.get("endTime").isJsonNull) {
                    inputAlert.get("endTime").asLong
                } else {
                    null
                }

                // Defaults to now .. two weeks ahead; raw times are epoch seconds
                var startTime = DateTime.now()
                var endTime = DateTime.now().plusWeeks(2)

                rawStartTime?.let {
                    // Example: a startTime of 1000 becomes DateTime(1000000), an instant 1000
                    // seconds after the epoch.
                    startTime = DateTime(it * 1000)
                }

                rawEndTime?.let {
                    endTime = DateTime(it * 1000)
                }

                // withZone keeps the same instant and only changes the zone used for fields like
                // hour: an instant at 12:00 UTC shown in a zone five hours behind reads 07:00. An
                // unknown zone id makes forID throw, which is caught, leaving both times in the
                // default zone.
                center.timezone?.let {
                    try {
                        val zone = DateTimeZone.forID(it)
                        startTime = startTime.withZone(zone)
                        endTime = endTime.withZone(zone)
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    }
                }

                return AlertFB(
                    inputAlert.get("id").asString,
                    scope,
                    inputAlert.get("priority").asInt,
                    inputAlert.get("imageUrl").asString,
                    inputAlert.get("title").asString,
                    inputAlert.get("tagLine").asString,
                    startTime,
                    endTime
                )
            } catch (e: UnsupportedOperationException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                return null
            }
        }

        return null
    }

    /**
     * Same parsing as parseAlertFB, for events: name, type and subtype are optional, times default
     * to now and two weeks ahead and are shifted into the center's timezone, and id is required.
     */
    private fun parseEvent(eventObj: JsonObject?, center: CenterFB): EventFB?{
        eventObj?.let { inputEvent ->
            try{
                val eventName: String? = if (inputEvent.has("eventName") && !inputEvent.get("eventName").isJsonNull) {
                    inputEvent.get("eventName").asString
                } else {
                    null
                }

                val eventType: String? = if (inputEvent.has("eventType") && !inputEvent.get("eventType").isJsonNull) {
                    inputEvent.get("eventType").asString
                } else {
                    null
                }

                val eventSubType: String? = if (inputEvent.has("eventSubType") && !inputEvent.get("eventSubType").isJsonNull) {
                    inputEvent.get("eventSubType").asString
                } else {
                    null
                }

                val rawStartTime: Long? = if (inputEvent.has("startTime") && !inputEvent.get("startTime").isJsonNull) {
                    inputEvent.get("startTime").asLong
                } else {
                    null
                }

                val rawEndTime: Long? = if (inputEvent.has("endTime") && !inputEvent.get("endTime").isJsonNull) {
                    inputEvent.get("endTime").asLong
                } else {
                    null
                }

                // Defaults to now .. two weeks ahead; raw times are epoch seconds
                var startTime = DateTime.now()
                var endTime = DateTime.now().plusWeeks(2)

                rawStartTime?.let {
                    startTime = DateTime(it * 1000)
                }

                rawEndTime?.let {
                    endTime = DateTime(it * 1000)
                }

                center.timezone?.let {
                    try {
                        val zone = DateTimeZone.forID(it)
                        startTime = startTime.withZone(zone)
                        endTime = endTime.withZone(zone)
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    }
                }

                // Only id is read without a presence check, so an event missing it fails parsing.
                return EventFB(
                    inputEvent.get("id").asString,
                    eventName,
                    eventType,
                    eventSubType,
                    startTime,
                    endTime
                )
            } catch (e: UnsupportedOperationException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                return null
            }
        }

        return null
    }

    /**
     * Fetches alerts and events for one center in a single request and hands both lists to
     * responseCallback together. Either array may be missing, giving an empty list, and items that
     * fail to parse are skipped.
     */
    fun getCenterAlerts(
        center: CenterFB,
        responseCallback: (alerts: ArrayList<AlertFB>,events: ArrayList<EventFB>) -> Unit,
        faultCallback: (errorResponse: String?) -> Unit
    ) {
        val urlBuilder = Uri.parse(FIREBASE_FUNCTION_BASE_URL.plus(FUNCTION_CENTERS_ALERTS)).buildUpon()

        // center.idFb, the Firestore document id, is sent as centerId.
        urlBuilder.appendQueryParameter("centerId", center.idFb)

        val ALERTS_PATH = urlBuilder.build().toString()

        val stringRequest = object : StringRequest(Method.GET, ALERTS_PATH, Response.Listener {
            val responseJsonObject: JsonObject =
                JsonParser.parseString(it).asJsonObject

            responseJsonObject?.let { inputObject: JsonObject? ->
                val alertsArray = arrayListOf<AlertFB>()

                val rawAlertsArray = inputObject?.get("alerts")?.asJsonArray
                rawAlertsArray?.let { inputArray ->
                    for (rawAlert in inputArray) {
                        val alertObj = rawAlert.asJsonObject
                        alertObj?.let { inputAlert ->
                            val alertFB = parseAlertFB(inputAlert, center)
                            alertFB?.let { alertsArray.add(it) }
                        }
                    }
                }

                val eventsArray = arrayListOf<EventFB>()

                val rawEventsArray = inputObject?.get("events")?.asJsonArray
                rawEventsArray?.let { inputArray ->
                    for (rawEvent in inputArray) {
                        val eventObj = rawEvent.asJsonObject
                        eventObj?.let { inputEvent ->
                            val eventFB = parseEvent(inputEvent, center)
                            eventFB?.let { eventsArray.add(it) }
                        }
                    }
                }

                // Called once with both lists, after alerts and events have been parsed.
                responseCallback(alertsArray, eventsArray)
            } ?: faultCallback("response null")
        }, Response.ErrorListener { error ->
            FirebaseCrashlytics.getInstance().log("getCenterAlerts failed")
            FirebaseCrashlytics.getInstance().recordException(error)
            faultCallback(processError("getCenterAlerts", error))
        }
        ) {
            override fun getHeaders(): Map<String, String> {
                return getAuthHeaders()
            }
        }

        stringRequest.setRetryPolicy(retryPolicy)
        requestQueue.add(stringRequest)
    }

    /**
     * Registers the push token with the backend through a GET carrying user_token, optional
     * accountId, device_id and fcm_token as query parameters. Any body that parses as a JSON
     * object counts as success; its content is not inspected.
     */
    fun updatePushToken(
        fcmToken: String,
        responseCallback: () -> Unit,
        faultCallback: (errorResponse: String) -> Unit
    ) {
        val urlBuilder = Uri.parse(FIREBASE_FUNCTION_BASE_URL.plus(FUNCTION_UPDATE_PUSH_TOKEN)).buildUpon()

        // With tokens present, the access token and any stored account id are sent; otherwise
        // user_token is sent as an empty value so the parameter is always present.
        if (mainEventAPI.tokens != null && mainEventAPI.tokens?.accessToken != null) {
            urlBuilder.appendQueryParameter("user_token", mainEventAPI.tokens?.accessToken)
            utility.readAccountId()?.let {
                urlBuilder.appendQueryParameter("accountId", it)
            }
        } else {
            urlBuilder.appendQueryParameter("user_token", "")
        }

        // device_id can still be null when the installation id listener started in init has not
        // completed.
        urlBuilder.appendQueryParameter("device_id", utility.readDeviceId())

        if (BuildConfig.BUILD_TYPE == "debug") {
            urlBuilder.appendQueryParameter("fcm_token", fcmToken)
        } else {
            urlBuilder.appendQueryParameter("fcm_token", fcmToken)
        }

        val UPDATE_PUSH_TOKEN_PATH = urlBuilder.build().toString()

        val stringRequest = object : StringRequest(Method.GET, UPDATE_PUSH_TOKEN_PATH, Response.Listener {
            val responseJsonObject: JsonObject? =
                JsonParser.parseString(it).asJsonObject

            responseJsonObject?.let { inputObject: JsonObject? ->
                responseCallback()
            } ?: faultCallback("response null")
        }, Response.ErrorListener { error ->
            FirebaseCrashlytics.getInstance().log("updatePushToken failed")
            FirebaseCrashlytics.getInstance().recordException(error)
            faultCallback(processError("updatePushToken", error))
        }
        ) {
            // No Authorization header is sent here; the token travels only as the user_token query
            // parameter, with the language header alone.
            override fun getHeaders(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["Accept-Language"] = Utility.convertAndroidLanguageCodeToFirebase(context.resources)
                return params
            }
        }

        stringRequest.setRetryPolicy(retryPolicy)
        requestQueue.add(stringRequest)
    }

    /**
     * Converts one reservation JSON object into ReservationHistoryFB, combining
     * reservationStartDate with the clock time in reservationStartTime into one DateTime. Required
     * string fields are read directly; partyMixSummary defaults to "" while partySizeSummary and
     * assetDetails default to null. UnsupportedOperationException is recorded and yields null so
     * the reservation is skipped.
     */
    private fun parseReservationHistoryFB(reservationObj: JsonObject?): ReservationHistoryFB? {
        if (reservationObj != null) {
            try {
                val partyMixSummary = if (reservationObj.has("partyMixSummary") && !reservationObj.get("partyMixSummary").isJsonNull) {
                    reservationObj.get("partyMixSummary").asString
                } else {
                    ""
                }
                val partySizeSummary = if (reservationObj.has("partySizeSummary") && !reservationObj.get("partySizeSummary").isJsonNull) {
                    reservationObj.get("partySizeSummary").asString
                } else {
                    null
                }
                val reservationTimeStrO =
                        reservationObj.get("reservationStartTime").asString
                // Start time comes as "h:mm" or "hh:mm" with an optional PM marker; convert to 24-hour
                val isPM = reservationTimeStrO.contains("PM")
                // Examples: "7:30 PM" has a colon within its first two characters, so hours is 7
                // and minutes come from characters 2–3, giving 30, then PM makes 19:30. "11:05 AM"
                // gives 11 and characters 3–4, 05. "12:15 PM" gives 12 + 12 = 24, reset to 12, so
                // 12:15.
                var hours = if (reservationTimeStrO.substring(0, 2).contains(":")) {
                    reservationTimeStrO.substring(0, 1).toInt()
                  } else {
                    reservationTimeStrO.substring(0, 2).toInt()
                }
                val minutes = if (reservationTimeStrO.substring(0, 2).contains(":")) {
                    reservationTimeStrO.substring(2, 4).toInt()
                } else {
                    reservationTimeStrO.substring(3, 5).toInt()
                    }
                    if (isPM) {
                        hours += 12
                        if (hours == 24) hours = 12
                    }
                // Dates must be month/day/four-digit year separated by slashes; parseDateTime
                // throws IllegalArgumentException on any other form, and that exception is not
                // caught here.
                var formatter = DateTimeFormat.forPattern("MM/dd/yyyy")
                val reservationStartDateStr = reservationObj.get("reservationStartDate").asString
                val reservationEndDateStr = reservationObj.get("reservationEndDate").asString
                // setCopy returns a new instance each time, so the chain builds the start at the
                // parsed hour and minute with seconds and millis cleared, in the default zone.
                val reservationStartTime = formatter.parseDateTime(reservationStartDateStr)
                        .hourOfDay().setCopy(hours)
                        .minuteOfHour().setCopy(minutes)
                        .secondOfMinute().setCopy(0)
                        .millisOfSecond().setCopy(0)
                // The end keeps only the date, so endTime is midnight at the start of
                // reservationEndDate.
                val reservationEndDate = formatter.parseDateTime(reservationEndDateStr)
                val assetDetails = if (reservationObj.has("assetDetails") && !reservationObj.get("assetDetails").isJsonNull) {
                    reservationObj.get("assetDetails").asString
                } else {
                    null
                }
                // Activity key comes from assetDetails text: "Lane 4" maps to "bowling", text
                // containing "Story Room" to "storyrooms", and anything else, including null, to
                // "".
                val assetActivityKey = when {
                    assetDetails?.contains("Lane") == true -> "bowling"
                    assetDetails?.contains("Story Room") == true -> "storyrooms"
                    else -> ""
                }
                // Both the raw date and time strings and the parsed DateTime values are kept on
                // the result.
                return ReservationHistoryFB(
                        id = reservationObj.get("id").asString,
                        name = reservationObj.get("name").asString,
                        centerName = reservationObj.get("centerName").asString,
                        centerId = reservationObj.get("centerId").asString,
                        centerUuId = reservationObj.get("centerUuId").asString,
                        assetActivityType = reservationObj.get("assetActivityType").asString,
                        assetCapacity = reservationObj.get("assetCapacity").asString,
                        assetDetails = assetDetails,
                        assignedAssets = reservationObj.get("assignedAssets").asString,
                        activityType = assetActivityKey,
                        partyMixSummary = partyMixSummary,
                        partySize = reservationObj.get("partySize").asString,
                        partySizeSummary = partySizeSummary,
                        reservationStartDate = reservationStartDateStr,
                        reservationStartTime = reservationTimeStrO,
                        reservationEndDate = reservationEndDateStr,
                        startTime = reservationStartTime,
                        endTime = reservationEndDate,
                        isCancelled = reservationObj.get("isCancelled").asBoolean,
                        confirmationNumber = reservationObj.get("confirmationNumber").asString
                )
            } catch (jsonException: UnsupportedOperationException) {
                FirebaseCrashlytics.getInstance().recordException(jsonException)
            }
        }
        return null
    }

    /**
     * Fetches the user's itineraries, optionally with past ones, and converts each with its
     * reservations. Without MainEventAPI tokens, faultCallback gets "requires authentication" and
     * no request is sent. A response without an itineraries array yields an empty list.
     */
    fun getItineraries(includeHistory: Boolean, responseCallback: (ArrayList<ItineraryFB>)->Unit, faultCallback: (String)->Unit){
        if (mainEventAPI.tokens == null) {
            faultCallback("requires authentication")
            return
        }
        // The path ends with a slash, so the query follows it directly, as in
        // "itineraries/?deviceId=...".
        val uriBuilder = Uri.parse(FIREBASE_FUNCTION_BASE_URL+"itineraries/").buildUpon()
        val deviceId = utility.readDeviceId()
        if (deviceId != null) {
            uriBuilder.appendQueryParameter("deviceId", deviceId)
        }
        // The parameter is added only when true; false sends no includeHistory at all.
        if (includeHistory) {
            uriBuilder.appendQueryParameter("includeHistory", "true")
        }
        val getURL = uriBuilder.build().toString()
        val getRequest =
                object : StringRequest(
                        Method.GET,
                        getURL,
                        Response.Listener<String> { response ->
                            val jobj = JsonParser.parseString(response).asJsonObject
                            if (jobj != null) {
                                val itineraryArray = jobj.get("itineraries")?.asJsonArray
                                var responseArray: ArrayList<ItineraryFB>? = null
                                if (itineraryArray != null) {
                                    responseArray = ArrayList()
                                    itineraryArray.forEach {
                                        val itineraryObj = it.asJsonObject
                                        if (itineraryObj != null) {
                                            val reservationArray = ArrayList<ReservationHistoryFB>()
                                            // reservations is read with get, so every itinerary
                                            // must carry that array; reservations that fail to
                                            // parse are dropped.
                                            val reservations = itineraryObj.get("reservations").asJsonArray
                                            if (reservations != null) {
                                                reservations.forEach {
                                                    val reservationObj = it.asJsonObject
                                                    if (reservationObj != null) {
                                                        val reservation = parseReservationHistoryFB(reservationObj)
                                                        if (reservation != null) {
                                                            reservationArray.add(reservation)
                                                        }
                                                    }
                                                }
                                            }
                                            // A missing or null id becomes "".
                                            val id = if (itineraryObj.has("id") && !itineraryObj.get("id").isJsonNull) {
                                                itineraryObj.get("id").asString
                                            } else {
                                                ""
                                            }
                                            // The center object is flattened to a String map, so
                                            // each of its values must be a JSON primitive.
                                            val centerMap = if (itineraryObj.has("center") && !itineraryObj.get("center").isJsonNull) {
                                                val centerObj = itineraryObj.get("center").asJsonObject
                                                if (centerObj != null) {
                                                    var mapOfStrings = mutableMapOf<String, String>()
                                                    centerObj.entrySet().forEach { keyVal ->
                                                        val center = keyVal.value
                                                        mapOfStrings[keyVal.key] = center.asString
                                                    }
                                                    mapOfStrings
                                                } else {
                                                    null
                                                }
                                            } else {
                                                null
                                            }

                                            // Times are kept twice: as the raw strings and as
                                            // DateTime values parsed from ISO-8601 text by Joda's
                                            // string constructor, where an offset in the text
                                            // fixes the instant.
                                            val startTimeStr = itineraryObj.get("startTime").asString
                                                    val endTimeStr = itineraryObj.get("endTime").asString
                                                    val startTime = DateTime(startTimeStr)
                                                    val endTime = DateTime(endTimeStr)
                                            responseArray.add(ItineraryFB(
                                                    id = id,
                                                    center = centerMap,
                                                    startTime = startTimeStr,
                                                    endTime = endTimeStr,
                                                    startTimeUtc = startTime,
                                                    endTimeUtc = endTime,
                                                    reservations = reservationArray,
                                                    timeStamp = DateTime.now()
                                            ))
                                        }
                                    }
                                } else {
                                   responseArray = ArrayList()
                                }
                                responseCallback(responseArray)

                            } else {
                                faultCallback("response null")
                            }
                        },
                        Response.ErrorListener { volleyError ->
                            FirebaseCrashlytics.getInstance().log("getItineraries failed")
                            FirebaseCrashlytics.getInstance().recordException(volleyError)
                            faultCallback(processError("getItineraries", volleyError))
                        }
                )
                {
                    // Only Authorization is sent, built from the current token when Volley asks
                    // for headers.
                    override fun getHeaders(): Map<String, String> {
                        val headers = HashMap<String, String>()
                        headers["Authorization"] = "Bearer ${mainEventAPI.tokens?.accessToken}"
                        return headers
                    }
                }
        getRequest.retryPolicy = retryPolicy
        requestQueue.add(getRequest)
    }

    /**
     * Fetches a plain list of strings from the centers/requests function for one center. No auth
     * or language headers are added, and every element of requests must be a JSON string.
     */
    fun getCenterReqeusts(centerId: String, responseCallback: (ArrayList<String>)->Unit, faultCallback: (String)->Unit){
        val uriBuilder = Uri.parse(FIREBASE_FUNCTION_BASE_URL+"centers/requests").buildUpon()
        uriBuilder.appendQueryParameter("centerId", centerId)
        val getURL = uriBuilder.build().toString()
        val getRequest =
                object : StringRequest(
                        Method.GET,
                        getURL,
                        Response.Listener<String> { response ->
                            val jobj = JsonParser.parseString(response).asJsonObject
                            if (jobj != null) {
                                val reqArray = jobj.get("requests").asJsonArray
                                if (reqArray != null) {
                                    val responseArray = ArrayList<String>()
                                    reqArray.forEach { responseArray.add(it.asString)  }
                                    responseCallback(responseArray)
                                } else {
                                    faultCallback("requests array null")
                                }

                            } else {
                                faultCallback("response null")
                            }
                        },
                        Response.ErrorListener { volleyError ->
                            FirebaseCrashlytics.getInstance().log("getCenterReqeusts failed")
                            FirebaseCrashlytics.getInstance().recordException(volleyError)
                            faultCallback(processError("getCenterReqeusts", volleyError))
                        }
                ) {}
        getRequest.retryPolicy = retryPolicy
        requestQueue.add(getRequest)
    }

    /**
     * Asks the backend to refresh the user's reservations; the response body is ignored, so any
     * success status triggers responseCallback. Requires tokens like getItineraries and sends
     * deviceId when one is stored.
     */
    fun refreshReservations(responseCallback: ()->Unit, faultCallback: (String)->Unit){
        if (mainEventAPI.tokens == null) {
            faultCallback("requires authentication")
            return
        }
        val uriBuilder = Uri.parse(FIREBASE_FUNCTION_BASE_URL + "reservations/refresh").buildUpon()
        val deviceId = utility.readDeviceId()
        if (deviceId != null) {
            uriBuilder.appendQueryParameter("deviceId", deviceId)
        }
        val getURL = uriBuilder.build().toString()
        val getRequest =
                object : StringRequest(
                        Method.GET,
                        getURL,
                        Response.Listener<String> { response ->
                               responseCallback()
                        },
                        Response.ErrorListener { volleyError ->
                            FirebaseCrashlytics.getInstance().log("refreshReservations failed")
                            FirebaseCrashlytics.getInstance().recordException(volleyError)
                            faultCallback(processError("refreshReservations", volleyError))
                        }
                ) {
                    override fun getHeaders(): Map<String, String> {
                        val headers = HashMap<String, String>()
                        headers["Authorization"] = "Bearer ${mainEventAPI.tokens?.accessToken}"
                        return headers
                    }
                }
        getRequest.retryPolicy = retryPolicy
        requestQueue.add(getRequest)
    }

    /**
     * Claims an offer with a POST whose parameters all travel in the query string, with no
     * getParams override. offerCode is always sent, the three location ids only when non-null. Any
     * non-error response counts as success.
     */
    fun dispenseOffer(offerCode: String, centerId: String?, inCenterId: String?, locationId: String?, responseCallback: ()->Unit, faultCallback: (String)->Unit){
        if (mainEventAPI.tokens == null) {
            faultCallback("requires authentication")
            return
        }
        val uriBuilder = Uri.parse(FIREBASE_FUNCTION_BASE_URL + "offers/dispense").buildUpon()
        uriBuilder.appendQueryParameter("offerCode", offerCode)
        if(centerId != null) { uriBuilder.appendQueryParameter("centerId", centerId) }
        if(inCenterId != null) { uriBuilder.appendQueryParameter("inCenterId", inCenterId) }
        if(locationId != null) { uriBuilder.appendQueryParameter("locationId", locationId) }
        val postURL = uriBuilder.build().toString()
        val getRequest =
                object : StringRequest(Method.POST, postURL,
                        Response.Listener<String> { response ->
                            responseCallback()

                        },
                        Response.ErrorListener { volleyError ->
                            FirebaseCrashlytics.getInstance().log("dispenseOffer failed")
                            FirebaseCrashlytics.getInstance().recordException(volleyError)
                            faultCallback(processError("dispenseOffer", volleyError))
                        }
                ) {
                    override fun getHeaders(): Map<String, String> {
                        val headers = HashMap<String, String>()
                        headers["Authorization"] = "Bearer ${mainEventAPI.tokens?.accessToken}"
                        // Accept-Language comes from Utility.convertAndroidLanguageCodeToFirebase
                        // applied to the app's resources, and it is computed when the headers are
                        // built.
                        headers["Accept-Language"] = Utility.convertAndroidLanguageCodeToFirebase(context.resources)
                        return headers
                    }
                }
        // Long single-shot policy: a slow dispense is waited on for up to 120 seconds and never
        // sent a second time by Volley.
        getRequest.retryPolicy = dispenseRetryPolicy
        requestQueue.add(getRequest)
    }

    /**
     * Fetches the add-on services for a reservation code, activity and center and returns them as
     * AddOnFB objects. name defaults to ""; imageUrl, order, price, subTitle, text and title are
     * null when missing or JSON null.
     */
    fun getActivitiesAddOns(reservationCode: String, activityId: String?, centerId: String?,
                            responseCallback: (ArrayList<AddOnFB>) -> Unit,
                            faultCallback: (String) -> Unit) {
        val firebaseCall = Uri.parse(FIREBASE_FUNCTION_BASE_URL + "activities/addons").buildUpon()
        firebaseCall.appendQueryParameter("reservationCode", reservationCode)
        firebaseCall.appendQueryParameter("activityId", activityId)
        firebaseCall.appendQueryParameter("centerId", centerId)

        val url = firebaseCall.build().toString()

        val responseListener = com.android.volley.Response.Listener<String> { response ->
            val jsonObject = JsonParser.parseString(response).asJsonObject

            if (jsonObject != null) {
                val reservationServices = if (jsonObject.has("reservationServices") && !jsonObject["reservationServices"].isJsonNull) jsonObject["reservationServices"].asJsonArray else null

                if (reservationServices != null) {
                    val services = arrayListOf<AddOnFB>()

                    for (serviceJson in reservationServices) {
                        val service = serviceJson.asJsonObject

                        if (service != null) {
                            val name = if (service.has("name") && !service["name"].isJsonNull) service["name"].asString else ""
                            val imageUrl = if (service.has("imageUrl") && !service["imageUrl"].isJsonNull) service["imageUrl"].asString else null
                            val order = if (service.has("order") && !service["order"].isJsonNull) service["order"].asLong else null
                            val price = if (service.has("price") && !service["price"].isJsonNull) service["price"].asLong else null
                            // get returns null for a missing member, so this null check treats
                            // absent keys the same way as the has() checks above.
                            val subTitle = if (service["subTitle"] != null && !service["subTitle"].isJsonNull) service["subTitle"].asString else null
                            val text = if (service["text"] != null && !service["text"].isJsonNull) service["text"].asString else null
                            val title = if (service["title"] != null && !service["title"].isJsonNull) service["title"].asString else null
                            services.add(AddOnFB(name, imageUrl, order, price, subTitle, text, title))
                        }
                    }

                    responseCallback(services)
                }
            }
        }
        val errorListener = com.android.volley.Response.ErrorListener { volleyError ->
            FirebaseCrashlytics.getInstance().log("getActivityAddOns failed")
            FirebaseCrashlytics.getInstance().recordException(volleyError)

            faultCallback(processError("getActivityAddOns", volleyError))
        }
        // Headers identify the client with MainEventAPI.CLIENT_ID rather than a user token, plus
        // the language.
        val request = object: StringRequest(Method.GET, url, responseListener, errorListener) {
            @Throws(AuthFailureError::class)
            override fun getHeaders(): MutableMap<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["client_id"] = mainEventAPI.CLIENT_ID
                params["Accept-Language"] = Utility.convertAndroidLanguageCodeToFirebase(context.resources)
                return params
            }
        }
        request.retryPolicy = retryPolicy
        requestQueue.add(request)
    }


    /**
     * Converts an action object; every field is optional, images keeps the JSON key order in a
     * LinkedHashMap, and tags is always a list, empty when absent. Null input or an
     * UnsupportedOperationException gives null.
     */
    private fun parseActionFB(jsonObject: JsonObject?): ActionFB? {
        if (jsonObject == null) {
            return null
        }
        return try {
            val type = if (jsonObject.has("type") && !jsonObject["type"].isJsonNull) jsonObject["type"].asString else null
            val imagesJson = if (jsonObject.has("images") && !jsonObject["images"].isJsonNull) jsonObject["images"].asJsonObject else null
            var images: MutableMap<String, String>? = null
            if (imagesJson != null) {
                images = LinkedHashMap()
                for ((key, value) in imagesJson.entrySet()) {
                    images[key] = value.asString
                }
            }
            val imageUrl = if (jsonObject.has("imageUrl") && !jsonObject["imageUrl"].isJsonNull) jsonObject["imageUrl"].asString else null
            val deepLink = if (jsonObject.has("deepLink") && !jsonObject["deepLink"].isJsonNull) jsonObject["deepLink"].asString else null
            val title = if (jsonObject.has("title") && !jsonObject["title"].isJsonNull) jsonObject["title"].asString else null
            val subtitle = if (jsonObject.has("subtitle") && !jsonObject["subtitle"].isJsonNull) jsonObject["subtitle"].asString else null
            val cancelLabel = if (jsonObject.has("cancelLabel") && !jsonObject["cancelLabel"].isJsonNull) jsonObject["cancelLabel"].asString else null
            val description = if (jsonObject.has("description") && !jsonObject["description"].isJsonNull) jsonObject["description"].asString else null
            val okayLabel = if (jsonObject.has("okayLabel") && !jsonObject["okayLabel"].isJsonNull) jsonObject["okayLabel"].asString else null
            val disclaimer = if (jsonObject.has("disclaimer") && !jsonObject["disclaimer"].isJsonNull) jsonObject["disclaimer"].asString else null
            val tags: ArrayList<String> = arrayListOf()
            val tagArray: JsonArray? = if (jsonObject.has("tags") && !jsonObject["tags"].isJsonNull) jsonObject["tags"].asJsonArray else null
            if (tagArray != null) {
                for (t in tagArray) {
                    val tag = t.asString
                    tags.add(tag)
                }
            }

            ActionFB(type, images, imageUrl, deepLink, title, subtitle, cancelLabel, description, okayLabel, disclaimer, tags)
        } catch (error: UnsupportedOperationException) {
            null
        }
    }


    /**
     * Fetches the home hero, home deals and activity deals for the given location ids and returns
     * them together. The hero is null when absent, and a missing deals array gives an empty list
     * for that kind.
     */
    fun getOffersDeals(centerId: String?, inCenterId: String?, locationId: String?,
                       responseCallback: (HeroOfferFB?, ArrayList<ActivityOfferFB>, ArrayList<DealsPerksFB>) -> Unit,
                       faultCallback: (String) -> Unit) {
        val firebaseCall = Uri.parse(FIREBASE_FUNCTION_BASE_URL + "offers/deals").buildUpon()

        if (centerId != null) {
            firebaseCall.appendQueryParameter("centerId", centerId)
        }

        if (inCenterId != null) {
            firebaseCall.appendQueryParameter("inCenterId", inCenterId)
        }

        if (locationId != null) {
            firebaseCall.appendQueryParameter("locationId", locationId)
        }

        val url = firebaseCall.build().toString()

        val responseListener = com.android.volley.Response.Listener<String> { response ->
            val jsonObject = JsonParser.parseString(response).asJsonObject

            if (jsonObject != null) {
                val homeHeroJson = if (jsonObject.has("homeHero") && !jsonObject["homeHero"].isJsonNull) jsonObject["homeHero"].asJsonObject else null
                var homeHero: HeroOfferFB? = null

                if (homeHeroJson != null) {
                    val imagesJson = if (homeHeroJson.has("images") && !homeHeroJson["images"].isJsonNull) homeHeroJson["images"].asJsonObject else null
                    var images: MutableMap<String, String>? = null
                    if (imagesJson != null) {
                        images = LinkedHashMap()
                        for ((key, value) in imagesJson.entrySet()) {
                            images[key] = value.asString
                        }
                    }
                    val title = if (homeHeroJson.has("title") && !homeHeroJson["title"].isJsonNull) homeHeroJson["title"].asString else null
                    // parseActionFB returns null for a missing action, so the hero and each deal
                    // may carry no action.
                    val action = parseActionFB(if (homeHeroJson.has("action") && !homeHeroJson["action"].isJsonNull) homeHeroJson["action"].asJsonObject else null)
                    val titleHighlights: ArrayList<String> = arrayListOf()
                    val titleHighlightsArray = if (homeHeroJson.has("titleHighlights") && !homeHeroJson["titleHighlights"].isJsonNull) homeHeroJson["titleHighlights"].asJsonArray else null
                    if (titleHighlightsArray != null) {
                        for (t in titleHighlightsArray) {
                            val titleHighlight = t.asString
                            titleHighlights.add(titleHighlight)
                        }
                    }

                    homeHero = HeroOfferFB(images, title, titleHighlights, action)
                }

                val homeDeals: ArrayList<DealsPerksFB> = arrayListOf()
                val homeDealsJson = if (jsonObject.has("homeDeals") && !jsonObject["homeDeals"].isJsonNull) jsonObject["homeDeals"].asJsonArray else null

                if (homeDealsJson != null) {
                    for (h in homeDealsJson) {
                        val homeDeal = h.asJsonObject

                        if (homeDeal != null) {
                            val imagesJson = if (homeDeal.has("images") && !homeDeal["images"].isJsonNull) homeDeal["images"].asJsonObject else null
                            var images: MutableMap<String, String>? = null
                            if (imagesJson != null) {
                                images = LinkedHashMap()
                                for ((key, value) in imagesJson.entrySet()) {
                                    images[key] = value.asString
                                }
                            }
                            val priority = if (homeDeal.has("priority") && !homeDeal["priority"].isJsonNull) homeDeal["priority"].asLong else null
                            val body = if (homeDeal.has("body") && !homeDeal["body"].isJsonNull) homeDeal["body"].asString else null
                            val title = if (homeDeal.has("title") && !homeDeal["title"].isJsonNull) homeDeal["title"].asString else null
                            val subtitle = if (homeDeal.has("subtitle") && !homeDeal["subtitle"].isJsonNull) homeDeal["subtitle"].asString else null
                            val deepLink = if (homeDeal.has("deepLink") && !homeDeal["deepLink"].isJsonNull) homeDeal["deepLink"].asString else null
                            val disclaimer = if (homeDeal.has("disclaimer") && !homeDeal["disclaimer"].isJsonNull) homeDeal["disclaimer"].asString else null
                            val action = parseActionFB(if (homeDeal.has("action") && !homeDeal["action"].isJsonNull) homeDeal["action"].asJsonObject else null)
                            val titleHighlights: ArrayList<String> = arrayListOf()
                            val titleHighlightsArray = if (homeDeal.has("titleHighlights") && !homeDeal["titleHighlights"].isJsonNull) homeDeal["titleHighlights"].asJsonArray else null
                            if (titleHighlightsArray != null) {
                                for (t in titleHighlightsArray) {
                                    val titleHighlight = t.asString
                                    titleHighlights.add(titleHighlight)
                                }
                            }

                            // id is read without a presence check, unlike the other fields, so
                            // each home deal must carry one.
                            homeDeals.add(DealsPerksFB(homeDeal["id"].asString, priority, body, title, subtitle, disclaimer, images, titleHighlights, deepLink, action))
                        }
                    }
                }

                val activityDeals: ArrayList<ActivityOfferFB> = arrayListOf()
                val activityDealsJson = if (jsonObject.has("activityDeals") && !jsonObject["activityDeals"].isJsonNull) jsonObject["activityDeals"].asJsonArray else null

                if (activityDealsJson != null) {
                    for (a in activityDealsJson) {
                        val activityDeal = a.asJsonObject

                        if (activityDeal != null) {
                            val activities: ArrayList<String> = arrayListOf()
                            val activityArray = if (activityDeal.has("activities") && !activityDeal["activities"].isJsonNull) activityDeal["activities"].asJsonArray else null
                            if (activityArray != null) {
                                for (i in activityArray) {
                                    val activity = i.asString
                                    activities.add(activity)
                                }
                            }
                            val imagesJson = if (activityDeal.has("images") && !activityDeal["images"].isJsonNull) activityDeal["images"].asJsonObject else null
                            var images: MutableMap<String, String>? = null
                            if (imagesJson != null) {
                                images = LinkedHashMap()
                                for ((key, value) in imagesJson.entrySet()) {
                                    images[key] = value.asString
                                }
                            }
                            val priority = if (activityDeal.has("priority") && !activityDeal["priority"].isJsonNull) activityDeal["priority"].asLong else null
                            val body = if (activityDeal.has("body") && !activityDeal["body"].isJsonNull) activityDeal["body"].asString else null
                            val title = if (activityDeal.has("title") && !activityDeal["title"].isJsonNull) activityDeal["title"].asString else null
                            val subtitle = if (activityDeal.has("subtitle") && !activityDeal["subtitle"].isJsonNull) activityDeal["subtitle"].asString else null
                            val disclaimer = if (activityDeal.has("disclaimer") && !activityDeal["disclaimer"].isJsonNull) activityDeal["disclaimer"].asString else null
                            val titleHighlights: ArrayList<String> = arrayListOf()
                            val titleHighlightsArray = if (activityDeal.has("titleHighlights") && !activityDeal["titleHighlights"].isJsonNull) activityDeal["titleHighlights"].asJsonArray else null
                            if (titleHighlightsArray != null) {
                                for (t in titleHighlightsArray) {
                                    val titleHighlight = t.asString
                                    titleHighlights.add(titleHighlight)
                                }
                            }
                            val action = parseActionFB(if (activityDeal.has("action") && !activityDeal["action"].isJsonNull) activityDeal["action"].asJsonObject else null)

                            // id is required here too; activities is copied as a list of strings,
                            // empty when absent.
                            activityDeals.add(ActivityOfferFB(activityDeal["id"].asString, activities, images, priority, body, title, subtitle, disclaimer, titleHighlights, action))
                        }
                    }
                }

                // Callback order differs from parsing order: activityDeals comes before homeDeals.
                responseCallback(homeHero, activityDeals, homeDeals)
            }
        }
        val errorListener = com.android.volley.Response.ErrorListener { volleyError ->
            FirebaseCrashlytics.getInstance().log("getOffersDeals failed")
            FirebaseCrashlytics.getInstance().recordException(volleyError)

            faultCallback(processError("getOffersDeals", volleyError))
        }
        // Same header set as getActivitiesAddOns: client id and language, with no user token.
        val request = object: StringRequest(Method.GET, url, responseListener, errorListener) {
            @Throws(AuthFailureError::class)
            override fun getHeaders(): MutableMap<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["client_id"] = mainEventAPI.CLIENT_ID
                params["Accept-Language"] = Utility.convertAndroidLanguageCodeToFirebase(context.resources)
                return params
            }
        }
        request.retryPolicy = retryPolicy
        requestQueue.add(request)
    }

}
