/*
 * Carries an optional Booking between navigation destinations under the key "booking". toBundle
 * writes it into a Bundle. fromBundle and fromSavedStateHandle rebuild the args from a Bundle or a
 * SavedStateHandle, and give null when the key is absent.
 */
package com.quavorix.app.ui.booking

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class BookContactFragmentArgs(
    val booking: Booking? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a Booking that implements both is stored
        // as a Parcelable; if it implements neither, nothing is written and a reader sees no key.
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
            result.putParcelable("booking", this.booking as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
            result.putSerializable("booking", this.booking as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookContactFragmentArgs {
            // Points the Bundle at this class's loader so the stored Booking class can be resolved
            // when the value is unmarshalled.
            bundle.classLoader = BookContactFragmentArgs::class.java.classLoader
            val __booking : Booking?
            if (bundle.containsKey("booking")) {
                // The type check runs only when the key exists; a present key with an unsupported
                // Booking type throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(Booking::class.java) || Serializable::class.java.isAssignableFrom(Booking::class.java)) {
                    __booking = bundle.get("booking") as Booking?
                } else {
                    throw UnsupportedOperationException(Booking::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __booking = null
            }
            return BookContactFragmentArgs(__booking)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BookContactFragmentArgs {
            val __booking : Booking?
            if (savedStateHandle.contains("booking")) {
                // Unlike fromBundle, no Parcelable or Serializable test is made here; whatever the
                // handle holds under the key is returned.
                __booking = savedStateHandle["booking"]
            } else {
                __booking = null
            }
            return BookContactFragmentArgs(__booking)
        }
    }
}
