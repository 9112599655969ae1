/*
 * Holds a list of cart items, and copies it through a Parcel as a count followed by each item's
 * own parceled form.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class Cart(
    val cartItems: ArrayList<CartItem>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        arrayListOf<CartItem>().let { cartItems ->
            val size = parcel.readInt()
            // Reads that many items in written order; a count of 0 makes 1..0 empty, so the cart
            // comes back with an empty list.
            for(i in 1..size) cartItems.add(CartItem.CREATOR.createFromParcel(parcel))
            cartItems
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cartItems.size)
        for(cartItem in cartItems) cartItem.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Cart> {
        override fun createFromParcel(parcel: Parcel): Cart {
            return Cart(parcel)
        }

        override fun newArray(size: Int): Array<Cart?> {
            return arrayOfNulls(size)
        }
    }
}
