/*
 * Supplies a fragment's arguments Bundle on demand, and throws IllegalStateException instead of
 * returning null when no arguments were set.
 */
package com.quavorix.app.ui.booking

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
