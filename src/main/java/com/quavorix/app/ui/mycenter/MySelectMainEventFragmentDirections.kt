/*
 * Provides the single navigation action from the select main event screen to the my main event
 * screen. The action puts the chosen center into its arguments Bundle under the "center" key. It
 * chooses Parcelable or Serializable storage by checking CenterFB's class at runtime.
 */
package com.quavorix.app.ui.mycenter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quavorix.app.R
import com.quavorix.app.db.models.CenterFB
import java.io.Serializable

class MySelectMainEventFragmentDirections private constructor() {
  private data class ActionSelectMaineventToMyMainevent(
    val center: CenterFB? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_select_mainevent_to_my_mainevent

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // If CenterFB is neither Parcelable nor Serializable, no "center" key is written at all. A
        // null center is written as null.
        if (Parcelable::class.java.isAssignableFrom(CenterFB::class.java)) {
          result.putParcelable("center", this.center as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CenterFB::class.java)) {
          result.putSerializable("center", this.center as Serializable?)
        }
        return result
      }
  }

  companion object {
    /**
     * Only entry point for this action, because the action class is private.
     */
    fun actionSelectMaineventToMyMainevent(center: CenterFB? = null): NavDirections =
        ActionSelectMaineventToMyMainevent(center)
  }
}
