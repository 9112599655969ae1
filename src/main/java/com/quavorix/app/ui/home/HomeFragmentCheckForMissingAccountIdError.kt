/*
 * Logs a failed getAccounts request as an error under HomeFragment's tag.
 */
package com.quavorix.app.ui.home

import android.util.Log

private object HomeFragmentCheckForMissingAccountIdError : (String) -> Unit {
    override fun invoke(error: String) {
        Log.e(HomeFragment.TAG, "getAccounts failed: ${error}")
    }
}
