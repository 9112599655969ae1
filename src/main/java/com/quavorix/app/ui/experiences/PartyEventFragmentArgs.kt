/*
 * Carries an optional CenterFB argument and moves it in and out of a Bundle or a SavedStateHandle
 * under the key "center". toBundle writes the value, and fromBundle or fromSavedStateHandle read
 * it back into a new instance. A missing key gives a null center rather than an error.
 */
package com.quavorix.app.ui.experiences

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.quavorix.app.db.models.CenterFB
import java.io.Serializable

data class PartyEventFragmentArgs(
    val center: CenterFB? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The branch depends on what CenterFB implements, not on the value, so a null center is
        // still written under the key.
        if (Parcelable::class.java.isAssignableFrom(CenterFB::class.java)) {
            result.putParcelable("center", this.center as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CenterFB::class.java)) {
            result.putSerializable("center", this.center as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PartyEventFragmentArgs {
            // The class loader is set before reading so the bundle can find the CenterFB class
            // when it unparcels.
            bundle.classLoader = PartyEventFragmentArgs::class.java.classLoader
            val __center : CenterFB?
            if (bundle.containsKey("center")) {
                if (Parcelable::class.java.isAssignableFrom(CenterFB::class.java) || Serializable::class.java.isAssignableFrom(CenterFB::class.java)) {
                    __center = bundle.get("center") as CenterFB?
                } else {
                    // Reached only if CenterFB is neither Parcelable nor Serializable, and then
                    // only when the key is present.
                    throw UnsupportedOperationException(CenterFB::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __center = null
            }
            return PartyEventFragmentArgs(__center)
        }
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PartyEventFragmentArgs {
            val __center : CenterFB?
            if (savedStateHandle.contains("center")) {
                __center = savedStateHandle.get<CenterFB>("center")
            } else {
                __center = null
            }
            return PartyEventFragmentArgs(__center)
        }
    }
}
