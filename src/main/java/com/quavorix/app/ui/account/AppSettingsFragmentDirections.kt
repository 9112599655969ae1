/*
 * Offers one navigation action from app settings, the birthday booking, by delegating to the
 * account graph's shared directions.
 */
package com.quavorix.app.ui.account

import androidx.navigation.NavDirections
import com.quavorix.app.NavGraphAccountDirections
import com.quavorix.app.db.models.ActiveOfferFB

class AppSettingsFragmentDirections private constructor() {
    companion object {
        fun actionExperienceDetailToBookBirthday(activeOffer: ActiveOfferFB? = null): NavDirections = NavGraphAccountDirections.actionExperienceDetailToBookBirthday(activeOffer)
    }
}
