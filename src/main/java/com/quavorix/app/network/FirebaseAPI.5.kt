package com.quavorix.app.network

import android.util.Log
import com.google.firebase.Timestamp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.quavorix.app.MainEventApplication
import com.quavorix.app.R
import com.quavorix.app.db.models.AboutUsFB
import com.quavorix.app.db.models.AppEventFB
import com.quavorix.app.db.models.FaqFB
import com.quavorix.app.db.models.FaqSectionsFB
import com.quavorix.app.db.models.HomeHeaderFB
import com.quavorix.app.db.models.LegalDocumentFB
import com.quavorix.app.db.models.MediaFB
import com.quavorix.app.util.Utility
import org.joda.time.DateTime

class FirebaseAPI {
    companion object {
        private val TAG: String = FirebaseAPI::class.java.simpleName
    }

    private val db: FirebaseFirestore = Firebase.firestore


    @Suppress("UNCHECKED_CAST")
    fun getFAQs(
        responseCallback: (FaqSectionsFB) -> Unit,
        faultCallback: (String) -> Unit
    ) {

        // When offline, no request is made; only the fault callback runs, with a localized message
        // the user can read.
        if (!utility.isOnline()) { //report offline state so a message can be shown to the user:
            faultCallback((MainEventApplication.appContext as MainEventApplication).resources.getString(R.string.unable_to_access))
            return
        }

        val collectionName = "faqs"
        // The whole collection is fetched, and the document for the current language is picked on
        // the client by comparing full paths.
        db.collection(collectionName).get()
            .addOnSuccessListener { result ->
                if (result != null) {
                    for (document in result) {
                        val androidLanguageCode =
                            Utility.convertFirebaseLanguageCodeToAndroid(context.resources)
                        // reference.path is the full path, so the name must include the collection
                        // prefix: "faqs" plus a code c gives "faqs/c".
                        val documentName = collectionName + "/" + androidLanguageCode
                        if (document.reference.path == documentName) {
                            var faqBirthdays: ArrayList<FaqFB>?
                            var faqBowling: ArrayList<FaqFB>?
                            var faqFunCards: ArrayList<FaqFB>?
                            var faqSpecials: ArrayList<FaqFB>?

                            var faqSectionsMap: Map<String, Map<String, String>>? = null
                            // The cast to Map<String, Map<String, String>> is unchecked. A wrongly
                            // shaped entry fails only when parseFaqSection reads it.
                            if (document.data["sections"] != null) {
                                faqSectionsMap = document.data["sections"] as
                                        Map<String, Map<String, String>>?
                            }

                            // The response callback runs only when a path matches and the document
                            // has a "sections" map. If neither holds, neither callback runs.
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
                // The exception is recorded in Crashlytics before the caller gets a text-only
                // description of it.
                FirebaseCrashlytics.getInstance().recordException(exception)
                Log.e(TAG, "getFAQs failed with $exception")
                faultCallback("getFAQs failed with $exception")
            }
    }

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
                        Utility.convertFirebaseLanguageCodeToAndroid(context.resources)
                    val documentName = collectionName + "/" + androidLanguageCode
                    for (document in result) {
                        if (document.reference.path == documentName) {
                            val legalDocuments = ArrayList<LegalDocumentFB>()
                            // Every top-level field of the language document is one legal section.
                            // The field name becomes the section id, and its value must be a map.
                            val legalDocumentsMap: Map<String, Any> = document.data!!
                            for ((section, map) in legalDocumentsMap) {
                                val mapValue = map as Map<String, Any>
                                var sortOrder: Long? = null
                                if (mapValue["sortOrder"] != null) {
                                    // Firestore returns integer numbers as Long, so a stored
                                    // integer casts here. A stored double or string would throw.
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
                                // sortOrder is passed through unchanged. The list keeps the
                                // document's field order, and callers must sort it themselves.
                                val legalDocument = LegalDocumentFB(section, sortOrder, title, url)
                                legalDocuments.add(legalDocument)
                            }
                            // Called once per matching document. A path matches at most one
                            // document, so this runs at most once.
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
                        // The document id is its path without the collection prefix: "appEvents/x"
                        // becomes "x".
                        val id = document.reference.path.replace("appEvents/", "")
                        val names = document.data["title"] as Map<String, String>?

                        var header: HomeHeaderFB? = null

                        val priority = document.data["priority"] as Long?

                        //get default Start Time if not provided
                        val defaultStartDateTime = DateTime.now()
                        val sFireBaseStartDateTime = document.data["startTime"] as Timestamp?
                        var startDateTime: DateTime? = null
                        startDateTime = if (sFireBaseStartDateTime != null) {
                            // Timestamp seconds are converted to epoch milliseconds, and the
                            // nanoseconds part is dropped. For example, 90 seconds becomes 90_000
                            // ms.
                            DateTime(sFireBaseStartDateTime.seconds * 1000)
                        } else {
                            // A missing startTime makes the event active from the moment of
                            // parsing. Each document reads the clock separately.
                            defaultStartDateTime
                        }

                        //get end time, defaulting to 2 weeks from now if not provided
                        val defaultEndDateTime = DateTime.now().plusWeeks(2)
                        val sFireBaseEndDateTime = document.data["endTime"] as Timestamp?
                        var endDateTime: DateTime? = null
                        endDateTime = if (sFireBaseEndDateTime != null) {
                            DateTime(sFireBaseEndDateTime.seconds * 1000)
                        } else {
                            // A missing endTime gives a window that ends two weeks after parsing,
                            // so the event expires on its own.
                            defaultEndDateTime
                        }


                        // The header stays null unless both "homeHeader" and its "media" map are
                        // present. A header without media is dropped.
                        val sHomeHeader = document.data["homeHeader"] as Map<String, Any>?

                        if (sHomeHeader != null) {
                            val sHMedia = sHomeHeader["media"] as Map<String, Any>?
                            if (sHMedia != null) {
                                val sHType = sHMedia["type"] as String?
                                val sHTUrl = sHMedia["url"] as Map<String, String>?
                                var preloadURL: Map<String, String>? = null
                                // preloadUrl is optional and stays null when absent. url and type
                                // are read even when missing.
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
                    // Unlike the FAQ and legal calls, every document is returned in one callback.
                    // An empty collection still yields an empty list rather than a fault.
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
        // Only the single "aboutUs" document is read, not the whole "strings" collection.
        db.collection(collectionName).document("aboutUs").get()
            .addOnSuccessListener { document ->
                if (document != null && document.data != null) {
                    // Entries are keyed by field name in a HashMap, which has no order. Callers
                    // order them by sortOrder.
                    val aboutUsList: MutableMap<String, AboutUsFB> = HashMap()
                    for ((key, value) in document.data!!) {
                        // Each field's value must be a map. Any other shape throws
                        // ClassCastException inside the success listener.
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
}
