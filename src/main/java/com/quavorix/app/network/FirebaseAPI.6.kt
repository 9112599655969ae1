package com.quavorix.app.network

import android.net.Uri
import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quavorix.app.BuildConfig
import com.quavorix.app.db.models.ActiveOfferFB
import com.quavorix.app.db.models.AlertFB
import com.quavorix.app.db.models.CenterFB
import com.quavorix.app.db.models.EventFB
import com.quavorix.app.util.Utility
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class FirebaseAPI{
    private val requestQueue: RequestQueue = Volley.newRequestQueue(context)

    private var FIREBASE_FUNCTION_BASE_URL = ""
    /**
     * Volley grows the timeout after each retry by timeout × multiplier, so with the default
     * multiplier of 1 a call can make up to four attempts of 20, 40, 80 and 160 seconds.
     */
    private val retryPolicy = DefaultRetryPolicy(20 * 1000,
        3,
        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
    )

    /**
     * The required fields are images (six keys), strings (two), actions (deepLink), offerCode,
     * offerKey, authMode and timeMode. displayType, offerType and locationId become null when they
     * are absent or a JSON null.
     */
    private fun parseActiveOfferFB(offerObj: JsonObject?): ActiveOfferFB?{
        offerObj?.let { inputOffer ->
            try{
                val images = inputOffer.get("images").asJsonObject
                val imagesMap = mutableMapOf<String,String>().apply {
                    put("cell", images.get("cell").asString)
                    put("cellType", images.get("cellType").asString)
                    put("cellPreload", images.get("cellPreload").asString)
                    put("overlay", images.get("overlay").asString)
                    put("overlayType", images.get("overlayType").asString)
                    put("overlayPreload", images.get("overlayPreload").asString)
                }

                val strings = inputOffer.get("strings").asJsonObject
                val stringsMap = mutableMapOf<String,String>().apply {
                    put("redeemCoupon", strings.get("redeemCoupon").asString)
                    put("title", strings.get("title").asString)
                }

                val actions = inputOffer.get("actions").asJsonObject
                val actionsMap = mutableMapOf<String,String>().apply {
                    put("deepLink", actions.get("deepLink").asString)
                }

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
                // A JSON null in a required field makes asString throw
                // UnsupportedOperationException. The error is recorded and this one offer is
                // dropped instead of failing the whole response.
                FirebaseCrashlytics.getInstance().recordException(e)
                return null
            }
        }

        return null
    }

    fun getOffers(
        centerId: String?,
        inCenterId: String?,
        locationId: String?,
        responseCallback: (offers: ArrayList<ActiveOfferFB>) -> Unit,
        faultCallback: (errorResponse: String?) -> Unit
    ) {
        // The function name is joined to the base by plain concatenation, so the base must end
        // with a slash to form a separate path segment.
        val urlBuilder = Uri.parse(FIREBASE_FUNCTION_BASE_URL.plus(FUNCTION_OFFERS)).buildUpon()

        // Each parameter is appended only when its value is non-null, and a null value leaves the
        // key out entirely.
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

        val OFFERS_PATH = urlBuilder.build().toString()

        val stringRequest = object : StringRequest(Method.GET, OFFERS_PATH, Response.Listener {
            val responseJsonObject: JsonObject =
                JsonParser.parseString(it).asJsonObject

            responseJsonObject?.let { inputObject: JsonObject? ->
                val offersArray = inputObject?.get("offers")?.asJsonArray
                offersArray?.let { inputArray ->
                    val outputOffers = ArrayList<ActiveOfferFB>()

                    for (offer in inputArray) {
                        val offerObjInput = offer.asJsonObject
                        offerObjInput?.let { inputOffer ->
                            val offerFB = parseActiveOfferFB(inputOffer)
                            offerFB?.let { outputOffers.add(it) }
                        }
                    }

                    // Offers that failed to parse are already skipped, so this list may be shorter
                    // than the server array or empty. A missing "offers" key goes to faultCallback
                    // instead.
                    responseCallback(outputOffers)
                } ?: faultCallback("offers array null")
            } ?: faultCallback("response null")
        }, Response.ErrorListener { error ->
            FirebaseCrashlytics.getInstance().log("getOffers failed")
            FirebaseCrashlytics.getInstance().recordException(error)
            faultCallback(processError("getOffers", error))
        }
        ) {
            // Volley reads headers when the request is sent, so the auth headers reflect the state
            // at send time rather than at build time.
            override fun getHeaders(): Map<String, String> {
                return getAuthHeaders()
            }
        }

        stringRequest.setRetryPolicy(retryPolicy)
        requestQueue.add(stringRequest)
    }

    /**
     * The required fields are id, priority, imageUrl, title and tagLine. scope, startTime and
     * endTime are optional.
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
                // Each bound calls now() separately, so the default window is two weeks plus the
                // few microseconds between the two calls.
                var endTime = DateTime.now().plusWeeks(2)

                rawStartTime?.let {
                    // Raw times are epoch seconds and Joda expects milliseconds, so 90 becomes
                    // 90000 ms.
                    startTime = DateTime(it * 1000)
                }

                rawEndTime?.let {
                    endTime = DateTime(it * 1000)
                }

                center.timezone?.let {
                    try {
                        // An unknown zone ID throws IllegalArgumentException, which is caught, so
                        // both times stay in the device default zone. withZone changes only the
                        // display zone, never the instant.
                        val zone = DateTimeZone.forID(it)
                        startTime = startTime.withZone(zone)
                        endTime = endTime.withZone(zone)
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    }
                }

                // The end time is not checked against the start time, so a payload with only
                // startTime set can produce an end before the start.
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
     * Only id is required. The name, type, subtype and both times are optional and follow the same
     * time rules as alerts.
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

    fun getCenterAlerts(
        center: CenterFB,
        responseCallback: (alerts: ArrayList<AlertFB>,events: ArrayList<EventFB>) -> Unit,
        faultCallback: (errorResponse: String?) -> Unit
    ) {
        // The alerts endpoint always takes centerId from center.idFb and adds no account
        // parameter.
        val urlBuilder = Uri.parse(FIREBASE_FUNCTION_BASE_URL.plus(FUNCTION_CENTERS_ALERTS)).buildUpon()

        urlBuilder.appendQueryParameter("centerId", center.idFb)

        val ALERTS_PATH = urlBuilder.build().toString()

        val stringRequest = object : StringRequest(Method.GET, ALERTS_PATH, Response.Listener {
            val responseJsonObject: JsonObject =
                JsonParser.parseString(it).asJsonObject

            responseJsonObject?.let { inputObject: JsonObject? ->
                val alertsArray = arrayListOf<AlertFB>()

                // A missing "alerts" or "events" key yields an empty list rather than a fault, so
                // the callback always receives both lists.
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

    fun updatePushToken(
        fcmToken: String,
        responseCallback: () -> Unit,
        faultCallback: (errorResponse: String?) -> Unit
    ) {
        val urlBuilder = Uri.parse(FIREBASE_FUNCTION_BASE_URL.plus(FUNCTION_UPDATE_PUSH_TOKEN)).buildUpon()

        // accountId is sent only together with a user token. Without an access token, user_token
        // is sent as an empty value and accountId is left out.
        if (mainEventAPI.tokens != null && mainEventAPI.tokens?.accessToken != null) {
            urlBuilder.appendQueryParameter("user_token", mainEventAPI.tokens?.accessToken)
            utility.readAccountId()?.let {
                urlBuilder.appendQueryParameter("accountId", it)
            }
        } else {
            urlBuilder.appendQueryParameter("user_token", "")
        }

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

            // The body content is ignored. Any JSON object counts as success.
            responseJsonObject?.let { inputObject: JsonObject? ->
                responseCallback()
            } ?: faultCallback("response null")
        }, Response.ErrorListener { error ->
            FirebaseCrashlytics.getInstance().log("updatePushToken failed")
            FirebaseCrashlytics.getInstance().recordException(error)
            faultCallback(processError("updatePushToken", error))
        }
        ) {
            // This request carries only Accept-Language and none of the auth headers used by the
            // other calls.
            override fun getHeaders(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["Accept-Language"] = Utility.convertFirebaseLanguageCodeToAndroid(context.resources)
                return params
            }
        }

        stringRequest.setRetryPolicy(retryPolicy)
        requestQueue.add(stringRequest)
    }

    /**
     * These are paths relative to the function base URL, and centers/alerts spans two segments.
     */
    companion object {
        private const val FUNCTION_OFFERS = "offers"
        private const val FUNCTION_CENTERS_ALERTS = "centers/alerts"
        private const val FUNCTION_UPDATE_PUSH_TOKEN = "updatePushToken"
    }
}
