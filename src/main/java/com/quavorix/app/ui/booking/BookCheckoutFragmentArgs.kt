/*
 * Holds the checkout screen's navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle. booking is optional and defaults to null, while cartResponse and checkoutUrl
 * are required. Both readers throw IllegalArgumentException when a required key is missing or
 * holds null. Writing chooses Parcelable or Serializable storage by checking at run time which
 * interface each model class implements, and reading casts the stored value back to the model
 * type.
 */
package com.quavorix.app.ui.booking

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.quavorix.app.db.models.CartResponse
import java.io.Serializable

data class BookCheckoutFragmentArgs(
  val booking: Booking? = null,
  val cartResponse: CartResponse,
  val checkoutUrl: String
) : NavArgs {
  /**
   * A null booking is still written under its key, so fromBundle reads it back as null. If Booking
   * implements neither interface, its key is left out without an error, but CartResponse throws
   * UnsupportedOperationException in that case.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
      result.putParcelable("booking", this.booking as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
      result.putSerializable("booking", this.booking as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(CartResponse::class.java)) {
      result.putParcelable("cartResponse", this.cartResponse as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CartResponse::class.java)) {
      result.putSerializable("cartResponse", this.cartResponse as Serializable)
    } else {
      throw UnsupportedOperationException(CartResponse::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("checkoutUrl", this.checkoutUrl)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BookCheckoutFragmentArgs {
      // The class loader is set so the bundle can rebuild the app's own model classes when values
      // are read.
      bundle.classLoader = BookCheckoutFragmentArgs::class.java.classLoader
      val __booking : Booking?
      if (bundle.containsKey("booking")) {
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java) ||
            Serializable::class.java.isAssignableFrom(Booking::class.java)) {
          // bundle.get returns the stored value whether it was put as Parcelable or Serializable,
          // so one cast serves both cases.
          __booking = bundle.get("booking") as Booking?
        } else {
          throw UnsupportedOperationException(Booking::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __booking = null
      }
      val __cartResponse : CartResponse?
      if (bundle.containsKey("cartResponse")) {
        if (Parcelable::class.java.isAssignableFrom(CartResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(CartResponse::class.java)) {
          __cartResponse = bundle.get("cartResponse") as CartResponse?
        } else {
          throw UnsupportedOperationException(CartResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key can be present with a null value, for example when cartResponse was put as null.
        // That is rejected here, separately from a missing key.
        if (__cartResponse == null) {
          throw IllegalArgumentException("Argument \"cartResponse\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cartResponse\" is missing and does not have an android:defaultValue")
      }
      val __checkoutUrl : String?
      if (bundle.containsKey("checkoutUrl")) {
        __checkoutUrl = bundle.getString("checkoutUrl")
        if (__checkoutUrl == null) {
          throw IllegalArgumentException("Argument \"checkoutUrl\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"checkoutUrl\" is missing and does not have an android:defaultValue")
      }
      return BookCheckoutFragmentArgs(__booking, __cartResponse, __checkoutUrl)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BookCheckoutFragmentArgs {
      val __booking : Booking?
      if (savedStateHandle.contains("booking")) {
        __booking = savedStateHandle.get<Booking?>("booking")
      } else {
        __booking = null
      }
      val __cartResponse : CartResponse?
      if (savedStateHandle.contains("cartResponse")) {
        __cartResponse = savedStateHandle.get<CartResponse?>("cartResponse")
        if (__cartResponse == null) {
          throw IllegalArgumentException("Argument \"cartResponse\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cartResponse\" is missing and does not have an android:defaultValue")
      }
      val __checkoutUrl : String?
      if (savedStateHandle.contains("checkoutUrl")) {
        __checkoutUrl = savedStateHandle.get<String?>("checkoutUrl")
        if (__checkoutUrl == null) {
          throw IllegalArgumentException("Argument \"checkoutUrl\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"checkoutUrl\" is missing and does not have an android:defaultValue")
      }
      return BookCheckoutFragmentArgs(__booking, __cartResponse, __checkoutUrl)
    }
  }
}
