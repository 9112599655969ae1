package com.quavorix.app.ui.home

import androidx.lifecycle.Lifecycle

import java.util.TimerTask

/**
 * Bounces the offers pager back and forth: forward while pagingLeft is true, backward otherwise.
 */
class HomeFragmentOffersPagerTask(private val fragment: HomeFragment) : TimerTask() {
    override fun run() {
        // Skip when the Fragment is not at least STARTED.
        // Greedy check is needed because the code here is not run on the UI thread.
        if (!fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
            return

        // The state is checked again here because it can change before the posted block runs.
        fragment.activity?.runOnUiThread {
            // Skip when the Fragment is not at least STARTED.
            if (!fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
                return@runOnUiThread

            // Throws if offersAdapter is null.
            val number = fragment.offersAdapter!!.count
            val currentPage = fragment.binding.viewpagerOffers.currentItem
            if (fragment.pagingLeft) {
                if (currentPage < number - 1) {
                    fragment.binding.viewpagerOffers.setCurrentItem(currentPage + 1, true)
                } else {
                    fragment.pagingLeft = false
                    // At the last page, the direction reverses: with 4 pages, page 3 moves to page
                    // 2.
                    fragment.binding.viewpagerOffers.setCurrentItem(currentPage - 1, true)
                }
            } else {
                if (currentPage > 0) {
                    fragment.binding.viewpagerOffers.setCurrentItem(currentPage - 1, true)
                } else {
                    // At page 0, the direction reverses and the pager moves to page 1.
                    fragment.pagingLeft = true
                    fragment.binding.viewpagerOffers.setCurrentItem(currentPage + 1, true)
                }
            }
        }
    }
}
