/*
 * Serializes a list of SubtypeFB to JSON with a plain Gson from GsonBuilder, with no custom
 * adapters, and parses it back using a TypeToken for the element type; null lists are written as
 * an empty string.
 */
package com.quavorix.app.db

import androidx.room.TypeConverter
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.quavorix.app.db.models.SubtypeFB

class ArrayOfSubtypeFBTypeConverter {
	@TypeConverter
	fun stringToMap(value: String): ArrayList<SubtypeFB> {
		val gsonBuilder = GsonBuilder()
		val gson = gsonBuilder.create()
		val listType = object : TypeToken<ArrayList<SubtypeFB>>() {}.type
		return gson.fromJson(value, listType)
	}

	@TypeConverter
	fun mapToString(value: ArrayList<SubtypeFB>?): String {
		val gsonBuilder = GsonBuilder()
		val gson = gsonBuilder.create()
		return if (value == null) "" else gson.toJson(value)
	}
}
