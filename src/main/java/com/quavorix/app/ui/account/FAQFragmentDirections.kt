/*
 * Exposes one navigation action from the FAQ screen. It forwards an optional offer, null by
 * default, to the account graph's birthday-booking action.
 */
package com.quavorix.app.ui.account

import androidx.navigation.NavDirections
import com.quavorix.app.NavGraphAccountDirections
import com.quavorix.app.db.models.ActiveOfferFB

class FAQFragmentDirections private constructor() {
    companion object {
        fun actionExperienceDetailToBookBirthday(activeOffer: ActiveOfferFB? = null): NavDirections =
            NavGraphAccountDirections.actionExperienceDetailToBookBirthday(activeOffer)
    }
}
