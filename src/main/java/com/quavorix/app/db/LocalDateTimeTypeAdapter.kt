/*
 * Serves as a Gson adapter that writes a Joda LocalDateTime as its ISO text and parses that text
 * back through the LocalDateTime constructor, so the value occupies one JSON string rather than a
 * nested object.
 */
package com.quavorix.app.db

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.joda.time.LocalDateTime
import java.lang.reflect.Type

class LocalDateTimeTypeAdapter : JsonSerializer<LocalDateTime> , JsonDeserializer<LocalDateTime> {
	override fun serialize(src: LocalDateTime?, srcType: Type?, context: JsonSerializationContext?): JsonElement {
		return JsonPrimitive(src.toString())
	}

	override fun deserialize(json: JsonElement, type: Type?,
														context: JsonDeserializationContext?): LocalDateTime {
			// A LocalDateTime carries no time zone, so the round trip restores the same field
			// values whatever the device's time zone is.
			return LocalDateTime(json.asString)
	}
}
