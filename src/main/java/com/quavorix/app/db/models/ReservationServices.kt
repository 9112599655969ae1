/*
 * Holds one service line of a reservation, with its price text, its pricing model and a changeable
 * quantity, and lets it pass between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order, because a parcel is read back strictly
 * in sequence.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable

data class ReservationServices(
    val serviceItemPriceId : String,
    val name : String,
    val description : String,
    val price : String,
    val pricingModel : String,
    var quantity : Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serviceItemPriceId)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(price)
        parcel.writeString(pricingModel)
        parcel.writeInt(quantity)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReservationServices> {
            override fun createFromParcel(parcel: Parcel): ReservationServices {
                // fields are read in the order writeToParcel wrote them, and each !! throws if a
                // string slot holds null.
                return ReservationServices(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt())
            }

            override fun newArray(size: Int): Array<ReservationServices?> {
                return arrayOfNulls(size)
            }
        }
    }
}
