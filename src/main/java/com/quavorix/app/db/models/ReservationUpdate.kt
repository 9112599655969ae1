/*
 * Bundles a reservation's confirmation number, confirmation status and comments so they can pass
 * through a Parcel as three strings in a fixed order.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable

data class ReservationUpdate(
    var confirmationNumber: String,
    var confirmationStatus: String,
    var comments: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(confirmationNumber)
        parcel.writeString(confirmationStatus)
        parcel.writeString(comments)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReservationUpdate> {
            override fun createFromParcel(parcel: Parcel): ReservationUpdate {
                // reads the strings back in the order they were written, and each !! throws if a
                // slot holds null.
                return ReservationUpdate(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ReservationUpdate?> {
                return arrayOfNulls(size)
            }
        }
    }
}
