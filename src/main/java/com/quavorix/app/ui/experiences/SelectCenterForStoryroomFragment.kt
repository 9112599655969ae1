/*
 * Storyroom variant of the center picker: it sets the storyrooms booking type and center filter on
 * the shared base, restyles the header, and after a center is chosen passes a Booking to the
 * storyroom plan screen.
 */
package com.quavorix.app.ui.experiences

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.quavorix.app.R
import com.quavorix.app.db.models.ActiveOfferFB
import com.quavorix.app.db.models.CenterFB
import com.quavorix.app.ui.SelectCenterForBookingFragment
import com.quavorix.app.ui.booking.Booking

class SelectCenterForStoryroomFragment : SelectCenterForBookingFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bookingType = "storyrooms"
        activityNameForCenterFiltering = "storyrooms"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firebaseAPI.logEventScreenView("SelectCenterForStoryroomFragment", "MEEBookSelectCenterStage")
        binding.ivBooking.setImageResource(R.drawable.parties_and_events)
        binding.tvBookYourLane.text = resources.getString(R.string.select_your_center)
        binding.btnBookingLaneCancel.visibility = View.INVISIBLE
    }

    override fun handleNav(center: CenterFB, activeOffer: ActiveOfferFB?) {
        super.handleNav(center, activeOffer)

        // Unlike the season pass flow, no date is set on the Booking here, so it keeps whatever
        // Booking's constructor gives it.
        val booking = Booking(center)
        booking.activeOffer = activeOffer
        booking.bookingType = bookingType

        // An IllegalArgumentException from navigate, raised when the action is not found from the
        // current destination, is only printed, leaving the user on this screen.
        try {
            val controller = findNavController()
            val direction =
                SelectCenterForStoryroomFragmentDirections.actionBookStoryroomToBookStoryroomPlan(booking)
            controller.navigate(direction)
        } catch ( e: IllegalArgumentException){
            e.printStackTrace()
        }
    }
}
