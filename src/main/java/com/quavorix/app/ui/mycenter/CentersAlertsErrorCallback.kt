/*
 * Logs a failed center-alerts request under the fragment's tag and does nothing else.
 */
package com.quavorix.app.ui.mycenter

import android.util.Log

object CentersAlertsErrorCallback: (String?) -> Unit {
    override fun invoke(message: String?) {
        Log.e(MyMainEventFragment.TAG, "getCentersAlerts failed: $message")
    }
}
