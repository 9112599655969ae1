/*
 * Holds a party mix type, quantity and per-person price, all as strings, and parcels them in that
 * order.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable

data class PartyMix(
    val partyMixType: String,
    val quantity: String,
    val perPersonPrice: String,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PartyMix> {
        override fun createFromParcel(parcel: Parcel): PartyMix {
            // All three fields are non-null, so a null string read from the parcel throws a
            // NullPointerException here instead of building a partial object.
            return PartyMix(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PartyMix?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(partyMixType)
        parcel.writeString(quantity)
        parcel.writeString(perPersonPrice)
    }

    override fun describeContents(): Int {
        return 0
    }
}
