/*
 * Serializes a list of string-to-string maps to a JSON array of objects for one column, and parses
 * it back with a new Gson on each call.
 */
package com.quavorix.app.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ArrayOfMapsTypeConverter {
	@TypeConverter
	fun stringToMap(value: String): ArrayList<Map<String, String>> {
		// For example, [{"a":"1"}] reads back as a list holding one map from a to 1.
		val listType = object : TypeToken<ArrayList<Map<String, String>>>() { }.type
		return Gson().fromJson(value, listType)
	}

	@TypeConverter
	fun mapToString(value: ArrayList<Map<String, String>>?): String {
		return if (value == null) "" else Gson().toJson(value)
	}
}
