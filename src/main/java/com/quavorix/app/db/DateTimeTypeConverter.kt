/*
 * Stores a Joda DateTime as its epoch milliseconds in a Long column and rebuilds it from them,
 * passing null through unchanged in both directions.
 */
package com.quavorix.app.db

import androidx.room.TypeConverter
import org.joda.time.DateTime

class DateTimeTypeConverter {
	@TypeConverter
	fun toDateTime(timestamp: Long?): DateTime? {
		return timestamp?.let { DateTime(it) }
	}

	@TypeConverter
	fun toLong(date: DateTime?): Long? {
		return date?.millis
	}
}
