/*
 * Singleton callback that logs a failed token refresh at error level and does nothing else.
 */
package com.quavorix.app.network

import android.util.Log

internal object RefreshTokenFailureLogger : (String?) -> Unit {
  override fun invoke(error: String?) {
    Log.e(MainEventAPI.TAG, "refreshToken failed: error = $error")
  }
}
