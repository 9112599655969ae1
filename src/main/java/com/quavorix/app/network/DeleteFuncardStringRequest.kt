/*
 * Issues an authenticated DELETE to the given URL and records the HTTP status in a shared IntRef
 * before the response listener is called.
 */
package com.quavorix.app.network

import com.android.volley.AuthFailureError
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

import kotlin.jvm.internal.Ref

class DeleteFuncardStringRequest(
  private val api: MainEventAPI,
  private val statusCode: Ref.IntRef,
  url: String,
  listener: Response.Listener<String>,
  errorListener: Response.ErrorListener
) : StringRequest(Method.DELETE, url, listener, errorListener) {
  @Throws(AuthFailureError::class)
  override fun getHeaders(): Map<String, String> = api.getAuthHeaders()
  
  override fun parseNetworkResponse(response: NetworkResponse): Response<String> {
    // A 204 reply has no body, which the base class hands on as an empty string.
    statusCode.element = response.statusCode
    return super.parseNetworkResponse(response)
  }
}
