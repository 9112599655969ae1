/*
 * Sends the FuncardNew model as a JSON PATCH body with MainEventAPI's auth headers. The response
 * status is written into the shared IntRef during parsing, so the caller can inspect it alongside
 * the string delivered to the listener.
 */
package com.quavorix.app.network

import com.android.volley.NetworkResponse
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.quavorix.app.db.models.FuncardNew
import kotlin.jvm.internal.Ref

class FuncardUpdateRequest(
    private val api: MainEventAPI,
    private val funcard: FuncardNew,
    private val statusCode: Ref.IntRef,
    url: String,
    listener: com.android.volley.Response.Listener<String>,
    errorListener: com.android.volley.Response.ErrorListener
): StringRequest(Method.PATCH, url, listener, errorListener) {
    override fun getHeaders(): MutableMap<String, String> {
        // Headers come entirely from getAuthHeaders, and nothing is added here.
        return api.getAuthHeaders()
    }

    override fun getBody(): ByteArray {
        val gson = Gson()
        return gson.toJson(funcard).toByteArray()
    }

    override fun parseNetworkResponse(response: NetworkResponse): com.android.volley.Response<String> {
        statusCode.element = response.statusCode;

        return super.parseNetworkResponse(response)
    }
}
