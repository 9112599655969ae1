// Stand-in for firebase-messaging's FirebaseMessagingService: a plain Service whose callbacks the app overrides.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
    /**
     * Nothing here calls it, unlike Firebase's service.
     */
    open fun onMessageReceived(remoteMessage: RemoteMessage) {}
    open fun onNewToken(token: String) {}
}
