/*
 * Carries the one required Funcard argument for the card detail screen between a navigation Bundle
 * or SavedStateHandle and a typed object. toBundle writes the card under the "funcard" key as a
 * Parcelable or a Serializable, depending on which interface the Funcard class implements, and
 * fromBundle reads it back from the same key. fromSavedStateHandle reads that key from saved state
 * instead. Both readers throw IllegalArgumentException when the key is missing or its value is
 * null, so a built instance always holds a non-null card.
 */
package com.quavorix.app.ui.funcards

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.quavorix.app.db.models.Funcard
import java.io.Serializable

data class FuncardDetailFragmentArgs(
  val funcard: Funcard
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The test is made on the class, not on the instance, so every card takes the same branch. If
    // Funcard implements both interfaces, Parcelable is used.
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

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): FuncardDetailFragmentArgs {
      // The Bundle is given this class's loader before any read so that it can rebuild the app's
      // Funcard class when it unparcels the value.
      bundle.classLoader = FuncardDetailFragmentArgs::class.java.classLoader
      val __funcard : Funcard?
      if (bundle.containsKey("funcard")) {
        if (Parcelable::class.java.isAssignableFrom(Funcard::class.java) ||
            Serializable::class.java.isAssignableFrom(Funcard::class.java)) {
          __funcard = bundle.get("funcard") as Funcard?
        } else {
          throw UnsupportedOperationException(Funcard::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__funcard == null) {
          throw IllegalArgumentException("Argument \"funcard\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"funcard\" is missing and does not have an android:defaultValue")
      }
      return FuncardDetailFragmentArgs(__funcard)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FuncardDetailFragmentArgs {
      val __funcard : Funcard?
      if (savedStateHandle.contains("funcard")) {
        __funcard = savedStateHandle.get<Funcard?>("funcard")
        if (__funcard == null) {
          throw IllegalArgumentException("Argument \"funcard\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"funcard\" is missing and does not have an android:defaultValue")
      }
      return FuncardDetailFragmentArgs(__funcard)
    }
  }
}
