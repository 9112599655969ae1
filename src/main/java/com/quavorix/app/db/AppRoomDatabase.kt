/*
 * Declares the Room database: seven entity tables at schema version 2, with the schema exported,
 * and one abstract DAO accessor per data-access interface, which Room implements in generated
 * code. Column values that SQLite cannot hold directly, such as Joda dates, maps and lists, go
 * through the converter classes listed in @TypeConverters. Each of those converters turns such a
 * value into a Long or a JSON string and back.
 */
package com.quavorix.app.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.quavorix.app.db.models.ActiveOfferDaoFB
import com.quavorix.app.db.models.ActiveOfferFB
import com.quavorix.app.db.models.ActivityDaoFB
import com.quavorix.app.db.models.ActivityFB
import com.quavorix.app.db.models.Center
import com.quavorix.app.db.models.CenterDao
import com.quavorix.app.db.models.CenterDaoFB
import com.quavorix.app.db.models.CenterFB
import com.quavorix.app.db.models.Funcard
import com.quavorix.app.db.models.FuncardDao
import com.quavorix.app.db.models.ItineraryDaoFB
import com.quavorix.app.db.models.ItineraryFB
import com.quavorix.app.db.models.LocationDaoFB
import com.quavorix.app.db.models.LocationFB

/**
 * If any listed entity's columns change, version must be raised, and Room then needs a migration
 * from the old version or it refuses to open the existing file.
 */
@Database(entities = [Center::class, CenterFB::class, Funcard::class,
	ActivityFB::class, ItineraryFB::class, ActiveOfferFB::class, LocationFB::class],
	version = 2, exportSchema = true)
@TypeConverters(DateTimeTypeConverter::class, MapWithStringTypeConverter::class, MapOfAnyTypeConverter::class, 
	ArrayOfStringsTypeConverter::class, ArrayOfMapsTypeConverter::class, ArrayOfStatusFBTypeConverter::class, ArrayOfReservationHistoryFBTypeConverter::class,
	ArrayOfSubtypeFBTypeConverter::class, MapOfMapsWithStringTypeConverter::class, MapOfMediaFBTypeConverter::class, ArrayOfCardCustomizationsTypeConverter::class)
abstract class AppRoomDatabase : RoomDatabase() {
	abstract fun centerDao(): CenterDao
	abstract fun centerDaoFB(): CenterDaoFB
	abstract fun funcardDao(): FuncardDao
	abstract fun activityDaoFB(): ActivityDaoFB
	abstract fun itineraryDaoFB(): ItineraryDaoFB
	abstract fun activeOfferDaoFB(): ActiveOfferDaoFB
	abstract fun locationDaoFB(): LocationDaoFB
}
