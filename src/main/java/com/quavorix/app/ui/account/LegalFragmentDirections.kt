/*
 * Gives the Legal screen the graph-wide action to the birthday booking screen by delegating to
 * NavGraphAccountDirections with the same optional offer.
 */
package com.quavorix.app.ui.account

import androidx.navigation.NavDirections
import com.quavorix.app.NavGraphAccountDirections
import com.quavorix.app.db.models.ActiveOfferFB

class LegalFragmentDirections private constructor() {
  public companion object {
    public fun actionExperienceDetailToBookBirthday(activeOffer: ActiveOfferFB? = null): NavDirections =
        NavGraphAccountDirections.actionExperienceDetailToBookBirthday(activeOffer)
  }
}
