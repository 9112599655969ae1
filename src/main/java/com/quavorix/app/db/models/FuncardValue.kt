/*
 * Holds a card identifier, number, PIN and an integer amount as a Parcelable value. writeToParcel
 * writes the three strings and then the Int, and the private parcel constructor reads them back in
 * that same order.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable

data class FuncardValue(var funCardId: String, var funCardNumber: String, var funCardPin: String, var amount: Int) :
    Parcelable {
    /**
     * Field order here must match writeToParcel exactly.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(funCardId)
        parcel.writeString(funCardNumber)
        parcel.writeString(funCardPin)
        parcel.writeInt(amount)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FuncardValue> {
        override fun createFromParcel(parcel: Parcel): FuncardValue = FuncardValue(parcel)

        override fun newArray(size: Int): Array<FuncardValue?> = arrayOfNulls(size)
    }

}
