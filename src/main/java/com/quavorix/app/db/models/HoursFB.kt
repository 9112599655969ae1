/*
 * Groups a center id with optional hours for each day from Monday through Sunday and moves them
 * through an Android Parcel. Each day is written as a presence int followed, when it is 1, by that
 * day's HoursDetailsFB data inline. Reader and writer therefore depend on the fixed
 * Monday-to-Sunday order and on HoursDetailsFB consuming exactly the bytes it wrote.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable

data class HoursFB(
    var centerId: String,
    val monday: HoursDetailsFB?,
    val tuesday: HoursDetailsFB?,
    val wednesday: HoursDetailsFB?,
    val thursday: HoursDetailsFB?,
    val friday: HoursDetailsFB?,
    val saturday: HoursDetailsFB?,
    val sunday: HoursDetailsFB?
): Parcelable {
    /**
     * Constructor arguments are evaluated left to right, so each readInt flag is consumed right
     * before the day it guards, and a flag of 0 leaves that day null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt().takeIf { it != 0 }?.let { HoursDetailsFB.CREATOR.createFromParcel(parcel)},
        parcel.readInt().takeIf { it != 0 }?.let { HoursDetailsFB.CREATOR.createFromParcel(parcel)},
        parcel.readInt().takeIf { it != 0 }?.let { HoursDetailsFB.CREATOR.createFromParcel(parcel)},
        parcel.readInt().takeIf { it != 0 }?.let { HoursDetailsFB.CREATOR.createFromParcel(parcel)},
        parcel.readInt().takeIf { it != 0 }?.let { HoursDetailsFB.CREATOR.createFromParcel(parcel)},
        parcel.readInt().takeIf { it != 0 }?.let { HoursDetailsFB.CREATOR.createFromParcel(parcel)},
        parcel.readInt().takeIf { it != 0 }?.let { HoursDetailsFB.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
        parcel.writeString(centerId)
        // For example, hours set only for monday produce the id string, then 1, then monday's
        // data, then six 0 flags.
        monday?.let {
            parcel.writeInt(1)
            // The nested object writes no length of its own, so its fields sit directly between
            // this day's flag and the next day's flag.
            it.writeToParcel(parcel, flags)
        }?: kotlin.run {
            parcel.writeInt(0)
        }
        tuesday?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        }?: kotlin.run {
            parcel.writeInt(0)
        }
        wednesday?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        }?: kotlin.run {
            parcel.writeInt(0)
        }
        thursday?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        }?: kotlin.run {
            parcel.writeInt(0)
        }
        friday?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        }?: kotlin.run {
            parcel.writeInt(0)
        }
        saturday?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        }?: kotlin.run {
            parcel.writeInt(0)
        }
        sunday?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        }?: kotlin.run {
            parcel.writeInt(0)
        }
        Unit
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HoursFB> {
        override fun createFromParcel(parcel: Parcel): HoursFB {
            return HoursFB(parcel)
        }

        override fun newArray(size: Int): Array<HoursFB?> {
            return arrayOfNulls(size)
        }
    }
}
