/*
 * Carries the fields of a cancellation request as a Parcelable data class, with every field a
 * required non-null string.
 */
package com.quavorix.app.db.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReservationCancel(
    var confirmationNumber: String,
    var lastName: String,
    var reservationDate: String,
    var cancellationReason: String,
    var cancellationDetails: String
) : Parcelable
