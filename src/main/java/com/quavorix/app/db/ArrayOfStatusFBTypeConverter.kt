/*
 * Stores a list of StatusFB as JSON, with a Gson that handles Joda LocalDateTime fields through
 * LocalDateTimeTypeAdapter for both reading and writing; a null list is stored as an empty string.
 */
package com.quavorix.app.db

import androidx.room.TypeConverter
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.quavorix.app.db.models.StatusFB
import org.joda.time.LocalDateTime

class ArrayOfStatusFBTypeConverter {
	@TypeConverter
	fun stringToMap(value: String): ArrayList<StatusFB> {
		val gsonBuilder = GsonBuilder()
		// Without this registration Gson would reflect into the fields of LocalDateTime, and the
		// stored text would not be the ISO form that LocalDateTimeTypeAdapter parses.
		gsonBuilder.registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeTypeAdapter())
		val gson = gsonBuilder.create()
		val listType = object : TypeToken<ArrayList<StatusFB>>() {}.type
		return gson.fromJson(value, listType)
	}

	@TypeConverter
	fun mapToString(value: ArrayList<StatusFB>?): String {
		val gsonBuilder = GsonBuilder()
		gsonBuilder.registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeTypeAdapter())
		val gson = gsonBuilder.create()
		return if (value == null) "" else gson.toJson(value)
	}
}
