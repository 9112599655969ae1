/*
 * Flattens an offer record into an Android Parcel and rebuilds it from one. writeToParcel and
 * createFromParcel in CREATOR must handle the same fields in the same order, since a Parcel
 * carries no field names. The nullable map, priority and nested action each start with an int
 * flag, 0 for null and 1 for present.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable

data class ActivityOfferFB(
    val id: String,
    val activities: ArrayList<String>?,
    val images: Map<String, String>?,
    val priority: Long?,
    val body: String?,
    val title: String?,
    val subtitle: String?,
    val disclaimer: String?,
    val titleHighlights: ArrayList<String>?,
    val action: ActionFB?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityOfferFB> = object : Parcelable.Creator<ActivityOfferFB> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): ActivityOfferFB {
                // writeToParcel always writes id first, so the !! holds for parcels it produced; a
                // null string at this position throws.
                val id = source.readString()!!
                val activities = source.createStringArrayList()
                // presence flag, then entry count followed by key/value pairs
                val imagesValue =  if (source.readInt() == 0) null else source.readInt().let {
                    // LinkedHashMap keeps the written order; a count of 0 makes the range 0..-1
                    // empty, giving an empty map, not null. A map {"a" to "x"} arrives as 1, 1,
                    // "a", "x".
                    LinkedHashMap<String?, String?>(it).also { dest ->
                        for (i in 0..(it - 1)) {
                            dest.put(source.readString(), source.readString())
                        }
                    }
                }
                val priority = if (source.readInt() == 0) null else source.readLong()
                val body = source.readString()
                val title = source.readString()
                val subtitle = source.readString()
                val disclaimer = source.readString()
                val titleHighlights = source.createStringArrayList()
                val action = if (source.readInt() == 0) null else ActionFB.CREATOR.createFromParcel(source)
                return ActivityOfferFB(id, activities, imagesValue as Map<String, String>?, priority, body, title, subtitle, disclaimer, titleHighlights, action)
            }

            override fun newArray(size: Int): Array<ActivityOfferFB?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeStringList(activities)
        if (images == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(images.size)
            for (entry in images.entries) {
                writeString(entry.key)
        writeString(entry.value)
    }
}
        if (priority == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeLong(priority)
    }
        writeString(body)
        writeString(title)
        writeString(subtitle)
        writeString(disclaimer)
        writeStringList(titleHighlights)
        // The action's own fields follow its flag directly, and the reader hands that same
        // position to ActionFB.CREATOR.
        if (action == null) {
        writeInt(0)
    } else {
        writeInt(1)
        action.writeToParcel(this, flags)
    }
    }
}
