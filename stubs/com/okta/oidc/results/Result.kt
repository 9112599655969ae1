// Stand-in for Okta OIDC Android's Result (com.okta.oidc.results): the outcome of a sign-in.
package com.okta.oidc.results

import com.okta.oidc.util.AuthorizationException

class Result(val error: AuthorizationException?) {
    val isSuccess: Boolean get() = error == null
}
