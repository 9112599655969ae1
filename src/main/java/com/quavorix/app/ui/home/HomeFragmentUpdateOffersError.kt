/*
 * Logs a failed getOffersDeals request as an error under HomeFragment's tag.
 */
package com.quavorix.app.ui.home

import android.util.Log

private object HomeFragmentUpdateOffersError : (String) -> Unit {
    override fun invoke(error: String) {
        Log.e(HomeFragment.TAG, "getOffersDeals failed: ${error}")
    }
}
