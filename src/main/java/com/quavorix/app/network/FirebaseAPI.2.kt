package com.quavorix.app.network

import android.util.Log
import com.google.firebase.Timestamp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.google.firebase.firestore.GeoPoint
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.quavorix.app.MainEventApplication
import com.quavorix.app.R
import com.quavorix.app.db.models.BookingRangeFB
import com.quavorix.app.db.models.CenterFB
import com.quavorix.app.db.models.StatusFB
import org.joda.time.DateTime
import org.joda.time.LocalDateTime

class FirebaseAPI {

    companion object {
        private val TAG = FirebaseAPI::class.java.simpleName
    }

    private val db = Firebase.firestore

    /**
     * Loads every document in "centers" asynchronously. Each call ends in exactly one of
     * responseCallback or faultCallback.
     */
    fun getCenters(responseCallback: (ArrayList<CenterFB>) -> Unit, faultCallback: (String) -> Unit) {
        // When offline, the fault callback receives the localized unable_to_access string and no
        // Firestore request is made. The same guard opens every public method here.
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
     * Builds CenterFB objects from the query snapshot. Hidden and nameless documents are excluded,
     * and an empty collection still reaches responseCallback with an empty list.
     */
    private fun getCentersSuccess(responseCallback: (ArrayList<CenterFB>) -> Unit, faultCallback: (String) -> Unit, documents: QuerySnapshot?) {
        if (documents != null) {
            val array: MutableList<CenterFB> = mutableListOf<CenterFB>()
            for (document in documents) {
                // Documents without a name are skipped entirely, even if other fields are present.
                if (document.data["name"] != null) {
                    val name = document.data["name"] as String
                    val statuses = ArrayList<StatusFB>()
                    // A center with any HIDDEN status is left out of the result
                    var hidden: Boolean = false
                    for (status in (document.data["statuses"] as ArrayList<Map<String, String>>?) ?: emptyList()) {
                        val startTimeFB = status["startTime"] as Timestamp?
                        val endTimeFB = status["endTime"] as Timestamp?
                        var startTime = LocalDateTime.now()
                        var endTime = LocalDateTime.now().plusWeeks(2)
                        if (startTimeFB != null) {
                            // Firestore Timestamp seconds are scaled to epoch milliseconds for
                            // Joda, and the nanosecond part is dropped. For example, 1_700_000_000
                            // s becomes 1_700_000_000_000 ms.
                            startTime = LocalDateTime(startTimeFB.seconds.times(1000L))
                        }
                        if (endTimeFB != null) {
                            endTime = LocalDateTime(endTimeFB.seconds.times(1000L))
                        }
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
                    if (!hidden) {
                        // Missing fields fall back to 0, "" or 0.0, so a center with no geopoint
                        // is placed at latitude 0.0, longitude 0.0. The last argument stamps the
                        // time this snapshot was parsed.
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
            // Kotlin's mutableListOf returns an ArrayList on the JVM, which is why this cast
            // succeeds.
            responseCallback(array as ArrayList<CenterFB>)
        } else {
            FirebaseCrashlytics.getInstance().log("getCenters @firebase failed to return any centers")
            Log.e(TAG, "getCenters found no centers!")
            faultCallback("getCenters found no centers!")
        }
    }

    /**
     * Records the exception in Crashlytics and logs it before passing its text to the caller.
     */
    private fun getCentersFailure(faultCallback: (String) -> Unit, exception: Exception) {
        FirebaseCrashlytics.getInstance().log("getCenters @firebase failed")
        FirebaseCrashlytics.getInstance().recordException(exception)
        Log.e(TAG, "getCenters failed with " + exception)
        faultCallback("getCenters failed with " + exception)
    }

    /**
     * Returns the document ids under centers/{idFb}/activities. The list is empty when the center
     * has none.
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
                        // Stripping the collection prefix leaves the document id. For example,
                        // "centers/abc/activities/bowling" yields "bowling".
                        val text = document.reference.path.replace("centers" + "/" + idFb + "/" + "activities" + "/", "")
                        array.add(text)
                    }
                    responseCallback(array as ArrayList<String>)
                } else {
                    // The center id is attached as a Crashlytics custom key, so the following log
                    // and any later crash report identify the center.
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
     * Returns the subtype document ids for one activity of one center.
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
                        // This strips the whole subtypes path prefix, so each entry is the subtype
                        // document id.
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
     * Reads a single activity document and reports its booking window, if one is set.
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
                    // A snapshot whose data is null produces no callback from this branch.
                    if (documents.data != null) {
                        val bookingStartTimeFB = documents.data!!["bookingStartTime"] as Timestamp?
                        val bookingEndTimeFB = documents.data!!["bookingEndTime"] as Timestamp?

                        val bookingStartTime = bookingStartTimeFB?.let { LocalDateTime(it.seconds.times(1000L)) }
                        val bookingEndTime = bookingEndTimeFB?.let { LocalDateTime(it.seconds.times(1000L)) }

                        // Null is sent only when both bounds are absent. If just one bound is
                        // present, the range is sent with the other bound null.
                        if (bookingStartTime == null && bookingEndTime == null) {
                            responseCallback(null)
                        } else {
                            responseCallback(BookingRangeFB(bookingStartTime, bookingEndTime))
                        }
                    }
                }
            }
            .addOnFailureListener { exception ->
                getCentersActivityBookingRangeFailure(faultCallback, idFb, activity, exception)
            }
    }

}
