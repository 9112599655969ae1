/*
 * Carries one optional center argument under the key "center" and converts it to and from a Bundle
 * or SavedStateHandle. Parcelable or Serializable handling is chosen at runtime by checking
 * CenterFB's class, and a missing key becomes null.
 */
package com.quavorix.app.ui.experiences

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.quavorix.app.db.models.CenterFB
import java.io.Serializable

data class MenuFragmentArgs(
  val center: CenterFB? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a class implementing both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(CenterFB::class.java)) {
      result.putParcelable("center", this.center as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(CenterFB::class.java)) {
      result.putSerializable("center", this.center as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MenuFragmentArgs {
      // Setting the class loader lets the bundle rebuild the CenterFB instance it holds.
      bundle.classLoader = MenuFragmentArgs::class.java.classLoader
      val __center : CenterFB?
      if (bundle.containsKey("center")) {
        if (Parcelable::class.java.isAssignableFrom(CenterFB::class.java) ||
            Serializable::class.java.isAssignableFrom(CenterFB::class.java)) {
          __center = bundle.get("center") as CenterFB?
        } else {
          // Thrown only when the key is present and CenterFB implements neither supported
          // interface.
          throw UnsupportedOperationException(CenterFB::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __center = null
      }
      return MenuFragmentArgs(__center)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MenuFragmentArgs {
      val __center : CenterFB?
      if (savedStateHandle.contains("center")) {
        // The stored value is cast to CenterFB?; a present key with a null value also yields null.
        __center = savedStateHandle["center"]
      } else {
        __center = null
      }
      return MenuFragmentArgs(__center)
    }
  }
}
