/*
 * Holds one account's opt-in choices for SMS, email, push notifications and social, plus a
 * favourite venue and arcade game, and moves them through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order. Each nullable Boolean is
 * written as one presence int, followed by a second value int only when the Boolean is non-null. A
 * null therefore uses one int and a set value uses two.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable

data class Preference(
    var accountId: String,
    var smsOptIn: Boolean?,
    var emailOptIn: Boolean?,
    var pushNotificationOptIn: Boolean?,
    var socialOptIn: Boolean?,
    var favoriteVenue: String?,
    var favoriteArcadeGame: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountId)
        // Nullable booleans are written as a presence flag followed by the value
        if (smsOptIn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // True is written as 1 and false as 0; the reader treats any nonzero int as true.
            parcel.writeInt(if (smsOptIn!!) 1 else 0)
        }
        if (emailOptIn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (emailOptIn!!) 1 else 0)
        }
        if (pushNotificationOptIn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (pushNotificationOptIn!!) 1 else 0)
        }
        if (socialOptIn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (socialOptIn!!) 1 else 0)
        }
        // Both favourites may be null, which writeString and readString pass through unchanged.
        parcel.writeString(favoriteVenue)
        parcel.writeString(favoriteArcadeGame)
    }

    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are carried.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Preference> {
        override fun createFromParcel(parcel: Parcel): Preference {
            // Arguments are read in write order. Each flag-then-value expression reads the second
            // int only when the flag is nonzero, so a null field advances by one int. accountId is
            // forced non-null and throws if a null string comes back.
            return Preference(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Preference?> {
            return arrayOfNulls(size)
        }
    }
}
