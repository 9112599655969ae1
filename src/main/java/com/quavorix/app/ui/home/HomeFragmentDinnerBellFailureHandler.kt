/*
 * Handles a failed dinner bell update for one funcard. It logs the error, counts the card as
 * attempted in the shared counter, and refreshes the dinner bell UI. When the count reaches the
 * number of found funcards, it hides the spinner, reloads the funcards and shows a failure dialog
 * on the UI thread.
 */
package com.quavorix.app.ui.home

import android.util.Log

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quavorix.app.R
import com.quavorix.app.db.models.Funcard

import java.util.ArrayList

import kotlin.jvm.internal.Ref

/**
 * The failure callback for a funcard in the DinnerBell operation; checks whether all funcards have been processed.
 */
private class HomeFragmentDinnerBellFailureHandler(private val numCardsSet: Ref.IntRef,
                                                   private val fragment: HomeFragment,
                                                   private val foundFuncards: ArrayList<Funcard>,
                                                   private val status: Boolean) : (String) -> Unit {
    override fun invoke(error: String) {
        Log.e(HomeFragment.TAG, "updateFuncardDinnerBell failed: ${error}")

        // The increment comes before the equality check. With 3 found funcards, only the
        // completion that brings the count to 3 runs the cleanup. With an empty list the count
        // starts at 1 and never equals 0, so the cleanup never runs.
        numCardsSet.element += 1

        // Update the dinner bell state in the UI
        fragment.updateUIWithDinnerBell()

        // Once all cards have been attempted, hide the spinner
        if (numCardsSet.element == foundFuncards.size) {
            fragment.utility.hideProgressSpinner(fragment.activity)

            // Refresh Funcard data
            fragment.updateFuncards()

            // Communicate that the operation failed
            fragment.activity?.runOnUiThread {
                // A true status shows the unring/unpause failure text, and a false status shows
                // the ring/pause failure text.
                if (status) {
                    val dialog = MaterialAlertDialogBuilder(fragment.requireContext(),
                        R.style.AppMaterialAlertDialog)
                    dialog.setTitle(fragment.getString(R.string.unring_failed))
                    dialog.setMessage(fragment.getString(R.string.unable_to_unpause))
                    // Because the dialog cannot be cancelled, the user must tap OK to close it.
                    dialog.setCancelable(false)
                    dialog.setPositiveButton(fragment.resources.getString(R.string.ok)) { _, _ -> }
                    dialog.show()
                } else {
                    val dialog = MaterialAlertDialogBuilder(fragment.requireContext(),
                        R.style.AppMaterialAlertDialog)
                    dialog.setTitle(fragment.getString(R.string.ring_failed))
                    dialog.setMessage(fragment.getString(R.string.unable_to_pause))
                    dialog.setCancelable(false)
                    dialog.setPositiveButton(fragment.resources.getString(R.string.ok)) { _, _ -> }
                    dialog.show()
                }
            }
        }
    }
}
