// Stand-in for firebase-crashlytics-ktx's `setCustomKeys { key(..) }` builder.
package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.FirebaseCrashlytics

class KeyValueBuilder(private val crashlytics: FirebaseCrashlytics) {
    /**
     * Takes String values only, unlike the library's builder, which also has key overloads for
     * Boolean, Double, Float, Int and Long.
     */
    fun key(key: String, value: String) = crashlytics.setCustomKey(key, value)
}

fun FirebaseCrashlytics.setCustomKeys(init: KeyValueBuilder.() -> Unit) = KeyValueBuilder(this).init()
