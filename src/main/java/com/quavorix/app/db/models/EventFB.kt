/*
 * Describes an event with an id, name, type, subtype and optional start and end times.
 * writeToParcel writes the four strings and then both DateTime values. createFromParcel reads them
 * back in that same order.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

data class EventFB(
        var id: String,
        var eventName: String?,
        var eventType: String?,
        var eventSubType: String?,
        val startTime: DateTime?,
        val endTime: DateTime?
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            writeString(eventName)
            writeString(eventType)
            writeString(eventSubType)
            // DateTime goes through Java serialization rather than a primitive, so a null time is
            // carried by writeSerializable itself and comes back as null through the nullable
            // cast.
            writeSerializable(startTime)
            writeSerializable(endTime)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventFB> = object : Parcelable.Creator<EventFB> {
            override fun createFromParcel(source: Parcel): EventFB {
                return with(source) {
                    EventFB(
                            id = readString(),
                            eventName = readString(),
                            eventType = readString(),
                            eventSubType = readString(),
                            startTime = readSerializable() as DateTime?,
                            endTime = readSerializable() as DateTime?
                    )
                }
            }

            override fun newArray(size: Int): Array<EventFB?> {
                return arrayOfNulls(size)
            }
        }
    }
}
