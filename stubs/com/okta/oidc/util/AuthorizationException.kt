// Stand-in for Okta OIDC Android's AuthorizationException (com.okta.oidc.util).
package com.okta.oidc.util

/**
 * Only a message here; Okta's also has a type and code.
 */
class AuthorizationException(message: String?) : Exception(message)
