/*
 * Builds the navigation action from experience detail to birthday booking, optionally carrying an
 * offer: the companion factory wraps the offer in a private NavDirections whose arguments getter
 * builds a new Bundle on each read, keyed activeOffer.
 */
package com.quavorix.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quavorix.app.db.models.ActiveOfferFB
import java.io.Serializable

class NavGraphAccountDirections private constructor() {
    private data class ActionExperienceDetailToBookBirthday(
        val activeOffer: ActiveOfferFB? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_experience_detail_to_book_birthday

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked first, so it wins if both apply; with neither, the Bundle
                // stays empty.
                if (Parcelable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
                    result.putParcelable("activeOffer", this.activeOffer as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
                    result.putSerializable("activeOffer", this.activeOffer as Serializable?)
                }
                return result
            }
    }

    companion object {
        fun actionExperienceDetailToBookBirthday(activeOffer: ActiveOfferFB? = null):
                NavDirections = ActionExperienceDetailToBookBirthday(activeOffer)
    }
}
