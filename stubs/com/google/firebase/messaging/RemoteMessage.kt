// Stand-in for firebase-messaging's RemoteMessage: a data map and an optional notification (title, body).
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>, val notification: Notification? = null) {
    class Notification(val title: String?, val body: String?)
}
