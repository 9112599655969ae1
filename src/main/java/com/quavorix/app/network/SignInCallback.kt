/*
 * Adapts the Okta OIDC sign-in callback to two plain lambdas. A result marked successful runs the
 * response callback. An unsuccessful result or an error sends a text message to the fault
 * callback, and errors are first logged to Crashlytics and Logcat.
 */
package com.quavorix.app.network

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.okta.oidc.RequestCallback
import com.okta.oidc.results.Result
import com.okta.oidc.util.AuthorizationException

class SignInCallback(
    private val responseCallback:() -> Unit,
    private val faultCallback:(String) -> Unit
): RequestCallback<Result, AuthorizationException> {

    override fun onSuccess(result: Result) {
        if (result.isSuccess) {
            responseCallback()
        }
        else{
            // The error is turned into text by string interpolation, so a null error arrives as
            // the text "null".
            faultCallback("${result.error}")
        }
    }

    override fun onError(msg: String?, exception: AuthorizationException?) {
        FirebaseCrashlytics.getInstance().log("signInCustom:authClient.signIn failed with AuthorizationException")
        exception?.let {
            // The exception is recorded only when one is supplied, while the log line above is
            // written for every error.
            FirebaseCrashlytics.getInstance().recordException(it)
        }

        Log.e(MainEventAPI.TAG, "signIn failed: msg = $msg, exception = $exception")

        faultCallback("signIn failed: msg = $msg, exception = $exception")
    }
}
