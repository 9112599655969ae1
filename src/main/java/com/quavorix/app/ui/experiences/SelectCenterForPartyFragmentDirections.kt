/*
 * Builds the route from the party center picker to the party event screen as a NavDirections value
 * whose arguments bundle carries the chosen center, or null, under the key center. Only the
 * companion factory can create it, since the action type is private.
 */
package com.quavorix.app.ui.experiences

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quavorix.app.R
import com.quavorix.app.db.models.CenterFB
import java.io.Serializable

class SelectCenterForPartyFragmentDirections private constructor() {
  private data class ActionBookPartyToPartyEvent(
    val center: CenterFB? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_book_party_to_party_event

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The bundle call follows CenterFB's type: putParcelable if it is Parcelable, else
        // putSerializable; a null center is still written under the key.
        if (Parcelable::class.java.isAssignableFrom(CenterFB::class.java)) {
          result.putParcelable("center", this.center as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CenterFB::class.java)) {
          result.putSerializable("center", this.center as Serializable?)
        }
        return result
      }
  }

  companion object {
    fun actionBookPartyToPartyEvent(center: CenterFB? = null): NavDirections =
        ActionBookPartyToPartyEvent(center)
  }
}
