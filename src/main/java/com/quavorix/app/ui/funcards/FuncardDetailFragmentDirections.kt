/*
 * Builds the navigation action that leads from the card detail screen to checkout, packing the
 * checkout URL into the action's argument Bundle under the "checkoutUrl" key.
 */
package com.quavorix.app.ui.funcards

import android.os.Bundle
import androidx.`annotation`.CheckResult
import androidx.navigation.NavDirections
import com.quavorix.app.R

public class FuncardDetailFragmentDirections private constructor() {
  private data class ActionFuncardDetailToFuncardCheckout(
    public val checkoutUrl: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_funcard_detail_to_funcard_checkout

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("checkoutUrl", this.checkoutUrl)
        return result
      }
  }

  public companion object {
    @CheckResult
    public fun actionFuncardDetailToFuncardCheckout(checkoutUrl: String): NavDirections =
        ActionFuncardDetailToFuncardCheckout(checkoutUrl)
  }
}
