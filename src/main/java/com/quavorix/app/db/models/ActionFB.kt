/*
 * Carries one action's texts, images map, deep link and tags between Android components by writing
 * itself to a Parcel and rebuilding from one. writeToParcel and createFromParcel must keep the
 * same field order. That order is type, the images map, eight strings from imageUrl to disclaimer,
 * then tags.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable

data class ActionFB(
    val type: String?,
    val images: MutableMap<String, String>?,
    val imageUrl: String?,
    val deepLink: String?,
    val title: String?,
    val subtitle: String?,
    val cancelLabel: String?,
    val description: String?,
    val okayLabel: String?,
    val disclaimer: String?,
    val tags: ArrayList<String>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // writeValue records the map with a type marker so readValue can rebuild it. The cast back
        // to MutableMap on reading is unchecked.
        parcel.writeValue(images)
        listOf(imageUrl, deepLink, title, subtitle, cancelLabel, description, okayLabel, disclaimer).forEach { parcel.writeString(it) }
        parcel.writeStringList(tags)
    }

    override fun describeContents(): Int {
        return 0
    }

    @Suppress("UNCHECKED_CAST")
    companion object CREATOR : Parcelable.Creator<ActionFB> {
        override fun createFromParcel(parcel: Parcel): ActionFB {
            return with(parcel) {
                // A null tag list read from the parcel becomes an empty list, because tags is
                // non-null.
                ActionFB(readString(), readValue(ActionFB::class.java.classLoader) as MutableMap<String, String>?, readString(), readString(),
                    readString(), readString(), readString(), readString(), readString(), readString(), createStringArrayList() ?: arrayListOf())
            }
        }

        override fun newArray(size: Int): Array<ActionFB?> {
            return arrayOfNulls(size)
        }
    }
}
