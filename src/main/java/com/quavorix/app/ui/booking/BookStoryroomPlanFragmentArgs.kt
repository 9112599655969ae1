/*
 * Holds the optional booking passed into the storyroom-plan screen and converts it to and from a
 * Bundle or a SavedStateHandle. toBundle and fromBundle share the "booking" key, so arguments
 * written by one can be read back by the other. A missing key gives null on both read paths.
 */
package com.quavorix.app.ui.booking

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class BookStoryroomPlanFragmentArgs(
    val booking: Booking? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
            result.putParcelable("booking", this.booking as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
            result.putSerializable("booking", this.booking as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookStoryroomPlanFragmentArgs {
            // Setting the class loader lets the bundle rebuild a Booking class that belongs to the
            // app before get is called.
            bundle.setClassLoader(BookStoryroomPlanFragmentArgs::class.java.classLoader)
            val __booking : Booking?
            if (bundle.containsKey("booking")) {
                // Reading throws only when the key is present and Booking is neither Parcelable
                // nor Serializable.
                if (Parcelable::class.java.isAssignableFrom(Booking::class.java) ||
                    Serializable::class.java.isAssignableFrom(Booking::class.java)) {
                    __booking = bundle.get("booking") as Booking?
                } else {
                    throw UnsupportedOperationException(Booking::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent key is not an error, because booking defaults to null.
                __booking = null
            }
            return BookStoryroomPlanFragmentArgs(__booking)
        }

        @JvmStatic
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                BookStoryroomPlanFragmentArgs {
            val __booking : Booking?
            if (savedStateHandle.contains("booking")) {
                // Unlike fromBundle, this path does no Parcelable or Serializable check and takes
                // the stored value directly.
                __booking = savedStateHandle["booking"]
            } else {
                __booking = null
            }
            return BookStoryroomPlanFragmentArgs(__booking)
        }
    }
}
