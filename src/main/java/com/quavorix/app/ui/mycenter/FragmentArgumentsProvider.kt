package com.quavorix.app.ui.mycenter

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val thisNavArgs: Fragment): () -> Bundle {
    /**
     * Fails fast rather than handing out an empty Bundle when the fragment was created without
     * arguments.
     */
    override operator fun invoke(): Bundle = thisNavArgs.arguments ?:
            throw IllegalStateException("Fragment $thisNavArgs has null arguments")
}
