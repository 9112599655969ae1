// Stands in for the beacon SDK's server (com.zensadex.beaconstac): beacons and rules sync (paged), the event logger
// and webhook receivers, all with in-memory state. Registered on the loopback backend by BackendServer.
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.URLDecoder

/**
 * Serves the beacon and rule lists, the event logger and webhook receivers from in-memory lists
 * that addBeacon, addRule and reset fill or empty directly, so nothing persists between runs. Any
 * Authorization header of "Token " followed by at least one character is accepted, with no check
 * of the token itself, unlike a real token-authenticated server, which refuses unknown tokens. The
 * "previous" link of a page is always null. Webhooks are recorded with no authorization at all.
 */
object BeaconBackend {
    const val SDK_UUID = "F94DBB23-2266-7822-3782-57BEAC0952AC"

    val beacons: MutableList<JSONObject> = java.util.Collections.synchronizedList(ArrayList())
    val rules: MutableList<JSONObject> = java.util.Collections.synchronizedList(ArrayList())
    /** Event logger packets as posted by the SDK's analytics. */
    val eventLogs: MutableList<JSONObject> = java.util.Collections.synchronizedList(ArrayList())
    /** Bodies posted to /webhooks/<name>/, with "_webhook" = name. */
    val webhookCalls: MutableList<JSONObject> = java.util.Collections.synchronizedList(ArrayList())

    fun register(server: HttpServer) {
        server.createContext("/api/2.0/beacons/") { ex -> authorized(ex) { page(ex, beacons) } }
        server.createContext("/api/2.0/rules/") { ex -> authorized(ex) { page(ex, rules) } }
        server.createContext("/api/2.0/eventlogger/") { ex ->
            authorized(ex) {
                if (ex.requestMethod != "POST") return@authorized reply(ex, 405, JSONObject().put("detail", "POST only"))
                val packet = JSONObject(body(ex))
                eventLogs.add(packet)
                reply(ex, 201, JSONObject().put("events", packet.optJSONArray("events")?.length() ?: 0))
            }
        }
        server.createContext("/webhooks/") { ex ->
            if (ex.requestMethod != "POST") return@createContext reply(ex, 405, JSONObject().put("detail", "POST only"))
            val call = JSONObject(body(ex).ifBlank { "{}" })
            call.put("_webhook", ex.requestURI.path.removePrefix("/webhooks/").trimEnd('/'))
            webhookCalls.add(call)
            reply(ex, 200, JSONObject().put("received", true))
        }
    }

    /** Adds a beacon of the SDK's iBeacon UUID (or [uuid]) that the next sync returns. */
    fun addBeacon(
        id: Int, name: String, major: Int, minor: Int, uuid: String = SDK_UUID, organization: Int = 1,
        place: Int = 1, placeName: String = "Place $place", serialNumber: String = "SN$id",
        eddystoneUrl: String = "", tags: Map<Int, String> = emptyMap(), state: String = "A"
    ): JSONObject {
        val beacon = JSONObject().put("id", id).put("name", name).put("UUID", uuid).put("major", major).put("minor", minor)
            .put("longitude", JSONObject.NULL).put("latitude", JSONObject.NULL).put("organization", organization)
            .put("place", place).put("place_data", JSONObject().put("name", placeName)).put("eddystone_url", eddystoneUrl)
            .put("eddystone_bid", "").put("eddystone_nid", "").put("tx_power", -59).put("battery", 100)
            .put("advertising_interval", 350).put("serial_number", serialNumber).put("temperature", 20)
            .put("kit_type", "").put("meta", "{}").put("state", state)
            .put("tag_data", JSONArray(tags.map { (tid, tname) -> JSONObject().put("id", tid).put("name", tname) }))
        synchronized(beacons) { beacons.removeAll { it.getInt("id") == id }; beacons.add(beacon) }
        return beacon
    }

    /**
     * Adds a rule on one beacon. [triggerEvent] 1 = camp on, 2 = beacon exit; [dwellTime] in seconds. A notification
     * (title/body/url) and a webhook (URL, e.g. this server's "<base>webhooks/<name>/") are optional actions.
     */
    fun addRule(
        id: Int, name: String, beaconId: Int, triggerEvent: Int = 1, dwellTime: Int = 0, organization: Int = 1,
        notificationTitle: String? = null, notificationBody: String = "", notificationUrl: String = "",
        webhookUrl: String? = null, webhookParams: Map<String, String> = emptyMap()
    ): JSONObject {
        val actions = JSONArray()
        if (notificationTitle != null) actions.put(
            JSONObject().put("category", 1).put("notification", id).put("notification_data", JSONObject().put("id", id)
                .put("title", notificationTitle).put("body", notificationBody).put("ok_action", notificationUrl)
                .put("markdown_card", "0").put("markdown_card_data", JSONObject.NULL).put("media_url", JSONObject.NULL))
        )
        if (webhookUrl != null) actions.put(
            JSONObject().put("category", 2).put("webhook", id).put("notification", JSONObject.NULL).put("webhook_data",
                JSONObject().put("id", id).put("name", name).put("organization", organization).put("url", webhookUrl)
                    .put("meta", JSONObject().put("params", JSONObject(webhookParams))))
        )
        val rule = JSONObject().put("id", id).put("name", name).put("organization", organization).put("state", "A")
            .put("trigger_event", triggerEvent).put("dwell_time", dwellTime).put("rule_by", "B").put("beacon", beaconId)
            .put("tags", JSONArray()).put("places", JSONArray()).put("actions", actions).put("custom_attributes", JSONArray())
        synchronized(rules) { rules.removeAll { it.getInt("id") == id }; rules.add(rule) }
        return rule
    }

    fun reset() {
        beacons.clear(); rules.clear(); eventLogs.clear(); webhookCalls.clear()
    }

    private fun authorized(ex: HttpExchange, handle: () -> Unit) {
        val auth = ex.requestHeaders.getFirst("Authorization") ?: ""
        try {
            if (!auth.startsWith("Token ") || auth.length <= 6)
                reply(ex, 401, JSONObject().put("detail", "Authentication credentials were not provided."))
            else handle()
        } catch (e: Exception) {
            reply(ex, 400, JSONObject().put("detail", e.toString()))
        }
    }

    /** Paged list filtered by organization (ALL or an id), with the "next" link the SDK follows. */
    private fun page(ex: HttpExchange, list: MutableList<JSONObject>) {
        val q = query(ex)
        val org = q["organization"] ?: "ALL"
        val all = synchronized(list) { list.filter { org == "ALL" || it.optInt("organization").toString() == org } }
        val size = (q["page_size"]?.toIntOrNull() ?: 20).coerceAtLeast(1)
        val pageNo = (q["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val items = all.drop((pageNo - 1) * size).take(size)
        val host = ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:${ex.localAddress.port}"
        val next = if (pageNo * size < all.size)
            "http://$host${ex.requestURI.path}?page_size=$size&organization=$org&page=${pageNo + 1}" else JSONObject.NULL
        reply(ex, 200, JSONObject().put("count", all.size).put("next", next)
            .put("previous", JSONObject.NULL).put("results", JSONArray(items)))
    }

    private fun query(ex: HttpExchange): Map<String, String> =
        (ex.requestURI.rawQuery ?: "").split('&', '?').filter { '=' in it }.associate {
            val (k, v) = it.split('=', limit = 2); URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

    private fun body(ex: HttpExchange): String = ex.requestBody.readBytes().toString(Charsets.UTF_8)

    private fun reply(ex: HttpExchange, code: Int, json: JSONObject) {
        val bytes = json.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
