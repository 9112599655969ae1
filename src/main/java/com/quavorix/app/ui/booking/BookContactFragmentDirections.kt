/*
 * Builds the navigation action from the contact step to the add-ons step, carrying an optional
 * Booking in the action's argument Bundle.
 */
package com.quavorix.app.ui.booking

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quavorix.app.R
import java.io.Serializable

class BookContactFragmentDirections private constructor() {
    private data class ActionBookContactToBookAddons(
        val booking: Booking? = null
    ) : NavDirections {
        /**
         * Resource id that the navigation graph uses to resolve this action's destination.
         */
        override val actionId: Int = R.id.action_book_contact_to_book_addons

        /**
         * A new Bundle is built on each read, keyed "booking", with Parcelable preferred over
         * Serializable; a null booking is still stored under the key.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
                    result.putParcelable("booking", this.booking as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
                    result.putSerializable("booking", this.booking as Serializable?)
                }
                return result
            }
    }

    companion object {
        /**
         * Callers see only the NavDirections interface, so the private data class cannot be built
         * or inspected directly.
         */
        fun actionBookContactToBookAddons(booking: Booking? = null): NavDirections =
                ActionBookContactToBookAddons(booking)
    }
}
