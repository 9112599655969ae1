/*
 * Pairs a customization type with a changeable value, and copies both through a Parcel as two
 * strings.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable

data class CardCustomizations(
    val customType: String,
    var customValue: String
) : Parcelable {
    /**
     * Reads type then value, matching writeToParcel; if either string reads back as null it fails
     * the !! check, so both must be written non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customType)
        parcel.writeString(customValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardCustomizations> {
        override fun createFromParcel(parcel: Parcel): CardCustomizations {
            return CardCustomizations(parcel)
        }

        override fun newArray(size: Int): Array<CardCustomizations?> {
            return arrayOfNulls(size)
        }
    }
}
