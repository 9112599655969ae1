// Stand-in for Firebase Crashlytics (firebase-crashlytics): log lines, recorded exceptions and custom keys kept in memory.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    val logs = ArrayList<String>()
    val exceptions = ArrayList<Throwable>()
    val customKeys = HashMap<String, String>()

    fun log(message: String) { synchronized(logs) { logs.add(message) } }
    fun recordException(throwable: Throwable) { synchronized(exceptions) { exceptions.add(throwable) } }
    /**
     * No limit on key count or value length here, unlike Crashlytics.
     */
    fun setCustomKey(key: String, value: String) { synchronized(customKeys) { customKeys[key] = value } }

    companion object {
        private val instance = FirebaseCrashlytics()
        @JvmStatic fun getInstance() = instance
    }
}
