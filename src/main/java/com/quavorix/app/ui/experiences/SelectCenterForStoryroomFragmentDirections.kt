/*
 * Builds the route from the storyroom center picker to the storyroom plan screen, with the Booking
 * under the key booking; only the companion factory creates it, as
 * SelectCenterForStoryroomFragment.handleNav does.
 */
package com.quavorix.app.ui.experiences

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quavorix.app.R
import com.quavorix.app.ui.booking.Booking
import java.io.Serializable

class SelectCenterForStoryroomFragmentDirections private constructor() {
  private data class ActionBookStoryroomToBookStoryroomPlan(
    val booking: Booking? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_book_storyroom_to_book_storyroom_plan

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tried before Serializable, so a Booking implementing both goes through
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
          result.putParcelable("booking", this.booking as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
          result.putSerializable("booking", this.booking as Serializable?)
        }
        return result
      }
  }

  companion object {
    fun actionBookStoryroomToBookStoryroomPlan(booking: Booking? = null): NavDirections =
        ActionBookStoryroomToBookStoryroomPlan(booking)
  }
}
