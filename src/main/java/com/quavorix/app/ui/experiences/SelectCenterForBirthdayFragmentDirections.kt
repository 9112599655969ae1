/*
 * Builds the navigation action that leaves the birthday center-selection screen carrying an
 * optional center. The companion function wraps the center in a private NavDirections whose
 * actionId names the target and whose arguments are rebuilt into a fresh Bundle on every read.
 */
package com.quavorix.app.ui.experiences

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quavorix.app.R
import com.quavorix.app.db.models.CenterFB
import java.io.Serializable

class SelectCenterForBirthdayFragmentDirections private constructor() {
    private data class ActionBookBirthdayToBirthdayEvent(
        val center: CenterFB? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_book_birthday_to_birthday_event

        override val arguments: Bundle get() {
            val result = Bundle()
            // Uses the key "center" and the same Parcelable-before-Serializable choice as
            // PartyEventFragmentArgs.toBundle.
            if (Parcelable::class.java.isAssignableFrom(CenterFB::class.java)) {
                result.putParcelable("center", this.center as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(CenterFB::class.java)) {
                result.putSerializable("center", this.center as Serializable?)
            }
            return result
        }
    }

    companion object {
        fun actionBookBirthdayToBirthdayEvent(center: CenterFB? = null): NavDirections =
            ActionBookBirthdayToBirthdayEvent(center)
    }
}
