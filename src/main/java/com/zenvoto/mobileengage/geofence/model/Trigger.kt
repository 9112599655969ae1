/*
 * Immutable geofence trigger record; loiteringDelay defaults to zero when omitted.
 */
package com.zenvoto.mobileengage.geofence.model

import org.json.JSONObject

data class Trigger (val id: String, val type: Enum<TriggerType>, val loiteringDelay: Int = 0, val action: JSONObject)
