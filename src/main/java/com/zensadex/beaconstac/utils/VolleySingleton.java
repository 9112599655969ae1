/*
 * Shares one Volley RequestQueue across the process. getInstance creates the holder lazily, and
 * addToRequestQueue creates the queue on first use; both are synchronized so concurrent first
 * calls build only one.
 */
package com.zensadex.beaconstac.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleySingleton {

    private static VolleySingleton mInstance;
    private RequestQueue requestQueue;

    public static synchronized VolleySingleton getInstance() {
        if (mInstance == null) {
            mInstance = new VolleySingleton();
        }
        return mInstance;
    }

    public synchronized <T> void addToRequestQueue(Context context, Request<T> request) {
        if (requestQueue == null) {
            // Built from the application context, so the queue does not hold on to the first
            // caller's Activity.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        requestQueue.add(request);
    }
}
