/*
 * Posts a cart as a UTF-8 JSON body with MainEventAPI's auth headers, and copies the HTTP status
 * into a caller-owned IntRef so the caller can read it after the listener fires.
 */
package com.quavorix.app.network

import com.android.volley.AuthFailureError
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.quavorix.app.db.models.Cart

import kotlin.jvm.internal.Ref
import kotlin.text.Charsets

class AddCartStringRequest(
  private val api: MainEventAPI,
  private val cart: Cart,
  private val statusCode: Ref.IntRef,
  private val requestUrl: String,
  listener: Response.Listener<String>,
  errorListener: Response.ErrorListener
) : StringRequest(Method.POST, requestUrl, listener, errorListener) {
  @Throws(AuthFailureError::class)
  override fun getHeaders(): MutableMap<String, String> = api.getAuthHeaders()
  
  @Throws(AuthFailureError::class)
  override fun getBody(): ByteArray {
    val json = Gson().toJson(cart)
    return json.toByteArray(Charsets.UTF_8)
  }
  
  override fun parseNetworkResponse(response: NetworkResponse): Response<String> {
    // Volley calls this only for responses it treats as successful; on an error response the ref
    // keeps whatever value it held before.
    statusCode.element = response.statusCode
    return super.parseNetworkResponse(response)
  }
}
