/*
 * Holds an asset's name, detail type and description, and copies them through a Parcel as three
 * strings.
 */
package com.quavorix.app.db.models

import android.os.Parcel
import android.os.Parcelable

data class AssetDetails(
    val assetName: String,
    val assetDetailType: String,
    val description: String
) : Parcelable {
    /**
     * Reads the strings back in the order writeToParcel writes them; a null string at any position
     * fails the !! check, so every field must be written non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(assetName)
        parcel.writeString(assetDetailType)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AssetDetails> {
        override fun createFromParcel(parcel: Parcel): AssetDetails {
            return AssetDetails(parcel)
        }

        override fun newArray(size: Int): Array<AssetDetails?> {
            return arrayOfNulls(size)
        }
    }
}
