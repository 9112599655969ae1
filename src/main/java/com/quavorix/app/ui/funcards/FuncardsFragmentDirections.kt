/*
 * Supplies the four navigation actions that leave the card list screen: to a card's detail, to
 * adding a card with an optional barcode value, to checkout with a URL, and to the add-card
 * call-to-action with no arguments. Each factory returns a NavDirections whose actionId selects
 * the destination and whose arguments Bundle is rebuilt each time it is read.
 */
package com.quavorix.app.ui.funcards

import android.os.Bundle
import android.os.Parcelable
import androidx.`annotation`.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quavorix.app.R
import com.quavorix.app.db.models.Funcard
import java.io.Serializable

public class FuncardsFragmentDirections private constructor() {
  private data class ActionFuncardsToFuncardDetail(
    public val funcard: Funcard
  ) : NavDirections {
    public override val actionId: Int = R.id.action_funcards_to_funcard_detail

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The card is written under "funcard", the key the detail screen's argument reader looks
        // for. If the class implements neither Parcelable nor Serializable, reading arguments
        // throws.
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
  }

  private data class ActionFuncardsToAddFuncard(
    public val barcodeValue: String? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_funcards_to_add_funcard

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null barcodeValue is still stored, so the key is present and holds null.
        result.putString("barcodeValue", this.barcodeValue)
        return result
      }
  }

  private data class ActionFuncardsToFuncardCheckout(
    public val checkoutUrl: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_funcards_to_funcard_checkout

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("checkoutUrl", this.checkoutUrl)
        return result
      }
  }

  public companion object {
    @CheckResult
    public fun actionFuncardsToFuncardDetail(funcard: Funcard): NavDirections =
        ActionFuncardsToFuncardDetail(funcard)

    @CheckResult
    public fun actionFuncardsToAddFuncard(barcodeValue: String? = null): NavDirections =
        ActionFuncardsToAddFuncard(barcodeValue)

    @CheckResult
    public fun actionFuncardsToFuncardCheckout(checkoutUrl: String): NavDirections =
        ActionFuncardsToFuncardCheckout(checkoutUrl)

    /**
     * ActionOnlyNavDirections carries only the action id and an empty argument Bundle.
     */
    @CheckResult
    public fun actionFuncardsToAddFuncardCta(): NavDirections =
        ActionOnlyNavDirections(R.id.action_funcards_to_add_funcard_cta)
  }
}
