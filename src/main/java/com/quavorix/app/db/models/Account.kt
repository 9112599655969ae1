/*
 * Carries an account's identity, contact and preference fields and serializes them to an Android
 * Parcel. createFromParcel reads the values back in the order writeToParcel emits them.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable

data class Account(
    var accountId: String,
    var username: String?,
    var email: String?,
    var firstName: String?,
    var lastName: String?,
    var phone1: String?,
    var birthday: String?,
    var phone1IsMobile: Boolean?,
    var preferredCenterId: String?,
    var personalBarcode: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Account> {
        override fun createFromParcel(parcel: Parcel): Account {

            return Account(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Account?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accountId)
        out.writeString(username)
        out.writeString(email)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(phone1)
        out.writeString(birthday)

        // Presence flag (0 = null), then the boolean value as 1/0
        out.writeInt(if (phone1IsMobile == null) 0 else {
            out.writeInt(1)
            if (phone1IsMobile!!) 1 else 0
        })

        out.writeString(preferredCenterId)
        out.writeString(personalBarcode)
    }
}
