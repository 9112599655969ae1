/*
 * Models an offer with an optional image map, title, highlight strings and ActionFB, and flattens
 * it into a Parcel. The nullable map and action are each preceded by an Int presence flag, so the
 * parcel constructor checks that flag before reading the body, while the title and list rely on
 * Parcel's own null handling.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable

data class HeroOfferFB(
        val images: Map<String, String>?,
        val title: String?,
        val titleHighlights: ArrayList<String>?,
        val action: ActionFB?
) : Parcelable {
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
            parcel.run {
                // A non-zero flag means a count follows, then that many key and value string
                // pairs.
                val exists = readInt() != 0

                if (exists) {
                    val count = readInt()
                    // LinkedHashMap keeps the pairs in the order they were written; a count of 2,
                    // for example, reads four strings.
                    val dictionary = LinkedHashMap<String?, String?>(count)

                    for (index in 0 until count) {
                        val key = readString()
                        val value = readString()

                        dictionary[key] = value
                    }

                    return@run dictionary as Map<String, String>
                }

                return@run null
            },
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.run {
                // The action's fields are read straight from this same parcel, so they must sit in
                // place at this position.
                if (readInt() != 0) {
                    return@run ActionFB.CREATOR.createFromParcel(parcel)
                }

                return@run null
            })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable parts are preceded by a presence flag (0 = absent, 1 = present)
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(images.count())

            images.forEach { element ->
                parcel.writeString(element.key)
                parcel.writeString(element.value)
            }
        }
        parcel.writeString(title)
        parcel.writeStringList(titleHighlights)
        if (action == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes the action's fields inline with no length prefix, matching ActionFB.CREATOR
            // on read.
            action.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HeroOfferFB> {
        override fun createFromParcel(parcel: Parcel): HeroOfferFB = parcel.run {
            return HeroOfferFB(this)
        }

        override fun newArray(size: Int): Array<HeroOfferFB?> = arrayOfNulls(size)
    }
}
