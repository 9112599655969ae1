/*
 * Describes one rental event and makes it Parcelable so it can be passed between Android
 * components. writeToParcel writes the seven string fields in declaration order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that order, so the two must be edited
 * together.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable

data class RentalEvent(
        var eventNumber: String,
        var eventType: String?,
        var eventSubType: String?,
        var eventName: String?,
        var startDate: String?,
        var startTime: String?,
        var endTime: String?
) : Parcelable {
    /**
     * Only eventNumber is non-null, so only its read carries !!, which throws if the parcel holds
     * null there; the other six reads may return null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<RentalEvent> {
            override fun createFromParcel(source: Parcel) = RentalEvent(source)
            override fun newArray(size: Int): Array<RentalEvent?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(eventNumber)
            writeString(eventType)
            writeString(eventSubType)
            writeString(eventName)
            writeString(startDate)
            writeString(startTime)
            writeString(endTime)
        }
    }
}
