/*
 * A Parcelable data class carrying a code, a reservation code, three optional string maps and a UI
 * expansion flag. writeToParcel and createFromParcel must read and write the fields in the same
 * order, or values land in the wrong properties. The companion's private helpers encode each map
 * so that a null map and an empty map both survive the round trip as themselves.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable

data class SubtypeFB(
    val code: String?, var reservationCode: String?, val title: Map<String, String>?, val about: Map<String, String>?, val images: Map<String, String>?, var isExpanded: Boolean=false
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(reservationCode)
        writeStringMap(parcel, title)
        writeStringMap(parcel, about)
        writeStringMap(parcel, images)
        // The flag travels as an int, and any nonzero value is read back as true.
        parcel.writeInt(if (isExpanded) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubtypeFB> {
        override fun createFromParcel(parcel: Parcel): SubtypeFB {
            // The argument order here mirrors the write order in writeToParcel exactly.
            return SubtypeFB(
                parcel.readString(),
                parcel.readString(),
                readStringMap(parcel),
                readStringMap(parcel),
                readStringMap(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SubtypeFB?> {
            return arrayOfNulls(size)
        }

        // A map is written as a presence flag, then its size, then key/value pairs
        private fun writeStringMap(parcel: Parcel, map: Map<String, String>?) {
            if (map == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(map.size)
                for ((key, value) in map) {
                    parcel.writeString(key)
                    parcel.writeString(value)
                }
            }
        }

        private fun readStringMap(parcel: Parcel): Map<String, String>? {
            // A flag of 0 means null; an empty map is written as 1, 0 and comes back as an empty
            // map.
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            // readString can return null, so the map is built with nullable types and cast
            // afterwards; LinkedHashMap keeps the written key order.
            val map = LinkedHashMap<String?, String?>(size)
            for (i in 0 until size) {
                map[parcel.readString()] = parcel.readString()
            }
            @Suppress("UNCHECKED_CAST")
            return map as Map<String, String>
        }
    }
}
