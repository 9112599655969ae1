/*
 * Maps a Joda LocalDateTime to its ISO string and back with LocalDateTime.parse, and returns null
 * for null input in either direction; because it is an object, its methods are reached through its
 * single instance.
 */
package com.quavorix.app.db

import androidx.room.TypeConverter
import org.joda.time.LocalDateTime

object LocalDateTimeTypeConverter {
	@TypeConverter
	fun toLocalDate(dateString: String?): LocalDateTime? {
		return dateString?.let { LocalDateTime.parse(it) }
	}

	@TypeConverter
	fun toLocalDateString(date: LocalDateTime?): String? {
		return date?.toString()
	}
}
