/*
 * Builds the NavDirections for going from the barcode overlay to home, with an optional CenterFB
 * and an optional overlayBtnSelection string, both null by default. The private constructor and
 * the private action class leave the companion factory as the only way to get one.
 */
package com.quavorix.app.ui.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quavorix.app.R
import com.quavorix.app.db.models.CenterFB
import java.io.Serializable

class BarcodeOverlayFragmentDirections private constructor() {
  private data class ActionBarcodeOverlayToHome(
    val center: CenterFB? = null,
    val overlayBtnSelection: String? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_barcode_overlay_to_home

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // CenterFB is stored as a Parcelable if it implements that interface, otherwise as a
        // Serializable; if it is neither, no center key is written.
        if (Parcelable::class.java.isAssignableFrom(CenterFB::class.java)) {
          result.putParcelable("center", this.center as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CenterFB::class.java)) {
          result.putSerializable("center", this.center as Serializable?)
        }
        // Written even when null, so this key is always present.
        result.putString("overlayBtnSelection", this.overlayBtnSelection)
        return result
      }
  }

  public companion object {
    public fun actionBarcodeOverlayToHome(center: CenterFB? = null, overlayBtnSelection: String? =
        null): NavDirections = ActionBarcodeOverlayToHome(center, overlayBtnSelection)
  }
}
