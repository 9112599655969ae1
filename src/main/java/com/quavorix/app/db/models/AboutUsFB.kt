/*
 * Holds a record made of a logo URL, a sort position and four string-keyed text maps, and moves it
 * through an Android Parcel. writeToParcel and CREATOR.createFromParcel are a matched pair: the
 * writer emits fields in declaration order and the reader consumes them in that same order.
 * Adding, removing or reordering a field must change both sides together. Every nullable field
 * except logoUrl is preceded by an int presence flag, so the reader knows whether a payload
 * follows.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable

data class AboutUsFB(
        val logoUrl: String?,
        val sortOrder: Long?,
        val title : Map<String,String>?,
        val subTitle : Map<String,String>?,
        val body: Map<String,String>?,
        val footer: Map<String,String>?

): Parcelable {

    companion object CREATOR : Parcelable.Creator<AboutUsFB> {
        /**
         * Reads logoUrl, sortOrder, title, subTitle, body and footer in the order writeToParcel
         * wrote them. For example, a null sortOrder was written as a single 0, so the flag check
         * yields null and the next int read is title's flag.
         */
        override fun createFromParcel(parcel: Parcel): AboutUsFB {
            return AboutUsFB(
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    if (parcel.readInt() != 0) {
                        // This count was written ahead of the pairs; it bounds the loop and
                        // presizes the map.
                        val size = parcel.readInt()
                        // LinkedHashMap keeps the pairs in the order they were written, which is
                        // the source map's iteration order.
                        val map = LinkedHashMap<String,String>(size)
                        for (i in 0 until size) {
                            // The key is read before the value, matching the order in
                            // writeToParcel.
                            map.put(parcel.readString(), parcel.readString())
                        }
                        map
                    } else null,
                    if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        val map = LinkedHashMap<String,String>(size)
                        for (i in 0 until size) {
                            map.put(parcel.readString(), parcel.readString())
                        }
                        map
                    } else null,
                    if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        val map = LinkedHashMap<String,String>(size)
                        for (i in 0 until size) {
                            map.put(parcel.readString(), parcel.readString())
                        }
                        map
                    } else null,
                    if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        val map = LinkedHashMap<String,String>(size)
                        for (i in 0 until size) {
                            map.put(parcel.readString(), parcel.readString())
                        }
                        map
                    } else null
            )
        }

        override fun newArray(size: Int): Array<AboutUsFB?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Each nullable field is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(out: Parcel, flags: Int) {
        // logoUrl needs no presence flag because Parcel.writeString encodes null itself.
        out.writeString(logoUrl)
        if (sortOrder == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(sortOrder)
        }
        if (title == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size goes before the pairs so the reader knows how many key/value reads to make.
            // An empty map writes 1 then 0 and reads back as an empty map, not null.
            out.writeInt(title.size)
            for ((key, value) in title) {
                out.writeString(key)
                out.writeString(value)
            }
        }
        if (subTitle == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(subTitle.size)
            for ((key, value) in subTitle) {
                out.writeString(key)
                out.writeString(value)
            }
        }
        if (body == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(body.size)
            for ((key, value) in body) {
                out.writeString(key)
                out.writeString(value)
            }
        }
        if (footer == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(footer.size)
            for ((key, value) in footer) {
                out.writeString(key)
                out.writeString(value)
            }
        }
    }

}
