/*
 * Posts a FuncardValue as JSON with auth headers, and copies the server's HTTP status into the
 * shared IntRef so callers can tell, for example, 200 from 201 after success.
 */
package com.quavorix.app.network

import com.android.volley.AuthFailureError
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.quavorix.app.db.models.FuncardValue

import kotlin.jvm.internal.Ref
import kotlin.text.Charsets

class AddFuncardValueStringRequest(
  private val api: MainEventAPI,
  private val funcardValue: FuncardValue,
  private val statusCode: Ref.IntRef,
  url: String,
  listener: Response.Listener<String>,
  errorListener: Response.ErrorListener
) : StringRequest(Method.POST, url, listener, errorListener) {
  @Throws(AuthFailureError::class)
  override fun getHeaders(): Map<String, String> = api.getAuthHeaders()
  
  @Throws(AuthFailureError::class)
  override fun getBody(): ByteArray {
    val json = Gson().toJson(funcardValue)
    // The encoding is fixed to UTF-8, so any non-ASCII text in the value is sent as multi-byte
    // sequences.
    return json.toByteArray(Charsets.UTF_8)
  }
  
  override fun parseNetworkResponse(response: NetworkResponse): Response<String> {
    statusCode.element = response.statusCode
    return super.parseNetworkResponse(response)
  }
}
