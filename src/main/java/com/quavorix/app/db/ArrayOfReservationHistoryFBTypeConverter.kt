/*
 * Turns a list of ReservationHistoryFB into JSON and back. Both directions build a Gson that
 * routes Joda DateTime fields through DateTimeTypeAdapter, so dates are stored as ISO strings.
 * Null lists are stored as an empty string.
 */
package com.quavorix.app.db

import androidx.room.TypeConverter
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.quavorix.app.db.models.ReservationHistoryFB
import org.joda.time.DateTime

class ArrayOfReservationHistoryFBTypeConverter {
	@TypeConverter
	fun stringToMap(value: String): ArrayList<ReservationHistoryFB> {
		val gsonBuilder = GsonBuilder()
		// The same adapter is registered in both directions so that the DateTime text written here
		// is exactly the form that deserialization parses.
		gsonBuilder.registerTypeAdapter(DateTime::class.java, DateTimeTypeAdapter())
		val gson = gsonBuilder.create()
		val listType = object : TypeToken<ArrayList<ReservationHistoryFB>>() {}.type
		return gson.fromJson(value, listType)
	}

	@TypeConverter
	fun mapToString(value: ArrayList<ReservationHistoryFB>?): String {
		val gsonBuilder = GsonBuilder()
		gsonBuilder.registerTypeAdapter(DateTime::class.java, DateTimeTypeAdapter())
		val gson = gsonBuilder.create()
		return if (value == null) "" else gson.toJson(value)
	}
}
