/*
 * Builds the navigation actions that leave the contact-us screen, packing the ticket subject and
 * an optional center into the Bundle that the create-ticket destination reads back.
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

class ContactUsFragmentDirections private constructor() {
  private data class ActionContactUsToCreateTicket(
    val subject: String,
    val center: CenterFB? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_contact_us_to_create_ticket

    /**
     * The center is stored under whichever Bundle type CenterFB implements, checking Parcelable
     * first; if it implements neither, the key is left out. A null center is still written, so the
     * key exists with a null value.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("subject", this.subject)
      if (Parcelable::class.java.isAssignableFrom(CenterFB::class.java)) {
        result.putParcelable("center", this.center as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(CenterFB::class.java)) {
        result.putSerializable("center", this.center as Serializable?)
      }
      return result
    }
  }

  companion object {
    public fun actionExperienceDetailToBookBirthday(activeOffer: ActiveOfferFB? = null):
        NavDirections = NavGraphAccountDirections.actionExperienceDetailToBookBirthday(activeOffer)

    public fun actionContactUsToCreateTicket(subject: String, center: CenterFB? = null):
        NavDirections = ActionContactUsToCreateTicket(subject, center)
  }
}
