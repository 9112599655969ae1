/*
 * Parcels the add-ons chosen for a reservation in this order: the party-mix list, an optional
 * per-asset price, then the service list. Each list goes out as a count followed by its items, and
 * the Parcel constructor reads the same sequence back. toString prints the three fields on
 * separate lines.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable

data class ReservationAddOns(
    val partyMix: ArrayList<ReservationPartyMix>,
    val perAssetPrice: String?,
    val reservationServices: ArrayList<ReservationServicesFB>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        arrayListOf<ReservationPartyMix>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(ReservationPartyMix.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        arrayListOf<ReservationServicesFB>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(ReservationServicesFB.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun toString(): String {
        return "\n\nReservationAddOns:\npartyMix = $partyMix\nperAssetPrice = $perAssetPrice\nreservationServices = $reservationServices\n"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // The this@ReservationAddOns label marks the property as the add-ons object's own,
            // since inside apply the Parcel is the receiver.
            writeInt(this@ReservationAddOns.partyMix.size)
            this@ReservationAddOns.partyMix.forEach {
                it.writeToParcel(this, flags)
            }
            // Must sit between the two lists so the constructor's readString lines up with it.
            writeString(this@ReservationAddOns.perAssetPrice)
            writeInt(this@ReservationAddOns.reservationServices.size)
            this@ReservationAddOns.reservationServices.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ReservationAddOns> {
        override fun createFromParcel(parcel: Parcel): ReservationAddOns {
            return ReservationAddOns(parcel)
        }

        override fun newArray(size: Int): Array<ReservationAddOns?> {
            return arrayOfNulls(size)
        }
    }
}
