/*
 * Parcels a party-mix entry, made of a type and a per-person price. writeToParcel writes both in
 * that order, and the companion CREATOR reads them in the same order. Both must be non-null,
 * because createFromParcel applies !! to each read.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable

data class ReservationPartyMix(
    val partyMixType: String,
    val perPersonPrice: String,
) : Parcelable{
    companion object CREATOR : Parcelable.Creator<ReservationPartyMix> {
        override fun createFromParcel(parcel: Parcel): ReservationPartyMix {
            return ReservationPartyMix(
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ReservationPartyMix?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(partyMixType)
        parcel.writeString(perPersonPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

}
