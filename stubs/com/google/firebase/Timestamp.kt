// Stand-in for com.google.firebase.Timestamp (Firebase common): seconds and nanoseconds since the epoch.
package com.google.firebase

/**
 * Unlike Firebase, neither value is range-checked here.
 */
data class Timestamp(val seconds: Long, val nanoseconds: Int = 0)
