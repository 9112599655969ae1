package com.quavorix.app.network

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.quavorix.app.MainEventApplication
import com.quavorix.app.R
import com.quavorix.app.db.models.BlackoutFB
import com.quavorix.app.db.models.HoursDetailsFB
import com.quavorix.app.db.models.HoursFB

class FirebaseAPI {
    companion object {
        private val TAG = FirebaseAPI::class.java.simpleName

        private fun getCentersActivityBookingRangeFailure(faultCallback: (String) -> Unit, idFb: String, activity: String, exception: Exception){
            // Custom keys are set before log and recordException so that the recorded report
            // carries idFb and activity.
            FirebaseCrashlytics.getInstance().setCustomKeys {
                key("idFb", idFb)
                key("activity", activity)
            }
            FirebaseCrashlytics.getInstance().log("getCentersActivityBookingRange @firebase failed")
            FirebaseCrashlytics.getInstance().recordException(exception)
            Log.e(TAG, "getCentersActivityBookingRange failed with $exception")
            faultCallback("getCentersActivityBookingRange failed with $exception")
        }
    }

    private val db = Firebase.firestore

    fun getActivityCenters(activity: String, responseCallback: (activities: ArrayList<String>) -> Unit, faultCallback: (errorMessage: String) -> Unit) {
        // When offline, no query is issued and the caller gets the localized unable_to_access
        // message.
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
                        // Stripping the fixed prefix leaves the bare center id. For example,
                        // "activities/bowling/centers/c42" becomes "c42".
                        val my_fb_id = doc_ref.path.replace("activities/${activity}/centers/", "")
                        myAL.add(my_fb_id)
                    }
                    responseCallback(myAL)
                } else {
                    // Only the activity key is attached here, because no exception exists to
                    // record.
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

    private fun parseHoursDetailsFB(hourMap: Map<String, Any?>?): HoursDetailsFB? {

        try {
            // Only UnsupportedOperationException is caught. If "openIntervals" is missing or is
            // not a list, the cast throws and the exception propagates out of this method. The
            // element type is erased, so the cast checks only ArrayList and not the map contents.
            val openIntervals = (hourMap ?: return null)["openIntervals"] as ArrayList<Map<String, String>>
            // An absent flag stays null rather than becoming false. A non-Boolean value throws
            // from the cast.
            val isClosed = hourMap?.get("isClosed")?.let { it as Boolean }
            val isClosedWholeDay = hourMap?.get("isClosedWholeDay")?.let { it as Boolean }
            return HoursDetailsFB(openIntervals, isClosed, isClosedWholeDay)
        } catch (e: UnsupportedOperationException) {}

        return null
    }

    fun getCenterHours(idFb: String, responseCallback: (hours: HoursFB) -> Unit, faultCallback: (errorMessage: String) -> Unit) {
        if (!utility.isOnline()) {
            faultCallback((MainEventApplication.appContext as MainEventApplication).resources.getString(R.string.unable_to_access))
            return
        }

        val doc_ref: CollectionReference = db.collection("centers").document(idFb).collection("hours")
        doc_ref.get()
            .addOnSuccessListener { result ->
                if (result != null) {
                    // One callback fires per document in "hours". The "default" document goes to
                    // responseCallback and any other id goes to faultCallback, so one request can
                    // produce several calls. An empty collection produces no callback.
                    for (hours_details in result) {
                        val doc_ref = hours_details.reference
                        val myHoursId = doc_ref.path.replace("centers/${idFb}/hours/", "")
                        // The id is the path with the fixed prefix stripped. For example,
                        // "centers/c1/hours/default" becomes "default".
                        if (myHoursId == "default") {
                            // A missing day field becomes null here, and parseHoursDetailsFB then
                            // leaves that day null in HoursFB.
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
                            // This branch logs to Crashlytics and reports the fault without
                            // calling Log.e.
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

    fun getCentersActivityBlackouts(idFb: String, activity: String, responseCallback: (blackouts: ArrayList<BlackoutFB>) -> Unit, faultCallback: (errorMessage: String) -> Unit) {
        val docRef: DocumentReference = db.collection("centers").document(idFb).collection("activities").document(activity)
        docRef.get()
            .addOnSuccessListener { result: DocumentSnapshot? ->
                if (result != null && result.data != null) {
                    val documentData = result.data!!
                    // The element type is erased, so the cast checks only that "blackouts" is an
                    // ArrayList.
                    val blackoutMaps: ArrayList<Map<String, Any>>? = if (documentData["blackouts"] != null) result.data!!["blackouts"] as ArrayList<Map<String, Any>> else null
                    // mapNotNull drops both null list entries and entries that parseBlackoutFB
                    // turns into null. The result can therefore be shorter than the stored array.
                    val blackouts: ArrayList<BlackoutFB>? = blackoutMaps?.mapNotNull { m: Map<String, Any>? ->
                        if (m != null) parseBlackoutFB(m)
                        else null
                    }?.toCollection(ArrayList())
                    // A document with no "blackouts" field still succeeds, with an empty list
                    // rather than a fault.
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
}
