/*
 * Builds the navigation actions that lead away from the main event screen to six destinations.
 * Callers get them through the companion factories, and the NavController reads each one's
 * actionId and arguments Bundle. Four actions carry one or two model objects, packed into the
 * Bundle under fixed keys that the receiving destination reads back. The actions to select main
 * event and to itineraries use ActionOnlyNavDirections and pass no arguments.
 */
package com.quavorix.app.ui.mycenter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quavorix.app.R
import com.quavorix.app.db.models.ActiveOfferFB
import com.quavorix.app.db.models.ActivityFB
import com.quavorix.app.db.models.CenterFB
import com.quavorix.app.db.models.ReservationHistoryFB
import com.quavorix.app.ui.booking.Booking
import java.io.Serializable

class MyMainEventFragmentDirections private constructor() {
  /**
   * Being a data class gives value equality, so two actions holding equal offers compare equal.
   */
  private data class ActionMyMaineventToBookBowling(
    val activeOffer: ActiveOfferFB? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_my_mainevent_to_book_bowling

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The storage method is chosen at runtime from the model class: Parcelable wins over
        // Serializable. If ActiveOfferFB is neither, the Bundle stays empty. A null activeOffer is
        // still stored, as a null value under the "activeOffer" key.
        if (Parcelable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
          result.putParcelable("activeOffer", this.activeOffer as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
          result.putSerializable("activeOffer", this.activeOffer as Serializable?)
        }
        return result
      }
  }

  private data class ActionMyMaineventToMenu(
    val center: CenterFB? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_my_mainevent_to_menu

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null center is stored under "center" as null, so the receiver sees the key but must
        // handle a missing object.
        if (Parcelable::class.java.isAssignableFrom(CenterFB::class.java)) {
          result.putParcelable("center", this.center as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CenterFB::class.java)) {
          result.putSerializable("center", this.center as Serializable?)
        }
        return result
      }
  }

  private data class ActionMyMaineventToExperienceDetail(
    val activity: ActivityFB? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_my_mainevent_to_experience_detail

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Same Parcelable-then-Serializable check, applied to ActivityFB under the "activity" key.
        if (Parcelable::class.java.isAssignableFrom(ActivityFB::class.java)) {
          result.putParcelable("activity", this.activity as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ActivityFB::class.java)) {
          result.putSerializable("activity", this.activity as Serializable?)
        }
        return result
      }
  }

  private data class ActionMyMaineventToBookDetail(
    val booking: Booking? = null,
    val reservation: ReservationHistoryFB? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_my_mainevent_to_book_detail

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Each argument is checked and stored on its own, so both keys land in the same Bundle.
        // Either one may be null: for example, passing only a reservation yields "booking" = null
        // and "reservation" set.
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
          result.putParcelable("booking", this.booking as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
          result.putSerializable("booking", this.booking as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(ReservationHistoryFB::class.java)) {
          result.putParcelable("reservation", this.reservation as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ReservationHistoryFB::class.java)) {
          result.putSerializable("reservation", this.reservation as Serializable?)
        }
        return result
      }
  }

  /**
   * The nested action classes and the outer constructor are private, so these factories are the
   * only way to create the actions.
   */
  companion object {
    fun actionMyMaineventToBookBowling(activeOffer: ActiveOfferFB? = null): NavDirections =
        ActionMyMaineventToBookBowling(activeOffer)

    /**
     * Plain action with no arguments, so the destination gets an empty Bundle.
     */
    fun actionMyMaineventToSelectMainevent(): NavDirections =
        ActionOnlyNavDirections(R.id.action_my_mainevent_to_select_mainevent)

    fun actionMyMaineventToMenu(center: CenterFB? = null): NavDirections =
        ActionMyMaineventToMenu(center)

    fun actionMyMaineventToExperienceDetail(activity: ActivityFB? = null): NavDirections =
        ActionMyMaineventToExperienceDetail(activity)

    fun actionMyMaineventToItineraries(): NavDirections =
        ActionOnlyNavDirections(R.id.action_my_mainevent_to_itineraries)

    fun actionMyMaineventToBookDetail(booking: Booking? = null,
        reservation: ReservationHistoryFB? = null): NavDirections =
        ActionMyMaineventToBookDetail(booking, reservation)
  }
}
