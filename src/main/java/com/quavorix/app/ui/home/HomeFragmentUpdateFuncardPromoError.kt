package com.quavorix.app.ui.home

import android.util.Log

/**
 * The callback function after a failed FuncardPromoStatus callback
 */
private object HomeFragmentUpdateFuncardPromoError : (String) -> Unit {
    /**
     * Only logs the getRedemptionStatus failure; nothing else happens.
     */
    override fun invoke(error: String) {
        Log.e(HomeFragment.TAG, "getRedemptionStatus failed: ${error}")
    }
}
