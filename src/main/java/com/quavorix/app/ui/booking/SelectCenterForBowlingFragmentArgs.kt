/*
 * Turns this screen's optional active offer into a Bundle and back. toBundle writes it under the
 * "activeOffer" key. fromBundle and fromSavedStateHandle each read that same key and leave the
 * offer null when the key is absent.
 */
package com.quavorix.app.ui.booking

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.quavorix.app.db.models.ActiveOfferFB
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class SelectCenterForBowlingFragmentArgs(
    val activeOffer: ActiveOfferFB? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The put call depends on whether ActiveOfferFB is Parcelable or Serializable. If it is
        // neither, nothing is written and readers then see no key.
        if (Parcelable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
            result.putParcelable("activeOffer", this.activeOffer as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
            result.putSerializable("activeOffer", this.activeOffer as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectCenterForBowlingFragmentArgs {
            // The class loader lets the bundle find the app's ActiveOfferFB class when it rebuilds
            // a parcelled value.
            bundle.setClassLoader(SelectCenterForBowlingFragmentArgs::class.java.classLoader)
            var activeOffer: ActiveOfferFB? = null
            if (bundle.containsKey("activeOffer")) {
                // This branch is reached only when the key exists. A present key whose type is
                // neither Parcelable nor Serializable ends in the exception below rather than a
                // silent null.
                if (Parcelable::class.java.isAssignableFrom(ActiveOfferFB::class.java)
                    || Serializable::class.java.isAssignableFrom(ActiveOfferFB::class.java)
                ) {
                    activeOffer = bundle.get("activeOffer") as ActiveOfferFB?
                } else {
                    throw UnsupportedOperationException(
                        ActiveOfferFB::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
            return SelectCenterForBowlingFragmentArgs(activeOffer)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SelectCenterForBowlingFragmentArgs {
            var activeOffer: ActiveOfferFB? = null
            if (savedStateHandle.contains("activeOffer")) {
                // The stored value is returned as it is, without the type check that fromBundle
                // does.
                activeOffer = savedStateHandle["activeOffer"]
            }
            return SelectCenterForBowlingFragmentArgs(activeOffer)
        }
    }
}
