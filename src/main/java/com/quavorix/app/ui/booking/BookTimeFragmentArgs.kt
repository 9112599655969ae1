/*
 * Holds the optional booking passed into the time screen and converts it to and from a Bundle or a
 * SavedStateHandle. It reads the "booking" key that BookStoryroomPlanFragmentDirections writes. If
 * the key is absent, either read path yields a null booking rather than failing.
 */
package com.quavorix.app.ui.booking

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class BookTimeFragmentArgs(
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
        fun fromBundle(bundle: Bundle): BookTimeFragmentArgs {
            // Setting the class loader lets the bundle rebuild the app's Booking class when get is
            // called.
            bundle.setClassLoader(BookTimeFragmentArgs::class.java.classLoader)
            val __booking : Booking?
            if (bundle.containsKey("booking")) {
                // Reading throws only when the key exists and Booking is neither Parcelable nor
                // Serializable; an absent key skips this check.
                if (Parcelable::class.java.isAssignableFrom(Booking::class.java) ||
                    Serializable::class.java.isAssignableFrom(Booking::class.java)) {
                    __booking = bundle.get("booking") as Booking?
                } else {
                    throw UnsupportedOperationException(Booking::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __booking = null
            }
            return BookTimeFragmentArgs(__booking)
        }

        @JvmStatic
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BookTimeFragmentArgs {
            val __booking : Booking?
            if (savedStateHandle.contains("booking")) {
                // This path does no type-capability check and takes whatever value is stored under
                // "booking".
                __booking = savedStateHandle["booking"]
            } else {
                __booking = null
            }
            return BookTimeFragmentArgs(__booking)
        }
    }
}
