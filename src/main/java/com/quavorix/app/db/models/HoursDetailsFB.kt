/*
 * Carries one day's opening data (a list of string-keyed intervals plus two optional closed flags)
 * and flattens it into an Android Parcel and back. A Parcel holds no field names, so writeToParcel
 * and the Parcel constructor must read and write fields in the same order. CREATOR is the entry
 * point Android uses to rebuild instances.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable

data class HoursDetailsFB(
    val openIntervals: ArrayList<Map<String,String>>,
    val isClosed: Boolean?,
    val isClosedWholeDay: Boolean?
): Parcelable {
    constructor(parcel: Parcel) : this(
        arrayListOf<Map<String,String>>().apply {
            // Each interval is length-prefixed: first the interval count, then for each interval
            // its entry count followed by alternating key and value strings.
            val openIntervalsSize = parcel.readInt()

            for (i in 0 until openIntervalsSize){
                val intervalSize = parcel.readInt()
                val interval = mutableMapOf<String,String>().apply {
                    for (j in 0 until intervalSize){
                        this[parcel.readString()!!] = parcel.readString()!!
                    }
                }
                this.add(interval)
            }
        },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0},
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0}
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
        parcel.writeInt(openIntervals.size)
        openIntervals.forEach { interval ->
            parcel.writeInt(interval.size)
            interval.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        // Nullable Booleans take two ints: null writes 0, true writes 1 then 1, and false writes 1
        // then 0.
        isClosed?.let {
            parcel.writeInt(1)
            parcel.writeInt(if(it) 1 else 0)
        }?: kotlin.run {
            parcel.writeInt(0)
        }
        isClosedWholeDay?.let {
            parcel.writeInt(1)
            parcel.writeInt(if(it) 1 else 0)
        }?: kotlin.run {
            parcel.writeInt(0)
        }
        Unit
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HoursDetailsFB> {
        override fun createFromParcel(parcel: Parcel): HoursDetailsFB {
            return HoursDetailsFB(parcel)
        }

        override fun newArray(size: Int): Array<HoursDetailsFB?> {
            return arrayOfNulls(size)
        }
    }
}
