/*
 * Offers the account graph's experience-detail-to-book-birthday action from this screen, handing
 * the optional active offer to NavGraphAccountDirections and returning its NavDirections.
 */
package com.quavorix.app.ui.experiences

import androidx.navigation.NavDirections
import com.quavorix.app.NavGraphAccountDirections
import com.quavorix.app.db.models.ActiveOfferFB

class PartyEventFragmentDirections private constructor() {
    companion object {
        fun actionExperienceDetailToBookBirthday(activeOffer: ActiveOfferFB? = null): NavDirections = NavGraphAccountDirections.actionExperienceDetailToBookBirthday(
                activeOffer)
    }
}
