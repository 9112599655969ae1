package com.quavorix.app.network

import android.content.Context
import android.net.Uri
import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quavorix.app.db.models.ItineraryFB
import com.quavorix.app.db.models.ReservationHistoryFB
import com.quavorix.app.util.Utility
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class FirebaseAPI(val mainEventAPI: MainEventAPI, val context: Context) {
    /**
     * Endpoint paths such as "itineraries/" are appended directly to this value, so it needs a
     * trailing slash.
     */
    private var FIREBASE_FUNCTION_BASE_URL = ""
    private val requestQueue = Volley.newRequestQueue(context)
    /**
     * Timeout of 120,000 ms with zero retries, so a slow or failed request reaches the error
     * listener once and is never resent. This matters most for the POST in dispenseOffer.
     */
    private val retryPolicy = DefaultRetryPolicy(120_000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)

    companion object

    private fun parseReservationHistoryFB(reservationObj: JsonObject?): ReservationHistoryFB? {
        if (reservationObj != null) {
            try {
                // A missing or JSON-null partyMixSummary becomes "", while partySizeSummary and
                // assetDetails become null, so callers see different defaults for these fields.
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
                // Required fields are read without a has() check. An explicit JSON null in one of
                // them throws UnsupportedOperationException from asString, which the catch below
                // handles.
                val reservationTimeStrO =
                        reservationObj.get("reservationStartTime").asString
                // Start time comes as "h:mm" or "hh:mm" with an optional PM marker; convert to 24-hour
                val isPM = reservationTimeStrO.contains("PM")
                // If the first two characters hold a colon, the hour has one digit. "9:30 PM"
                // gives hours 9 and minutes from substring(2,4) "30", then 21 after the PM step.
                // "10:05" gives hours 10 and minutes from substring(3,5) "05".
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
                    // Adding 12 turns 1 PM through 11 PM into 13 through 23. "12:15 PM" would
                    // reach 24, so it is set back to 12 to keep noon at 12.
                    if (isPM) {
                        hours += 12
                        if (hours == 24) hours = 12
                    }
                var formatter = DateTimeFormat.forPattern("MM/dd/yyyy")
                val reservationStartDateStr = reservationObj.get("reservationStartDate").asString
                val reservationEndDateStr = reservationObj.get("reservationEndDate").asString
                // The date parses to midnight in the default zone. Joda DateTime is immutable, so
                // each setCopy returns a new instance with the time fields set to the parsed hour
                // and minute and to zero seconds and millis.
                val reservationStartTime = formatter.parseDateTime(reservationStartDateStr)
                        .hourOfDay().setCopy(hours)
                        .minuteOfHour().setCopy(minutes)
                        .secondOfMinute().setCopy(0)
                        .millisOfSecond().setCopy(0)
                val reservationEndDate = formatter.parseDateTime(reservationEndDateStr)
                val assetDetails = if (reservationObj.has("assetDetails") && !reservationObj.get("assetDetails").isJsonNull) {
                    reservationObj.get("assetDetails").asString
                } else {
                    null
                }
                // "Lane" is checked first, so a value containing both markers maps to "bowling". A
                // null value or one matching neither marker gives "".
                val assetActivityKey = when {
                    assetDetails?.contains("Lane") == true -> "bowling"
                    assetDetails?.contains("Story Room") == true -> "storyrooms"
                    else -> ""
                }
                return ReservationHistoryFB(
                        reservationId = reservationObj.get("id").asString,
                        confirmationName = reservationObj.get("name").asString,
                        centerName = reservationObj.get("centerName").asString,
                        centerId = reservationObj.get("centerId").asString,
                        inCenterId = reservationObj.get("centerUuId").asString,
                        assetActivityType = reservationObj.get("assetActivityType").asString,
                        assetCapacity = reservationObj.get("assetCapacity").asString,
                        assetDetails = assetDetails,
                        assignedAssets = reservationObj.get("assignedAssets").asString,
                        assetActivityKey = assetActivityKey,
                        partyMixSummary = partyMixSummary,
                        partySize = reservationObj.get("partySize").asString,
                        partySizeSummary = partySizeSummary,
                        reservationStartDateUT = reservationStartDateStr,
                        reservationStartTimeUT = reservationTimeStrO,
                        reservationEndDateUT = reservationEndDateStr,
                        reservationStartDate = reservationStartTime,
                        reservationEndDate = reservationEndDate,
                        isCancelled = reservationObj.get("isCancelled").asBoolean,
                        confirmationNumber = reservationObj.get("confirmationNumber").asString
                )
            } catch (jsonException: UnsupportedOperationException) {
                // After recording, execution falls through to return null. The caller drops this
                // reservation and keeps parsing the rest.
                FirebaseCrashlytics.getInstance().recordException(jsonException)
            }
        }
        return null
    }

    fun getItineraries(includeHistory: Boolean, responseCallback: (ArrayList<ItineraryFB>)->Unit, faultCallback: (String)->Unit){
        // Without tokens the fault callback runs synchronously and no request is queued.
        if (mainEventAPI.tokens == null) {
            faultCallback("requires authentication")
            return
        }
        val uriBuilder = Uri.parse(FIREBASE_FUNCTION_BASE_URL+"itineraries/").buildUpon()
        val deviceId = utility.readDeviceId()
        // deviceId is sent only when one has been stored; otherwise the query carries no deviceId
        // parameter.
        if (deviceId != null) {
            uriBuilder.appendQueryParameter("deviceId", deviceId)
        }
        if (includeHistory) {
            uriBuilder.appendQueryParameter("includeHistory", "true")
        }
        val getURL = uriBuilder.build().toString()
        // Volley delivers the response and error listeners on the main thread, so both callbacks
        // run there.
        val getRequest =
                object : StringRequest(
                        Method.GET,
                        getURL,
                        Response.Listener<String> { response ->
                            val jobj = JsonParser.parseString(response).asJsonObject
                            if (jobj != null) {
                                val itineraryArray = jobj.get("itineraries").asJsonArray
                                var responseArray: ArrayList<ItineraryFB>? = null
                                if (itineraryArray != null) {
                                    responseArray = ArrayList()
                                    itineraryArray.forEach {
                                        val itineraryObj = it.asJsonObject
                                        if (itineraryObj != null) {
                                            val reservationArray = ArrayList<ReservationHistoryFB>()
                                            val reservations = itineraryObj.get("reservations").asJsonArray
                                            if (reservations != null) {
                                                reservations.forEach {
                                                    val reservationObj = it.asJsonObject
                                                    if (reservationObj != null) {
                                                        // Reservations that fail to parse are skipped, so an
                                                        // itinerary can be added with fewer reservations
                                                        // than the server sent, or with none.
                                                        val reservation = parseReservationHistoryFB(reservationObj)
                                                        if (reservation != null) {
                                                            reservationArray.add(reservation)
                                                        }
                                                    }
                                                }
                                            }
                                            // A missing or JSON-null id becomes "" rather than
                                            // dropping the itinerary.
                                            val id = if (itineraryObj.has("id") && !itineraryObj.get("id").isJsonNull) {
                                                itineraryObj.get("id").asString
                                            } else {
                                                ""
                                            }
                                            // Each center value is flattened with asString, so the
                                            // map holds primitives as text. A number 5 is stored
                                            // as "5".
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

                                            // startTime and endTime are required. DateTime(String)
                                            // parses them as ISO-8601, and the raw strings are
                                            // kept alongside the parsed values.
                                            val startTimeStr = itineraryObj.get("startTime").asString
                                                    val endTimeStr = itineraryObj.get("endTime").asString
                                                    val startTime = DateTime(startTimeStr)
                                                    val endTime = DateTime(endTimeStr)
                                            // lastUpdated is the device clock at parse time, not a
                                            // server value.
                                            responseArray.add(ItineraryFB(
                                                    id = id,
                                                    center = centerMap,
                                                    startTimeStr = startTimeStr,
                                                    endTimeStr = endTimeStr,
                                                    startTime = startTime,
                                                    endTime = endTime,
                                                    reservations = reservationArray,
                                                    lastUpdated = DateTime.now()
                                            ))
                                        }
                                    }
                                } else {
                                   // A null itineraries array is reported as an empty list through
                                   // responseCallback, not as a fault.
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
                    // Volley calls getHeaders when it sends the request, so the token is read
                    // then, not when the request was queued.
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
     * Unlike the other calls, this one has no tokens check and its anonymous subclass adds no
     * Authorization header.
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
                                    // Each element is converted with asString, so the list holds
                                    // the text of primitive entries.
                                    reqArray.forEach { responseArray.add(it.asString)  }
                                    // An empty "requests" array still succeeds with an empty list.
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
     * The response body is ignored. Any success response simply triggers responseCallback.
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
     * All parameters travel in the query string and the POST has no body. Null ids are omitted
     * rather than sent empty.
     */
    fun dispenseOffer(offerCode: String, centerId: String?, inCenterId: String?, locationId: String?, responseCallback: ()->Unit, faultCallback: (String)->Unit){
        if (mainEventAPI.tokens == null) {
            faultCallback("requires authentication")
            return
        }
        val uriBuilder = Uri.parse(FIREBASE_FUNCTION_BASE_URL + "offers/dispense").buildUpon()
        // offerCode is always sent. Uri.Builder encodes it along with the optional ids.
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
                        // Accept-Language comes from Utility.convertFirebaseLanguageCodeToAndroid
                        // applied to the app's resources, and it is computed when the headers are
                        // built.
                        headers["Accept-Language"] = Utility.convertFirebaseLanguageCodeToAndroid(context.resources)
                        return headers
                    }
                }
        getRequest.retryPolicy = retryPolicy
        requestQueue.add(getRequest)
    }

}
