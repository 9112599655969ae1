/*
 * Builds the navigation action from center selection to home. It holds an optional center and
 * overlay selection string, which are packed into a Bundle when the navigation library reads the
 * arguments. The private constructor leaves the companion factory as the only entry point.
 */
package com.quavorix.app.ui.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quavorix.app.R
import com.quavorix.app.db.models.CenterFB
import java.io.Serializable

class HomeSelectMainEventFragmentDirections private constructor() {
  private data class ActionSelectMaineventToHome(
    public val center: CenterFB? = null,
    public val overlayBtnSelection: String? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_select_mainevent_to_home

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Picks putParcelable or putSerializable by CenterFB's type; if it is neither, no center
        // key is added.
        if (Parcelable::class.java.isAssignableFrom(CenterFB::class.java)) {
          result.putParcelable("center", this.center as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CenterFB::class.java)) {
          result.putSerializable("center", this.center as Serializable?)
        }
        result.putString("overlayBtnSelection", this.overlayBtnSelection)
        return result
      }
  }

  public companion object {
    public fun actionSelectMaineventToHome(center: CenterFB? = null,
        overlayBtnSelection: String? = null): NavDirections = ActionSelectMaineventToHome(center, overlayBtnSelection)
  }
}
