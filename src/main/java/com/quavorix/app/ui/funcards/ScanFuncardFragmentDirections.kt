/*
 * Builds the navigation action from the scan screen to the add-funcard screen, carrying the
 * scanned barcode text as its only argument.
 */
package com.quavorix.app.ui.funcards

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quavorix.app.R

class ScanFuncardFragmentDirections private constructor() {
  private data class ActionScanFuncardToAddFuncard(
    val barcodeValue: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_scan_funcard_to_add_funcard

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key must match the argument name the destination reads. A null value is stored as a
        // null string.
        result.putString("barcodeValue", this.barcodeValue)
        return result
      }
  }

  companion object {
    fun actionScanFuncardToAddFuncard(barcodeValue: String? = null): NavDirections =
        ActionScanFuncardToAddFuncard(barcodeValue)
  }
}
