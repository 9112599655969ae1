/*
 * Holds one optional CenterFB navigation argument stored under the key "center". It converts the
 * argument to a Bundle, and back from a Bundle or a SavedStateHandle. A missing key gives a null
 * center.
 */
package com.quavorix.app.ui.mycenter

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.quavorix.app.db.models.CenterFB
import java.io.Serializable

data class MyMainEventFragmentArgs(
    val center: CenterFB? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The storage method is chosen at runtime from CenterFB's type. If it is neither
        // Parcelable nor Serializable, the bundle is returned without a center entry.
        if (Parcelable::class.java.isAssignableFrom(CenterFB::class.java)) {
            result.putParcelable("center", this.center as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CenterFB::class.java)) {
            result.putSerializable("center", this.center as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyMainEventFragmentArgs {
            // Sets the app's class loader so that a parcelled CenterFB can be unmarshalled.
            bundle.classLoader = MyMainEventFragmentArgs::class.java.classLoader
            val __center : CenterFB?
            if (bundle.containsKey("center")) {
                // A center that is present but of neither supported type is rejected with
                // UnsupportedOperationException instead of being read.
                if (Parcelable::class.java.isAssignableFrom(CenterFB::class.java) ||
                    Serializable::class.java.isAssignableFrom(CenterFB::class.java)) {
                    __center = bundle.get("center") as CenterFB?
                } else {
                    throw UnsupportedOperationException(CenterFB::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __center = null
            }
            return MyMainEventFragmentArgs(__center)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MyMainEventFragmentArgs {
            val __center : CenterFB?
            if (savedStateHandle.contains("center")) {
                // This reads the value with no type check, unlike fromBundle.
                __center = savedStateHandle["center"]
            } else {
                __center = null
            }
            return MyMainEventFragmentArgs(__center)
        }
    }
}
