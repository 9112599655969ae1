/*
 * Carries one center's weekly opening hours as a center id plus seven optional day entries, and
 * parcels them for Android. After the id, each day is stored as an int flag (0 for absent, 1 for
 * present) followed by that day's HoursDetails fields, in Monday-to-Sunday order. The Parcel
 * constructor reads the flags and days in exactly that order, so the writer and reader must change
 * together.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable

data class Hours(
        var centerId: String,
        val monday : HoursDetails?,
        val tuesday : HoursDetails?,
        val wednesday : HoursDetails?,
        val thursday : HoursDetails?,
        val friday : HoursDetails?,
        val saturday : HoursDetails?,
        val sunday : HoursDetails?
) : Parcelable {

    /**
     * Each argument reads its own flag just before its day, and Kotlin evaluates arguments left to
     * right, which keeps the seven reads aligned with the seven writes.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else HoursDetails.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else HoursDetails.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else HoursDetails.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else HoursDetails.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else HoursDetails.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else HoursDetails.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else HoursDetails.CREATOR.createFromParcel(parcel)) {
    }

    /**
     * Example: with only friday null, the stream is centerId, then 1 and monday's fields through 1
     * and thursday's, then a lone 0, then 1 and saturday's fields and 1 and sunday's.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(centerId)

        if (monday == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The days are val, so the null check smart-casts them and no safe call is needed.
            monday.writeToParcel(parcel, flags)
        }

        if (tuesday == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tuesday.writeToParcel(parcel, flags)
        }

        if (wednesday == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            wednesday.writeToParcel(parcel, flags)
        }

        if (thursday == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            thursday.writeToParcel(parcel, flags)
        }

        if (friday == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            friday.writeToParcel(parcel, flags)
        }

        if (saturday == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            saturday.writeToParcel(parcel, flags)
        }

        if (sunday == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sunday.writeToParcel(parcel, flags)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Hours> {
            override fun createFromParcel(parcel: Parcel): Hours {
                return Hours(parcel)
            }

            override fun newArray(size: Int): Array<Hours?> {
                return arrayOfNulls(size)
            }
        }
    }
}
