/*
 * Stores a list of CardCustomizations as a JSON string through Gson and rebuilds it when read; a
 * null list is stored as an empty string.
 */
package com.quavorix.app.db

import androidx.room.TypeConverter
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.quavorix.app.db.models.CardCustomizations

class ArrayOfCardCustomizationsTypeConverter {
	@TypeConverter
	fun stringToMap(value: String): ArrayList<CardCustomizations> {
		val gsonBuilder = GsonBuilder()
		val gson = gsonBuilder.create()
		// The anonymous TypeToken subclass keeps the generic element type that erasure would
		// otherwise drop, so Gson builds CardCustomizations objects rather than plain maps.
		val listType = object : TypeToken<ArrayList<CardCustomizations>>() {}.type
		return gson.fromJson(value, listType)
	}

	@TypeConverter
	fun mapToString(value: ArrayList<CardCustomizations>?): String {
		val gsonBuilder = GsonBuilder()
		val gson = gsonBuilder.create()
		return if (value == null) "" else gson.toJson(value)
	}
}
