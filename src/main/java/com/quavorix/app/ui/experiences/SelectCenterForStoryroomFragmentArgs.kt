/*
 * Carries the optional active offer handed to the storyroom center picker, turning it into a
 * Bundle for navigation and reading it back from a Bundle or a SavedStateHandle, all under the key
 * activeOffer. An absent key yields a null offer on every read path.
 */
package com.quavorix.app.ui.experiences

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.quavorix.app.db.models.ActiveOfferFB
import java.io.Serializable

data class SelectCenterForStoryroomFragmentArgs(
  val activeOffer: ActiveOfferFB? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
      result.putParcelable("activeOffer", this.activeOffer as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
      result.putSerializable("activeOffer", this.activeOffer as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SelectCenterForStoryroomFragmentArgs {
      bundle.classLoader = SelectCenterForStoryroomFragmentArgs::class.java.classLoader
      val __activeOffer : ActiveOfferFB?
      if (bundle.containsKey("activeOffer")) {
        // Reading requires ActiveOfferFB to be Parcelable or Serializable; otherwise a present key
        // raises UnsupportedOperationException, while an absent key never reaches this check.
        if (Parcelable::class.java.isAssignableFrom(ActiveOfferFB::class.java) ||
            Serializable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
          __activeOffer = bundle.get("activeOffer") as ActiveOfferFB?
        } else {
          throw UnsupportedOperationException(ActiveOfferFB::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else  {
        __activeOffer = null
      }
      return SelectCenterForStoryroomFragmentArgs(__activeOffer)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SelectCenterForStoryroomFragmentArgs {
      // The saved state handle is read without the type check used by fromBundle, so this path
      // cannot throw UnsupportedOperationException.
      val __activeOffer : ActiveOfferFB?
      if (savedStateHandle.contains("activeOffer")) {
        __activeOffer = savedStateHandle["activeOffer"]
      } else  {
        __activeOffer = null
      }
      return SelectCenterForStoryroomFragmentArgs(__activeOffer)
    }
  }
}
