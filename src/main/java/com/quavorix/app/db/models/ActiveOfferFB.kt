/*
 * Immutable Parcelable record of one offer: codes, modes, optional display, type and location,
 * string maps of images, strings and actions, and a Joda timestamp.
 */
package com.quavorix.app.db.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
data class ActiveOfferFB(
    val offerCode: String,
    @JvmField val offerKey: String,
    val authMode: String,
    val timeMode: String,
    val displayType: String?,
    val offerType: String?,
    val locationId: String?,
    val images: Map<String, String>,
    val strings: Map<String, String>,
    val actions: Map<String, String>,
    val timeStamp: DateTime
) : Parcelable {
    fun getOfferKey() = offerKey
}
