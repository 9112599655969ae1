/*
 * Routes this screen to the book-birthday destination through the account graph's directions, with
 * an optional offer that defaults to null.
 */
package com.quavorix.app.ui.experiences

import androidx.navigation.NavDirections
import com.quavorix.app.NavGraphAccountDirections
import com.quavorix.app.db.models.ActiveOfferFB

class VirtualDetailFragmentDirections private constructor() {
  companion object {
    fun actionExperienceDetailToBookBirthday(activeOffer: ActiveOfferFB? = null): NavDirections =
        NavGraphAccountDirections.actionExperienceDetailToBookBirthday(activeOffer)
  }
}
