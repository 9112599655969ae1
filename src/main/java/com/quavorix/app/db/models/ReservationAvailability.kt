/*
 * Parcels whether a slot is available, its start time and the bookings in it. The flag is written
 * as an int, then the string, then the booking count and each booking.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ReservationAvailability(
    val availability: Boolean,
    val reservationStartTime: String,
    val reservations: ArrayList<ReservationBooking>
) : Parcelable {

    /**
     * The flag is read back as any non-zero int meaning true, so a written 1 gives true and 0
     * gives false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        arrayListOf<ReservationBooking>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                // parcelableCreator from kotlinx.parcelize looks up ReservationBooking's creator,
                // and here the lookup runs once per item.
                add(parcelableCreator<ReservationBooking>().createFromParcel(parcel))
            }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Stored as 1 or 0 because the constructor rebuilds the flag from an int.
            writeInt(if (availability) 1 else 0)
            writeString(reservationStartTime)
            writeInt(this@ReservationAvailability.reservations.size)
            this@ReservationAvailability.reservations.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ReservationAvailability> {
        override fun createFromParcel(parcel: Parcel): ReservationAvailability {
            return ReservationAvailability(parcel)
        }

        override fun newArray(size: Int): Array<ReservationAvailability?> {
            return arrayOfNulls(size)
        }
    }
}
