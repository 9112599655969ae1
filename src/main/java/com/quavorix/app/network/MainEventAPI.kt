/*
 * Wraps the app's REST backend and its Okta sign-in in one object. The constructor first injects
 * context and utility through the application component, then builds the Okta authentication and
 * OIDC clients against the org URL. Every request later reads its bearer token from the OIDC
 * session. All calls share one Volley queue and one retry policy: call and get cover plain JSON
 * requests, while most write operations use dedicated request classes that share a status holder,
 * which statusListener checks. Results arrive only through success and fault callbacks, never as
 * return values.
 */
package com.quavorix.app.network

import android.content.Context
import android.net.Uri
import android.util.Log
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.okta.authn.sdk.client.AuthenticationClient
import com.okta.authn.sdk.client.AuthenticationClients
import com.okta.oidc.OIDCConfig
import com.okta.oidc.Okta
import com.okta.oidc.Tokens
import com.okta.oidc.clients.AuthClient
import com.quavorix.app.BuildConfig
import com.quavorix.app.MainEventApplication
import com.quavorix.app.db.models.*
import com.quavorix.app.util.Utility
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.ISODateTimeFormat
import javax.inject.Inject
import kotlin.jvm.internal.Ref

class MainEventAPI {
    companion object {
        const val TAG = "MainEventAPI"
    }

    /**
     * These lateinit fields are filled by the inject call in init. Reading them earlier, including
     * from a property initializer above init, throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var context: Context
    @Inject lateinit var utility: Utility

    /**
     * The application ID serves both as the OIDC client ID and as the client_id header on every
     * request.
     */
    val CLIENT_ID = BuildConfig.APPLICATION_ID

    // A set app.backend.url points the REST backend and the sign-in service at this machine.
    private val BASE_URL = System.getProperty("app.backend.url") ?: if (BuildConfig.BUILD_TYPE == "debug") "https://dev-api.playhub.example/" else "https://api.playhub.example/"
    /**
     * trimEnd removes every trailing slash, so a value ending in "//" becomes a bare origin for
     * the Okta builders. BASE_URL keeps its slash because endpoint paths are appended straight
     * onto it, as in BASE_URL + "accounts".
     */
    private val ORG_URL = System.getProperty("app.backend.url")?.trimEnd('/') ?: if (BuildConfig.BUILD_TYPE == "debug") "https://dev-id.playhub.example" else "https://id.playhub.example"

    /**
     * Property initializers run before init, so the injected context is not yet set here; the
     * queue is built from MainEventApplication.appContext instead.
     */
    private val requestQueue: RequestQueue = Volley.newRequestQueue(MainEventApplication.appContext)
    /**
     * Under Volley's DefaultRetryPolicy, this means a 20000 ms timeout, zero retries and a backoff
     * multiplier of 1. Each request is therefore tried exactly once and fails after 20 seconds
     * without a response.
     */
    private val retryPolicy = DefaultRetryPolicy(20000, 0, 1f)
    private val gson = Gson()

    val authenticationClient: AuthenticationClient
    private val authClient: AuthClient

    /**
     * The tokens are read from the session client on every access rather than stored, so they
     * reflect sign-in and sign-out immediately, and they are null when the session holds none.
     */
    val tokens: Tokens? get() = authClient.sessionClient.tokens

    /**
     * The inject call must come first, because the OIDC builder below reads context through
     * withContext. Reordering these steps would throw on the uninitialized field.
     */
    init {
        (MainEventApplication.appContext as MainEventApplication).appComponent.inject(this)
        // The property is set before either Okta client is built, and only when the backend
        // override is present.
        if (System.getProperty("app.backend.url") != null) System.setProperty("okta.testing.disableHttpsCheck", "true")
        // This client is public and is built from the org URL alone, without the OIDC client
        // settings used below.
        authenticationClient = AuthenticationClients.builder().setOrgUrl(ORG_URL).build()
        // Redirect URIs are derived from the application ID, for example the ID followed by
        // ":/callback". In the OIDC standard, offline_access asks for a refresh token along with
        // the openid and profile scopes. Discovery runs against the org URL.
        authClient = Okta.AuthBuilder().withConfig(OIDCConfig.Builder().clientId(CLIENT_ID)
            .redirectUri(BuildConfig.APPLICATION_ID + ":/callback").endSessionRedirectUri(BuildConfig.APPLICATION_ID + ":/logout")
            .scopes("openid", "profile", "offline_access").discoveryUri(ORG_URL).create()).withContext(context).create()
    }

    fun isAuthenticated(): Boolean = authClient.sessionClient.isAuthenticated()

    /**
     * A fresh map is built on every call. Authorization is added only while an access token
     * exists, so calls made while signed out go out with only the language and client_id headers.
     */
    fun getAuthHeaders(): MutableMap<String, String> {
        val headers = HashMap<String, String>()
        headers["Accept-Language"] = Utility.convertAndroidLanguageCodeToFirebase(context.resources)
        headers["client_id"] = CLIENT_ID
        tokens?.accessToken?.let { headers["Authorization"] = "Bearer $it" }
        return headers
    }

    /**
     * The work runs on a new thread, and signInSuccess and signInError may be called from that
     * thread. If signInCustomAuthenticate returns null, the attempt ends here without a signIn
     * call. Otherwise, the session token from its response is exchanged through authClient, and
     * SignInCallback reports the outcome.
     */
    fun signInCustom(email: String, password: String, signInSuccess: () -> Unit, signInError: (String) -> Unit) {
        Thread {
            try {
                signInCustomAuthenticate(this, email, password, signInError)?.let { response ->
                    authClient.signIn(response.sessionToken, null, SignInCallback(signInSuccess, signInError))
                }
            } catch (e: Exception) {
                Log.e(TAG, "signInCustom failed", e)
                // The message goes through a string template, so an exception with a null message
                // is reported as the text "null".
                signInError("${e.message}")
            }
        }.start()
    }

    /**
     * Clearing the session is local and synchronous, so tokens reads null right after this line
     * and before the callback runs.
     */
    fun signOutCustom(callback: () -> Unit) {
        authClient.sessionClient.clear()
        SignOutCallback(callback).invoke()
    }

    /**
     * Derives the text passed to fault callbacks. A non-blank response body is parsed as JSON and
     * its "message" field is used. If parsing fails or the field is missing, the raw body is used
     * instead. With no usable body, the VolleyError message is used, and "Unknown Error" is the
     * last resort. Example: a body of {"message":"Card not found"} yields "Card not found", a
     * plain body of "Bad gateway" yields "Bad gateway", and a timeout with no response and no
     * message yields "Unknown Error".
     */
    private fun processError(functionName: String, error: VolleyError): String {
        val body = error.networkResponse?.data?.let { String(it) }
        // A missing "message" key gives null, and calling asString on it throws inside
        // runCatching. That failure falls back to the whole body.
        val errorMessage = body?.takeIf { it.isNotBlank() }?.let { runCatching { JsonParser.parseString(it).asJsonObject["message"].asString }.getOrNull() ?: it }
            ?: error.message?.takeIf { it.isNotBlank() } ?: "Unknown Error"
        Log.e(TAG, "$functionName error = $errorMessage")
        return errorMessage
    }

    /**
     * The TypeToken carries the full generic type, so a target such as ArrayList<Account> keeps
     * its element type through Gson despite erasure.
     */
    private fun <T> parse(json: String, type: TypeToken<T>): T = gson.fromJson(json, type.type)

    private fun send(request: Request<String>) {
        // The shared policy is attached before the request is queued, because the queue may start
        // the request as soon as it is added.
        request.retryPolicy = retryPolicy
        requestQueue.add(request)
    }

    /** A request with auth headers and an optional JSON body, for calls that have no request class. */
    private fun call(method: Int, url: String, body: Any?, name: String, success: (String) -> Unit, fault: (String) -> Unit) {
        // Headers are recomputed each time Volley asks for them, so the token in effect at send
        // time is used. A null body sends no payload; otherwise, the object is serialized to JSON
        // by Gson. Transport errors reach fault already converted to text by processError under
        // the given name.
        send(object : StringRequest(method, url, Response.Listener { success(it) }, Response.ErrorListener { fault(processError(name, it)) }) {
            override fun getHeaders(): MutableMap<String, String> = getAuthHeaders()
            override fun getBody(): ByteArray? = body?.let { gson.toJson(it).toByteArray() }
        })
    }

    /**
     * The body of a successful response is parsed into the requested type before success sees it,
     * so callers receive typed objects, not JSON text.
     */
    private fun <T> get(url: String, name: String, type: TypeToken<T>, success: (T) -> Unit, fault: (String) -> Unit) =
        call(Request.Method.GET, url, null, name, { success(parse(it, type)) }, fault)

    /**
     * The status is read when the response is delivered. The same IntRef is passed to the request
     * class, so whatever that class stores there decides the branch. A value of 204 calls success;
     * the IntRef default of 0, for example, produces a fault such as "addFuncard failed: HTTP 0".
     */
    private fun statusListener(status: Ref.IntRef, name: String, success: (String) -> Unit, fault: (String) -> Unit) =
        Response.Listener<String> { if (status.element in 200..299) success(it) else fault("$name failed: HTTP ${status.element}") }

    /**
     * Gives the dedicated request classes the same error text that call produces, tagged with the
     * operation name.
     */
    private fun errorListener(name: String, fault: (String) -> Unit) = Response.ErrorListener { fault(processError(name, it)) }

    fun getAccounts(getAccountsSuccess: (ArrayList<Account>) -> Unit, getAccountsError: (String) -> Unit) =
        get(BASE_URL + "accounts", "getAccounts", object : TypeToken<ArrayList<Account>>() {}, getAccountsSuccess, getAccountsError)

    /**
     * accountId is inserted into the path as given; of the path parameters here, only the
     * reservation code in getReservationAddOns is URL-encoded.
     */
    fun getAccount(accountId: String, getAccountSuccess: (Account) -> Unit, getAccountError: (String) -> Unit) =
        get(BASE_URL + "accounts/$accountId", "getAccount", object : TypeToken<Account>() {}, getAccountSuccess, getAccountError)

    /**
     * The account is sent as the JSON body of a PUT, and the response body is ignored on success.
     */
    fun updateAccount(accountId: String, account: Account, success: () -> Unit, fault: (String) -> Unit) =
        call(Request.Method.PUT, BASE_URL + "accounts/$accountId", account, "updateAccount", { success() }, fault)

    fun getAccountPreference(accountId: String, success: (Preference) -> Unit, fault: (String) -> Unit) =
        get(BASE_URL + "accounts/$accountId/preferences", "getAccountPreference", object : TypeToken<Preference>() {}, success, fault)

    /**
     * A fresh IntRef is made per call, so concurrent updates never share a status value.
     */
    fun updateAccountPreference(accountId: String, preference: Preference, success: () -> Unit, fault: (String) -> Unit) {
        val status = Ref.IntRef()
        send(AccountPreferenceRequest(this, preference, status, BASE_URL + "accounts/$accountId/preferences",
            statusListener(status, "updateAccountPreference", { success() }, fault), errorListener("updateAccountPreference", fault)))
    }

    /**
     * Only enabled centers are requested. Unlike the other request classes, this one is given
     * neither this API nor a status holder, so any delivered response goes straight to parsing.
     */
    fun getCenters(success: (ArrayList<Center>) -> Unit, fault: (String) -> Unit) {
        send(CenterStringRequest(BASE_URL + "centers?enabled=true",
            { success(parse(it, object : TypeToken<ArrayList<Center>>() {})) }, errorListener("getCenters", fault)))
    }

    fun getCenterProducts(centerCode: String, success: (ArrayList<Product>) -> Unit, fault: (String) -> Unit) =
        get(BASE_URL + "centers/$centerCode/products", "getCenterProducts", object : TypeToken<ArrayList<Product>>() {}, success, fault)

    fun getFuncards(accountId: String, getFuncardsSuccess: (ArrayList<Funcard>) -> Unit, getFuncardsError: (String) -> Unit) =
        get(BASE_URL + "accounts/$accountId/funcards", "getFuncards", object : TypeToken<ArrayList<Funcard>>() {}, getFuncardsSuccess, getFuncardsError)

    fun getFuncard(accountId: String, funcardId: String, success: (Funcard) -> Unit, failed: (String) -> Unit) =
        get(BASE_URL + "accounts/$accountId/funcards/$funcardId", "getFuncard", object : TypeToken<Funcard>() {}, success, failed)

    /**
     * The new funcard goes to the request class, and success takes no data, so the response body
     * is discarded on a 2xx status.
     */
    fun addFuncard(accountId: String, funcard: FuncardNew, success: () -> Unit, fault: (String) -> Unit) {
        val status = Ref.IntRef()
        send(AddFuncardStringRequest(this, funcard, status, BASE_URL + "accounts/$accountId/funcards",
            statusListener(status, "addFuncard", { success() }, fault), errorListener("addFuncard", fault)))
    }

    fun updateFuncard(accountId: String, funcardId: String, funcard: FuncardNew, success: () -> Unit, fault: (String) -> Unit) {
        val status = Ref.IntRef()
        send(FuncardUpdateRequest(this, funcard, status, BASE_URL + "accounts/$accountId/funcards/$funcardId",
            statusListener(status, "updateFuncard", { success() }, fault), errorListener("updateFuncard", fault)))
    }

    /**
     * No body is passed; the funcard is identified only by the two IDs in the path.
     */
    fun deleteFuncard(accountId: String, funcardId: String, success: () -> Unit, fault: (String) -> Unit) {
        val status = Ref.IntRef()
        send(DeleteFuncardStringRequest(this, status, BASE_URL + "accounts/$accountId/funcards/$funcardId",
            statusListener(status, "deleteFuncard", { success() }, fault), errorListener("deleteFuncard", fault)))
    }

    /** endDate comes first: callers pass now, then now minus seven days. */
    fun getFuncardHistory(accountId: String, funcardId: String, endDate: DateTime, startDate: DateTime,
                          success: (ArrayList<HistoryTransaction>) -> Unit, fault: (String) -> Unit) {
        // The formatter prints UTC without milliseconds, so a time of 14:30:05.250 at offset
        // +02:00 goes out as 12:30:05Z after its date part.
        val fmt = ISODateTimeFormat.dateTimeNoMillis().withZoneUTC()
        val url = Uri.parse(BASE_URL + "accounts/$accountId/funcards/$funcardId/history").buildUpon()
            .appendQueryParameter("startDate", fmt.print(startDate)).appendQueryParameter("endDate", fmt.print(endDate)).build().toString()
        // The history array is parsed field by field rather than through Gson. Every element must
        // be an object carrying all nine fields, and a missing one throws during parsing instead
        // of reaching fault.
        call(Request.Method.GET, url, null, "getFuncardHistory", { json ->
            val history = ArrayList<HistoryTransaction>()
            JsonParser.parseString(json).asJsonArray.forEach { e ->
                val o = e.asJsonObject
                history.add(HistoryTransaction(o["device"].asString, o["cash"].asFloat, o["bonusCash"].asFloat, o["transType"].asString,
                    o["points"].asInt, o["tokens"].asInt, o["location"].asString,
                    DateTime.parse(o["dateTimeUtc"].asString).withZone(DateTimeZone.UTC), DateTimeZone.forID(o["dateTimeZone"].asString)))
            }
            success(history)
        }, fault)
    }

    /**
     * The enable flag is handed to the request class as is, and the path ends in dinnerbell under
     * the funcard.
     */
    fun updateFuncardDinnerBell(accountId: String, funcardId: String, enable: Boolean, success: () -> Unit, fault: (String) -> Unit) {
        val status = Ref.IntRef()
        send(DinnerBellRequest(this, enable, status, BASE_URL + "accounts/$accountId/funcards/$funcardId/dinnerbell",
            statusListener(status, "updateFuncardDinnerBell", { success() }, fault), errorListener("updateFuncardDinnerBell", fault)))
    }

    /**
     * The cart items are parsed only when the status holder reports a 2xx code; any other code
     * goes to fault as text.
     */
    fun addFuncardValue(accountId: String, funcardId: String, funcardValue: FuncardValue, success: (ArrayList<CartItem>) -> Unit, fault: (String) -> Unit) {
        val status = Ref.IntRef()
        send(AddFuncardValueStringRequest(this, funcardValue, status, BASE_URL + "accounts/$accountId/funcards/$funcardId/value",
            statusListener(status, "addFuncardValue", { success(parse(it, object : TypeToken<ArrayList<CartItem>>() {})) }, fault),
            errorListener("addFuncardValue", fault)))
    }

    fun getReservationAvailabilities(centerCode: String, date: String, startTime: String, endTime: String, partySize: Int, request: String,
                                     numAssets: Int, success: (ArrayList<ReservationAvailability>) -> Unit, fault: (String) -> Unit) {
        // Uri.Builder percent-encodes each query value, and the two integers are turned into
        // decimal strings first, so a partySize of 6 is sent as "6".
        val url = Uri.parse(BASE_URL + "reservations/availabilities").buildUpon().appendQueryParameter("centerCode", centerCode)
            .appendQueryParameter("date", date).appendQueryParameter("startTime", startTime).appendQueryParameter("endTime", endTime)
            .appendQueryParameter("partySize", partySize.toString()).appendQueryParameter("request", request)
            .appendQueryParameter("numAssets", numAssets.toString()).build().toString()
        get(url, "getReservationAvailabilities", object : TypeToken<ArrayList<ReservationAvailability>>() {}, success, fault)
    }

    /**
     * Uri.encode escapes the code so it stays a single path segment; "A B/1", for example, becomes
     * "A%20B%2F1".
     */
    fun getReservationAddOns(reservationCode: String, success: (ReservationAddOns) -> Unit, fault: (String) -> Unit) =
        get(BASE_URL + "reservations/${Uri.encode(reservationCode)}/addons", "getReservationAddOns", object : TypeToken<ReservationAddOns>() {}, success, fault)

    /**
     * The reservation is posted as JSON, and the reply is read as the list of cart items it
     * produced.
     */
    fun addReservation(reservation: Reservation, success: (ArrayList<CartItem>) -> Unit, fault: (String) -> Unit) =
        call(Request.Method.POST, BASE_URL + "reservations", reservation, "addReservation",
            { success(parse(it, object : TypeToken<ArrayList<CartItem>>() {})) }, fault)

    /**
     * Appends path to the carts endpoint and always adds clientSecret. accountId is added only
     * when it is non-null. Example: a null accountId with the path "/c1/redirectUrls" gives
     * BASE_URL + "carts/c1/redirectUrls?clientSecret=…", with no accountId parameter.
     */
    private fun cartsUrl(accountId: String?, clientSecret: String, path: String) =
        Uri.parse(BASE_URL + "carts" + path).buildUpon().appendQueryParameter("clientSecret", clientSecret)
            .apply { accountId?.let { appendQueryParameter("accountId", it) } }.build().toString()

    /**
     * An empty path makes the URL point at the carts collection itself, and the CartResponse is
     * parsed only on a 2xx status.
     */
    fun addCart(accountId: String?, clientSecret: String, cart: Cart, success: (CartResponse) -> Unit, fault: (String) -> Unit) {
        val status = Ref.IntRef()
        send(AddCartStringRequest(this, cart, status, cartsUrl(accountId, clientSecret, ""),
            statusListener(status, "addCart", { success(parse(it, object : TypeToken<CartResponse>() {})) }, fault), errorListener("addCart", fault)))
    }

    fun deleteCartItem(accountId: String?, centerId: String, cartId: String, cartItemId: String, success: () -> Unit, fault: (String) -> Unit) {
        val status = Ref.IntRef()
        // The URL is wrapped in an ObjectRef because this request class takes it through a mutable
        // holder rather than as a plain String.
        val url = Ref.ObjectRef<String>().apply { element = cartsUrl(accountId, centerId, "/$cartId/items/$cartItemId") }
        send(DeleteCartItemStringRequest(this, status, url, statusListener(status, "deleteCartItem", { success() }, fault), errorListener("deleteCartItem", fault)))
    }

    fun addRedirectUrls(accountId: String?, clientSecret: String, cartId: String, success: (RedirectUrls) -> Unit, fault: (String) -> Unit) {
        val status = Ref.IntRef()
        send(AddRedirectUrlsStringRequest(this, status, cartsUrl(accountId, clientSecret, "/$cartId/redirectUrls"),
            statusListener(status, "addRedirectUrls", { success(parse(it, object : TypeToken<RedirectUrls>() {})) }, fault),
            errorListener("addRedirectUrls", fault)))
    }

    /**
     * The coupon code goes to the request class as its own argument, while the cart is identified
     * by cartId in the path.
     */
    fun addPromotion(accountId: String?, centerCode: String, cartId: String, couponCode: String, success: (CartResponse) -> Unit, fault: (String) -> Unit) {
        val status = Ref.IntRef()
        send(AddPromotionStringRequest(this, couponCode, status, cartsUrl(accountId, centerCode, "/$cartId/promotions"),
            statusListener(status, "addPromotion", { success(parse(it, object : TypeToken<CartResponse>() {})) }, fault),
            errorListener("addPromotion", fault)))
    }

    /**
     * processError never returns null, so faultCallback's nullable parameter always receives text
     * when it is called from here.
     */
    fun getPromotions(responseCallback: (ArrayList<Promotion>) -> Unit, faultCallback: (String?) -> Unit) {
        val url = Ref.ObjectRef<String>().apply { element = BASE_URL + "promotions" }
        send(GetPromotionsStringRequest(this, url, { responseCallback(parse(it, object : TypeToken<ArrayList<Promotion>>() {})) },
            { faultCallback(processError("getPromotions", it)) }))
    }

    fun getRedemptions(accountId: String, responseCallback: (ArrayList<Redemption>) -> Unit, faultCallback: (String?) -> Unit) =
        get(BASE_URL + "accounts/$accountId/redemptions", "getRedemptions", object : TypeToken<ArrayList<Redemption>>() {}, responseCallback, faultCallback)

    /**
     * Starts with getPromotions and passes the result to PromotionsFoundHandler, which receives
     * the promotion code, this API and the account ID, so any follow-up call and the Boolean
     * result come from that handler. Both handlers replace a null message with an empty string
     * before calling failed.
     */
    fun getRedemptionStatus(accountId: String, promotionCode: String, success: (Boolean) -> Unit, failed: (String) -> Unit) =
        getPromotions(PromotionsFoundHandler(promotionCode, this, accountId, success) { failed(it ?: "") },
            PromotionsFaultHandler { failed(it ?: "") })
}
