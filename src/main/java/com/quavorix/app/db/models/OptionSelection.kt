/*
 * Pairs an optional name with an optional value and parcels both as strings.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable

data class OptionSelection(
    val name: String?,
    val value: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<OptionSelection> {
        override fun createFromParcel(parcel: Parcel): OptionSelection {
            return OptionSelection(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<OptionSelection?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The write order here must match the read order in createFromParcel, name then value, or the
     * two fields swap on the way back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }
}
