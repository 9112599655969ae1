/*
 * Holds one center record (identity, contact text, coordinates, optional distance, statuses,
 * optional maps and a timestamp) and flattens it into an Android Parcel and back. writeToParcel
 * and CREATOR.createFromParcel must handle the fields in the same order and with the same markers.
 * Each nullable number or map is preceded by a 0/1 presence flag, and each collection by its size.
 * Status entries are written and read by StatusFB's own parcel methods.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

/**
 * The statuses list is never null; an empty list is written as size 0.
 */
data class CenterFB(
    var idFb: String,
    var idCenter: Long,
    var code: String,
    var name: String,
    var address: String,
    var phone: String,
    var geohash: String,
    var latitude: Double,
    var longitude: Double,
    var distance: Int?,
    var menuCode: String?,
    var timezone: String?,
    val statuses: ArrayList<StatusFB>,
    val images: Map<String, String>?,
    val links: Map<String, String>?,
    val values: Map<String, Any>?,
    var timeStamp: DateTime
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(idFb)
        parcel.writeLong(idCenter)
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeString(phone)
        parcel.writeString(geohash)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)

        // Distance: presence flag followed by the value
        val distance = this.distance
        // Example: distance 250 writes 1 then 250, while null writes only 0, so the reader
        // consumes just the flag.
        if(distance == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(distance)
        }
        parcel.writeString(menuCode)
        parcel.writeString(timezone)
        // The count lets the reader know how many StatusFB entries to rebuild, so StatusFB's write
        // and read formats must also match each other.
        parcel.writeInt(statuses.size)
        statuses.forEach {
            it.writeToParcel(parcel, flags)
        }

        // Images
        if(images == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(images.size)
            images.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }

        // Links
        if(links == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(links.size)
            links.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }

        // Values
        if(values == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(values.size)
            values.forEach {
                parcel.writeString(it.key)
                // writeValue stores a type tag with each value so readValue can rebuild it, which
                // limits entries to types Parcel can write.
                parcel.writeValue(it.value)
            }
        }

        // The timestamp goes through Java serialization and is read back with readSerializable
        // plus a cast.
        parcel.writeSerializable(timeStamp)
    }

    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are written.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CenterFB> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): CenterFB {
            // Reads follow writeToParcel's order exactly, and the !! on required strings throws if
            // the parcel holds null there.
            return CenterFB(
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readDouble(),
                    if(parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    arrayListOf<StatusFB>().apply {
                        // The size is read once before looping; in the map blocks, the
                        // parcel.readInt() that builds the range is also evaluated once.
                        val size = parcel.readInt()
                        (0 until size).forEach { _ ->
                            add(StatusFB.CREATOR.createFromParcel(parcel))
                        }
                    },
                    if(parcel.readInt() == 0) null else mapOf<String?, String?>().toMutableMap()
                            .apply {
                                (0 until parcel.readInt()).forEach {
                                    // Kotlin evaluates the index before the assigned value, so the
                                    // key is read before its value, matching the write order.
                                    this[parcel.readString()] = parcel.readString()
                                }} as Map<String, String>,
                    if(parcel.readInt() == 0) null else mapOf<String?, String?>().toMutableMap()
                            .apply {
                                (0 until parcel.readInt()).forEach {
                                    this[parcel.readString()] = parcel.readString()
                                }} as Map<String, String>,
                    if(parcel.readInt() == 0) null else mapOf<String?, Any?>().toMutableMap()
                        .apply {
                            (0 until parcel.readInt()).forEach {
                                // Values are rebuilt with this class's class loader.
                                this[parcel.readString()] = parcel.readValue(CenterFB::class.java.classLoader)
                            }} as Map<String, Any>,
                parcel.readSerializable() as DateTime
            )
        }

        /**
         * Creates an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<CenterFB?> {
            return arrayOfNulls(size)
        }
    }
}
