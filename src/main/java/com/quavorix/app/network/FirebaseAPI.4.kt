package com.quavorix.app.network

import android.util.Log
import com.google.firebase.Timestamp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.quavorix.app.MainEventApplication
import com.quavorix.app.MainEventApplication.Companion.appContext
import com.quavorix.app.R
import com.quavorix.app.db.models.ActivityFB
import com.quavorix.app.db.models.BlackoutFB
import com.quavorix.app.db.models.FaqFB
import com.quavorix.app.db.models.FaqSectionsFB
import com.quavorix.app.db.models.LocationFB
import com.quavorix.app.db.models.MediaFB
import com.quavorix.app.db.models.SubtypeFB
import org.joda.time.DateTime
import org.joda.time.LocalDateTime

class FirebaseAPI private constructor() {
    companion object{
        private val TAG: String = FirebaseAPI::class.java.simpleName
    }

    private val db: FirebaseFirestore = Firebase.firestore

    /**
     * Puts the document id into Crashlytics custom keys before logging and recording, so the
     * recorded exception carries the id of the center whose blackouts failed. The caller then
     * receives the same text through faultCallback.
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
     * A null result means the map could not be read as a blackout. startTime, endTime and message
     * have no fallbacks.
     */
    private fun parseBlackoutFB(blackoutMap: Map<String,Any>): BlackoutFB?{
        var blackout: BlackoutFB? = null
        try{
            val startTime: Timestamp = blackoutMap["startTime"] as (Timestamp)
            val endTime: Timestamp = blackoutMap["endTime"] as (Timestamp)
            // Firestore Timestamp seconds times 1000 gives epoch milliseconds for Joda. For
            // example, 1700000000 s becomes 1700000000000 ms. Nanoseconds are dropped, and
            // LocalDateTime interprets the instant in the device's default time zone.
            val startTimeJ = LocalDateTime(startTime.seconds*1000)
            val endTimeJ = LocalDateTime(endTime.seconds*1000)
            val message: Map<String,String> = blackoutMap["message"] as Map<String,String>
            blackout = BlackoutFB(startTime = startTimeJ, endTime = endTimeJ, message = message)
        }catch(e:UnsupportedOperationException){
            return null
        }

        return blackout
    }

    private fun parseSubtypeFB(subtypeMap: Map<String,Any>?): SubtypeFB?{
        var subtype: SubtypeFB? = null
        if(subtypeMap == null){
            return null
        }else
            try {
            // Every subtype field is optional. An absent key becomes null instead of failing the
            // whole subtype.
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


    fun getLocations(responseCallback:(locations: ArrayList<LocationFB>)->Unit, faultCallback:(message:String)->Unit){
        // The offline check returns before any Firestore call, so faultCallback gets the localized
        // unable_to_access text instead of an exception message. No success callback follows.
        if(!utility.isOnline()){
            faultCallback((appContext as MainEventApplication).resources.getString(R.string.unable_to_access))
            return
        }

        val docRef = db.collection("locations")
        docRef.get()
            .addOnSuccessListener { snapshot: QuerySnapshot? ->
                if (snapshot != null) {
                    val locations: ArrayList<LocationFB> = ArrayList<LocationFB>()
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
                        // media is never null. Only a "hero" entry is copied in; any other media
                        // keys are ignored, and with no hero the map stays empty.
                        val media = emptyMap<String, Any>().toMutableMap()
                        (if(doc.data["media"] != null) doc.data["media"] as Map<String, Any> else null)?.let {
                            (if(it["hero"]!= null) it["hero"]  as Map<String, Any> else null)?.let { hero ->
                                media.put(key = "hero", value = MediaFB(
                                    type = if(hero["type"] != null) hero["type"] as String else null,
                                    url = if(hero["url"] != null) hero["url"] as Map<String, String> else null,
                                    preloadUrl = if(hero["preloadUrl"] != null) hero["preloadUrl"] as Map<String, String> else null,
                                ))
                            }

                        }

                        // subtypes is null when the field is absent. Otherwise it holds only the
                        // entries that parsed, so it can be an empty list.
                        val subtypeList: ArrayList<SubtypeFB>? = if(doc.data["subtypes"] != null) {
                            run {
                                val subtypes_ = doc.data["subtypes"] as ArrayList<Map<String, Any>>?
                                val subtypesList = ArrayList<SubtypeFB>()
                                if (subtypes_ != null){
                                    for (subtypeMap in subtypes_) {
                                        if (subtypeMap != null) {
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

                        activities.add(
                            ActivityFB(
                                code = doc.data["code"] as String,
                                highlightable = doc.data["highlightable"] as Boolean,
                                title = doc.data["title"] as Map<String, String>,
                                about = if(doc.data["about"]!= null)doc.data["about"] as Map<String, String> else null,
                                images = if(doc.data["images"]!= null)doc.data["images"] as Map<String, String> else null,
                                tagline = if(doc.data["tagline"]!= null)doc.data["tagline"] as Map<String, String> else null,
                                tags = if(doc.data["tags"] != null) doc.data["tags"] as ArrayList<Map<String, String>> else null,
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
     * Returns an empty list when the section or its items are missing. Items lacking either a
     * question or an answer are skipped, not kept half-filled.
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
    fun getFAQs(responseCallback:(faqs:FaqSectionsFB)->Unit, faultCallback:(message:String)->Unit){
        if(!utility.isOnline()){
            faultCallback((appContext as MainEventApplication).resources.getString(R.string.unable_to_access))
            return
        }

        val docRef = db.collection("faqs")
        docRef.get()
            .addOnSuccessListener { snapshot: QuerySnapshot? ->
                this.getFAQsSuccess(responseCallback, faultCallback, snapshot)
            }
            .addOnFailureListener { exception ->
                this.getFAQsFailure(faultCallback, exception)
            }
    }
}
