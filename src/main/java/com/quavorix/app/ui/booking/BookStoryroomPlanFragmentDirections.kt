/*
 * Builds the navigation action from the storyroom-plan screen to the time screen, carrying only an
 * optional booking. Callers get the private action class through the companion factory. Its
 * arguments getter fills a new Bundle under the "booking" key, which
 * BookTimeFragmentArgs.fromBundle reads on arrival.
 */
package com.quavorix.app.ui.booking

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quavorix.app.R
import java.io.Serializable

class BookStoryroomPlanFragmentDirections private constructor() {
    private data class ActionBookStoryroomPlanToBookTime(
        val booking: Booking? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_book_storyroom_plan_to_book_time

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle get() {
            val result = Bundle()
            // The serializing call is chosen by the Booking class; a null booking is still stored.
            if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
                result.putParcelable("booking", this.booking as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
                result.putSerializable("booking", this.booking as Serializable?)
            }
            return result
        }
    }

    companion object {
        fun actionBookStoryroomPlanToBookTime(booking: Booking? = null): NavDirections =
                ActionBookStoryroomPlanToBookTime(booking)
    }
}
