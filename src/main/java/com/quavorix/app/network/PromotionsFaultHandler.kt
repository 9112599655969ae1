/*
 * Logs a failed promotions lookup with its error, then passes the same error on, even when it is
 * null.
 */
package com.quavorix.app.network

import android.util.Log

internal class PromotionsFaultHandler(private val faultCallback: (String?) -> Unit) :
  (String?) -> Unit {
  override fun invoke(error: String?) {
    Log.e(MainEventAPI.TAG, "getPromotions failed: $error")
    faultCallback.invoke(error)
  }
}
