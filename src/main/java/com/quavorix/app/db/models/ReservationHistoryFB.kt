/*
 * Carries one reservation history record across Android Parcel boundaries. writeToParcel writes
 * all twenty fields in declaration order. CREATOR.createFromParcel reads them back in that same
 * order and passes them positionally to the constructor, so the write and read lists must always
 * change together.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

data class ReservationHistoryFB(
    val id: String,
    val name: String,
    val centerName: String,
    val centerId: String,
    val centerUuId: String,
    val assetActivityType: String,
    val assetCapacity: String,
    val assetDetails: String?,
    val assignedAssets: String,
    val activityType: String,
    val partyMixSummary: String,
    val partySize: String,
    val partySizeSummary: String?,
    val reservationStartDate: String,
    val reservationStartTime: String,
    val reservationEndDate: String?,
    val startTime: DateTime,
    val endTime: DateTime,
    val isCancelled: Boolean,
    val confirmationNumber: String
) : Parcelable{

    /**
     * The order here is the parcel layout: sixteen strings, the two DateTime values, the flag as
     * an int, then the confirmation number. Adding a field means adding its read at the matching
     * position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(centerName)
        parcel.writeString(centerId)
        parcel.writeString(centerUuId)
        parcel.writeString(assetActivityType)
        parcel.writeString(assetCapacity)
        parcel.writeString(assetDetails)
        parcel.writeString(assignedAssets)
        parcel.writeString(activityType)
        parcel.writeString(partyMixSummary)
        parcel.writeString(partySize)
        parcel.writeString(partySizeSummary)
        parcel.writeString(reservationStartDate)
        parcel.writeString(reservationStartTime)
        parcel.writeString(reservationEndDate)
        // DateTime is written with Java serialization, and the reader casts the result back to
        // DateTime.
        parcel.writeSerializable(startTime)
        parcel.writeSerializable(endTime)
        // The flag is stored as 1 for true and 0 for false; the reader treats any nonzero value as
        // true.
        parcel.writeInt(if (isCancelled) 1 else 0)
        parcel.writeString(confirmationNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReservationHistoryFB> {
            override fun createFromParcel(parcel: Parcel): ReservationHistoryFB {
                // Each non-null String uses !!, so a null there throws NullPointerException. Only
                // assetDetails, partySizeSummary and reservationEndDate accept null.
                return ReservationHistoryFB(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readSerializable() as DateTime,
                    parcel.readSerializable() as DateTime,
                    parcel.readInt() != 0,
                    parcel.readString()!!)
            }

            // Returns a null-filled array of the requested size.
            override fun newArray(size: Int): Array<ReservationHistoryFB?> {
                return arrayOfNulls(size)
            }
        }
    }
}
