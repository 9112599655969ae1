/*
 * Builds navigation directions from the main-event selection screen: one action carries a subject
 * string and an optional center as arguments, and another forwards to the account graph's
 * birthday-booking action. The private data class can only be built through the companion
 * factories, so callers get a NavDirections whose action id and bundle stay paired.
 */
package com.quavorix.app.ui.account

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quavorix.app.NavGraphAccountDirections
import com.quavorix.app.R
import com.quavorix.app.db.models.ActiveOfferFB
import com.quavorix.app.db.models.CenterFB
import java.io.Serializable

class TicketSelectMainEventFragmentDirections private constructor() {
  private data class ActionSelectMaineventToCreateTicket(
    val subject: String,
    val center: CenterFB? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_select_mainevent_to_create_ticket

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("subject", this.subject)
      // The center is stored as Parcelable if CenterFB implements it, otherwise as Serializable;
      // if it implements neither, the bundle has no "center" key.
      if (Parcelable::class.java.isAssignableFrom(CenterFB::class.java)) {
        result.putParcelable("center", this.center as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(CenterFB::class.java)) {
        result.putSerializable("center", this.center as Serializable?)
      }
      return result
    }
  }

  companion object {
    fun actionSelectMaineventToCreateTicket(subject: String, center: CenterFB? = null):
        NavDirections = ActionSelectMaineventToCreateTicket(subject, center)

    /**
     * Reuses the shared account-graph action, so its id and arguments come from
     * NavGraphAccountDirections.
     */
    fun actionExperienceDetailToBookBirthday(activeOffer: ActiveOfferFB? = null):
        NavDirections =
        NavGraphAccountDirections.actionExperienceDetailToBookBirthday(activeOffer)
  }
}
