/*
 * Fetches promotions with an authenticated GET and passes the response text to the listener
 * unparsed; unlike the other requests, it captures no status code.
 */
package com.quavorix.app.network

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

import kotlin.jvm.internal.Ref

class GetPromotionsStringRequest(
  private val api: MainEventAPI,
  urlRef: Ref.ObjectRef<String>,
  listener: Response.Listener<String>,
  errorListener: Response.ErrorListener
) : StringRequest(Method.GET, urlRef.element, listener, errorListener) {
  @Throws(AuthFailureError::class)
  override fun getHeaders(): Map<String, String> = api.getAuthHeaders()
}
