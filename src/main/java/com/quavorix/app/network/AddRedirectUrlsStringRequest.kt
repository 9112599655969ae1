/*
 * Sends an authenticated POST to the given URL and keeps the response status in a caller-owned
 * IntRef.
 */
package com.quavorix.app.network

import com.android.volley.AuthFailureError
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

import kotlin.jvm.internal.Ref

/**
 * Nothing here overrides getBody or getParams, so the POST goes out without a body.
 */
class AddRedirectUrlsStringRequest(
  private val api: MainEventAPI,
  private val statusCode: Ref.IntRef,
  private val requestUrl: String,
  listener: Response.Listener<String>,
  errorListener: Response.ErrorListener
) : StringRequest(Method.POST, requestUrl, listener, errorListener) {
  @Throws(AuthFailureError::class)
  override fun getHeaders(): Map<String, String> = api.getAuthHeaders()
  
  override fun parseNetworkResponse(response: NetworkResponse): Response<String> {
    statusCode.element = response.statusCode
    return super.parseNetworkResponse(response)
  }
}
