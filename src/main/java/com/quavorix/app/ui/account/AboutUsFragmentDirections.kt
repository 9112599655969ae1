/*
 * Exposes the account graph's global action to birthday booking from this screen by delegating to
 * NavGraphAccountDirections.
 */
package com.quavorix.app.ui.account

import androidx.navigation.NavDirections
import com.quavorix.app.NavGraphAccountDirections
import com.quavorix.app.db.models.ActiveOfferFB

class AboutUsFragmentDirections private constructor() {
  /**
   * The offer argument defaults to null.
   */
  companion object {
    /**
     * Global destinations
     */
    fun actionExperienceDetailToBookBirthday(activeOffer: ActiveOfferFB? =
        null): NavDirections =
        NavGraphAccountDirections.actionExperienceDetailToBookBirthday(activeOffer)
  }
}
