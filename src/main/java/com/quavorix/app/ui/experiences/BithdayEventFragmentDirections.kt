/*
 * Offers the navigation action toward birthday booking by delegating to the account graph's shared
 * directions, with an optional active offer.
 */
package com.quavorix.app.ui.experiences

import androidx.navigation.NavDirections
import com.quavorix.app.NavGraphAccountDirections
import com.quavorix.app.db.models.ActiveOfferFB

class BithdayEventFragmentDirections private constructor() {
  companion object {
    fun actionExperienceDetailToBookBirthday(activeOffer: ActiveOfferFB? = null):
        NavDirections = NavGraphAccountDirections.actionExperienceDetailToBookBirthday(activeOffer)
  }
}
