package com.quavorix.app.ui.home

import com.quavorix.app.db.models.Funcard

import java.util.ArrayList

import kotlin.jvm.internal.Ref

/**
 * The callback function to run to check that all funcards have been processed for the DinnerBell operation.
 */
private class HomeFragmentDinnerBellCountAction(private val numCardsSet: Ref.IntRef,
                                                private val fragment: HomeFragment,
                                                private val foundFuncards: ArrayList<Funcard>) : () -> Unit {
    /**
     * Counts a successful card. numCardsSet is shared with the failure handler, so successes and
     * failures together reach foundFuncards.size.
     */
    override fun invoke() {
        // Must run before the check below: with 3 cards, the third completion sees 3.
        numCardsSet.element += 1

        // Update the dinner bell state in the UI
        fragment.updateUIWithDinnerBell()

        // Once all cards have been attempted, hide the spinner
        if (numCardsSet.element == foundFuncards.size) {
            fragment.utility.hideProgressSpinner(fragment.activity)

            // Refresh Funcard data
            fragment.updateFuncards()
        }
    }
}
