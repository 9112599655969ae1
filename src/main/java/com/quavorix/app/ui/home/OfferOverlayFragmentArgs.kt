/*
 * Carries the single required activeOffer navigation argument for the overlay screen and converts
 * it to and from a Bundle or a SavedStateHandle. The Bundle conversions check at run time whether
 * ActiveOfferFB is Parcelable or Serializable. Every read rejects a missing or null value with
 * IllegalArgumentException, so an instance built by the companion always holds a non-null offer.
 */
package com.quavorix.app.ui.home

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.quavorix.app.db.models.ActiveOfferFB
import java.io.Serializable

data class OfferOverlayFragmentArgs(
  val activeOffer: ActiveOfferFB
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type implementing both is stored as a Parcelable; a type
    // implementing neither makes toBundle throw.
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

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OfferOverlayFragmentArgs {
      // Setting the class loader lets the bundle unmarshal app classes such as ActiveOfferFB when
      // the value is read below.
      bundle.setClassLoader(OfferOverlayFragmentArgs::class.java.classLoader)
      val __activeOffer : ActiveOfferFB?
      if (bundle.containsKey("activeOffer")) {
        if (Parcelable::class.java.isAssignableFrom(ActiveOfferFB::class.java) ||
            Serializable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
          __activeOffer = bundle.get("activeOffer") as ActiveOfferFB?
        } else {
          throw UnsupportedOperationException(ActiveOfferFB::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected here, separately from a missing key,
        // which fails in the else branch.
        if (__activeOffer == null) {
          throw IllegalArgumentException("Argument \"activeOffer\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"activeOffer\" is missing and does not have an android:defaultValue")
      }
      return OfferOverlayFragmentArgs(__activeOffer)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OfferOverlayFragmentArgs {
      val __activeOffer : ActiveOfferFB?
      if (savedStateHandle.contains("activeOffer")) {
        // Unlike fromBundle, no Parcelable or Serializable check runs; the stored value is cast
        // straight to ActiveOfferFB? by the handle's generic getter.
        __activeOffer = savedStateHandle["activeOffer"]
        if (__activeOffer == null) {
          throw IllegalArgumentException("Argument \"activeOffer\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"activeOffer\" is missing and does not have an android:defaultValue")
      }
      return OfferOverlayFragmentArgs(__activeOffer)
    }
  }
}
