/*
 * Holds a media type and two string-keyed URL maps. To parcel them, it writes the type as a string
 * and each map as a generic value, then reads all three back in that same order.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable

data class MediaFB(
    val type: String?,
    val preloadUrl: Map<String, String>?,
    val url: Map<String, String>?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeValue(preloadUrl)
        parcel.writeValue(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    @Suppress("UNCHECKED_CAST")
    companion object CREATOR : Parcelable.Creator<MediaFB> {
        override fun createFromParcel(parcel: Parcel): MediaFB {
            // Maps are read with this class's loader and come back untyped, so they are cast back;
            // a map written as null reads back as null.
            val loader = MediaFB::class.java.classLoader
            return MediaFB(parcel.readString(), parcel.readValue(loader) as Map<String, String>?, parcel.readValue(loader) as Map<String, String>?)
        }

        override fun newArray(size: Int): Array<MediaFB?> {
            return arrayOfNulls(size)
        }
    }
}
