/*
 * Logs a failure message from getRedemptionStatus as an error under the detail fragment's tag.
 */
package com.quavorix.app.ui.funcards

import android.util.Log

private object UpdateFuncardPromoFailureLogger : (String) -> Unit {
    override fun invoke(message: String) {
        Log.e(FuncardDetailFragment.TAG, "getRedemptionStatus failed: $message")
    }
}
