/*
 * Builds the navigation actions that leave the account screen. Most are argument-free action IDs.
 * Book detail carries an optional booking and reservation packed into a Bundle, and the birthday
 * booking action is handed off to the account graph's shared directions.
 */
package com.quavorix.app.ui.account

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quavorix.app.NavGraphAccountDirections
import com.quavorix.app.R
import com.quavorix.app.db.models.ActiveOfferFB
import com.quavorix.app.db.models.ReservationHistoryFB
import com.quavorix.app.ui.booking.Booking
import java.io.Serializable

class AccountFragmentDirections private constructor() {
    companion object {
        fun actionAccountToPersonalDetails(): NavDirections = ActionOnlyNavDirections(R.id.action_account_to_personal_details)
        fun actionAccountToFaq(): NavDirections = ActionOnlyNavDirections(R.id.action_account_to_faq)
        fun actionAccountToLegal(): NavDirections = ActionOnlyNavDirections(R.id.action_account_to_legal)
        fun actionAccountToAboutUs(): NavDirections = ActionOnlyNavDirections(R.id.action_account_to_about_us)
        fun actionAccountToAppSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_account_to_app_settings)
        fun actionAccountToContactUs(): NavDirections = ActionOnlyNavDirections(R.id.action_account_to_contact_us)
        fun actionAccountToItineraries(): NavDirections = ActionOnlyNavDirections(R.id.action_account_to_itineraries)
        /**
         * Both arguments default to null, so callers can pass just a booking, just a reservation,
         * or neither, and each one ends up in the Bundle under its own key.
         */
        fun actionAccountToBookDetail(booking: Booking? = null, reservation: ReservationHistoryFB? = null): NavDirections = ActionAccountToBookDetail(booking, reservation)
        fun actionExperienceDetailToBookBirthday(activeOffer: ActiveOfferFB? = null): NavDirections = NavGraphAccountDirections.actionExperienceDetailToBookBirthday(activeOffer)
    }

    /**
     * Private so callers only get it through actionAccountToBookDetail. Being a data class gives
     * it equality based on its two arguments.
     */
    private data class ActionAccountToBookDetail(
            val booking: Booking? = null,
            val reservation: ReservationHistoryFB? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_account_to_book_detail

        /**
         * A getter, so a fresh Bundle is built on each read from the current field values rather
         * than cached.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            // The type check runs on the declared class, not the value, so a null booking is still
            // stored under "booking" as a null entry. If Booking is neither Parcelable nor
            // Serializable, the key is left out entirely.
            if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
                result.putParcelable("booking", booking as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
                result.putSerializable("booking", booking as Serializable?)
            }
            // Same selection for the reservation: Parcelable is tried first, then Serializable,
            // and the value is skipped if the class is neither.
            if (Parcelable::class.java.isAssignableFrom(ReservationHistoryFB::class.java)) {
                result.putParcelable("reservation", reservation as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ReservationHistoryFB::class.java)) {
                result.putSerializable("reservation", reservation as Serializable?)
            }
            return result
        }
    }
}
