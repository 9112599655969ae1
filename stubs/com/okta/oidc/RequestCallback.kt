// Stand-in for Okta OIDC Android's RequestCallback (com.okta.oidc).
package com.okta.oidc

interface RequestCallback<T, U : Exception> {
    fun onSuccess(result: T)
    fun onError(error: String?, exception: U?)
}
