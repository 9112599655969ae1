package com.quavorix.app.ui.home

import android.os.Bundle

import androidx.fragment.app.Fragment

/**
 * Provides the Fragment's arguments for navArgs.
 */
class HomeFragmentNavArgsProvider(private val thisNavArgs: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        // Fails fast with IllegalStateException when the fragment was created without arguments.
        return thisNavArgs.arguments ?: throw IllegalStateException(
            "Fragment $thisNavArgs has null arguments")
    }
}
