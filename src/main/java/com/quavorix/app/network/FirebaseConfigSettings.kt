/*
 * A Remote Config settings block that sets a 3600-second (one-hour) minimum fetch interval.
 */
package com.quavorix.app.network

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

internal val FirebaseConfigSettings =
    fun FirebaseRemoteConfigSettings.Builder.() {
        minimumFetchIntervalInSeconds = 3600
    }
