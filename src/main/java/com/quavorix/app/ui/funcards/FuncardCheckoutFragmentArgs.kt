/*
 * Carries the required checkout URL to the checkout screen, writing it to a Bundle and reading it
 * back from a Bundle or a SavedStateHandle under the key "checkoutUrl". Both readers reject bad
 * input instead of falling back to a default: a missing key and a key holding null each throw
 * IllegalArgumentException, so any instance they return has a non-null URL.
 */
package com.quavorix.app.ui.funcards

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FuncardCheckoutFragmentArgs(
    val checkoutUrl: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("checkoutUrl", this.checkoutUrl)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FuncardCheckoutFragmentArgs {
            // Setting the class loader first lets the bundle unparcel its values with the app's
            // classes.
            bundle.setClassLoader(FuncardCheckoutFragmentArgs::class.java.classLoader)
            val __checkoutUrl : String?
            if (bundle.containsKey("checkoutUrl")) {
                __checkoutUrl = bundle.getString("checkoutUrl")
                // getString returns null both for a stored null and for a value under this key
                // that is not a String, so this check catches both cases.
                if (__checkoutUrl == null) {
                    throw IllegalArgumentException("Argument \"checkoutUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"checkoutUrl\" is missing and does not have an android:defaultValue")
            }
            // The null checks above let the nullable local pass to the non-null constructor
            // parameter.
            return FuncardCheckoutFragmentArgs(__checkoutUrl)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                FuncardCheckoutFragmentArgs {
            val __checkoutUrl : String?
            if (savedStateHandle.contains("checkoutUrl")) {
                // The value is read as a nullable String, and a present key holding null fails the
                // check below with the same exception type as the Bundle path.
                __checkoutUrl = savedStateHandle["checkoutUrl"]
                if (__checkoutUrl == null) {
                    throw IllegalArgumentException("Argument \"checkoutUrl\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"checkoutUrl\" is missing and does not have an android:defaultValue")
            }
            // Reached only when the key exists and holds a non-null value.
            return FuncardCheckoutFragmentArgs(__checkoutUrl)
        }
    }
}
