/*
 * Parcelable form of a cart, holding its ids, an optional list of cart items and three optional
 * URLs. The Parcel constructor and writeToParcel must keep the same field order. The item list
 * uses a 0/1 presence flag and a count, and the URLs go through nullable writeString/readString.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable

data class CartResponse(
    val id: String,
    val customerId: String,
    var cartItems: ArrayList<CartItem>? = null,
    var cartUrl: String? = null,
    var checkoutUrl: String? = null,
    var embeddedCheckoutUrl: String? = null
) : Parcelable {
    override fun toString(): String {
        return "\n\nCartResponse:" +
                "\nid = $id" +
                "\ncartItems = ${cartItems}" +
                "\ncartUrl = ${cartUrl}" +
                "\ncheckoutUrl = ${checkoutUrl}" +
                "\nembeddedCheckoutUrl = ${embeddedCheckoutUrl}" +
                "\n"
    }

    /**
     * The two casts throw if id or customerId was parcelled as null. The three trailing strings
     * may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() as String,
        parcel.readString() as String,
        if(parcel.readInt() == 0) null else ArrayList<CartItem>().apply {
            repeat(parcel.readInt()) {
                add(CartItem.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(customerId)
            // The !! assertions are needed because cartItems is a var, so Kotlin cannot smart-cast
            // it inside this block. Null writes 0; three items write 1, 3, then each item.
            if (cartItems == null) writeInt(0) else {
                writeInt(1)
                writeInt(cartItems!!.size)
                cartItems!!.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            // The URLs must stay after the item list, because the constructor reads them only
            // after it has consumed every item.
            writeString(cartUrl)
            writeString(checkoutUrl)
            writeString(embeddedCheckoutUrl)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CartResponse> {
            override fun createFromParcel(parcel: Parcel): CartResponse {
                return CartResponse(parcel)
            }

            override fun newArray(size: Int): Array<CartResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
