/*
 * Carries one booking between Android components as a Parcelable: nine required strings plus three
 * nested lists of asset details, services and party mix. writeToParcel writes the strings in field
 * order, then each list as a count followed by its items. The Parcel constructor reads everything
 * back in that same order, so the two must always change together. CREATOR is how the platform
 * rebuilds the object.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable

data class Reservation(
    val reservationCode: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val mobilePhone: String,
    val comments: String,
    val name: String,
    val pricingSummary: String,
    val centerId: String,
    val assetDetails: ArrayList<AssetDetails>,
    val reservationServices: ArrayList<ReservationServices>,
    val partyMix: ArrayList<PartyMix>

) : Parcelable {
    /**
     * Each readString()!! throws a NullPointerException if a null was written for that field,
     * because every string field here is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        arrayListOf<AssetDetails>().apply {
            // The count written ahead of the list says how many items follow: a count of 2 reads
            // two AssetDetails in a row, and 0 gives an empty list.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(AssetDetails.createFromParcel(parcel))
            }
        },
        arrayListOf<ReservationServices>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(ReservationServices.CREATOR.createFromParcel(parcel))
            }
        },

        arrayListOf<PartyMix>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(PartyMix.createFromParcel(parcel))
            }
        },
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in exactly the order the Parcel constructor reads them; a swapped line would
     * load values into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(reservationCode)
            writeString(firstName)
            writeString(lastName)
            writeString(email)
            writeString(mobilePhone)
            writeString(comments)
            writeString(name)
            writeString(pricingSummary)
            writeString(centerId)
            // Each list is written as its size first, so the reader knows where that list ends and
            // the next one starts.
            writeInt(assetDetails.size)
            assetDetails.forEach {
                it.writeToParcel(this, flags)
            }
            writeInt(reservationServices.size)
            reservationServices.forEach {
                it.writeToParcel(this, flags)
            }
            writeInt(partyMix.size)
            partyMix.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }

    /**
     * Android finds a Parcelable's factory through a static field named CREATOR, which is why the
     * companion has that name.
     */
    companion object CREATOR : Parcelable.Creator<Reservation> {
        override fun createFromParcel(parcel: Parcel): Reservation {
            return Reservation(parcel)
        }

        override fun newArray(size: Int): Array<Reservation?> {
            return arrayOfNulls(size)
        }
    }
}
