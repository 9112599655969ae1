/*
 * Carries the home screen's two optional navigation arguments, a center and an overlay button
 * selection, and converts them to and from a Bundle or a SavedStateHandle. toBundle writes both
 * keys. fromBundle and fromSavedStateHandle read each key only when it is present and otherwise
 * fall back to null, so an empty Bundle yields HomeFragmentArgs(null, null).
 */
package com.quavorix.app.ui.home

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.quavorix.app.db.models.CenterFB

import java.io.Serializable

data class HomeFragmentArgs(
        val center: CenterFB? = null,
        val overlayBtnSelection: String? = null
    ) : NavArgs {
    fun toBundle(): Bundle {
        val __result = Bundle()
        // The center is written with putParcelable or putSerializable, depending on which
        // interface CenterFB implements at runtime. If it implements neither, no "center" key is
        // written at all.
        if (Parcelable::class.java.isAssignableFrom(CenterFB::class.java)) {
            __result.putParcelable("center", this.center as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CenterFB::class.java)) {
            __result.putSerializable("center", this.center as Serializable?)
        }
        __result.putString("overlayBtnSelection", this.overlayBtnSelection)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HomeFragmentArgs {
            // The class loader is set before reading so that the stored center value can be
            // rebuilt with this app's classes.
            bundle.classLoader = HomeFragmentArgs::class.java.classLoader
            val __center : CenterFB?
            if (bundle.containsKey("center")) {
                // A center key that is present is read only when CenterFB is Parcelable or
                // Serializable. Otherwise an UnsupportedOperationException is thrown rather than a
                // null being returned.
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
            val __overlayBtnSelection : String?
            if (bundle.containsKey("overlayBtnSelection")) {
                __overlayBtnSelection = bundle.getString("overlayBtnSelection")
            } else {
                __overlayBtnSelection = null
            }
            return HomeFragmentArgs(__center, __overlayBtnSelection)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HomeFragmentArgs {
            val __center : CenterFB?
            if (savedStateHandle.contains("center")) {
                // The value is read as it was stored, without the type check that fromBundle
                // performs.
                __center = savedStateHandle["center"]
            } else {
                __center = null
            }
            val __overlayBtnSelection : String?
            if (savedStateHandle.contains("overlayBtnSelection")) {
                __overlayBtnSelection = savedStateHandle["overlayBtnSelection"]
            } else {
                __overlayBtnSelection = null
            }
            return HomeFragmentArgs(__center, __overlayBtnSelection)
        }
    }
}
