/*
 * Builds the navigation action from the bowling center picker to the plan screen. It pairs the
 * action id from the nav graph with the chosen Booking, stored under the "booking" key.
 */
package com.quavorix.app.ui.booking

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quavorix.app.R
import java.io.Serializable

/**
 * The private constructor means instances come only from the companion factory.
 */
class SelectCenterForBowlingFragmentDirections private constructor() {
    private data class ActionBookBowlingToBookPlan(val booking: Booking? = null) : NavDirections {
        override val actionId
                get() = R.id.action_book_bowling_to_book_plan

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A null booking is still written under the key, as a null value.
                if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
                    result.putParcelable("booking", this.booking as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
                    result.putSerializable("booking", this.booking as Serializable?)
                }
                return result
            }
    }

    companion object {
        fun actionBookBowlingToBookPlan(booking: Booking? = null): NavDirections =
            ActionBookBowlingToBookPlan(booking)
    }
}
