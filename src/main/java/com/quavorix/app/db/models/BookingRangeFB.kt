/*
 * Holds an optional booking start and end time, and copies both through a Parcel as serialized
 * Joda values.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.LocalDateTime

data class BookingRangeFB(
    val bookingStartTime: LocalDateTime?,
    val bookingEndTime: LocalDateTime?
) : Parcelable {
    /**
     * Either time may be null, because writeSerializable records null and the cast to
     * LocalDateTime? keeps it; the two reads must stay in writeToParcel's start-then-end order.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as LocalDateTime?,
        parcel.readSerializable() as LocalDateTime?
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(bookingStartTime)
        parcel.writeSerializable(bookingEndTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BookingRangeFB> {
        override fun createFromParcel(parcel: Parcel): BookingRangeFB {
            return BookingRangeFB(parcel)
        }

        override fun newArray(size: Int): Array<BookingRangeFB?> {
            return arrayOfNulls(size)
        }
    }
}
