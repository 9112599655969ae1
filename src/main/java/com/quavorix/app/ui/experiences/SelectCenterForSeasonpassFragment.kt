/*
 * Season pass variant of the center picker: it sets the season pass booking type and center filter
 * on the shared base, restyles the header, and after a center is chosen builds a Booking starting
 * now and moves to the add-ons screen. The fields set in onCreate must be in place before
 * handleNav runs, since it copies bookingType into the Booking.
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
import org.joda.time.LocalDateTime

class SelectCenterForSeasonpassFragment : SelectCenterForBookingFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bookingType = "seasonpass"
        activityNameForCenterFiltering = "seasonpass"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firebaseAPI.logEventScreenView("SelectCenterForSeasonpassFragment", "MEEBookSelectCenterStage")
        binding.ivBooking.setImageResource(R.drawable.parties_and_events)
        binding.tvBookYourLane.text = resources.getString(R.string.select_your_center)
        binding.btnBookingLaneCancel.visibility = View.INVISIBLE
    }

    override fun handleNav(center: CenterFB, activeOffer: ActiveOfferFB?) {
        super.handleNav(center, activeOffer)

        val booking = Booking(center)
        booking.activeOffer = activeOffer
        booking.bookingType = bookingType

        //start date as now
        booking.date = LocalDateTime.now()

        // navigate throws IllegalArgumentException when the action is not found from the current
        // destination; the error is only printed and the user stays on this screen.
        try {
            val controller = findNavController()
            val direction = SelectCenterForSeasonpassFragmentDirections.actionBookSeasonpassToBookAddons(booking)
            controller.navigate(direction)
        } catch ( e: IllegalArgumentException){
            e.printStackTrace()
        }
    }
}
