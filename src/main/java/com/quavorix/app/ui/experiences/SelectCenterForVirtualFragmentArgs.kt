/*
 * Holds the optional active offer argument for the virtual center-selection screen and converts it
 * to and from a Bundle or a SavedStateHandle. toBundle writes it as a Parcelable when
 * ActiveOfferFB implements Parcelable, and otherwise as a Serializable. fromBundle and
 * fromSavedStateHandle read the same "activeOffer" key back and give null when the key is absent.
 * The key string must match on both sides, or the offer comes back as null.
 */
package com.quavorix.app.ui.experiences

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.quavorix.app.db.models.ActiveOfferFB
import java.io.Serializable

data class SelectCenterForVirtualFragmentArgs(
  val activeOffer: ActiveOfferFB? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is made on the class, not the value, so a null offer is still written under the
    // key as a null entry.
    if (Parcelable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
      result.putParcelable("activeOffer", this.activeOffer as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
      result.putSerializable("activeOffer", this.activeOffer as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SelectCenterForVirtualFragmentArgs {
      // Sets the class loader so that a stored Parcelable can be rebuilt with the app's classes.
      bundle.setClassLoader(SelectCenterForVirtualFragmentArgs::class.java.classLoader)
      val __activeOffer : ActiveOfferFB?
      if (bundle.containsKey("activeOffer")) {
        // This throws only when the key is present and ActiveOfferFB is neither Parcelable nor
        // Serializable; a missing key simply gives null.
        if (Parcelable::class.java.isAssignableFrom(ActiveOfferFB::class.java) ||
            Serializable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
          __activeOffer = bundle.get("activeOffer") as ActiveOfferFB?
        } else {
          throw UnsupportedOperationException(ActiveOfferFB::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __activeOffer = null
      }
      return SelectCenterForVirtualFragmentArgs(__activeOffer)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SelectCenterForVirtualFragmentArgs {
      val __activeOffer : ActiveOfferFB?
      if (savedStateHandle.contains("activeOffer")) {
        // No type check is made here, and the stored value is taken directly as an ActiveOfferFB?.
        __activeOffer = savedStateHandle["activeOffer"]
      } else {
        __activeOffer = null
      }
      return SelectCenterForVirtualFragmentArgs(__activeOffer)
    }
  }
}
