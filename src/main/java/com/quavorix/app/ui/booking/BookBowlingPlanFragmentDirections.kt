/*
 * Supplies the navigation action from the bowling plan screen to the time screen.
 * AvailabilityResultCallback passes its filled-in Booking here and navigates with the result.
 */
package com.quavorix.app.ui.booking

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quavorix.app.R
import java.io.Serializable

class BookBowlingPlanFragmentDirections private constructor() {
  private data class ActionBookBowlingPlanToBookTime(
    val `booking`: Booking? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_book_bowling_plan_to_book_time

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
        // A null booking is still written under the key, so the receiving side finds the key
        // present with a null value.
        result.putParcelable("booking", this.`booking` as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
        result.putSerializable("booking", this.`booking` as Serializable?)
      }
      return result
    }
  }

  companion object {
    fun actionBookBowlingPlanToBookTime(`booking`: Booking? = null): NavDirections =
        ActionBookBowlingPlanToBookTime(`booking`)
  }
}
