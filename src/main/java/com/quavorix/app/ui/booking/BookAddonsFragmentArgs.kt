/*
 * Holds the optional Booking passed to the add-ons screen. It converts that Booking to and from a
 * Bundle or a SavedStateHandle under the key "booking". Both read paths give a null booking when
 * the key is absent.
 */
package com.quavorix.app.ui.booking

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class BookAddonsFragmentArgs(
  val `booking`: Booking? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a Booking that implements both interfaces is stored as
    // Parcelable. If it implements neither, the Bundle comes back empty without any error.
    if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
      result.putParcelable("booking", this.`booking` as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
      result.putSerializable("booking", this.`booking` as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BookAddonsFragmentArgs {
      bundle.setClassLoader(BookAddonsFragmentArgs::class.java.getClassLoader())
      val `booking` : Booking?
      if (bundle.containsKey("booking")) {
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java) ||
            Serializable::class.java.isAssignableFrom(Booking::class.java)) {
          `booking` = bundle.get("booking") as Booking?
        } else {
          // Unlike toBundle, reading a key that is present throws when Booking is neither
          // Parcelable nor Serializable.
          throw UnsupportedOperationException(Booking::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        `booking` = null
      }
      return BookAddonsFragmentArgs(`booking`)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BookAddonsFragmentArgs {
      val `booking` : Booking?
      if (savedStateHandle.contains("booking")) {
        `booking` = savedStateHandle.get<Booking?>("booking")
      } else {
        `booking` = null
      }
      return BookAddonsFragmentArgs(`booking`)
    }
  }
}
