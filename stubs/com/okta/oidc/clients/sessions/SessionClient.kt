// Stand-in for Okta OIDC Android's SessionClient (com.okta.oidc.clients.sessions): the signed-in tokens, in memory.
package com.okta.oidc.clients.sessions

import android.os.Handler
import android.os.Looper
import com.okta.oidc.RequestCallback
import com.okta.oidc.Tokens
import com.okta.oidc.util.AuthorizationException

class SessionClient {
    @Volatile var tokens: Tokens? = null
        internal set

    fun isAuthenticated() = tokens != null

    /**
     * Returns the stored tokens unchanged; Okta fetches new ones.
     */
    fun refreshToken(cb: RequestCallback<Tokens, AuthorizationException>) {
        Handler(Looper.getMainLooper()).post {
            val t = tokens
            if (t == null) cb.onError("not signed in", AuthorizationException("not signed in")) else cb.onSuccess(t)
        }
    }

    fun clear() { tokens = null }
}
