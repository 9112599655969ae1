package com.quavorix.app.network

import android.content.Context
import android.net.Uri
import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quavorix.app.db.models.ActionFB
import com.quavorix.app.db.models.ActivityOfferFB
import com.quavorix.app.db.models.AddOnFB
import com.quavorix.app.db.models.DealsPerksFB
import com.quavorix.app.db.models.HeroOfferFB
import com.quavorix.app.util.Utility

/**
 * Wraps GET calls to the Firebase function endpoints. Each call builds a URL from the base, sends
 * it through the shared Volley queue with client_id and Accept-Language headers, and parses the
 * JSON body with Gson into FB model objects for the caller's callbacks.
 */
class FirebaseAPI(context: Context, network: Network) {
    private var FIREBASE_FUNCTION_BASE_URL: String = ""
    private val requestQueue: RequestQueue
    private val retryPolicy: DefaultRetryPolicy


    fun getActivitiesAddOns(reservationCode: String, activityId: String?, centerId: String?,
                            responseCallback: (ArrayList<AddOnFB>) -> Unit,
                            faultCallback: (String) -> Unit) {
        // The base URL is joined by plain string concatenation, so it must end with a slash for
        // the path segment to attach correctly.
        val firebaseCall = Uri.parse(FIREBASE_FUNCTION_BASE_URL + "activities/addons").buildUpon()
        firebaseCall.appendQueryParameter("reservationCode", reservationCode)
        firebaseCall.appendQueryParameter("activityId", activityId)
        firebaseCall.appendQueryParameter("centerId", centerId)

        val url = firebaseCall.build().toString()

        // The body must be a top-level JSON object. asJsonObject throws for any other shape, so
        // the null check below does not cover a non-object body.
        val responseListener = com.android.volley.Response.Listener<String> { response ->
            val jsonObject = JsonParser.parseString(response).asJsonObject

            if (jsonObject != null) {
                val reservationServices = if (jsonObject.has("reservationServices") && !jsonObject["reservationServices"].isJsonNull) jsonObject["reservationServices"].asJsonArray else null

                // The response callback runs only when reservationServices is present and not JSON
                // null. If it is absent, neither callback is called for this request.
                if (reservationServices != null) {
                    val services = arrayListOf<AddOnFB>()

                    for (serviceJson in reservationServices) {
                        val service = serviceJson.asJsonObject

                        if (service != null) {
                            // name falls back to an empty string, while every other field falls
                            // back to null, so AddOnFB always gets a non-null name.
                            val name = if (service.has("name") && !service["name"].isJsonNull) service["name"].asString else ""
                            val imageUrl = if (service.has("imageUrl") && !service["imageUrl"].isJsonNull) service["imageUrl"].asString else null
                            // order and price are read with asLong. A fractional value is
                            // truncated, and a non-numeric string throws.
                            val order = if (service.has("order") && !service["order"].isJsonNull) service["order"].asLong else null
                            val price = if (service.has("price") && !service["price"].isJsonNull) service["price"].asLong else null
                            // JsonObject.get returns null for an absent member, so this check
                            // behaves the same as the has() form used on the lines above.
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
        // The failure is logged and recorded in Crashlytics before the caller is told.
        // processError turns the Volley error into the message string passed to faultCallback.
        val errorListener = com.android.volley.Response.ErrorListener { volleyError ->
            FirebaseCrashlytics.getInstance().log("getActivityAddOns failed")
            FirebaseCrashlytics.getInstance().recordException(volleyError)

            faultCallback(processError("getActivityAddOns", volleyError))
        }
        val request = object: StringRequest(Method.GET, url, responseListener, errorListener) {
            @Throws(AuthFailureError::class)
            override fun getHeaders(): MutableMap<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["client_id"] = mainEventAPI.CLIENT_ID
                params["Accept-Language"] = Utility.convertFirebaseLanguageCodeToAndroid(context.resources)
                return params
            }
        }
        request.retryPolicy = retryPolicy
        requestQueue.add(request)
    }


    /**
     * Returns null for a null input, and also when an accessor throws
     * UnsupportedOperationException, for example asString on a nested object. Any other exception
     * from the accessors propagates to the caller.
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
                // LinkedHashMap keeps the keys in the order Gson read them from the JSON object.
                // For example, {"sm":"a","lg":"b"} iterates sm, then lg.
                images = LinkedHashMap()
                for ((key, value) in imagesJson.entrySet()) {
                    // asString converts number and boolean primitives to text, so {"w":3} stores
                    // "3".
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
            // tags is always a list and is empty when the field is missing. images stays null in
            // that case.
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
     * Unlike getActivitiesAddOns, each query parameter is added only when its value is non-null.
     * For example, centerId "12" with the other two null gives the path offers/deals?centerId=12.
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
                // homeHero stays null when homeHero is missing or JSON null. The caller receives
                // it as a nullable value.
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
                    // A nested action that fails to parse becomes null through parseActionFB, and
                    // the hero is still built without it.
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

                // homeDeals and activityDeals are always non-null lists and are empty when their
                // field is missing.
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

                            // id is read without the presence check used for the other fields, so
                            // each deal is expected to carry a string id. A missing id throws out
                            // of the listener rather than skipping the entry.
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

                            // As with home deals, id is read directly here and must be present on
                            // every activity deal.
                            activityDeals.add(ActivityOfferFB(activityDeal["id"].asString, activities, images, priority, body, title, subtitle, disclaimer, titleHighlights, action))
                        }
                    }
                }

                // The argument order follows the callback signature: hero, then activity deals,
                // then home deals. This differs from the order in which they are parsed above.
                responseCallback(homeHero, activityDeals, homeDeals)
            }
        }
        val errorListener = com.android.volley.Response.ErrorListener { volleyError ->
            FirebaseCrashlytics.getInstance().log("getOffersDeals failed")
            FirebaseCrashlytics.getInstance().recordException(volleyError)

            faultCallback(processError("getOffersDeals", volleyError))
        }
        val request = object: StringRequest(Method.GET, url, responseListener, errorListener) {
            @Throws(AuthFailureError::class)
            override fun getHeaders(): MutableMap<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["client_id"] = mainEventAPI.CLIENT_ID
                params["Accept-Language"] = Utility.convertFirebaseLanguageCodeToAndroid(context.resources)
                return params
            }
        }
        request.retryPolicy = retryPolicy
        requestQueue.add(request)
    }


    companion object
}
