/*
 * Handles a failed availability lookup on the bowling plan screen. It logs the error text, hides
 * the progress spinner, and shows a non-cancelable dialog with that text and an OK button that
 * only closes it.
 */
package com.quavorix.app.ui.booking

import android.util.Log
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quavorix.app.R

/**
 * Callback for what to do when the availability check fails
 */
internal class AvailabilityErrorCallback(private val fragment: BookBowlingPlanFragment) : (String?) -> Unit {
    override fun invoke(errorText: String?) {
        Log.e(BookBowlingPlanFragment.TAG, "getReservationsAvailabilities failed: $errorText")
        fragment.utility.hideProgressSpinner(fragment.activity)

        // Show a dialog of the error
        fragment.activity?.runOnUiThread {
            // runOnUiThread is reached through a safe call, so when the fragment has no activity
            // this whole dialog block is skipped.
            val dialogBuilder = MaterialAlertDialogBuilder(fragment.requireContext(), R.style.AppMaterialAlertDialog)
            dialogBuilder
                .setTitle(fragment.getString(R.string.book_bowling_error))
                .setMessage(errorText)
                .setCancelable(false)
                .setPositiveButton(fragment.resources.getString(R.string.ok)) { _, _ -> }
                .show()
        }
    }
}
