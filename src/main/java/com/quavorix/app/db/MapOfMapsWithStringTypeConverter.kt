/*
 * Stores a map from string keys to inner string maps as one JSON object, with a nested object for
 * each key; null is written as an empty string.
 */
package com.quavorix.app.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class MapOfMapsWithStringTypeConverter {
	@TypeConverter
	fun stringToMap(value: String): Map<String, Map<String, String>> {
		// For example, {"x":{"k":"v"}} reads back as x mapped to a one-entry map from k to v.
		val listType = object : TypeToken<Map<String, Map<String, String>>>() { }.type
		return Gson().fromJson(value, listType)
	}

	@TypeConverter
	fun mapToString(value: Map<String, Map<String, String>>?): String {
		return if (value == null) "" else Gson().toJson(value)
	}
}
