/*
 * Keeps a list of strings in one column as a JSON array and rebuilds it with Gson; a null list
 * becomes an empty string.
 */
package com.quavorix.app.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ArrayOfStringsTypeConverter {
	@TypeConverter
	fun stringToMap(value: String): ArrayList<String> {
		// For example, ["a","b"] is read back as a two-element list.
		val listType = object : TypeToken<ArrayList<String>>() { }.type
		return Gson().fromJson(value, listType)
	}

	@TypeConverter
	fun mapToString(value: ArrayList<String>?): String {
		return if (value == null) "" else Gson().toJson(value)
	}
}
