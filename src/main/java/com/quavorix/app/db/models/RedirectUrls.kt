/*
 * Carries the cart, checkout and embedded checkout URLs as one Parcelable value. writeToParcel
 * writes the three strings in declaration order, and the Parcel constructor reads them back in
 * that order.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable

data class RedirectUrls(val cartUrl: String,
                        val checkoutUrl: String,
                        val embeddedCheckoutUrl: String): Parcelable  {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RedirectUrls> = object : Parcelable.Creator<RedirectUrls> {
            override fun createFromParcel(source: Parcel): RedirectUrls = RedirectUrls(source)
            override fun newArray(size: Int): Array<RedirectUrls?> = arrayOfNulls(size)
        }
    }

    /**
     * Each read is forced non-null with !!, so a parcel whose string reads back as null makes this
     * constructor throw instead of producing a RedirectUrls.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!
    )
    
    override fun toString(): String {
        return "\n\nRedirectUrls:\n" +
                "cartUrl = $cartUrl\n" +
                "checkoutUrl = $checkoutUrl\n" +
                "embeddedCheckoutUrl = $embeddedCheckoutUrl\n"
    
    }
    
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cartUrl)
        out.writeString(checkoutUrl)
        out.writeString(embeddedCheckoutUrl)
    }
}
