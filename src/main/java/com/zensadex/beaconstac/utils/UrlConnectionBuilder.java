/*
 * Builds and sends Volley JSON requests and handles each response by its request code: one code
 * refills the beacon table, another refills the rule table, and a third deletes sent analytics,
 * each following paginated "next" links. A caller must set the code before the url, since setUrl
 * reads it to decide whether to append the organization query, and then calls request(). The
 * beacon and rule chains share static counters: each finished chain bumps success, and the
 * listener's onSuccess fires when the count reaches SYNCED_ALL. When a request fails, a one-time
 * network watcher is registered; on reconnect it re-runs Beaconstac initialization if needed and
 * posts pending webhooks.
 */
package com.zensadex.beaconstac.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zensadex.beaconstac.Beaconstac;
import com.zensadex.beaconstac.DB.AnalyticsDB;
import com.zensadex.beaconstac.DB.BeaconsDB;
import com.zensadex.beaconstac.DB.RuleDB;
import com.zensadex.beaconstac.core.MSException;
import com.zensadex.beaconstac.interfaces.MSSyncListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlConnectionBuilder {
    private String url;
    private Context context;
    /**
     * The default -1 matches no case in onResponse, so the response is ignored, and setUrl still
     * appends the organization query for it.
     */
    private int requestCode = -1;
    /**
     * Read by setUrl, so setPageCount only takes effect if it is called before setUrl.
     */
    private int pageCount = 20;
    private JSONObject jsonObject = null;
    private int requestType = Request.Method.GET;
    private long headerID;
    /**
     * Used as the message of every MSException this builder reports; it stays empty with the
     * one-argument constructor.
     */
    private String EXCEPTION_MESSAGE = "";
    private MSSyncListener msSyncListener;
    private MSException msException;
    private int currentOrg = 0;
    private ArrayList<Long> organizations = null;
    /**
     * Number of finished chains needed before sync success is reported, one from the beacon code
     * and one from the rule code.
     */
    private final static int SYNCED_ALL = 2;
    /**
     * Static so that separate builders for beacons and rules add to the same count.
     */
    private static int success = 0;
    /**
     * Lets only the first page of a chain delete the table, so later pages append to it.
     */
    private static boolean beaconBDReset = false;
    private static boolean ruleBDReset = false;

    /**
     * Without a listener, neither success nor failure is reported for this builder.
     */
    public UrlConnectionBuilder(Context context) {
        this.context = context;
    }

    public UrlConnectionBuilder(Context context, MSSyncListener msSyncListener, String exception) {
        this.context = context;
        this.msSyncListener = msSyncListener;
        this.EXCEPTION_MESSAGE = exception;
    }

    /**
     * Only "POST" changes the method; any other string keeps GET, and null throws a
     * NullPointerException.
     */
    public UrlConnectionBuilder setRequestType(String requestType) {
        if (requestType.equals("POST")) {
            this.requestType = Request.Method.POST;
        }
        return this;
    }

    public UrlConnectionBuilder setRequestCode(int code) {
        this.requestCode = code;
        return this;
    }

    public UrlConnectionBuilder setUrl(String url) {
        // The base is assumed to carry no query string. Example: base B with code 44 and stored
        // organization 12 gives B?page_size=20&organization=12.
        url = url + "?page_size=" + pageCount;

        // Don't add org id if request code entails analytics stuff or webhook.
        if (requestCode != 77 && requestCode != 66
            && requestCode != 67) {
            // A missing stored organization gives the default -1, which addOrgIdToURL turns into
            // organization=ALL.
            url += addOrgIdToURL(MSSharedPreference.getLong(context, "organization_id", -1L));
        }

        this.url = url;
        return this;
    }

    public UrlConnectionBuilder setPageCount(int count) {
        this.pageCount = count;
        return this;
    }

    public UrlConnectionBuilder setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        return this;
    }

    public UrlConnectionBuilder setHeaderID(long headerID) {
        this.headerID = headerID;
        return this;
    }

    public void request() {
        request(null);
    }

    /**
     * A null nextUrl starts a chain from the configured url; a non-null one fetches the following
     * page.
     */
    private void request(final String nextUrl) {
        String finalUrl = url;
        if (nextUrl != null) {
            finalUrl = nextUrl;
        } else if (requestCode == 44) {
            // Reset only on the first page, so the beacon table is cleared once per chain.
            beaconBDReset = false;
            // Each sync starts the beacon request first, so a count left by a failed pair is
            // cleared here.
            success = 0;
        } else if (requestCode == 55) {
            ruleBDReset = false;
        }
        // The developer token only goes to the host of the configured API url, never to webhooks.
        final boolean sendToken = requestCode != 66 && requestCode != 67
                && (nextUrl == null || isSameHost(url, nextUrl));

        // With no JSON object set, a GET is sent without a body.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(requestType, finalUrl, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null response comes from an "ok" body in parseNetworkResponse; it does
                // nothing, including no success count.
                if (response != null) {
                    switch (requestCode) {
                    case 44:
                        try {
                            // On later pages of the same chain the flag is already true, so their
                            // rows are added to those inserted before.
                            if (!beaconBDReset) {
                                BeaconsDB.getInstance(context).deleteTable();
                                beaconBDReset = true;
                            }

                            boolean hasNext = false;

                            // For a JSON null, org.json getString gives the text "null", which
                            // marks the last page; a missing "next" key throws and is reported as
                            // failure 13.
                            if (!response.getString("next").matches("null")) {
                                hasNext = true;
                            }

                            BeaconsDB.getInstance(context).insertBeacons(response, hasNext);

                            if (hasNext) {
                                String url = response.getString("next");
                                // The link is moved to https before it is followed.
                                url = validateUrl(url);
                                request(url);
                            } else {
                                // Example: the beacon chain ends first and success becomes 1; when
                                // the rule chain ends it becomes 2, so the count resets, onSuccess
                                // fires and DataPresent is stored.
                                setSuccess();
                                if (success == SYNCED_ALL) {
                                    success = 0;
                                    if (msSyncListener != null) msSyncListener.onSuccess();
                                    MSSharedPreference.setFact(context, "DataPresent", true);
                                }
                            }
                        } catch (JSONException e) {
                            msException = new MSException(EXCEPTION_MESSAGE, 13);
                            if (msSyncListener != null)
                                msSyncListener.onFailure(msException);
                        }
                        // Cleared so a later reconnect does not run initialization again.
                        initializationFailed = false;
                        break;
                    case 55:
                        try {
                            if (!ruleBDReset) {
                                RuleDB.getInstance(context).deleteTable();
                                ruleBDReset = true;
                            }
                            RuleDB.getInstance(context).insertRules(context, response);

                            if (!response.getString("next").matches("null")) {
                                String url = response.getString("next");
                                url = validateUrl(url);
                                request(url);
                            } else {
                                setSuccess();
                                if (success == SYNCED_ALL) {
                                    success = 0;
                                    if (msSyncListener != null)
                                        msSyncListener.onSuccess();
                                    MSSharedPreference.setFact(context, "DataPresent", true);
                                }
                            }
                        } catch (JSONException e) {
                            msException = new MSException(EXCEPTION_MESSAGE, 13);
                            if (msSyncListener != null)
                                msSyncListener.onFailure(msException);
                        }
                        initializationFailed = false;
                        break;
                    case 77:
                        // Deletes only the analytics batch whose header id was set on this
                        // builder, once the server has answered.
                        AnalyticsDB.getInstance(context).deleteEventsAndHeader(headerID);
                        break;
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Listener for network connectivity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !networkListenerAdded) {
                    addNetworkActiveListener();
                } else {
                    if (!networkListenerAdded) {
                        addConnectionChangeReceiver();
                    }
                }

                if (msSyncListener != null) {
                    // A 403 on the rule fetch still counts as a finished chain, so the beacon
                    // chain alone can complete the sync.
                    if (requestCode == 55
                            && error.networkResponse != null
                            && error.networkResponse.statusCode == 403) {
                        setSuccess();
                        if (success == SYNCED_ALL) {
                            success = 0;
                            if (msSyncListener != null)
                                msSyncListener.onSuccess();
                        }
                    } else {
                        // For any other error, earlier stored data lets the sync report success;
                        // otherwise it fails with code 12. Either way the count restarts from
                        // zero.
                        if (MSSharedPreference.getFact(context, "DataPresent", false)) {
                            msSyncListener.onSuccess();
                            success = 0;
                        } else {
                            msException = new MSException(EXCEPTION_MESSAGE, 12);
                            msSyncListener.onFailure(msException);
                            success = 0;
                        }
                    }

                    // Set only when a listener exists, so builders without one, such as webhook
                    // posts, never mark initialization as failed; clearing the received flag
                    // re-arms the reconnect callback.
                    initializationFailed = true;
                    networkActiveListenerReceived = false;
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("Content-Type", "application/json");
                // Each header map is built per call, so the token value is read from preferences
                // on every request.
                if (sendToken) {
                    map.put("Authorization", "Token " + MSSharedPreference.getString(context, "developer_token", ""));
                }
                return map;
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    String stringData = new String(response.data, "UTF-8");
                    if (stringData.equals("ok")) {
                        return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
                    }
                } catch (UnsupportedEncodingException e) {
                    return Response.error(new ParseError(e));
                }
                return super.parseNetworkResponse(response);
            }
        };

        // Ten-second timeout with Volley's default retry count and backoff.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance().addToRequestQueue(context, jsObjRequest);
    }

    /**
     * Synchronized on the class, because builders on different chains increment the same static
     * count.
     */
    private synchronized static void setSuccess() {
        success++;
        Log.d(UrlConnectionBuilder.class.toString(), String.valueOf(success));
    }

    private String validateUrl(String str) {
        if (str.contains("http://")) {
            str = str.replace("http://", "https://");
        }
        return str;
    }

    /**
     * Returns false when either url is null or the first has no host; hosts are compared ignoring
     * case.
     */
    private boolean isSameHost(String first, String second) {
        if (first == null || second == null) {
            return false;
        }
        String firstHost = Uri.parse(first).getHost();
        return firstHost != null && firstHost.equalsIgnoreCase(Uri.parse(second).getHost());
    }

    /**
     * The Long argument is unboxed for the comparison with -1.
     */
    private String addOrgIdToURL(Long currentOrg) {
        String orgIdURLQuery;
        if (currentOrg != -1) {
            orgIdURLQuery = "&organization=" + currentOrg;
        } else {
            orgIdURLQuery = "&organization=ALL";
        }
        return orgIdURLQuery;
    }

    //region Network Connectivity

    private static boolean networkListenerAdded = false;
    /**
     * Set when a failure is reported to a listener; read by retryFetch to decide whether to
     * initialize again.
     */
    private static boolean initializationFailed = false;
    /**
     * Stops the reconnect work from running more than once until the next failure clears it.
     */
    private static boolean networkActiveListenerReceived = false;
    /**
     * Tracks whether a default-network-active listener is registered with the ConnectivityManager;
     * removeListener clears it.
     */
    private static boolean networkActiveSet = false;
    /**
     * Per instance, so removeListener can only remove the listener this builder registered.
     */
    private ConnectivityManager.OnNetworkActiveListener networkActiveListener;

    // Retries the fetch once the default network becomes active
    private void addNetworkActiveListener() {
        // Set before registering, so a failure arriving meanwhile does not add a second watcher.
        networkListenerAdded = true;

        networkActiveListener = new ConnectivityManager.OnNetworkActiveListener() {
            @Override
            public void onNetworkActive() {
                // Posted to the main looper so the retry and webhook posting run on the main
                // thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!networkActiveListenerReceived) {
                            retryFetch();
                            Util.postPendingWebhooks(context);
                            removeListener();
                            networkActiveListenerReceived = true;
                        }
                    }
                });
            }

        };

        // A second registration is skipped while one listener is already held by the manager.
        if (!networkActiveSet) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (manager != null) {
                manager.addDefaultNetworkActiveListener(networkActiveListener);
            }

            networkActiveSet = true;
        }
    }

    private void addConnectionChangeReceiver() {
        networkListenerAdded = true;

        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        // Registered on this builder's context, and unregistered in onReceive through the context
        // the broadcast delivers.
        context.registerReceiver(connectionChangeReceiver, intentFilter);
    }

    // Intent Listener for Android versions < Marshmallow
    private final BroadcastReceiver connectionChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            // Only a connected state triggers the retry; disconnect broadcasts are ignored.
            if (networkInfo.isConnected()) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!networkActiveListenerReceived) {
                            retryFetch();
                            Util.postPendingWebhooks(context);
                            context.unregisterReceiver(connectionChangeReceiver);
                            networkListenerAdded = false;
                            networkActiveListenerReceived = true;
                        }
                    }
                });
            }
        }
    };

    private void retryFetch() {
        // Re-initializes only after a reported failure, and only with a non-empty stored token and
        // both location permissions granted.
        if (initializationFailed) {
            // Initialize Beaconstac again
            String developerToken = MSSharedPreference.getString(context, "developer_token", "");
            if (developerToken.length() != 0 && Util.checkLocationPermission(context)) {
                try {
                    Beaconstac.initialize(context, developerToken, msSyncListener);
                } catch (MSException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Clears both flags, so a later failure can register a new watcher.
     */
    private void removeListener() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            manager.removeDefaultNetworkActiveListener(networkActiveListener);
        }

        networkActiveSet = false;
        networkListenerAdded = false;
    }

    //endregion
}
