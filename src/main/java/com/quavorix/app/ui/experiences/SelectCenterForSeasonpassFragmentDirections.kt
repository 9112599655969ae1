/*
 * Builds the route from the season pass center picker to the add-ons screen, carrying the Booking
 * under the key booking; SelectCenterForSeasonpassFragment.handleNav gets it from the companion
 * factory and passes it to navigate.
 */
package com.quavorix.app.ui.experiences

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quavorix.app.R
import com.quavorix.app.ui.booking.Booking
import java.io.Serializable

class SelectCenterForSeasonpassFragmentDirections private constructor() {
  private data class ActionBookSeasonpassToBookAddons(
    val booking: Booking? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_book_seasonpass_to_book_addons

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Booking is stored with putParcelable if it is Parcelable, else putSerializable, and a
        // null booking is still written under the key.
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
          result.putParcelable("booking", this.booking as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
          result.putSerializable("booking", this.booking as Serializable?)
        }
        return result
      }
  }

  companion object {
    fun actionBookSeasonpassToBookAddons(booking: Booking? = null): NavDirections =
        ActionBookSeasonpassToBookAddons(booking)
  }
}
