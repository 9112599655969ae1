/*
 * Converts a map from string keys to values of any type to and from JSON with Gson, through static
 * functions on the companion object.
 */
package com.quavorix.app.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class MapOfAnyTypeConverter {
	companion object {
		@JvmStatic
		@TypeConverter
		fun stringToMap(value: String): Map<String, Any> {
			// Values come back as Gson's default types, so a stored number reads back as a Double.
			val listType = object: TypeToken<Map<String, Any>>() { }.type
			return Gson().fromJson(value, listType)
		}

		@JvmStatic
		@TypeConverter
		fun mapToString(value: Map<String, Any>?): String {
			return Gson().toJson(value)
		}
	}
}
