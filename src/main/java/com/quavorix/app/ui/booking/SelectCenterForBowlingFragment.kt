/*
 * Lets the user pick a bowling center by reusing the shared center picker. onCreate sets the
 * booking type and the center filter to "bowling", and onViewCreated logs a screen view. When a
 * center is chosen, handleNav wraps it and any active offer in a Booking and navigates with it to
 * the plan screen.
 */
package com.quavorix.app.ui.booking

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.quavorix.app.db.models.ActiveOfferFB
import com.quavorix.app.db.models.CenterFB
import com.quavorix.app.ui.SelectCenterForBookingFragment

class SelectCenterForBowlingFragment :
    SelectCenterForBookingFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bookingType = "bowling"
        activityNameForCenterFiltering = "bowling"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firebaseAPI.logEventScreenView("SelectCenterForBowlingFragment", "MEEBookSelectCenterStage")
    }

    override fun handleNav(center: CenterFB, activeOffer: ActiveOfferFB?) {
        super.handleNav(center, activeOffer)
        var booking = Booking(center)
        booking.activeOffer = activeOffer
        booking.bookingType = bookingType
        // NavController.navigate throws IllegalArgumentException when the current destination has
        // no such action, as after a quick repeated tap, so the error is only printed and the user
        // stays here.
        try {
            val action =
                SelectCenterForBowlingFragmentDirections.actionBookBowlingToBookPlan(booking)
            findNavController().navigate(action)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }
}
