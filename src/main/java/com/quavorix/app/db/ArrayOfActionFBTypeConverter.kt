/*
 * Converts a list of ActionFB to a JSON text column and back with a default Gson instance, and
 * writes an empty string for a null list.
 */
package com.quavorix.app.db

import androidx.room.TypeConverter
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.quavorix.app.db.models.ActionFB

class ArrayOfActionFBTypeConverter {
	@TypeConverter
	fun stringToMap(value: String): ArrayList<ActionFB> {
		val gsonBuilder = GsonBuilder()
		val gson = gsonBuilder.create()
		val listType = object : TypeToken<ArrayList<ActionFB>>() {}.type
		// Gson returns null for empty input, including the empty string written for a null list,
		// so reading falls back to an empty list.
		return gson.fromJson(value, listType) ?: ArrayList()
	}

	@TypeConverter
	fun mapToString(value: ArrayList<ActionFB>?): String {
		val gsonBuilder = GsonBuilder()
		val gson = gsonBuilder.create()
		return if (value == null) "" else gson.toJson(value)
	}
}
