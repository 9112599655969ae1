/*
 * Builds the navigation action from the pay screen to the checkout screen, carrying an optional
 * booking, a cart response and a checkout URL. Callers get the private action class only through
 * the companion factory. The Navigation component then reads actionId and the arguments getter,
 * which packs each value into a new Bundle under a key named after its parameter.
 */
package com.quavorix.app.ui.booking

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quavorix.app.R
import com.quavorix.app.db.models.CartResponse
import java.io.Serializable

class BookPayFragmentDirections private constructor() {
    private data class ActionBookPayToBookCheckout(
        val booking: Booking? = null,
        val cartResponse: CartResponse,
        val checkoutUrl: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_book_pay_to_book_checkout

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle get() {
            val result = Bundle()
            // The branch depends on the Booking class, not on the value, so a null booking is
            // still written under its key; if Booking is neither Parcelable nor Serializable, no
            // "booking" key is written at all.
            if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
                result.putParcelable("booking", this.booking as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
                result.putSerializable("booking", this.booking as Serializable?)
            }
            // Unlike booking, cartResponse is required, so a CartResponse type that is neither
            // Parcelable nor Serializable makes every read of arguments throw.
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
    }

    companion object {
        fun actionBookPayToBookCheckout(
            booking: Booking? = null,
            cartResponse: CartResponse,
            checkoutUrl: String
        ): NavDirections = ActionBookPayToBookCheckout(booking, cartResponse, checkoutUrl)
    }
}
