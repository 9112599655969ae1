/*
 * Singleton callback that logs a successful token refresh at debug level and ignores the tokens.
 */
package com.quavorix.app.network

import android.util.Log

import com.okta.oidc.Tokens

internal object RefreshTokenSuccessLogger : (Tokens) -> Unit {
  override fun invoke(tokens: Tokens) {
    Log.d(MainEventAPI.TAG, "refreshToken succeded")
  }
}
