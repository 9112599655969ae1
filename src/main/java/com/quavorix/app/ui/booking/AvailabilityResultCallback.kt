package com.quavorix.app.ui.booking

import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quavorix.app.R
import com.quavorix.app.db.models.ReservationAvailability

/**
 * Callback for what to do when the reservation availabilities are received
 */
internal class AvailabilityResultCallback(
    private val fragment: BookBowlingPlanFragment,
    private val booking: Booking) :
    (ArrayList<ReservationAvailability>) -> Unit {

    /**
     * One available slot anywhere in the list is enough to go on. An empty list counts as
     * unavailable and shows the dialog.
     */
    override fun invoke(reservationsAvailabilities: ArrayList<ReservationAvailability>) {

        // Determine availability at any time during reservation
        var availability = false
        for (reservation in reservationsAvailabilities) {
            if (reservation.availability) {
                availability = true
                break
            }
        }

        // The spinner is hidden in both outcomes, before the lifecycle check, so it is gone even
        // when the result is dropped.
        fragment.utility.hideProgressSpinner(fragment.activity)

        if (availability) {
            // If we are not in a state where we can currently interact with the user,
            // don't do anything
            if (!fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                // Below STARTED the result is dropped, not deferred, and nothing is kept for
                // later.
                return
            }

            // Compute args from dialog data
            booking.date = fragment.date
            booking.numHours = fragment.numHours
            booking.numLanes = fragment.numLanes
            booking.numAdults = fragment.numAdults
            booking.numChildren = fragment.numChildren
            booking.requests = fragment.request
            booking.reservationAvailabilities = reservationsAvailabilities

            // Move to next fragment
            val direction = BookBowlingPlanFragmentDirections.actionBookBowlingPlanToBookTime(booking)
            fragment.findNavController().navigate(direction)
        } else {
            // Show a dialog of the availability failure
            fragment.activity?.runOnUiThread {
                val dialogBuilder = MaterialAlertDialogBuilder(fragment.requireContext(), R.style.AppMaterialAlertDialog)
                dialogBuilder
                    .setTitle("Availability Check")
                    .setMessage("Sorry, but no times are availabile. Please adjust date, duration, number of bowlers or bowling lanes and try again.")
                    .setCancelable(false)
                    .setPositiveButton(fragment.resources.getString(R.string.ok)) { _, _ -> }
                    .show()
            }
        }
    }
}
