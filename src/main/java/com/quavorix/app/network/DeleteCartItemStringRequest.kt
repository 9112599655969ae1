/*
 * Issues an authenticated DELETE and stores the reply's HTTP status in a caller-owned IntRef for
 * the caller to inspect.
 */
package com.quavorix.app.network

import com.android.volley.AuthFailureError
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

import kotlin.jvm.internal.Ref

class DeleteCartItemStringRequest(
  private val api: MainEventAPI,
  private val statusCode: Ref.IntRef,
  urlRef: Ref.ObjectRef<String>,
  listener: Response.Listener<String>,
  errorListener: Response.ErrorListener
) : StringRequest(Method.DELETE, urlRef.element, listener, errorListener) {
  @Throws(AuthFailureError::class)
  override fun getHeaders(): Map<String, String> = api.getAuthHeaders()
  
  override fun parseNetworkResponse(response: NetworkResponse): Response<String> {
    statusCode.element = response.statusCode
    return super.parseNetworkResponse(response)
  }
}
