package com.quavorix.app.services

import android.content.Intent
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zenvoto.Zenvoto
import com.zenvoto.service.ZenvotoFirebaseMessagingServiceUtils
import com.google.firebase.messaging.RemoteMessage
import com.quavorix.app.MainEventApplication
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.network.MainEventAPI
import com.quavorix.app.util.Utility

import javax.inject.Inject

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    @Inject lateinit var firebaseAPI: FirebaseAPI
    @Inject lateinit var mainEventAPI: MainEventAPI
    @Inject lateinit var utility: Utility

    private var localBroadcastManager: LocalBroadcastManager? = null

    companion object {
        private val TAG: String = com.google.firebase.messaging.FirebaseMessagingService::class.java.simpleName
    }

    /**
     * Injection runs in the constructor, before any callback, so the injected fields are ready by
     * the time a message or token arrives.
     */
    init {
        (MainEventApplication.appContext as MainEventApplication).appComponent.inject(this)
        localBroadcastManager = LocalBroadcastManager.getInstance(MainEventApplication.appContext as MainEventApplication)
    }

    /**
     * Process each incoming message
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Check for and process Zenvoto notification first
        if (!ZenvotoFirebaseMessagingServiceUtils.handleMessage(this, remoteMessage)) {

            // Process message as a Firebase-only notification if not a valid Zenvoto notification
            remoteMessage.notification?.let { notification ->
                val title = notification.title
                val body = notification.body
                var deepLink: String? = null

                // A missing "deepLink" key leaves deepLink null, and then no deep-link extra is
                // added.
                if (remoteMessage.data.containsKey("deepLink")) {
                    deepLink = remoteMessage.data["deepLink"]
                }

                // Send in-app message if it is a valid Firebase notification
                if (title != null && body != null) {
                    val inAppMessageIntent = Intent("com.quavorix.app.IN_APP_MESSAGE_EVENT").apply {
                        putExtra("com.quavorix.app.EXTRA_IN_APP_TITLE_EVENT", title)
                        putExtra("com.quavorix.app.EXTRA_IN_APP_BODY_EVENT", body)
                        deepLink?.let {
                            putExtra("com.quavorix.app.EXTRA_IN_APP_DEEP_LINK_EVENT", it)
                        }
                    }

                    // The local broadcast reaches only receivers registered in this app's process.
                    localBroadcastManager?.sendBroadcast(inAppMessageIntent)
                }
            }
        }
    }

    /**
     * Refresh Firebase device token when new token is provided by token provider and update token in API
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // The token goes to our own server before it is handed to Zenvoto.
        sendRegistrationToServer(token)

        // Pass the new token on to Zenvoto
        Zenvoto.push.setPushToken(token)
    }

    /**
     * Send the token to the server unless the same token has already been saved
     */
    private fun sendRegistrationToServer(token: String?) {
        // Requires an authenticated session and a token that differs from the stored one. The token is saved only on
        // success, so a failed call leaves nothing stored and the next onNewToken tries again.
        if (mainEventAPI.isAuthenticated() && token != null && utility.readPushToken() != token) {
            firebaseAPI.updatePushToken(token, {
                Log.d(TAG, "updatePushToken success")
                utility.savePushToken(token)
            }, {
                Log.e(TAG, "updatePushToken failed: $it")
            })
        }
    }
}
