/*
 * Parcels a header with an optional media item: a 0 or 1 presence flag is written first, and the
 * media's own fields follow only when the flag is 1.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable

data class HomeHeaderFB(
        var media: MediaFB?
) : Parcelable {
    /**
     * Reading the flag first consumes the int that writeToParcel put before the media, so
     * MediaFB.CREATOR starts on the media's first field.
     */
    private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else MediaFB.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (media == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            media?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HomeHeaderFB> {
            override fun createFromParcel(parcel: Parcel): HomeHeaderFB {
                return HomeHeaderFB(parcel)
            }

            override fun newArray(size: Int): Array<HomeHeaderFB?> {
                return arrayOfNulls(size)
            }
        }
    }
}
