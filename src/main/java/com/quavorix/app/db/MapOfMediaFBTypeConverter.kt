/*
 * Keeps a map from string keys to MediaFB values in one column as a JSON object through Gson; null
 * maps are stored as an empty string.
 */
package com.quavorix.app.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quavorix.app.db.models.MediaFB

class MapOfMediaFBTypeConverter {
	@TypeConverter
	fun stringToMap(value: String): Map<String, MediaFB> {
		// The TypeToken gives Gson the MediaFB value type, so entries come back as MediaFB objects
		// rather than generic maps.
		val listType = object : TypeToken<Map<String, MediaFB>>() { }.type
		return Gson().fromJson(value, listType)
	}

	@TypeConverter
	fun mapToString(value: Map<String, MediaFB>?): String {
		return if (value == null) "" else Gson().toJson(value)
	}
}
