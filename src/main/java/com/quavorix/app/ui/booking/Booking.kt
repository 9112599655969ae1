/*
 * Collects one booking's choices (center, offer, date, type, hours, party size, lanes and request
 * text) together with the availability, service and cart data attached to it. It implements
 * Parcelable so the whole object can be written to a Parcel and read back. Every field except
 * center has a default, so a booking can start from just a center and be filled in step by step.
 */
package com.quavorix.app.ui.booking

import android.os.Parcelable

import com.quavorix.app.db.models.ActiveOfferFB
import com.quavorix.app.db.models.CartResponse
import com.quavorix.app.db.models.CenterFB
import com.quavorix.app.db.models.ReservationAvailability
import com.quavorix.app.db.models.ReservationServicesFB

import kotlinx.parcelize.Parcelize

import org.joda.time.LocalDateTime

@Parcelize
data class Booking(
    var center: CenterFB,
    var activeOffer: ActiveOfferFB? = null,
    var date: LocalDateTime? = null,
    var bookingType: String = "unknown",
    var numHours: Int = 0,
    var numAdults: Int = 0,
    var numChildren: Int = 0,
    var numLanes: Int = 1,
    var requests: String? = null,
    var reservationAvailabilities: ArrayList<ReservationAvailability>? = null,
    var reservationAvailability: ReservationAvailability? = null,
    var reservationServices: ArrayList<ReservationServicesFB>? = null,
    var reservationServicesShoeRentals: ArrayList<ReservationServicesFB>? = null,
    var cartResponse: CartResponse? = null
): Parcelable {

    //-------------------------------------------------------------------------
    //    toString
    //-------------------------------------------------------------------------
    override fun toString() : String {
       // Builds a multi-line debug text with one label per line. Center appears by code and idFb
       // and then in full, and reservationServices is left out while the shoe-rental list is
       // printed.
       return "\n\nBooking:\n" +
              "center = ${center.code} (${center.idFb}): $center\n" +
              "activeOffer = $activeOffer\n" +
              "date = $date\n" +
              "bookingType = $bookingType\n" +
              "numHours = $numHours\n" +
              "numAdults = $numAdults\n" +
              "numChildren = $numChildren\n" +
              "numLanes = $numLanes\n" +
              "requests = $requests\n" +
              "reservationAvailabilities = ${reservationAvailabilities}\n" +
              "reservationAvailability = ${reservationAvailability}\n" +
              "reservationServicesShoeRentals = ${reservationServicesShoeRentals}\n" +
              "cartResponse = ${cartResponse}\n" +
              ""
    }
}
