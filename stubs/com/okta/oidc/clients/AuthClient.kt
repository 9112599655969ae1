// Stand-in for Okta OIDC Android's AuthClient (com.okta.oidc.clients): signs in with a session token that the app's
// sign-in code got from the authn API; it never signs anyone in on its own. The session token becomes the tokens.
package com.okta.oidc.clients

import android.os.Handler
import android.os.Looper
import com.okta.oidc.OIDCConfig
import com.okta.oidc.RequestCallback
import com.okta.oidc.Tokens
import com.okta.oidc.clients.sessions.SessionClient
import com.okta.oidc.results.Result
import com.okta.oidc.util.AuthorizationException

class AuthClient(val config: OIDCConfig) {
    val sessionClient = SessionClient()

    /**
     * The payload is ignored here.
     */
    fun signIn(sessionToken: String?, payload: Any?, cb: RequestCallback<Result, AuthorizationException>) {
        Handler(Looper.getMainLooper()).post {
            if (sessionToken.isNullOrEmpty()) {
                cb.onError("no session token", AuthorizationException("no session token"))
            } else {
                sessionClient.tokens = Tokens(sessionToken, sessionToken, sessionToken)
                cb.onSuccess(Result(null))
            }
        }
    }
}
