/*
 * Carries an optional Booking and a required CartResponse between navigation destinations under
 * the keys "booking" and "cartResponse". toBundle writes both values. fromBundle and
 * fromSavedStateHandle rebuild them, with booking falling back to null when it is absent. On read,
 * cartResponse must pass two checks: its key must be present and its value must be non-null, or
 * IllegalArgumentException is thrown.
 */
package com.quavorix.app.ui.booking

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.quavorix.app.db.models.CartResponse
import java.io.Serializable

/**
 * cartResponse has no default and a non-null type, so every caller must supply it; booking may be
 * left out.
 */
data class BookPayFragmentArgs(
    val booking: Booking? = null,
    val cartResponse: CartResponse
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
            result.putParcelable("booking", this.booking as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
            result.putSerializable("booking", this.booking as Serializable?)
        }
        // Unlike booking, a CartResponse type that is neither Parcelable nor Serializable makes
        // toBundle throw instead of skipping the value, which keeps the required argument from
        // being silently dropped.
        if (Parcelable::class.java.isAssignableFrom(CartResponse::class.java)) {
            result.putParcelable("cartResponse", this.cartResponse as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CartResponse::class.java)) {
            result.putSerializable("cartResponse", this.cartResponse as Serializable)
        } else {
            throw UnsupportedOperationException(CartResponse::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookPayFragmentArgs {
            bundle.classLoader = BookPayFragmentArgs::class.java.classLoader
            val __booking : Booking?
            if (bundle.containsKey("booking")) {
                if (Parcelable::class.java.isAssignableFrom(Booking::class.java) || Serializable::class.java.isAssignableFrom(Booking::class.java)) {
                    __booking = bundle.get("booking") as Booking?
                } else {
                    throw UnsupportedOperationException(Booking::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __booking = null
            }
            // Presence is tested before the type, so a missing key raises IllegalArgumentException
            // even when CartResponse would also be an unsupported type.
            if (!bundle.containsKey("cartResponse")) {
                throw IllegalArgumentException("Required argument \"cartResponse\" is missing and does not have an android:defaultValue")
            }
            val __cartResponse : CartResponse?
            if (Parcelable::class.java.isAssignableFrom(CartResponse::class.java) || Serializable::class.java.isAssignableFrom(CartResponse::class.java)) {
                __cartResponse = bundle.get("cartResponse") as CartResponse?
            } else {
                throw UnsupportedOperationException(CartResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Example: a Bundle where "cartResponse" is present but set to null passes the
            // containsKey test above, yet fails here.
            if (__cartResponse == null) {
                throw IllegalArgumentException("Argument \"cartResponse\" is marked as non-null but was passed a null value.")
            }
            return BookPayFragmentArgs(__booking, __cartResponse)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BookPayFragmentArgs {
            val __booking : Booking?
            if (savedStateHandle.contains("booking")) {
                __booking = savedStateHandle["booking"]
            } else {
                __booking = null
            }
            // Applies the same presence-then-null checks as fromBundle, but reads the value
            // straight from the handle with no Parcelable or Serializable test.
            if (!savedStateHandle.contains("cartResponse")) {
                throw IllegalArgumentException("Required argument \"cartResponse\" is missing and does not have an android:defaultValue")
            }
            val __cartResponse : CartResponse?
            __cartResponse = savedStateHandle["cartResponse"]
            // Catches a key that exists in the handle but holds null, which the contains check
            // alone would let through.
            if (__cartResponse == null) {
                throw IllegalArgumentException("Argument \"cartResponse\" is marked as non-null but was passed a null value")
            }
            return BookPayFragmentArgs(__booking, __cartResponse)
        }
    }
}
