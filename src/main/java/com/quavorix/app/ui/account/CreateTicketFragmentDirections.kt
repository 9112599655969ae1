/*
 * Offers the navigation actions that leave the create-ticket screen; the select-mainevent action
 * carries only the ticket subject forward and passes no center.
 */
package com.quavorix.app.ui.account

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quavorix.app.NavGraphAccountDirections
import com.quavorix.app.R
import com.quavorix.app.db.models.ActiveOfferFB

class CreateTicketFragmentDirections private constructor() {
  private data class ActionCreateTicketToSelectMainevent(
    val subject: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_create_ticket_to_select_mainevent

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("subject", this.subject)
      return result
    }
  }

  companion object {
    /**
     * Delegates to NavGraphAccountDirections with the same optional activeOffer, reusing that
     * graph-level action from this screen.
     */
    public fun actionExperienceDetailToBookBirthday(activeOffer: ActiveOfferFB? = null):
        NavDirections = NavGraphAccountDirections.actionExperienceDetailToBookBirthday(activeOffer)

    public fun actionCreateTicketToSelectMainevent(subject: String): NavDirections =
        ActionCreateTicketToSelectMainevent(subject)
  }
}
