/*
 * Logs a failed redemptions lookup for the account, then forwards the error unchanged to the
 * wrapped callback.
 */
package com.quavorix.app.network

import android.util.Log

internal class RedemptionsFaultHandler(private val faultCallback: (String?) -> Unit) :
  (String?) -> Unit {
  override fun invoke(error: String?) {
    Log.e(MainEventAPI.TAG, "getRedemptions for account failed: $error")
    faultCallback.invoke(error)
  }
}
