/*
 * Carries one product's id, name, type, SKU, description and price through an Android Parcel.
 * writeToParcel writes the fields in constructor order, and createFromParcel reads them back in
 * that same order, so any new field must go at matching positions in both.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable

data class Product (
    val id: Int,
    val name: String,
    val type: String,
    val sku: String,
    val description: String,
    val price: Float
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(sku)
        parcel.writeString(description)
        parcel.writeFloat(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            // Every string is forced non-null with !!, so a parcel holding a null string here
            // throws instead of building a Product.
            return Product(
                parcel.readInt() ,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat()
            )
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }
}
