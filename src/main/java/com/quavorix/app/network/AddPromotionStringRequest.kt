/*
 * Submits a coupon code for redemption as a POST with auth headers, wrapping the code in a
 * one-entry JSON object, and records the HTTP status in a caller-owned IntRef.
 */
package com.quavorix.app.network

import com.android.volley.AuthFailureError
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson

import kotlin.jvm.internal.Ref
import kotlin.text.Charsets

class AddPromotionStringRequest(
  private val api: MainEventAPI,
  private val couponCode: String,
  private val statusCode: Ref.IntRef,
  private val requestUrl: String,
  listener: Response.Listener<String>,
  errorListener: Response.ErrorListener
) : StringRequest(Method.POST, requestUrl, listener, errorListener) {
  @Throws(AuthFailureError::class)
  override fun getHeaders(): Map<String, String> = api.getAuthHeaders()
  
  @Throws(AuthFailureError::class)
  override fun getBody(): ByteArray {
    // For a code of SAVE10 the body becomes {"couponCode":"SAVE10"}, and the code is sent as
    // given, with no trimming or case change.
    val redemptionCode = hashMapOf("couponCode" to couponCode)
    val json = Gson().toJson(redemptionCode)
    return json.toByteArray(Charsets.UTF_8)
  }
  
  override fun parseNetworkResponse(response: NetworkResponse): Response<String> {
    statusCode.element = response.statusCode
    return super.parseNetworkResponse(response)
  }
}
