/*
 * Bundles one reservation's details into a Parcelable data class for passing between Android
 * components.
 */
package com.quavorix.app.db.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only reservationCode and assetNames are non-null; times, party size and price are kept as plain
 * strings.
 */
@Parcelize
data class ReservationBooking(
    var reservationCode: String,
    var startTime: String?,
    var endTime: String?,
    var partySize: String?,
    val assetNames: ArrayList<String>,
    var activityType: String?,
    var attributes: String?,
    var centerName: String?,
    var centerId:String?,
    var centerUuId:String?,
    var servicePeriod:String?,
    var pricingSummary: String?,
) : Parcelable
