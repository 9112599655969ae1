/*
 * Builds the navigation action that goes from the itineraries screen to the booking detail screen.
 * The action can carry a booking, a reservation, both or neither. The outer class has a private
 * constructor, so the companion factory is the only way to get an action. The private data class
 * holds the two values and writes them into a Bundle each time navigation reads arguments.
 */
package com.quavorix.app.ui.account

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quavorix.app.R
import com.quavorix.app.db.models.ReservationHistoryFB
import com.quavorix.app.ui.booking.Booking
import java.io.Serializable

class ItinerariesFragmentDirections private constructor() {
  private data class ActionItinerariesToBookDetail(
    public val booking: Booking? = null,
    public val reservation: ReservationHistoryFB? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_itineraries_to_book_detail

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle get() {
      val result = Bundle()
      // Each type is checked at runtime: Parcelable wins over Serializable, and a type that is
      // neither leaves its key out. A null value is still written under its key.
      if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
        result.putParcelable("booking", this.booking as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
        result.putSerializable("booking", this.booking as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(ReservationHistoryFB::class.java)) {
        result.putParcelable("reservation", this.reservation as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(ReservationHistoryFB::class.java)) {
        result.putSerializable("reservation", this.reservation as Serializable?)
      }
      return result
    }
  }

  public companion object {
    public fun actionItinerariesToBookDetail(booking: Booking? = null, reservation:
        ReservationHistoryFB? = null): NavDirections = ActionItinerariesToBookDetail(booking,
        reservation)
  }
}
