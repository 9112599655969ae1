/*
 * Holds one clock time as hours, minutes and a PM flag, together with its reservation
 * availability.
 */
package com.quavorix.app.ui.booking

import com.quavorix.app.db.models.ReservationAvailability

data class TimeData (
    var reservationAvailability: ReservationAvailability,
    val hours: Int,
    var minutes: Int,
    var isPm: Boolean
)
