/*
 * A Volley StringRequest that always uses GET; callers pass the complete URL and both listeners.
 */
package com.quavorix.app.network

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest

class CenterStringRequest(
    urlWithParams: String?,
    listener: Response.Listener<String>?,
    errorListener: Response.ErrorListener?
) : StringRequest(
    Method.GET, urlWithParams,
    listener,
    errorListener
)
