/*
 * Makes a cart line item Parcelable by hand. writeToParcel writes each field in declaration order,
 * and the Parcel constructor reads the fields back in that same order, so the two must always
 * change together. Nullable Int and list fields are preceded by a 0/1 presence flag. Nullable
 * strings go through writeString/readString directly. Each nested list is written as a count
 * followed by each element's own parcel form.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable

data class CartItem(
    val id: String?,
    val productId: Int?,
    val sku: String,
    val optionSelections: ArrayList<OptionSelection>?,
    val name: String,
    val cartItemType: String,
    val listPrice: Float,
    val quantity: Int,
    val quantityEditable: String?,
    val promotions: ArrayList<PromotionCoupon>?
) : Parcelable {
    override fun toString(): String {
        return "\n\nCartItem:" +
                "\nid = $id" +
                "\nproductId = $productId" +
                "\nsku = $sku" +
                "\noptionSelections = ${optionSelections}" +
                "\nname = $name" +
                "\ncartItemType = ${cartItemType}" +
                "\nlistPrice = $listPrice" +
                "\nquantity = $quantity" +
                "\nquantityEditable = ${quantityEditable}" +
                "\npromotions = ${promotions}" +
                "\n"
    }

    /**
     * Kotlin evaluates these arguments left to right, so each read takes the next value in the
     * stream. A leading flag of 0 yields null. The "as String" casts throw if sku, name or
     * cartItemType was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if(parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString() as String,
        if(parcel.readInt() == 0) null else ArrayList<OptionSelection>().apply {
            // The element count follows the presence flag, so an empty list is read back as an
            // empty list rather than null.
            repeat(parcel.readInt()) {
                // Each element is read by its own CREATOR, mirroring the element writeToParcel
                // call on the write side.
                add(OptionSelection.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString() as String,
        parcel.readString() as String,
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else ArrayList<PromotionCoupon>().apply {
            repeat(parcel.readInt()) {
                add(PromotionCoupon.CREATOR.createFromParcel(parcel))
            }
        }
    )


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        // A null productId writes only 0. A productId of 42 writes 1 and then 42, which the
        // constructor's flag check reads back in that order.
        if(this.productId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(this.productId!!)
        }
        parcel.writeString(this.sku)
        // For example, two selections write 1, then 2, then each selection's fields in list order.
        if(this.optionSelections == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(this.optionSelections.size)
            this.optionSelections.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(this.name)
        parcel.writeString(this.cartItemType)
        parcel.writeFloat(this.listPrice)
        parcel.writeInt(this.quantity)
        parcel.writeString(this.quantityEditable)
        // Promotions are written last, with the same flag-count-elements layout as
        // optionSelections.
        if(this.promotions == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(this.promotions.size)
            this.promotions.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CartItem> {
            override fun createFromParcel(parcel: Parcel): CartItem {
                return CartItem(parcel)
            }

            override fun newArray(size: Int): Array<CartItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
