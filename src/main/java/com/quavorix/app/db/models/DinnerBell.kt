/*
 * Holds a single enable switch and parcels it as one int: 1 for true, 0 for false.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable

data class DinnerBell (
        val enable : Boolean
        ):Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (enable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DinnerBell> = object : Parcelable.Creator<DinnerBell> {
            override fun createFromParcel(source: Parcel): DinnerBell {
                // Any nonzero int reads back as true, matching the 1 written when enabled.
                return DinnerBell(source.readInt() != 0 )
            }

            override fun newArray(size: Int): Array<DinnerBell?> {
                return arrayOfNulls(size)
            }
        }
    }
}
