/*
 * Returns the fragment's arguments bundle on each call and throws IllegalStateException when the
 * fragment has none.
 */
package com.quavorix.app.ui.mycenter

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment): () -> Bundle {
    override operator fun invoke(): Bundle = fragment.arguments ?:
            throw IllegalStateException("Fragment $fragment has null arguments")
}
