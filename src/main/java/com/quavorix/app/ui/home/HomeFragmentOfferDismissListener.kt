package com.quavorix.app.ui.home

import androidx.navigation.fragment.findNavController

import com.quavorix.app.R

class HomeFragmentOfferDismissListener(private val deepLink: String,
                                       private val fragment: HomeFragment
) : OfferActionDialogFragment.OnDismissListener {
    override fun onDismiss(buttonId: Int) {
        // Navigate to the Season Pass booking screen when the dialog is dismissed with
        // button 2 and the deep link points there.
        if (buttonId == 2) {
            when {
                // Exact string match: a deep link without the trailing slash does not navigate.
                deepLink == "/activities/book/seasonpass/" -> {
                    try {
                        fragment.findNavController().navigate(R.id.action_home_to_book_seasonpass)
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
