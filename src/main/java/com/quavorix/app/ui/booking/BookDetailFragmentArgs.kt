/*
 * Carries an optional Booking and an optional ReservationHistoryFB between navigation destinations
 * under the keys "booking" and "reservation". toBundle writes each value with the same
 * Parcelable-first choice. fromBundle and fromSavedStateHandle read each key on its own, so either
 * one may be missing and then comes back null.
 */
package com.quavorix.app.ui.booking

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.quavorix.app.db.models.ReservationHistoryFB
import java.io.Serializable

/**
 * Both properties default to null, so the args can be built with none, one or both values.
 */
data class BookDetailFragmentArgs(
    val booking: Booking? = null,
    val reservation: ReservationHistoryFB? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
            result.putParcelable("booking", this.booking as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
            result.putSerializable("booking", this.booking as Serializable?)
        }
        // Handled independently of booking. A null reservation is still written under its key,
        // provided ReservationHistoryFB is Parcelable or Serializable.
        if (Parcelable::class.java.isAssignableFrom(ReservationHistoryFB::class.java)) {
            result.putParcelable("reservation", this.reservation as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ReservationHistoryFB::class.java)) {
            result.putSerializable("reservation", this.reservation as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookDetailFragmentArgs {
            // Sets the loader before any get call, so that both stored model classes can be
            // resolved during unmarshalling.
            bundle.classLoader = BookDetailFragmentArgs::class.java.classLoader
            val __booking : Booking?
            if (bundle.containsKey("booking")) {
                // Reaches the check only when the key is present. A present key whose Booking type
                // is neither Parcelable nor Serializable throws UnsupportedOperationException,
                // while an absent key simply yields null.
                if (Parcelable::class.java.isAssignableFrom(Booking::class.java) || Serializable::class.java.isAssignableFrom(Booking::class.java)) {
                    __booking = bundle.get("booking") as Booking?
                } else {
                    throw UnsupportedOperationException(Booking::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __booking = null
            }
            val __reservation : ReservationHistoryFB?
            if (bundle.containsKey("reservation")) {
                if (Parcelable::class.java.isAssignableFrom(ReservationHistoryFB::class.java) || Serializable::class.java.isAssignableFrom(ReservationHistoryFB::class.java)) {
                    __reservation = bundle.get("reservation") as ReservationHistoryFB?
                } else {
                    throw UnsupportedOperationException(ReservationHistoryFB::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __reservation = null
            }
            // Example: a Bundle holding only "reservation" returns args with booking null and
            // reservation set to the stored value.
            return BookDetailFragmentArgs(__booking, __reservation)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BookDetailFragmentArgs {
            // Reads the same two keys from a SavedStateHandle, skipping the type checks that
            // fromBundle makes.
            val __booking : Booking?
            if (savedStateHandle.contains("booking")) {
                __booking = savedStateHandle["booking"]
            } else {
                __booking = null
            }
            val __reservation : ReservationHistoryFB?
            if (savedStateHandle.contains("reservation")) {
                __reservation = savedStateHandle["reservation"]
            } else {
                __reservation = null
            }
            return BookDetailFragmentArgs(__booking, __reservation)
        }
    }
}
