/*
 * Wraps the optional Booking handed to the bowling plan screen. It moves that Booking between this
 * data class and either a Bundle or a SavedStateHandle, using the key "booking". A missing key
 * yields a null booking on both read paths.
 */
package com.quavorix.app.ui.booking

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class BookBowlingPlanFragmentArgs(
  val `booking`: Booking? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
      // A Booking that is both Parcelable and Serializable goes through putParcelable. One that is
      // neither leaves the Bundle empty.
      result.putParcelable("booking", this.`booking` as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
      result.putSerializable("booking", this.`booking` as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BookBowlingPlanFragmentArgs {
      // The class loader must be set before a Parcelable Booking can be unmarshalled from this
      // Bundle.
      bundle.setClassLoader(BookBowlingPlanFragmentArgs::class.java.getClassLoader())
      val `booking` : Booking?
      if (bundle.containsKey("booking")) {
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java) ||
            Serializable::class.java.isAssignableFrom(Booking::class.java)) {
          `booking` = bundle.get("booking") as Booking?
        } else {
          throw UnsupportedOperationException(Booking::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        `booking` = null
      }
      return BookBowlingPlanFragmentArgs(`booking`)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BookBowlingPlanFragmentArgs {
      val `booking` : Booking?
      if (savedStateHandle.contains("booking")) {
        // This path does no Parcelable or Serializable check. It returns whatever is stored under
        // the key, typed as Booking?.
        `booking` = savedStateHandle.get<Booking?>("booking")
      } else {
        `booking` = null
      }
      return BookBowlingPlanFragmentArgs(`booking`)
    }
  }
}
