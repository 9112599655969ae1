/*
 * Wraps a sign-out completion lambda as a function object that runs it when invoked.
 */
package com.quavorix.app.network

class SignOutCallback(
    private val responseCallback:() -> Unit,
): () -> Unit {
    override fun invoke() {
        invokeResponse()
    }

    private fun invokeResponse() {
        responseCallback()
    }
}
