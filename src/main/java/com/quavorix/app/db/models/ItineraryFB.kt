/*
 * Holds an itinerary with an optional center map, local and UTC time bounds, its reservations and
 * a timestamp, and serializes it to an Android Parcel. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

data class ItineraryFB(
    val id: String,
    val center: Map<String, String>?,
    val startTime: String,
    val endTime: String,
    val startTimeUtc: DateTime,
    val endTimeUtc: DateTime,
    val reservations: ArrayList<ReservationHistoryFB>,
    val timeStamp: DateTime
):Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt().takeIf { it != 0 }?.let {
            mutableMapOf<String,String>().apply {
                val size = parcel.readInt()
                for(i in 0 until size){
                    put(parcel.readString()!!, parcel.readString()!!)
                }
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as DateTime,
        parcel.readSerializable() as DateTime,
        arrayListOf<ReservationHistoryFB>().apply {
            // Reservations are a count followed by each ReservationHistoryFB written inline, so an
            // empty list writes just 0.
            val size = parcel.readInt()
            for(i in 0 until size){
                add(ReservationHistoryFB.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readSerializable() as DateTime
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
        parcel.writeString(id)
        center?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeSerializable(startTimeUtc)
        parcel.writeSerializable(endTimeUtc)
        parcel.writeInt(reservations.size)
        reservations.forEach {
            it.writeToParcel(parcel, flags)
        }
        // The timestamp comes last, after the reservations, which matches where the constructor
        // reads it.
        parcel.writeSerializable(timeStamp)
        Unit
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItineraryFB> {
        override fun createFromParcel(parcel: Parcel): ItineraryFB {
            return ItineraryFB(parcel)
        }

        override fun newArray(size: Int): Array<ItineraryFB?> {
            return arrayOfNulls(size)
        }
    }
}
