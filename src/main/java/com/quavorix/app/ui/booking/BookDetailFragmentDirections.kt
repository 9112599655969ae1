/*
 * Exposes the navigation action from the detail screen to the birthday booking step, passing an
 * optional ActiveOfferFB along.
 */
package com.quavorix.app.ui.booking

import androidx.navigation.NavDirections
import com.quavorix.app.NavGraphAccountDirections
import com.quavorix.app.db.models.ActiveOfferFB

class BookDetailFragmentDirections private constructor() {
    companion object {
        /**
         * Delegates to NavGraphAccountDirections, which supplies the action id and argument
         * Bundle.
         */
        fun actionExperienceDetailToBookBirthday(activeOffer: ActiveOfferFB? = null):
                NavDirections = NavGraphAccountDirections.actionExperienceDetailToBookBirthday(activeOffer)
    }
}
