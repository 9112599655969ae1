/*
 * Exposes the birthday-booking navigation action from the menu screen by delegating to the account
 * graph's directions.
 */
package com.quavorix.app.ui.experiences

import androidx.navigation.NavDirections
import com.quavorix.app.NavGraphAccountDirections
import com.quavorix.app.db.models.ActiveOfferFB

class MenuFragmentDirections private constructor() {
  companion object {
    fun actionExperienceDetailToBookBirthday(activeOffer: ActiveOfferFB? = null):
        NavDirections = NavGraphAccountDirections.actionExperienceDetailToBookBirthday(activeOffer)
  }
}
