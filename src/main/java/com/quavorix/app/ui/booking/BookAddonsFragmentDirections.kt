/*
 * Builds the navigation action from the add-ons screen to the pay screen. It packs an optional
 * Booking and a required CartResponse into the argument Bundle under "booking" and "cartResponse".
 * Callers can get the action only through actionBookAddonsToBookPay, because neither the outer
 * class nor the action type can be constructed directly.
 */
package com.quavorix.app.ui.booking

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quavorix.app.R
import com.quavorix.app.db.models.CartResponse
import java.io.Serializable

class BookAddonsFragmentDirections private constructor() {
  private data class ActionBookAddonsToBookPay(
    val `booking`: Booking? = null,
    val cartResponse: CartResponse
  ) : NavDirections {
    override val actionId: Int = R.id.action_book_addons_to_book_pay

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
        result.putParcelable("booking", this.`booking` as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
        result.putSerializable("booking", this.`booking` as Serializable?)
      }
      // CartResponse is required, so unlike booking it is not silently left out. It throws
      // UnsupportedOperationException when the type is neither Parcelable nor Serializable.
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
  }

  companion object {
    fun actionBookAddonsToBookPay(
      `booking`: Booking? = null,
      cartResponse: CartResponse
    ): NavDirections = ActionBookAddonsToBookPay(`booking`, cartResponse)
  }
}
