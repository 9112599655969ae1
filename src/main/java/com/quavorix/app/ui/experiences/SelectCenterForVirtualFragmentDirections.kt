/*
 * Builds the navigation action from the virtual center-selection screen to the virtual event
 * screen, packing the chosen center into its arguments under the key "center". Because both the
 * constructor and the action class are private, actionBookVirtualToVirtualEvent is the only way to
 * create this action.
 */
package com.quavorix.app.ui.experiences

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quavorix.app.R
import com.quavorix.app.db.models.CenterFB
import java.io.Serializable

class SelectCenterForVirtualFragmentDirections private constructor() {
  private data class ActionBookVirtualToVirtualEvent(
    val center: CenterFB? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_book_virtual_to_virtual_event

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(CenterFB::class.java)) {
        result.putParcelable("center", this.center as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(CenterFB::class.java)) {
        result.putSerializable("center", this.center as Serializable?)
      }
      return result
    }
  }

  companion object {
    fun actionBookVirtualToVirtualEvent(center: CenterFB? = null): NavDirections =
        ActionBookVirtualToVirtualEvent(center)
  }
}
