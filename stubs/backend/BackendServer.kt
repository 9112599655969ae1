// Stands in for the app's servers on 127.0.0.1 (JDK HttpServer): the REST backend MainEventAPI calls, the Firebase
// Functions endpoints FirebaseAPI calls, the sign-in service's authn call and the checkout page, over one in-memory
// state. Start it, then point the app at it with -Dapp.backend.url=<url>. Checkout stays unpaid until markPaid().
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.Executors

/**
 * Requests that reach handle are split into decoded path segments, query pairs and an optional
 * JSON body, then matched by route under one lock; the same lock also guards seed, reset and
 * markPaid, so the in-memory maps change one request at a time. An HttpError becomes its own
 * status code with its JSON body or its message, any other exception becomes a 400, and the
 * Handled marker means the checkout page has already sent its redirect. Booking runs in order:
 * availabilities stores a hold for each bookable slot, addReservation uses up that hold and
 * returns a cart item, newCart copies the items into a cart, and markPaid marks the reservation
 * paid. For a reloaded FUNcard, markPaid adds the amount to its cash and, on an account's first
 * reload, the same amount again as bonus cash. Bearer tokens issued by authn map to an account in
 * sessions, and own answers 403 when a path names a different account.
 */
object BackendServer {
    class HttpError(val code: Int, message: String, val body: JsonObject? = null) : Exception(message)

    private var server: HttpServer? = null
    val url: String get() = "http://127.0.0.1:${server!!.address.port}/"

    private val gson = Gson()
    private val lock = Any()
    private var seq = 100
    private fun nextId(prefix: String) = "$prefix${++seq}"

    // State
    val users = ArrayList<JsonObject>()                 // login, password, accountId
    val sessions = HashMap<String, String>()            // session/access token -> accountId
    val accounts = LinkedHashMap<String, JsonObject>()
    val preferences = HashMap<String, JsonObject>()
    val funcards = LinkedHashMap<String, JsonObject>()  // funCardId -> Funcard
    val owners = HashMap<String, String>()              // funCardId -> accountId
    val history = HashMap<String, JsonArray>()          // funCardId -> transactions
    val centers = ArrayList<JsonObject>()
    val holds = HashMap<String, JsonObject>()           // reservationCode -> slot offered by availabilities
    val reservations = LinkedHashMap<String, JsonObject>()
    val carts = LinkedHashMap<String, JsonObject>()
    val coupons = HashMap<String, Float>()
    val promotions = ArrayList<JsonObject>()
    val redemptions = ArrayList<JsonObject>()
    val offers = ArrayList<JsonObject>()
    val dispensed = HashSet<String>()                   // "accountId|offerCode"
    val pushTokens = HashMap<String, String>()          // device_id -> fcm_token

    fun start(port: Int = 0): BackendServer {
        synchronized(lock) { seed() }
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { ex -> handle(ex) }
            BeaconBackend.register(this)
            executor = Executors.newCachedThreadPool()
            start()
        }
        return this
    }

    fun stop() { server?.stop(0); server = null }

    /** Back to the seed state (tests that change it leave a fresh one for the next). */
    fun reset() = synchronized(lock) { seed() }

    /** Standalone: java -cp <test class path> backend.BackendServer [port], then run the app with -Dapp.backend.url=<printed url>. */
    @JvmStatic fun main(args: Array<String>) { start(args.firstOrNull()?.toInt() ?: 8765); println("backend listening at $url") }

    /** The billing side: only a test's own call marks an order (cart) paid. */
    fun markPaid(orderId: String) = synchronized(lock) {
        val cart = carts[orderId] ?: throw IllegalArgumentException("no order $orderId")
        if (cart["paid"].asBoolean) return@synchronized
        cart.addProperty("paid", true)
        val accountId = cart["customerId"].asString
        cart["cartItems"].asJsonArray.map { it.asJsonObject }.forEach { item ->
            when (item["cartItemType"].asString) {
                "RESERVATION" -> reservations[item["sku"].asString]?.addProperty("paid", true)
                "FUNCARD" -> {
                    val card = funcards[item.opt("optionSelections")!!.asJsonArray[0].asJsonObject["value"].asString]!!
                    val amount = item["listPrice"].asFloat.toInt()
                    card.addProperty("cashBalance", card["cashBalance"].asInt + amount)
                    val promo = promotions.first { it["code"].asString == "FUNCARD_DOUBLE_VALUE" }
                    if (redemptions.none { it["accountId"].asString == accountId && it["promotionId"].asInt == promo["promotionId"].asInt }) {
                        card.addProperty("bonusCashBalance", card["bonusCashBalance"].asInt + amount)
                        redemptions.add(obj("redemptionId" to ++seq, "accountId" to accountId, "promotionId" to promo["promotionId"].asInt,
                            "redemptionDateTime" to java.time.Instant.now().toString(), "customerNumberUses" to 1, "unit" to "USD",
                            "amount" to amount.toString(), "note" to "FUNcard reload ${card["funCardNumber"].asString}"))
                    }
                    addHistory(card["funCardId"].asString, "Credit", amount.toFloat(), 0, "Online")
                }
            }
        }
    }

    // ---- seed ----
    private fun seed() {
        listOf(users, accounts, preferences, funcards, owners, history, centers, holds, reservations, carts, coupons,
            promotions, redemptions, offers, dispensed, sessions, pushTokens).forEach { (it as? MutableCollection<*>)?.clear(); (it as? MutableMap<*, *>)?.clear() }
        addUser("alex@example.com", "Passw0rd!", "A1001", "Alex", "Rivera", "2145550101", "PLA")
        addUser("sam@example.com", "Secret123", "A1002", "Sam", "Lee", "7135550102", null)
        addCard("FC1", "A1001", "6001000000000001", "1111", "Alex's Card", 20, 5, 120)
        addCard("FC2", "A1002", "6001000000000002", "2222", "Sam's Card", 10, 0, 40)
        addCard("FC3", null, "6001000000000003", "3333", "", 15, 0, 0)   // sold at a center, not yet added to an account
        addCard("FC4", null, "6001000000000004", "4444", "", 25, 0, 0)
        addCenter("c100", 1, "Plano", "PLA", "Plano Fun Center", "1 Example Pkwy", "Plano", "TX", "75074", "America/Chicago", 33.02, -96.70, 12, 3)
        addCenter("c200", 2, "Houston", "HOU", "Houston Fun Center", "9 Bay Rd", "Houston", "TX", "77002", "America/Chicago", 29.76, -95.37, 8, 2)
        coupons["BOWL5"] = 5f; coupons["SPRING10"] = 10f
        promotions.add(obj("promotionId" to 7, "type" to "BONUS", "enabled" to true, "amount" to "100", "code" to "FUNCARD_DOUBLE_VALUE", "appliesT" to "FUNCARD"))
        coupons.forEach { (code, amount) -> promotions.add(obj("promotionId" to ++seq, "type" to "COUPON", "enabled" to true, "amount" to amount.toString(), "code" to code, "appliesT" to "CART")) }
        offers.add(obj("offerCode" to "FREEGAME", "offerKey" to "free-game", "authMode" to "any", "timeMode" to "always", "displayType" to "cell",
            "offerType" to "coupon", "images" to obj("cell" to "", "cellType" to "image", "cellPreload" to "", "overlay" to "", "overlayType" to "image", "overlayPreload" to ""), "strings" to obj("redeemCoupon" to "FREEGAME", "title" to "One free game"),
            "actions" to obj("deepLink" to "app://offers/FREEGAME"), "centers" to JsonArray()))
        offers.add(obj("offerCode" to "PLANOHOUR", "offerKey" to "plano-hour", "authMode" to "signedIn", "timeMode" to "always",
            "images" to obj("cell" to "", "cellType" to "image", "cellPreload" to "", "overlay" to "", "overlayType" to "", "overlayPreload" to ""), "strings" to obj("redeemCoupon" to "BOWL5", "title" to "$5 off an hour of bowling"),
            "actions" to obj("deepLink" to "app://book/bowling"), "centers" to arr("c100")))
    }

    private fun addUser(login: String, password: String, accountId: String, first: String, last: String, phone: String, center: String?) {
        users.add(obj("login" to login, "password" to password, "accountId" to accountId))
        accounts[accountId] = obj("accountId" to accountId, "username" to login, "email" to login, "firstName" to first, "lastName" to last,
            "phone1" to phone, "birthday" to "01/15/1990", "phone1IsMobile" to true, "preferredCenterId" to center, "personalBarcode" to "PB$accountId")
        preferences[accountId] = obj("accountId" to accountId, "smsOptIn" to false, "emailOptIn" to true, "pushNotificationOptIn" to true,
            "socialOptIn" to false, "favoriteVenue" to center, "favoriteArcadeGame" to null)
    }

    private fun addCard(id: String, owner: String?, number: String, pin: String, name: String, cash: Int, bonus: Int, points: Int) {
        funcards[id] = obj("funCardId" to id, "funCardNumber" to number, "funCardPin" to pin, "funCardName" to name, "statusText" to "Active",
            "status" to 1, "cashBalance" to cash, "bonusCashBalance" to bonus, "pointBalance" to points, "tokenBalance" to 0, "tokenBonusBalance" to 0,
            "timePlayStartTime" to null, "timePlayEndTime" to null, "timePlayDuration" to 0, "cardCustomizations" to JsonArray())
        owner?.let { owners[id] = it; addHistory(id, "New Card", cash.toFloat(), 0, "Plano"); addHistory(id, "Tickets", 0f, points, "Plano") }
    }

    private fun addHistory(cardId: String, type: String, cash: Float, points: Int, location: String) {
        history.getOrPut(cardId) { JsonArray() }.add(obj("device" to "KIOSK-1", "cash" to cash, "bonusCash" to 0, "transType" to type,
            "points" to points, "tokens" to 0, "location" to location, "dateTimeUtc" to java.time.Instant.now().toString(), "dateTimeZone" to "America/Chicago"))
    }

    private fun addCenter(idFb: String, key: Int, name: String, code: String, longName: String, address: String, city: String, state: String,
                          zip: String, tz: String, lat: Double, lon: Double, lanes: Int, rooms: Int) {
        centers.add(obj("centerId" to code, "centerKey" to key, "centerName" to name, "centerCode" to code, "centerLongName" to longName,
            "address" to address, "city" to city, "state" to state, "zipcode" to zip, "locationId" to "L$key", "enabled" to true,
            "latitude" to lat, "longitude" to lon, "timezone" to tz, "idFb" to idFb, "lanes" to lanes, "rooms" to rooms, "open" to "1000", "close" to "2300",
            "requests" to arr("Bowling 1 Hour", "Bowling 2 Hours", "Bowling 3 Hours", "Story Room Space Squad", "Story Room Princess Party"),
            "products" to JsonArray().apply {
                add(obj("id" to 501, "name" to "Season Pass", "type" to "PASS", "sku" to "SEASONPASS", "description" to "Bowl all season", "price" to 49.99f))
                add(obj("id" to 502, "name" to "Gift Card", "type" to "GIFT", "sku" to "GIFT25", "description" to "$25 gift card", "price" to 25f))
            },
            "alerts" to JsonArray().apply { add(obj("id" to "AL$key", "scope" to "center", "priority" to 1, "imageUrl" to "", "title" to "Welcome to $name",
                "startTime" to java.time.Instant.now().minusSeconds(86_400).epochSecond, "endTime" to java.time.Instant.now().plusSeconds(365 * 86_400L).epochSecond,
                "tagLine" to "Open 10 AM to 11 PM")) }))
    }

    // ---- HTTP ----
    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path.trim('/').split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it, "UTF-8") }
            val q = query(ex)
            val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val body = if (text.isBlank()) null else JsonParser.parseString(text)
            val result = synchronized(lock) { route(ex, ex.requestMethod, path, q, body) }
            if (result is String) reply(ex, 200, result, "text/html; charset=utf-8") else reply(ex, 200, gson.toJson(result))
        } catch (e: HttpError) {
            reply(ex, e.code, gson.toJson(e.body ?: obj("message" to e.message)))
        } catch (e: Exception) {
            if (e === Handled) return
            reply(ex, 400, gson.toJson(obj("message" to (e.message ?: e.toString()))))
        }
    }

    private fun query(ex: HttpExchange): Map<String, String> = (ex.requestURI.rawQuery ?: "").split('&').filter { it.contains('=') }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun reply(ex: HttpExchange, code: Int, text: String, type: String = "application/json", location: String? = null) {
        val bytes = text.toByteArray()
        ex.responseHeaders.add("Content-Type", type)  // plain application/json: the authn client reads no other
        location?.let { ex.responseHeaders.add("Location", it) }
        ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) } else ex.close()
    }

    private fun accountOf(ex: HttpExchange): String {
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        return sessions[token] ?: throw HttpError(401, "requires authentication")
    }

    private fun own(ex: HttpExchange, accountId: String): String {
        if (accountOf(ex) != accountId) throw HttpError(403, "account $accountId is not yours")
        return accountId
    }

    private fun card(accountId: String, id: String) = funcards[id]?.takeIf { owners[id] == accountId } ?: throw HttpError(404, "no funcard $id")

    private fun center(key: String?) = centers.firstOrNull { it["centerCode"].asString == key || it["idFb"].asString == key || it["centerId"].asString == key }
        ?: throw HttpError(404, "no center $key")

    private fun route(ex: HttpExchange, m: String, p: List<String>, q: Map<String, String>, body: JsonElement?): Any {
        val b = body?.takeIf { it.isJsonObject }?.asJsonObject
        return when {
            // sign-in service (authn API)
            m == "POST" && p == listOf("api", "v1", "authn") -> authn(b)
            // checkout pages
            p.size == 2 && p[0] == "checkout" -> checkoutPage(ex, p[1])
            p.size == 2 && p[0] == "order-confirmation" -> "<html><body><h1>Order ${p[1]} confirmed</h1></body></html>"
            // Firebase Functions
            p == listOf("offers") -> obj("offers" to JsonArray().apply { visibleOffers(ex, q).forEach { add(it) } })
            m == "POST" && p == listOf("offers", "dispense") -> {
                val acc = accountOf(ex); val code = q["offerCode"] ?: throw HttpError(400, "offerCode missing")
                if (offers.none { it["offerCode"].asString == code }) throw HttpError(404, "no offer $code")
                dispensed.add("$acc|$code"); obj("dispensed" to code)
            }
            p == listOf("offers", "deals") -> deals(ex, q)
            p == listOf("centers", "alerts") -> obj("alerts" to center(q["centerId"])["alerts"], "events" to JsonArray())
            p == listOf("centers", "requests") -> obj("requests" to center(q["centerId"])["requests"])
            p == listOf("itineraries") -> itineraries(accountOf(ex), q["includeHistory"] == "true")
            p == listOf("reservations", "refresh") -> { accountOf(ex); obj("refreshed" to reservations.values.count { it["accountId"].asString == accountOf(ex) }) }
            p == listOf("activities", "addons") -> obj("reservationServices" to JsonArray().apply {
                services(hold(q["reservationCode"])).forEachIndexed { i, s -> add(obj("name" to s["name"].asString, "imageUrl" to "", "order" to i,
                    "price" to s["price"].asString.toFloat().toLong(), "subTitle" to s["description"].asString, "text" to "", "title" to s["name"].asString)) }
            })
            p == listOf("updatePushToken") -> {
                pushTokens[q["device_id"] ?: throw HttpError(400, "device_id missing")] = q["fcm_token"] ?: throw HttpError(400, "fcm_token missing")
                obj("updated" to true)
            }
            // REST backend: accounts
            p == listOf("accounts") -> JsonArray().apply { add(accounts[accountOf(ex)]) }
            p.size == 2 && p[0] == "accounts" -> {
                val acc = own(ex, p[1])
                if (m == "PUT") { val a = b!!.deepCopy(); a.addProperty("accountId", acc); accounts[acc] = a; obj() } else accounts[acc]!!
            }
            p.size == 3 && p[0] == "accounts" && p[2] == "preferences" -> {
                val acc = own(ex, p[1])
                if (m == "PATCH") { b!!.entrySet().forEach { (k, v) -> preferences[acc]!!.add(k, v) }; preferences[acc]!!.addProperty("accountId", acc); obj() }
                else preferences[acc]!!
            }
            p.size == 3 && p[0] == "accounts" && p[2] == "redemptions" -> JsonArray().apply { val acc = own(ex, p[1]); redemptions.filter { it["accountId"].asString == acc }.forEach { add(it) } }
            p.size >= 3 && p[0] == "accounts" && p[2] == "funcards" -> funcardRoute(m, own(ex, p[1]), p.drop(3), q, b)
            // centers and products
            p == listOf("centers") -> JsonArray().apply { centers.forEach { c -> add(JsonObject().also { o -> listOf("centerId", "centerKey", "centerName", "centerCode",
                "centerLongName", "address", "city", "state", "zipcode", "locationId", "enabled", "latitude", "longitude", "timezone").forEach { o.add(it, c[it]) } }) } }
            p.size == 3 && p[0] == "centers" && p[2] == "products" -> center(p[1])["products"]
            // reservations
            p == listOf("reservations", "availabilities") -> availabilities(q)
            p.size == 3 && p[0] == "reservations" && p[2] == "addons" -> addOns(hold(p[1]))
            m == "POST" && p == listOf("reservations") -> addReservation(accountOf(ex), b!!)
            // carts, redirect URLs, promotions
            m == "POST" && p == listOf("carts") -> newCart(accountOf(ex), b!!)
            m == "DELETE" && p.size == 4 && p[0] == "carts" && p[2] == "items" -> deleteCartItem(accountOf(ex), p[1], p[3])
            m == "POST" && p.size == 3 && p[0] == "carts" && p[2] == "redirectUrls" -> cart(accountOf(ex), p[1]).let {
                obj("cartUrl" to "${url}cart/${p[1]}", "checkoutUrl" to "${url}checkout/${p[1]}", "embeddedCheckoutUrl" to "${url}checkout/${p[1]}?embedded=true")
            }
            m == "POST" && p.size == 3 && p[0] == "carts" && p[2] == "promotions" -> applyCoupon(cart(accountOf(ex), p[1]), b!!["couponCode"].asString)
            p == listOf("promotions") -> JsonArray().apply { accountOf(ex); promotions.forEach { add(it) } }
            else -> throw HttpError(404, "no endpoint $m /${p.joinToString("/")}")
        }
    }

    // ---- sign-in ----
    private fun authn(b: JsonObject?): Any {
        val user = users.firstOrNull { it["login"].asString.equals(b?.opt("username")?.asString, true) && it["password"].asString == b?.opt("password")?.asString }
            ?: throw AuthnFailure
        val token = "st-" + UUID.randomUUID()
        sessions[token] = user["accountId"].asString
        val acc = accounts[user["accountId"].asString]!!
        return obj("expiresAt" to ZonedDateTime.now(ZoneId.of("UTC")).plusMinutes(5).format(DateTimeFormatter.ISO_INSTANT), "status" to "SUCCESS",
            "sessionToken" to token, "_embedded" to obj("user" to obj("id" to acc["accountId"].asString,
                "profile" to obj("login" to user["login"].asString, "firstName" to acc.opt("firstName")?.asString, "lastName" to acc.opt("lastName")?.asString))))
    }

    // The authn API's error shape for bad credentials (code E0000004).
    private val AuthnFailure get() = HttpError(401, "Authentication failed", obj("errorCode" to "E0000004", "errorSummary" to "Authentication failed",
        "errorLink" to "E0000004", "errorId" to "oae" + UUID.randomUUID().toString().take(8), "errorCauses" to JsonArray()))

    // ---- funcards ----
    private fun funcardRoute(m: String, acc: String, rest: List<String>, q: Map<String, String>, b: JsonObject?): Any = when {
        rest.isEmpty() && m == "GET" -> JsonArray().apply { funcards.values.filter { owners[it["funCardId"].asString] == acc }.forEach { add(it) } }
        rest.isEmpty() && m == "POST" -> {
            val number = b!!["funCardNumber"].asString
            val c = funcards.values.firstOrNull { it["funCardNumber"].asString == number && it["funCardPin"].asString == b["funCardPin"].asString }
                ?: throw HttpError(400, "Invalid FUNcard number or PIN")
            val id = c["funCardId"].asString
            if (owners[id] != null) throw HttpError(409, "FUNcard $number is already registered")
            owners[id] = acc
            b.opt("funCardName")?.asString?.takeIf { it.isNotEmpty() }?.let { c.addProperty("funCardName", it) }
            b.opt("cardCustomizations")?.let { c.add("cardCustomizations", it) }
            obj("funCardId" to id)
        }
        rest.size == 1 && m == "GET" -> card(acc, rest[0])
        rest.size == 1 && m == "PATCH" -> card(acc, rest[0]).also { c ->
            b!!.opt("funCardName")?.asString?.takeIf { it.isNotEmpty() }?.let { c.addProperty("funCardName", it) }
            b.opt("funCardPin")?.asString?.takeIf { it.isNotEmpty() }?.let { c.addProperty("funCardPin", it) }
            b.opt("cardCustomizations")?.let { c.add("cardCustomizations", it) }
        }
        rest.size == 1 && m == "DELETE" -> { card(acc, rest[0]); owners.remove(rest[0]); obj() }
        rest.size == 2 && rest[1] == "history" -> {
            val from = ZonedDateTime.parse(q["startDate"]!!); val to = ZonedDateTime.parse(q["endDate"]!!)
            JsonArray().apply { (history[card(acc, rest[0])["funCardId"].asString] ?: JsonArray()).map { it.asJsonObject }
                .filter { ZonedDateTime.parse(it["dateTimeUtc"].asString).let { t -> !t.isBefore(from) && !t.isAfter(to.plusSeconds(1)) } }.forEach { add(it) } }
        }
        rest.size == 2 && rest[1] == "dinnerbell" && m == "PUT" -> {
            val c = card(acc, rest[0]); val enable = b!!["enable"].asBoolean
            c.addProperty("status", if (enable) 1 else 5); c.addProperty("statusText", if (enable) "Active" else "Disabled"); obj()
        }
        rest.size == 2 && rest[1] == "value" && m == "POST" -> {
            val c = card(acc, rest[0]); val amount = b!!["amount"].asInt
            if (b["funCardPin"].asString != c["funCardPin"].asString || b["funCardNumber"].asString != c["funCardNumber"].asString) throw HttpError(400, "FUNcard number or PIN does not match")
            if (amount <= 0) throw HttpError(400, "amount must be positive")
            JsonArray().apply { add(cartItem(null, "FUNCARD-RELOAD", "FUNcard Reload \$$amount", "FUNCARD", amount.toFloat(), 1,
                JsonArray().apply { add(obj("name" to "funCardId", "value" to c["funCardId"].asString)) })) }
        }
        else -> throw HttpError(404, "no funcard endpoint")
    }

    // ---- reservations ----
    private fun hhmm(s: String) = LocalTime.of(s.substring(0, 2).toInt(), s.substring(2, 4).toInt())

    private fun taken(center: String, kind: String, start: ZonedDateTime, end: ZonedDateTime) = reservations.values
        .filter { it["centerCode"].asString == center && it["kind"].asString == kind && !it["isCancelled"].asBoolean }
        .filter { ZonedDateTime.parse(it["start"].asString).isBefore(end) && ZonedDateTime.parse(it["end"].asString).isAfter(start) }
        .flatMap { r -> r["assets"].asJsonArray.map { it.asString } }.toSet()

    private fun availabilities(q: Map<String, String>): JsonArray {
        val c = center(q["centerCode"]); val code = c["centerCode"].asString
        val request = q["request"] ?: ""; val partySize = q["partySize"]!!.toInt(); val numAssets = q["numAssets"]!!.toInt()
        val bowling = request.startsWith("Bowling ")
        val kind = if (bowling) "bowling" else "storyrooms"
        val minutes = if (bowling) request.substring(8, 9).toInt() * 60 else 30
        val assetNames = if (bowling) (1..c["lanes"].asInt).map { "Lane $it" } else (1..c["rooms"].asInt).map { "Story Room $it" }
        val perAsset = if (bowling) 6 else 12
        val zone = ZoneId.of(c["timezone"].asString)
        val day = LocalDate.parse(q["date"]!!, DateTimeFormatter.BASIC_ISO_DATE)
        val first = maxOf(hhmm(q["startTime"]!!), hhmm(c["open"].asString)); val last = minOf(hhmm(q["endTime"]!!), hhmm(c["close"].asString))
        val price = if (bowling) 12.5f * minutes / 60 else 19.99f
        val out = JsonArray()
        var t = day.atTime(first).atZone(zone)
        while (!t.plusMinutes(minutes.toLong()).toLocalTime().isAfter(last) && t.toLocalDate() == day && minutes > 0) {
            val end = t.plusMinutes(minutes.toLong())
            val free = assetNames - taken(code, kind, t, end)
            val ok = partySize in 1..numAssets * perAsset && numAssets >= 1 && free.size >= numAssets && t.isAfter(ZonedDateTime.now(zone))
            val resCode = "$code-${q["date"]}-${t.format(DateTimeFormatter.ofPattern("HHmm"))}-$kind-$minutes-$numAssets"
            val booking = obj("reservationCode" to resCode, "startTime" to t.toOffsetDateTime().toString(), "endTime" to end.toOffsetDateTime().toString(), "partySize" to partySize.toString(),
                "assetNames" to arr(*free.take(numAssets).toTypedArray()), "activityType" to kind, "attributes" to request, "centerName" to c["centerName"].asString,
                "centerId" to code, "centerUuId" to c["idFb"].asString, "servicePeriod" to "$minutes",
                "pricingSummary" to String.format("$%.2f/Adults", if (bowling) price * partySize else price))   // bowling: the party's price; a story room: each guest's
            if (ok) holds[resCode] = booking.deepCopy().also { it.addProperty("price", price); it.addProperty("partySizeNum", partySize) }
            out.add(obj("availability" to ok, "reservationStartTime" to t.format(DateTimeFormatter.ofPattern("h:mm a")),
                "reservations" to JsonArray().apply { if (ok) add(booking) }))
            t = t.plusMinutes(30)
        }
        return out
    }

    private const val FUNCARD_ACTIVATION_FEE = 2.0   // each FUNcard added to a booking, as the start data's bowlingFunCardActivationFee

    private fun hold(code: String?) = holds[code] ?: throw HttpError(404, "unknown reservation code $code")

    private fun services(slot: JsonObject) = listOf(
        obj("serviceItemPriceId" to "S1", "name" to "Shoe Rental Adult", "description" to "Bowling shoes", "price" to "4.99", "pricingModel" to "PerPerson", "quantity" to 0, "quantityEditable" to false),
        obj("serviceItemPriceId" to "S2", "name" to "Shoe Rental Child", "description" to "Bowling shoes", "price" to "3.99", "pricingModel" to "PerPerson", "quantity" to 0, "quantityEditable" to false),
        obj("serviceItemPriceId" to "S3", "name" to "\$10 FUNcard", "description" to "Game play", "price" to "10.00", "pricingModel" to "PerItem", "quantity" to 0, "quantityEditable" to true),
        obj("serviceItemPriceId" to "S4", "name" to "\$25 FUNcard", "description" to "Game play", "price" to "25.00", "pricingModel" to "PerItem", "quantity" to 0, "quantityEditable" to true))
        .filter { slot["activityType"].asString == "bowling" || !it["name"].asString.contains("Shoe") }

    private fun addOns(slot: JsonObject) = obj("partyMix" to JsonArray().apply {
        add(obj("partyMixType" to "Adults", "perPersonPrice" to String.format("%.2f", slot["price"].asFloat)))
        add(obj("partyMixType" to "Children", "perPersonPrice" to String.format("%.2f", slot["price"].asFloat)))
    }, "perAssetPrice" to null, "reservationServices" to JsonArray().apply { services(slot).forEach { add(it) } })

    private fun addReservation(acc: String, r: JsonObject): JsonArray {
        val slot = hold(r["reservationCode"].asString)
        val start = ZonedDateTime.parse(slot["startTime"].asString); val end = ZonedDateTime.parse(slot["endTime"].asString)
        val kind = slot["activityType"].asString
        val wanted = slot["assetNames"].asJsonArray.map { it.asString }
        if (wanted.any { it in taken(slot["centerId"].asString, kind, start, end) }) throw HttpError(409, "That time is no longer available")
        val id = nextId("RES")
        val party = r["partyMix"].asJsonArray.sumOf { it.asJsonObject["quantity"].asString.toInt() }
        val services = r["reservationServices"].asJsonArray.map { it.asJsonObject }.filter { it["quantity"].asInt > 0 }
        val total = slot["price"].asFloat * party + services.sumOf { (it["price"].asString.toDouble() * it["quantity"].asInt) }.toFloat() +
            services.filter { it["name"].asString.contains("FUNcard") }.sumOf { FUNCARD_ACTIVATION_FEE * it["quantity"].asInt }.toFloat()
        reservations[id] = obj("id" to id, "accountId" to acc, "code" to slot["reservationCode"].asString, "centerCode" to slot["centerId"].asString,
            "kind" to kind, "start" to start.toString(), "end" to end.toString(), "assets" to arr(*wanted.toTypedArray()), "partySize" to party,
            "name" to r["name"].asString, "confirmationName" to "${r["firstName"].asString} ${r["lastName"].asString}", "isCancelled" to false, "paid" to false)
        holds.remove(slot["reservationCode"].asString)
        return JsonArray().apply { add(cartItem(null, id, r["name"].asString, "RESERVATION", total, 1, null)) }
    }

    private fun itineraries(acc: String, includeHistory: Boolean) = obj("itineraries" to JsonArray().apply {
        reservations.values.filter { it["accountId"].asString == acc }
            .filter { includeHistory || ZonedDateTime.parse(it["end"].asString).isAfter(ZonedDateTime.now()) }.forEach { r ->
                val c = center(r["centerCode"].asString); val zone = ZoneId.of(c["timezone"].asString)
                val start = ZonedDateTime.parse(r["start"].asString).withZoneSameInstant(zone); val end = ZonedDateTime.parse(r["end"].asString).withZoneSameInstant(zone)
                val date = DateTimeFormatter.ofPattern("MM/dd/yyyy")
                add(obj("id" to r["id"].asString, "center" to obj("code" to c["centerCode"].asString, "name" to c["centerName"].asString, "idFb" to c["idFb"].asString),
                    "startTime" to start.toOffsetDateTime().toString(), "endTime" to end.toOffsetDateTime().toString(), "reservations" to JsonArray().apply {
                        add(obj("id" to r["id"].asString, "name" to r["confirmationName"].asString, "centerName" to c["centerName"].asString,
                            "centerId" to c["centerCode"].asString, "centerUuId" to c["idFb"].asString, "assetActivityType" to r["kind"].asString,
                            "assetCapacity" to (r["assets"].asJsonArray.size() * (if (r["kind"].asString == "bowling") 6 else 12)).toString(),
                            "assetDetails" to r["assets"].asJsonArray.joinToString(", ") { it.asString }, "assignedAssets" to r["assets"].asJsonArray.joinToString(", ") { it.asString },
                            "partyMixSummary" to "${r["partySize"].asInt} Guests", "partySize" to r["partySize"].asInt.toString(), "partySizeSummary" to "${r["partySize"].asInt}",
                            "reservationStartTime" to start.format(DateTimeFormatter.ofPattern("h:mm a")), "reservationStartDate" to start.format(date),
                            "reservationEndDate" to end.format(date), "isCancelled" to r["isCancelled"].asBoolean, "confirmationNumber" to r["id"].asString))
                    }))
            }
    })

    // ---- carts, checkout, promotions ----
    private fun cartItem(id: String?, sku: String, name: String, type: String, price: Float, qty: Int, options: JsonArray?) = obj("id" to id,
        "productId" to null, "sku" to sku, "optionSelections" to options, "name" to name, "cartItemType" to type, "listPrice" to price,
        "quantity" to qty, "quantityEditable" to "false", "promotions" to null)

    private fun cart(acc: String, id: String) = carts[id]?.takeIf { it["customerId"].asString == acc } ?: throw HttpError(404, "no cart $id")

    private fun totals(cart: JsonObject): JsonObject {
        val items = cart["cartItems"].asJsonArray.map { it.asJsonObject }
        val sub = items.sumOf { (it["listPrice"].asFloat * it["quantity"].asInt).toDouble() }
        val off = items.sumOf { i -> (i.opt("promotions")?.asJsonArray?.sumOf { it.asJsonObject["couponAmount"].asDouble } ?: 0.0) }
        fun cents(x: Double) = Math.round(x * 100) / 100.0
        cart.addProperty("subtotal", cents(sub)); cart.addProperty("discount", cents(off)); cart.addProperty("total", cents(maxOf(0.0, sub - off)))
        return cart
    }

    private fun newCart(acc: String, b: JsonObject): JsonObject {
        val id = nextId("CART")
        val items = JsonArray().apply { b["cartItems"].asJsonArray.forEach { val i = it.asJsonObject.deepCopy(); i.addProperty("id", nextId("ITEM")); add(i) } }
        if (items.size() == 0) throw HttpError(400, "cart is empty")
        carts[id] = obj("id" to id, "customerId" to acc, "cartItems" to items, "paid" to false)
        return totals(carts[id]!!)
    }

    private fun deleteCartItem(acc: String, cartId: String, itemId: String): JsonObject {
        val c = cart(acc, cartId); val items = c["cartItems"].asJsonArray
        val item = items.map { it.asJsonObject }.firstOrNull { it["id"].asString == itemId } ?: throw HttpError(404, "no item $itemId")
        items.remove(item)
        if (item["cartItemType"].asString == "RESERVATION") reservations[item["sku"].asString]?.addProperty("isCancelled", true)
        return totals(c)
    }

    private fun applyCoupon(cart: JsonObject, code: String): JsonObject {
        val amount = coupons[code.uppercase()] ?: throw HttpError(400, "Coupon code $code is not valid")
        val first = cart["cartItems"].asJsonArray[0].asJsonObject
        if (first.opt("promotions")?.asJsonArray?.any { it.asJsonObject["couponCode"].asString == code.uppercase() } == true) throw HttpError(409, "Coupon already applied")
        val applied = obj("couponAmount" to amount, "couponCode" to code.uppercase())
        first.add("promotions", (first.opt("promotions")?.asJsonArray ?: JsonArray()).apply { add(applied) })
        // The answer's promotions are the ones this call applied (the pay screen adds them to what it shows); the totals are the cart's.
        return totals(cart).deepCopy().apply { this["cartItems"].asJsonArray[0].asJsonObject.add("promotions", JsonArray().apply { add(applied) }) }
    }

    private fun checkoutPage(ex: HttpExchange, id: String): String {
        val cart = carts[id] ?: throw HttpError(404, "no order $id")
        if (cart["paid"].asBoolean) {
            reply(ex, 302, "", "text/html; charset=utf-8", "${url}order-confirmation/$id")
            throw Handled
        }
        return "<html><body><h1>Checkout</h1><p id=\"status\">Order $id: unpaid</p><p>Total: \$${totals(cart)["total"].asString}</p></body></html>"
    }

    private object Handled : RuntimeException()

    // ---- offers and deals ----
    private fun visibleOffers(ex: HttpExchange, q: Map<String, String>): List<JsonObject> {
        val acc = q["accountId"] ?: runCatching { accountOf(ex) }.getOrNull()
        val center = q["inCenterId"] ?: q["centerId"]
        return offers.filter { o -> o["centers"].asJsonArray.size() == 0 || o["centers"].asJsonArray.any { it.asString == center } }
            .filter { o -> acc != null || o["authMode"].asString == "any" }
            .filter { o -> "$acc|${o["offerCode"].asString}" !in dispensed }
    }

    private fun deals(ex: HttpExchange, q: Map<String, String>): JsonObject {
        val list = visibleOffers(ex, q)
        return obj("homeHero" to list.firstOrNull()?.let { obj("images" to it["images"], "title" to it["strings"].asJsonObject["title"].asString, "titleHighlights" to JsonArray(),
            "action" to obj("type" to "deepLink", "deepLink" to it["actions"].asJsonObject["deepLink"].asString)) },
            "homeDeals" to JsonArray().apply { list.forEachIndexed { i, o -> add(obj("id" to o["offerCode"].asString, "priority" to i, "body" to "",
                "title" to o["strings"].asJsonObject["title"].asString, "subtitle" to "", "deepLink" to o["actions"].asJsonObject["deepLink"].asString,
                "disclaimer" to "", "images" to o["images"], "titleHighlights" to JsonArray())) } },
            "activityDeals" to JsonArray().apply { list.filter { it["actions"].asJsonObject["deepLink"].asString.contains("book/") }.forEachIndexed { i, o ->
                add(obj("id" to o["offerCode"].asString, "activities" to arr("bowling"), "images" to o["images"], "priority" to i, "body" to "",
                    "title" to o["strings"].asJsonObject["title"].asString, "subtitle" to "", "disclaimer" to "", "titleHighlights" to JsonArray())) } })
    }

    // ---- JSON helpers ----
    private fun JsonObject.opt(k: String): JsonElement? = get(k)?.takeIf { !it.isJsonNull }
    private fun arr(vararg s: String) = JsonArray().apply { s.forEach { add(it) } }
    fun obj(vararg kv: Pair<String, Any?>) = JsonObject().apply { kv.forEach { (k, v) -> add(k, if (v is JsonElement) v else gson.toJsonTree(v)) } }
}
