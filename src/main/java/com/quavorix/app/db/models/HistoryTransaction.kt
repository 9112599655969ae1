/*
 * Holds one history entry (device, cash, bonus cash, type, points, tokens, location and a Joda
 * time with its zone) and moves it across Android Parcels. writeToParcel writes the nine fields in
 * declaration order, and the private Parcel constructor, reached through CREATOR, reads them back
 * in that same order. Any added or reordered field must change both sides together.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

data class HistoryTransaction(
        var device: String,
        var cash: Float,
        var bonusCash: Float,
        var transType: String,
        var points: Int,
        var tokens: Int,
        var location: String,
        var dateTimeUtc: DateTime,
        var dateTimeZone: DateTimeZone
) : Parcelable {

    /**
     * The three readString results use !!, so a null string in the parcel throws here.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readSerializable() as DateTime,
            parcel.readSerializable() as DateTimeZone) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(device)
        parcel.writeFloat(cash)
        parcel.writeFloat(bonusCash)
        parcel.writeString(transType)
        parcel.writeInt(points)
        parcel.writeInt(tokens)
        parcel.writeString(location)
        // Both time values go through Java serialization, which Joda DateTime and DateTimeZone
        // support; the constructor casts them back with as.
        parcel.writeSerializable(dateTimeUtc as Serializable)
        parcel.writeSerializable(dateTimeZone as Serializable)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HistoryTransaction> {
            override fun createFromParcel(parcel: Parcel): HistoryTransaction {
                return HistoryTransaction(parcel)
            }

            override fun newArray(size: Int): Array<HistoryTransaction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
