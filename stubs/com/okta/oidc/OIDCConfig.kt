// Stand-in for Okta OIDC Android's OIDCConfig and its Builder (com.okta.oidc): the client settings, kept as given.
package com.okta.oidc

class OIDCConfig private constructor(val clientId: String?, val redirectUri: String?, val endSessionRedirectUri: String?,
                                     val scopes: List<String>, val discoveryUri: String?) {
    class Builder {
        private var clientId: String? = null
        private var redirectUri: String? = null
        private var endSessionRedirectUri: String? = null
        private var scopes: List<String> = emptyList()
        private var discoveryUri: String? = null
        fun clientId(v: String) = apply { clientId = v }
        fun redirectUri(v: String) = apply { redirectUri = v }
        fun endSessionRedirectUri(v: String) = apply { endSessionRedirectUri = v }
        fun scopes(vararg v: String) = apply { scopes = v.toList() }
        fun discoveryUri(v: String) = apply { discoveryUri = v }
        fun create() = OIDCConfig(clientId, redirectUri, endSessionRedirectUri, scopes, discoveryUri)
    }
}
