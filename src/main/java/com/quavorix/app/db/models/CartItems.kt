/*
 * Wraps a non-null list of cart items so the whole list can be parcelled as one object. The list
 * is written as a count, then each item via CartItem's own parcel form.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable

data class CartItems(
    val cartItems: ArrayList<CartItem>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        ArrayList<CartItem>().apply {
            // There is no null flag here. The first int is the item count, and each item is then
            // read back in order by CartItem.CREATOR.
            repeat(parcel.readInt()) {
                add(CartItem.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // An empty list writes just 0, which the constructor reads back as an empty list.
            writeInt(cartItems.size)
            cartItems.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CartItems> {
            override fun createFromParcel(parcel: Parcel): CartItems {
                return CartItems(parcel)
            }

            override fun newArray(size: Int): Array<CartItems?> {
                return arrayOfNulls(size)
            }
        }
    }
}
