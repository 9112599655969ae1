/*
 * Builds the navigation action that carries an optional Booking and ReservationHistoryFB from the
 * checkout screen to the booking detail screen. The companion factory wraps both values in a
 * private NavDirections whose arguments bundle is rebuilt on each read.
 */
package com.quavorix.app.ui.booking

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quavorix.app.R
import com.quavorix.app.db.models.ReservationHistoryFB
import java.io.Serializable

class BookCheckoutFragmentDirections private constructor() {
  private data class ActionBookCheckoutToBookDetail(
    val booking: Booking? = null,
    val reservation: ReservationHistoryFB? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_book_checkout_to_book_detail

    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Each value is stored under its key as Parcelable when its class implements Parcelable,
        // otherwise as Serializable; if neither holds, the key is left out of the bundle.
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

  companion object {
    fun actionBookCheckoutToBookDetail(booking: Booking? = null, reservation: ReservationHistoryFB?
        = null): NavDirections = ActionBookCheckoutToBookDetail(booking, reservation)
  }
}
