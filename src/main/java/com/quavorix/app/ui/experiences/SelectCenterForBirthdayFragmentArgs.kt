/*
 * Holds the optional ActiveOfferFB argument for SelectCenterForBirthdayFragment and round-trips it
 * through a Bundle or a SavedStateHandle under the key "activeOffer". When writing, the storage
 * form is picked by the interfaces ActiveOfferFB implements, with Parcelable tried before
 * Serializable. When reading, the value is restored and an absent key is treated as null.
 */
package com.quavorix.app.ui.experiences

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.quavorix.app.db.models.ActiveOfferFB
import java.io.Serializable

data class SelectCenterForBirthdayFragmentArgs(
    val activeOffer: ActiveOfferFB? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
            result.putParcelable("activeOffer", this.activeOffer as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
            result.putSerializable("activeOffer", this.activeOffer as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectCenterForBirthdayFragmentArgs {
            // The class loader is set before any read so unparcelling ActiveOfferFB can resolve
            // its class.
            bundle.classLoader = SelectCenterForBirthdayFragmentArgs::class.java.classLoader
            val __activeOffer : ActiveOfferFB?
            if (bundle.containsKey("activeOffer")) {
                // A key stored with a null value casts to null, while a stored value of some other
                // type fails the cast with ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(ActiveOfferFB::class.java) || Serializable::class.java.isAssignableFrom(ActiveOfferFB::class.java)) {
                    __activeOffer = bundle.get("activeOffer") as ActiveOfferFB?
                } else {
                    throw UnsupportedOperationException(ActiveOfferFB::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __activeOffer = null
            }
            return SelectCenterForBirthdayFragmentArgs(__activeOffer)
        }
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SelectCenterForBirthdayFragmentArgs {
            val __activeOffer : ActiveOfferFB?
            if (savedStateHandle.contains("activeOffer")) {
                // Unlike fromBundle, this makes no interface check, and a present key holding null
                // also gives null.
                __activeOffer = savedStateHandle.get<ActiveOfferFB>("activeOffer")
            } else {
                __activeOffer = null
            }
            return SelectCenterForBirthdayFragmentArgs(__activeOffer)
        }
    }
}
