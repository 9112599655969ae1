/*
 * Builds navigation requests for moves away from the home screen. Each private data class pairs a
 * fixed action id from R.id with the arguments that move needs. Those arguments are put into a
 * fresh Bundle each time `arguments` is read. The classes and the outer constructor are private,
 * so the companion's factory functions are the only way to get one. Each factory returns it typed
 * as NavDirections. Because the classes are data classes, two requests with equal fields compare
 * equal.
 */
package com.quavorix.app.ui.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quavorix.app.R
import com.quavorix.app.db.models.ActiveOfferFB
import com.quavorix.app.db.models.ActivityFB
import com.quavorix.app.db.models.CenterFB
import com.quavorix.app.db.models.Funcard
import com.quavorix.app.db.models.ReservationHistoryFB
import com.quavorix.app.ui.booking.Booking
import java.io.Serializable

/**
 * The private constructor means no instance of the outer class is ever made. Callers use only the
 * companion functions.
 */
class HomeFragmentDirections private constructor() {
  /**
   * The center is optional. A null or default center still produces a Bundle, as the getter below
   * shows.
   */
  private data class ActionHomeToMenu(
    val center: CenterFB? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_home_to_menu

    /**
     * This getter builds a new Bundle on every read, so a change to `center` after construction is
     * impossible (it is a val), and each read gives an equal but separate Bundle.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The choice is made from the declared class CenterFB, not from the runtime object, so it
        // is the same for every instance. Parcelable is tried first: a type implementing both
        // interfaces goes in through putParcelable. If CenterFB implements neither, no branch
        // runs, no "center" key is written, and no error is raised. A null center is cast to
        // Parcelable? and stored under the key as null.
        if (Parcelable::class.java.isAssignableFrom(CenterFB::class.java)) {
          result.putParcelable("center", this.center as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CenterFB::class.java)) {
          result.putSerializable("center", this.center as Serializable?)
        }
        return result
      }
  }

  /**
   * This follows the same pattern as ActionHomeToMenu. The optional ActivityFB travels under the
   * key "activity", and the same Parcelable-then-Serializable check is made on its declared class.
   */
  private data class ActionHomeToExperienceDetail(
    val activity: ActivityFB? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_home_to_experience_detail

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ActivityFB::class.java)) {
          result.putParcelable("activity", this.activity as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ActivityFB::class.java)) {
          result.putSerializable("activity", this.activity as Serializable?)
        }
        return result
      }
  }

  /**
   * Unlike the optional-argument classes, funcard is required, so there is no default and its
   * casts are non-null.
   */
  private data class ActionHomeToFuncardDetail(
    val funcard: Funcard
  ) : NavDirections {
    override val actionId: Int = R.id.action_home_to_funcard_detail

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Funcard::class.java)) {
          result.putParcelable("funcard", this.funcard as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Funcard::class.java)) {
          result.putSerializable("funcard", this.funcard as Serializable)
        } else {
          throw UnsupportedOperationException(Funcard::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * This is the first of several classes that differ only in action id. Each carries an optional
   * ActiveOfferFB under the same key, "activeOffer", with the same type check and the same silent
   * omission when neither interface matches.
   */
  private data class ActionHomeToBookBowling(
    val activeOffer: ActiveOfferFB? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_home_to_book_bowling

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
          result.putParcelable("activeOffer", this.activeOffer as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
          result.putSerializable("activeOffer", this.activeOffer as Serializable?)
        }
        return result
      }
  }

  private data class ActionHomeToBookBirthday(
    val activeOffer: ActiveOfferFB? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_home_to_book_birthday

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
          result.putParcelable("activeOffer", this.activeOffer as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
          result.putSerializable("activeOffer", this.activeOffer as Serializable?)
        }
        return result
      }
  }

  private data class ActionHomeToBookVirtual(
    val activeOffer: ActiveOfferFB? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_home_to_book_virtual

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
          result.putParcelable("activeOffer", this.activeOffer as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
          result.putSerializable("activeOffer", this.activeOffer as Serializable?)
        }
        return result
      }
  }

  /**
   * This class uses the same "activeOffer" key as ActionHomeToBookVirtual but a different action
   * id. Choosing the wrong factory sends the same Bundle along a different action.
   */
  private data class ActionExperienceDetailToBookVirtual(
    val activeOffer: ActiveOfferFB? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_experience_detail_to_book_virtual

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
          result.putParcelable("activeOffer", this.activeOffer as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
          result.putSerializable("activeOffer", this.activeOffer as Serializable?)
        }
        return result
      }
  }

  private data class ActionExperienceDetailToBookStoryroom(
    val activeOffer: ActiveOfferFB? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_experience_detail_to_book_storyroom

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
          result.putParcelable("activeOffer", this.activeOffer as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
          result.putSerializable("activeOffer", this.activeOffer as Serializable?)
        }
        return result
      }
  }

  private data class ActionHomeToBookParty(
    val activeOffer: ActiveOfferFB? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_home_to_book_party

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
          result.putParcelable("activeOffer", this.activeOffer as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
          result.putSerializable("activeOffer", this.activeOffer as Serializable?)
        }
        return result
      }
  }

  /**
   * Here activeOffer is required, so this class follows the Funcard pattern: non-null casts, and
   * an UnsupportedOperationException from the getter if ActiveOfferFB implements neither
   * interface.
   */
  private data class ActionHomeToOfferOverlay(
    val activeOffer: ActiveOfferFB
  ) : NavDirections {
    override val actionId: Int = R.id.action_home_to_offer_overlay

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
          result.putParcelable("activeOffer", this.activeOffer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
          result.putSerializable("activeOffer", this.activeOffer as Serializable)
        } else {
          throw UnsupportedOperationException(ActiveOfferFB::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionHomeToBarcodeOverlay(
    val barcodeValue: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_home_to_barcode_overlay

    /**
     * No type check is needed: barcodeValue is a non-null String and goes straight in through
     * putString. For example, a value of "123" is read back from the key "barcodeValue" as "123".
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("barcodeValue", this.barcodeValue)
        return result
      }
  }

  private data class ActionHomeToBookSeasonpass(
    val activeOffer: ActiveOfferFB? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_home_to_book_seasonpass

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
          result.putParcelable("activeOffer", this.activeOffer as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
          result.putSerializable("activeOffer", this.activeOffer as Serializable?)
        }
        return result
      }
  }

  /**
   * This class carries two independent optional arguments, so either, both or neither may be null.
   */
  private data class ActionHomeToBookDetail(
    val booking: Booking? = null,
    val reservation: ReservationHistoryFB? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_home_to_book_detail

    override val arguments: Bundle
      get() {
        // Each argument gets its own Parcelable/Serializable check on its own declared class. If
        // Booking matches neither interface, "booking" is left out while "reservation" is still
        // written, and the reverse also holds.
        val result = Bundle()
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

  companion object {
    /**
     * This move has no arguments, so it uses the library's ActionOnlyNavDirections, whose
     * arguments are an empty Bundle, instead of a private class.
     */
    fun actionHomeToSelectMainevent(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_to_select_mainevent)

    /**
     * Leaving out center gives a request whose Bundle still holds the "center" key, with a null
     * value, provided CenterFB implements one of the two interfaces.
     */
    fun actionHomeToMenu(center: CenterFB? = null): NavDirections =
        ActionHomeToMenu(center)

    fun actionHomeToExperienceDetail(activity: ActivityFB? = null): NavDirections =
        ActionHomeToExperienceDetail(activity)

    /**
     * Funcard has no default, so every caller must supply one.
     */
    fun actionHomeToFuncardDetail(funcard: Funcard): NavDirections =
        ActionHomeToFuncardDetail(funcard)

    fun actionHomeToBookBowling(activeOffer: ActiveOfferFB? = null): NavDirections =
        ActionHomeToBookBowling(activeOffer)

    fun actionHomeToBookBirthday(activeOffer: ActiveOfferFB? = null): NavDirections =
        ActionHomeToBookBirthday(activeOffer)

    fun actionHomeToBookVirtual(activeOffer: ActiveOfferFB? = null): NavDirections =
        ActionHomeToBookVirtual(activeOffer)

    /**
     * This factory lives in the home directions but returns an action named for the
     * experience-detail screen. Its id is R.id.action_experience_detail_to_book_virtual, not the
     * home one.
     */
    fun actionExperienceDetailToBookVirtual(activeOffer: ActiveOfferFB? = null): NavDirections =
        ActionExperienceDetailToBookVirtual(activeOffer)

    fun actionExperienceDetailToBookStoryroom(activeOffer: ActiveOfferFB? = null): NavDirections =
        ActionExperienceDetailToBookStoryroom(activeOffer)

    fun actionHomeToBookParty(activeOffer: ActiveOfferFB? = null): NavDirections =
        ActionHomeToBookParty(activeOffer)

    /**
     * The offer is required here, unlike the optional offer taken by the booking factories.
     */
    fun actionHomeToOfferOverlay(activeOffer: ActiveOfferFB): NavDirections =
        ActionHomeToOfferOverlay(activeOffer)

    fun actionHomeToBarcodeOverlay(barcodeValue: String): NavDirections =
        ActionHomeToBarcodeOverlay(barcodeValue)

    fun actionHomeToBookSeasonpass(activeOffer: ActiveOfferFB? = null): NavDirections =
        ActionHomeToBookSeasonpass(activeOffer)

    /**
     * Like actionHomeToSelectMainevent, this returns ActionOnlyNavDirections with an empty
     * argument Bundle.
     */
    fun actionHomeToItineraries(): NavDirections = ActionOnlyNavDirections(R.id.action_home_to_itineraries)

    /**
     * Both parameters default to null, so callers can pass just one by name, for example
     * `reservation = r`, which leaves `booking` null.
     */
    fun actionHomeToBookDetail(booking: Booking? = null, reservation: ReservationHistoryFB? = null):
        NavDirections = ActionHomeToBookDetail(booking, reservation)
  }
}
