/*
 * Serves as a Gson adapter that writes a Joda DateTime as a single JSON string in its toString ISO
 * form, and reads it back by passing that string to the DateTime constructor.
 */
package com.quavorix.app.db

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.joda.time.DateTime
import java.lang.reflect.Type

class DateTimeTypeAdapter : JsonSerializer<DateTime> , JsonDeserializer<DateTime> {
	override fun serialize(src: DateTime?, srcType: Type?, context: JsonSerializationContext?): JsonElement {
		return JsonPrimitive(src.toString())
	}

	override fun deserialize(json: JsonElement, type: Type?,
														context: JsonDeserializationContext?): DateTime {
			// The text must be in the ISO form that serialize writes, or Joda throws
			// IllegalArgumentException.
			return DateTime(json.asString)
	}
}
