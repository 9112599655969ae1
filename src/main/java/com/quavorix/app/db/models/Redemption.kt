/*
 * Holds one redemption record and lets Android pass it between components through a Parcel.
 * writeToParcel writes the eight fields in declaration order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so the two must change together.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable

data class Redemption (
    var redemptionId: Int,
    var accountId: String?,
    var promotionId: Int?,
    var redemptionDateTime: String?,
    var customerNumberUses: Int?,
    var unit: String?,
    var amount: String?,
    var note: String?
): Parcelable {
    /**
     * Each nullable Int takes two reads: a flag, then the value only when the flag is nonzero. For
     * example, a promotionId of 5 is stored as 1 then 5, and null is stored as a single 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    companion object {
        // @JvmField exposes CREATOR as a static field, which is where the Android framework looks
        // for it when unparcelling.
        @JvmField
        val CREATOR = object: Parcelable.Creator<Redemption> {
            override fun createFromParcel(source: Parcel) = Redemption(source)
            override fun newArray(size: Int): Array<Redemption?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(redemptionId)
            writeString(accountId)
            // Nullable ints are preceded by a flag: 0 for null, 1 for a value
            promotionId?.let {
                writeInt(1)
                writeInt(promotionId!!)
            } ?: run { writeInt(0) }
            writeString(redemptionDateTime)
            customerNumberUses?.let {
                writeInt(1)
                writeInt(customerNumberUses!!)
            } ?: run { writeInt(0) }
            writeString(unit)
            writeString(amount)
            writeString(note)
        }
    }
}
