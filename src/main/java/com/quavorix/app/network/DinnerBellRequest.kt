/*
 * Sends a PUT whose JSON body is a DinnerBell built from the boolean state, using MainEventAPI's
 * auth headers. It writes the response status into the caller's IntRef before the body string
 * reaches the listener.
 */
package com.quavorix.app.network

import com.android.volley.NetworkResponse
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.quavorix.app.db.models.DinnerBell
import kotlin.jvm.internal.Ref

class DinnerBellRequest(
    private val api: MainEventAPI,
    private val state: Boolean,
    private val statusCode: Ref.IntRef,
    url: String,
    listener: com.android.volley.Response.Listener<String>,
    errorListener: com.android.volley.Response.ErrorListener
): StringRequest(Method.PUT, url, listener, errorListener) {
    override fun getHeaders(): MutableMap<String, String> {
        return api.getAuthHeaders()
    }

    override fun getBody(): ByteArray {
        val gson = Gson()
        // The model is built anew on each call, so the body always carries the state passed to the
        // constructor.
        return gson.toJson(DinnerBell(state)).toByteArray()
    }

    override fun parseNetworkResponse(response: NetworkResponse): com.android.volley.Response<String> {
        statusCode.element = response.statusCode;

        return super.parseNetworkResponse(response)
    }
}
