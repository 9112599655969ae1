/*
 * Builds the navigation action from the overlay back to home, bundling an optional center and an
 * optional button-selection string under the action's id. The private constructor leaves the
 * companion factory as the only way to get the action.
 */
package com.quavorix.app.ui.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quavorix.app.R
import com.quavorix.app.db.models.CenterFB
import java.io.Serializable

class OfferOverlayFragmentDirections private constructor() {
  private data class ActionOfferOverlayToHome(
    val center: CenterFB? = null,
    val overlayBtnSelection: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_offer_overlay_to_home

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The Bundle is rebuilt on every read. Center goes in as Parcelable or Serializable, and
        // if CenterFB is neither, no center entry is written, while overlayBtnSelection is always
        // written even when null.
        if (Parcelable::class.java.isAssignableFrom(CenterFB::class.java)) {
          result.putParcelable("center", this.center as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CenterFB::class.java)) {
          result.putSerializable("center", this.center as Serializable?)
        }
        result.putString("overlayBtnSelection", this.overlayBtnSelection)
        return result
      }
  }

  companion object {
    fun actionOfferOverlayToHome(center: CenterFB? = null, overlayBtnSelection: String? = null):
        NavDirections = ActionOfferOverlayToHome(center, overlayBtnSelection)
  }
}
