/*
 * Adapts an Okta token refresh callback to two Kotlin functions: fresh tokens go to
 * responseCallback, and failures go to faultCallback after being reported to Crashlytics and the
 * log.
 */
package com.quavorix.app.network

import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.okta.oidc.RequestCallback
import com.okta.oidc.Tokens
import com.okta.oidc.util.AuthorizationException

class RefreshTokenCallback(
  private val responseCallback: (Tokens) -> Unit,
  private val faultCallback: (String?) -> Unit
) : RequestCallback<Tokens, AuthorizationException> {
  override fun onSuccess(result: Tokens) {
    responseCallback.invoke(result)
  }
  
  override fun onError(error: String?, exception: AuthorizationException?) {
    FirebaseCrashlytics.getInstance().log("refreshToken failed with AuthorizationException")
    // The exception may be null and only a non-null one is recorded, while the breadcrumb above is
    // written in every case.
    exception?.let { FirebaseCrashlytics.getInstance().recordException(exception) }
    Log.d(MainEventAPI.TAG, error, exception)
    faultCallback.invoke(error)
  }
}
