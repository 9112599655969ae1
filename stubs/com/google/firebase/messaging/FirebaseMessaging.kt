// Stand-in for Firebase Cloud Messaging's client (firebase-messaging): topic subscriptions kept in memory, a local token.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {
    val topics: MutableSet<String> = java.util.Collections.synchronizedSet(HashSet())
    val token: Task<String> get() = Tasks.forResult(fcmToken)
    private val fcmToken = UUID.randomUUID().toString()

    /**
     * Any topic name is taken here; Firebase rejects names outside its allowed characters.
     */
    fun subscribeToTopic(topic: String): Task<Void> { topics.add(topic); return Tasks.forResult(null) }
    fun unsubscribeFromTopic(topic: String): Task<Void> { topics.remove(topic); return Tasks.forResult(null) }

    companion object {
        private val instance = FirebaseMessaging()
        @JvmStatic fun getInstance() = instance
    }
}
