/*
 * Looks for the promotion whose code equals the entered code and, when one is found, asks
 * MainEventAPI for the account's redemptions, with results going to RedemptionsFoundHandler and
 * failures to RedemptionsFaultHandler.
 */
package com.quavorix.app.network

import android.util.Log

import com.quavorix.app.db.models.Promotion

import java.util.ArrayList

internal class PromotionsFoundHandler(
  private val promotionCode: String,
  private val api: MainEventAPI,
  private val accountId: String?,
  private val responseCallback: (Boolean) -> Unit,
  private val faultCallback: (String?) -> Unit
) : (ArrayList<Promotion>) -> Unit {
  override fun invoke(promotionsFound: ArrayList<Promotion>) {
    var promotionFound = false
    promotionsFound.forEach { promotion ->
      if (promotion.code == promotionCode) {
        promotionFound = true
        api.getRedemptions(
          accountId!!,
          RedemptionsFoundHandler(promotion, responseCallback),
          RedemptionsFaultHandler(faultCallback)
        )
      }
    }
    // When nothing matches, a log line is written and the fault callback is invoked.
    if (!promotionFound) {
      val error = "The promotion code '$promotionCode' doesn't exist"
      Log.e(MainEventAPI.TAG, "getPromotions failed: $error")
      faultCallback(error)
    }
  }
}
