/*
 * Posts a FuncardNew as a UTF-8 JSON body with MainEventAPI's auth headers and records the reply's
 * HTTP status in a caller-owned IntRef.
 */
package com.quavorix.app.network

import com.android.volley.AuthFailureError
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.quavorix.app.db.models.FuncardNew

import kotlin.jvm.internal.Ref
import kotlin.text.Charsets

class AddFuncardStringRequest(
  private val api: MainEventAPI,
  private val funcard: FuncardNew,
  private val statusCode: Ref.IntRef,
  url: String,
  listener: Response.Listener<String>,
  errorListener: Response.ErrorListener
) : StringRequest(Method.POST, url, listener, errorListener) {
  @Throws(AuthFailureError::class)
  override fun getHeaders(): Map<String, String> = api.getAuthHeaders()
  
  @Throws(AuthFailureError::class)
  override fun getBody(): ByteArray {
    // A new Gson is built on each call, so no custom type adapters apply to the funcard's fields.
    val json = Gson().toJson(funcard)
    return json.toByteArray(Charsets.UTF_8)
  }
  
  override fun parseNetworkResponse(response: NetworkResponse): Response<String> {
    // The status is stored before the base class decodes the body, so it is already set when the
    // listener runs.
    statusCode.element = response.statusCode
    return super.parseNetworkResponse(response)
  }
}
