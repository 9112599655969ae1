/*
 * Reports whether any of the account's redemptions belongs to the given promotion, calling
 * responseCallback exactly once with the result.
 */
package com.quavorix.app.network

import com.quavorix.app.db.models.Promotion
import com.quavorix.app.db.models.Redemption

import java.util.ArrayList

internal class RedemptionsFoundHandler(
  private val promotion: Promotion,
  private val responseCallback: (Boolean) -> Unit
) : (ArrayList<Redemption>) -> Unit {
  override fun invoke(redemptionsFound: ArrayList<Redemption>) {
    val promotionId = promotion.promotionId
    var promotionExists = false
    // Redemptions with a null promotionId are skipped, and an empty list yields false.
    redemptionsFound.forEach { redemption ->
      if (redemption.promotionId != null) {
        if (promotionId == redemption.promotionId!!) {
          promotionExists = true
        }
      }
    }
    responseCallback(promotionExists)
  }
}
