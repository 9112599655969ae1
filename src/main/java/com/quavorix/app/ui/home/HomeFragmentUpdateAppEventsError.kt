/*
 * Logs a failed getAppEvents request as an error under HomeFragment's tag.
 */
package com.quavorix.app.ui.home

import android.util.Log

private object HomeFragmentUpdateAppEventsError : (String) -> Unit {
    override fun invoke(error: String) {
        Log.e(HomeFragment.TAG, "getAppEvents failed: ${error}")
    }
}
