// Stand-in for Google Analytics for Firebase (firebase-analytics): user id, user properties and events kept in memory.
package com.google.firebase.analytics

import android.os.Bundle

class FirebaseAnalytics private constructor() {
    var userId: String? = null
        private set
    val userProperties = HashMap<String, String?>()
    val events = ArrayList<Pair<String, Bundle?>>()

    fun setUserId(id: String?) { userId = id }
    fun setUserProperty(name: String, value: String?) { userProperties[name] = value }
    /**
     * Any name is kept here; Firebase drops events with invalid or reserved names.
     */
    fun logEvent(name: String, params: Bundle?) { events.add(name to params) }

    object Event {
        const val SCREEN_VIEW = "screen_view"
        const val LOGIN = "login"
        const val SIGN_UP = "sign_up"
    }

    object Param {
        const val SCREEN_CLASS = "screen_class"
        const val SCREEN_NAME = "screen_name"
        const val SIGN_UP_METHOD = "method"
    }

    companion object {
        @JvmStatic val instance by lazy { FirebaseAnalytics() }
    }
}
