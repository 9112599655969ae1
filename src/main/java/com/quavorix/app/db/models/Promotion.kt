/*
 * Holds one promotion record and carries it through an Android Parcel, with the CREATOR companion
 * rebuilding it on the other side. writeToParcel and createFromParcel must visit the fields in
 * exactly the same order. Strings go through writeString and readString. Each nullable Int or
 * Boolean becomes a presence flag, followed by its value only when present. Adding, removing or
 * reordering a field means changing both methods together, or every later read lands on the wrong
 * slot.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable

data class Promotion(
    var promotionId: Int,
    var type: String?,
    var createDateTime: String?,
    var startDateTime: String?,
    var endDateTime: String?,
    var enabled: Boolean?,
    var numberUses: Int?,
    var maximumUses: Int?,
    var maximumUsesPerCustomer: Int?,
    var amount: String?,
    var code: String?,
    var minimumPurchase: String?,
    var appliesT: String?,
    var capAmount: Int?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(promotionId)
        parcel.writeString(type)
        parcel.writeString(createDateTime)
        parcel.writeString(startDateTime)
        parcel.writeString(endDateTime)
        // Nullable values are written as a presence flag followed by the value
        if (enabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A Boolean goes out as two ints: true is flag 1 then 1, false is flag 1 then 0, and
            // null is a lone flag 0.
            parcel.writeInt(if (enabled!!) 1 else 0)
        }
        if (numberUses == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(numberUses!!)
        }

        if (maximumUses == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maximumUses!!)
        }
        if (maximumUsesPerCustomer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(maximumUsesPerCustomer!!)
        }
        parcel.writeString(amount)
        parcel.writeString(code)
        parcel.writeString(minimumPurchase)
        parcel.writeString(appliesT)
        // capAmount is the last slot, so createFromParcel must also read it last.
        if (capAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(capAmount!!)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Promotion> {
        override fun createFromParcel(parcel: Parcel): Promotion {
            // The first readInt of each nullable number is the flag, and the value is read only
            // when that flag is nonzero. For example, flag 0 gives null without consuming another
            // int, while flag 1 then 5 gives 5.
            return Promotion(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
            )
        }

        /**
         * Parcelable.Creator requires this for typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<Promotion?> {
            return arrayOfNulls(size)
        }
    }
}
