/*
 * Carries an add-on record through an Android Parcel, writing and reading its fields in one fixed
 * order. The nullable order and price each get an int flag, 0 for null or 1 followed by the Long,
 * while the nullable strings are written directly.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable

data class AddOnFB(
    val name: String,
    val imageUrl: String?,
    val order: Long?,
    val price: Long?,
    val subTitle: String?,
    val text: String?,
    val title: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddOnFB> = object : Parcelable.Creator<AddOnFB> {
            override fun createFromParcel(source: Parcel): AddOnFB {
                // name must be non-null, so a parcel not written by writeToParcel that holds null
                // at this position throws.
                val name = source.readString()!!
                val imageUrl = source.readString()
                val order = if (source.readInt() == 0) null else source.readLong()
                val price = if (source.readInt() == 0) null else source.readLong()
                val subTitle = source.readString()
                val text = source.readString()
                val title = source.readString()
                return AddOnFB(name, imageUrl, order, price, subTitle, text, title)
            }

            override fun newArray(size: Int): Array<AddOnFB?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(imageUrl)
        // Order's flag and value come before price's, matching the reads in createFromParcel.
        if (order == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeLong(order)
    }
        if (price == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeLong(price)
    }
        writeString(subTitle)
        writeString(text)
        writeString(title)
    }
}
