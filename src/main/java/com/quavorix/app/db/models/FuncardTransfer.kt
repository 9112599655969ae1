/*
 * Carries a transfer between two cards, holding each card's number and PIN plus five integer
 * balances, and makes it Parcelable so Android can pass it inside a Parcel. The parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, so reordering either side
 * breaks every round trip.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable

data class FuncardTransfer(
    var fromCardNumber: String,
    var fromCardPin: String,
    var toCardNumber: String,
    var toCardPin: String,
    var cash: Int,
    var cashBonus: Int,
    var tokens: Int,
    var tokenBonus: Int,
    var points: Int
) : Parcelable {
    /**
     * Each readString() result is forced non-null with !!, which matches the non-null String
     * fields written below.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fromCardNumber)
        parcel.writeString(fromCardPin)
        parcel.writeString(toCardNumber)
        parcel.writeString(toCardPin)
        parcel.writeInt(cash)
        parcel.writeInt(cashBonus)
        parcel.writeInt(tokens)
        parcel.writeInt(tokenBonus)
        parcel.writeInt(points)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FuncardTransfer> {
        override fun createFromParcel(parcel: Parcel): FuncardTransfer = FuncardTransfer(parcel)

        override fun newArray(size: Int): Array<FuncardTransfer?> = arrayOfNulls(size)
    }
}
