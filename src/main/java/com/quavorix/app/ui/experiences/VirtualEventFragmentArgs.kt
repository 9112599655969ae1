/*
 * Carries the optional center argument of the virtual event screen between a Bundle or
 * SavedStateHandle and a typed object. toBundle writes center under the key "center" as a
 * Parcelable or a Serializable, whichever CenterFB implements. Both factory methods read it back
 * under the same key and give null when the key is absent.
 */
package com.quavorix.app.ui.experiences

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.quavorix.app.db.models.CenterFB
import java.io.Serializable

data class VirtualEventFragmentArgs(
  val center: CenterFB? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // If CenterFB implements neither interface, nothing is written, and fromBundle later yields a
    // null center.
    if (Parcelable::class.java.isAssignableFrom(CenterFB::class.java)) {
      result.putParcelable("center", this.center as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(CenterFB::class.java)) {
      result.putSerializable("center", this.center as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VirtualEventFragmentArgs {
      // The class loader is set before reading so the stored CenterFB can be rebuilt; a present
      // key whose type is neither Parcelable nor Serializable raises
      // UnsupportedOperationException.
      bundle.classLoader = VirtualEventFragmentArgs::class.java.classLoader
      val __center : CenterFB?
      if (bundle.containsKey("center")) {
        if (Parcelable::class.java.isAssignableFrom(CenterFB::class.java) ||
            Serializable::class.java.isAssignableFrom(CenterFB::class.java)) {
          __center = bundle.get("center") as CenterFB?
        } else {
          throw UnsupportedOperationException(CenterFB::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __center = null
      }
      return VirtualEventFragmentArgs(__center)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VirtualEventFragmentArgs {
      val __center : CenterFB?
      if (savedStateHandle.contains("center")) {
        __center = savedStateHandle["center"]
      } else {
        __center = null
      }
      return VirtualEventFragmentArgs(__center)
    }
  }
}
