/*
 * Builds the navigation action from the time screen to the contact screen, carrying an optional
 * booking. Callers get the private action class through the companion factory. Its arguments
 * getter writes the booking under the "booking" key, so the same booking object passes along each
 * step of the flow.
 */
package com.quavorix.app.ui.booking

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quavorix.app.R
import java.io.Serializable

class BookTimeFragmentDirections private constructor() {
    private data class ActionBookTimeToBookContact(
        val booking: Booking? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_book_time_to_book_contact

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle get() {
            val result = Bundle()
            // Whether putParcelable or putSerializable is used depends on the Booking class, and a
            // null booking is still written.
            if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
                result.putParcelable("booking", this.booking as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
                result.putSerializable("booking", this.booking as Serializable?)
            }
            return result
        }
    }

    companion object {
        fun actionBookTimeToBookContact(booking: Booking? = null): NavDirections =
                ActionBookTimeToBookContact(booking)
    }
}
