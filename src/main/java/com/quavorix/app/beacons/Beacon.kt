/*
 * Carries one beacon event as a value that can travel inside an Intent. writeToParcel writes the
 * eleven properties in constructor order, and CREATOR.createFromParcel reads them back in that
 * same order, so both lists must be changed together.
 */
package com.quavorix.app.beacons

import android.os.Parcel
import android.os.Parcelable

data class Beacon(
        val eventType: BeaconScanner.BeaconEventTypes,
        val name: String,
        var rssi: Int,
        val serialNumber: String,
        val id: Int,
        val placeName: String,
        val placeId: Int,
        val eddystoneUrl: String,
        var isFar: Boolean,
        var isCampedOn: Boolean,
        var timeStamp: Long
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The enum is stored by its name and restored with valueOf, so renaming a constant makes
        // older parcels fail to read.
        out.writeString(eventType.name)
        out.writeString(name)
        out.writeInt(rssi)
        out.writeString(serialNumber)
        out.writeInt(id)
        out.writeString(placeName)
        out.writeInt(placeId)
        out.writeString(eddystoneUrl)
        // Each flag is written as 1 or 0 and read back as true for any nonzero value.
        out.writeInt(if (isFar) 1 else 0)
        out.writeInt(if (isCampedOn) 1 else 0)
        out.writeLong(timeStamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Beacon> {
        override fun createFromParcel(parcel: Parcel): Beacon {
            return Beacon(
                    BeaconScanner.BeaconEventTypes.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Beacon?> {
            return arrayOfNulls(size)
        }
    }
}
