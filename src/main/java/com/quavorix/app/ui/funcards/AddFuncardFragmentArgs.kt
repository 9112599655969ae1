/*
 * Carries the optional barcode value handed to the add-funcard screen, writing it to a Bundle and
 * reading it back from a Bundle or a SavedStateHandle under the same "barcodeValue" key. Neither
 * reader throws: a missing key falls back to null, so the screen can be opened with no arguments.
 */
package com.quavorix.app.ui.funcards

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AddFuncardFragmentArgs(
    val barcodeValue: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The key is always written, even when the value is null.
        result.putString("barcodeValue", this.barcodeValue)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddFuncardFragmentArgs {
            bundle.setClassLoader(AddFuncardFragmentArgs::class.java.classLoader)
            val __barcodeValue : String?
            if (bundle.containsKey("barcodeValue")) {
                // A key that is present but holds null also yields null, the same as a missing
                // key.
                __barcodeValue = bundle.getString("barcodeValue")
            } else {
                __barcodeValue = null
            }
            return AddFuncardFragmentArgs(__barcodeValue)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                AddFuncardFragmentArgs {
            val __barcodeValue : String?
            if (savedStateHandle.contains("barcodeValue")) {
                __barcodeValue = savedStateHandle["barcodeValue"]
            } else {
                __barcodeValue = null
            }
            return AddFuncardFragmentArgs(__barcodeValue)
        }
    }
}
