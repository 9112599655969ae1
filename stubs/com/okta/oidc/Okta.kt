// Stand-in for Okta OIDC Android's Okta.AuthBuilder (com.okta.oidc): builds the session-token AuthClient.
package com.okta.oidc

import android.content.Context
import com.okta.oidc.clients.AuthClient

object Okta {
    class AuthBuilder {
        private var config: OIDCConfig? = null
        fun withConfig(config: OIDCConfig) = apply { this.config = config }
        /**
         * The context is ignored here.
         */
        fun withContext(@Suppress("UNUSED_PARAMETER") context: Context) = this
        fun create() = AuthClient(config!!)
    }
}
