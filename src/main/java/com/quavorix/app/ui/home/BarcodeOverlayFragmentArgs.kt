/*
 * Carries the one required barcodeValue string for the overlay and copies it to and from a Bundle
 * or a SavedStateHandle under the key "barcodeValue". Both readers throw IllegalArgumentException
 * when the key is absent or holds null, so every instance they return has a non-null value.
 */
package com.quavorix.app.ui.home

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class BarcodeOverlayFragmentArgs(
  val barcodeValue: String
) : NavArgs {
  /**
   * Writes the same key that both readers look up, so fromBundle(toBundle()) yields an equal
   * instance.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("barcodeValue", this.barcodeValue)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): BarcodeOverlayFragmentArgs {
      bundle.setClassLoader(BarcodeOverlayFragmentArgs::class.java.classLoader)
      val __barcodeValue : String?
      if (bundle.containsKey("barcodeValue")) {
        __barcodeValue = bundle.getString("barcodeValue")
        if (__barcodeValue == null) {
          throw IllegalArgumentException("Argument \"barcodeValue\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"barcodeValue\" is missing and does not have an android:defaultValue")
      }
      return BarcodeOverlayFragmentArgs(__barcodeValue)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        BarcodeOverlayFragmentArgs {
      val __barcodeValue : String?
      if (savedStateHandle.contains("barcodeValue")) {
        __barcodeValue = savedStateHandle["barcodeValue"]
        if (__barcodeValue == null) {
          throw IllegalArgumentException("Argument \"barcodeValue\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"barcodeValue\" is missing and does not have an android:defaultValue")
      }
      return BarcodeOverlayFragmentArgs(__barcodeValue)
    }
  }
}
