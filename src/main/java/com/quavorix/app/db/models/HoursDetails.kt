/*
 * Parcels a day's open intervals, each a string-to-string map, plus an optional closed flag. The
 * list is written as a count; each map then follows as its size and its key and value strings in
 * pairs. The constructor rebuilds the maps in that order.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class HoursDetails(
        val openIntervals: ArrayList<Map<String,String>>,
        val isClosed : Boolean?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
            arrayListOf<Map<String,String>>().apply {
                // The range bound is read from the parcel once, so the loop runs exactly the
                // written list size.
                for (index in 0 until parcel.readInt()) {
                    val mapSize = parcel.readInt()
                    val mMap = mutableMapOf<String,String>()
                            .apply {
                        for (index in 0 until mapSize) {
                            this[parcel.readString()!!] = parcel.readString()!!
                        }
                    }
                    add(mMap)
                }
            },
            if (parcel.readInt() == 0) null else parcel.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(openIntervals.size)

        openIntervals.forEach {
            parcel.writeInt(it.size)
            it.forEach { (t, u) ->
                parcel.writeString(t)
                parcel.writeString(u)
            }
        }

        // The inner writeInt(1) runs while the when is being evaluated, so a non-null isClosed
        // writes 1 and then 1 or 0, while null writes a single 0. This matches the reader's
        // two-step read.
        parcel.writeInt(when(isClosed){
            null -> 0
            else -> {
                parcel.writeInt(1)
                if (isClosed) 1 else 0
            }
        })
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HoursDetails> {
            override fun createFromParcel(parcel: Parcel): HoursDetails {
                return HoursDetails(parcel)
            }

            override fun newArray(size: Int): Array<HoursDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
