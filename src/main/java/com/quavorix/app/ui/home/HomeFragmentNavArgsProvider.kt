/*
 * Supplies a fragment's arguments Bundle on demand and throws IllegalStateException when the
 * fragment has no arguments set.
 */
package com.quavorix.app.ui.home

import android.os.Bundle

import androidx.fragment.app.Fragment

/**
 * Provides the Fragment's arguments for navArgs.
 */
class HomeFragmentNavArgsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException(
            "Fragment $fragment has null arguments")
    }
}
