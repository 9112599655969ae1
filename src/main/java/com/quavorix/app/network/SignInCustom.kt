/*
 * Authenticates a username and password through MainEventAPI's Okta authentication client and
 * returns its response. On failure it reports the error to Crashlytics and the fault callback,
 * then returns null.
 */
package com.quavorix.app.network

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.okta.authn.sdk.AuthenticationFailureException
import com.okta.authn.sdk.resource.AuthenticationResponse

fun signInCustomAuthenticate(
    mainEventAPI: MainEventAPI,
    userName: String,
    password: String,
    faultCallback: (String) -> Unit
): AuthenticationResponse? {

    return try {
        mainEventAPI.authenticationClient.authenticate(userName, password.toCharArray(), null, null)
    } catch (e: AuthenticationFailureException) {
        FirebaseCrashlytics.getInstance()
            .log("signInCustom failed with AuthenticationFailureException")
        FirebaseCrashlytics.getInstance().recordException(e)

        faultCallback("${e.message}")
        // Only AuthenticationFailureException is caught, and any other exception propagates to the
        // caller.
        null
    }
}
