/*
 * Converts a string-to-string map to a JSON object and back with Gson, and writes an empty string
 * for a null map.
 */
package com.quavorix.app.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class MapWithStringTypeConverter {
	@TypeConverter
	fun stringToMap(value: String): Map<String, String> {
		// For example, {"a":"1"} reads back as a one-entry map from a to 1.
		val listType = object : TypeToken<Map<String, String>>() { }.type
		return Gson().fromJson(value, listType)
	}

	@TypeConverter
	fun mapToString(value: Map<String, String>?): String {
		return if (value == null) "" else Gson().toJson(value)
	}
}
