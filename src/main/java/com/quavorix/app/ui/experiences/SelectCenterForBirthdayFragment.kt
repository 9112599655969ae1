/*
 * Adapts the shared center-selection booking screen for birthdays. onCreate sets the booking type
 * and the filter name before the lifecycle reaches onViewCreated, which restyles the header and
 * hides the cancel button. When a center is picked, the base handler runs first, and then the
 * screen navigates onward with that center.
 */
package com.quavorix.app.ui.experiences

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.quavorix.app.R
import com.quavorix.app.db.models.ActiveOfferFB
import com.quavorix.app.db.models.CenterFB
import com.quavorix.app.ui.SelectCenterForBookingFragment

class SelectCenterForBirthdayFragment : SelectCenterForBookingFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both fields get the same value, and it is set in onCreate so it is already in place when
        // the view is built.
        bookingType = "birthdays"
        activityNameForCenterFiltering = "birthdays"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firebaseAPI.logEventScreenView("SelectCenterForBirthdayFragment", "MEEBookSelectCenterStage")
        binding.ivBooking.setImageResource(R.drawable.parties_and_events)
        binding.tvBookYourLane.text = resources.getString(R.string.select_your_center)
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        binding.btnBookingLaneCancel.visibility = View.INVISIBLE
    }

    override fun handleNav(center: CenterFB, activeOffer: ActiveOfferFB?) {
        super.handleNav(center, activeOffer)
        // A failed navigation, such as an action the current destination does not have, is only
        // printed, so the user stays on this screen.
        try {
            val action = SelectCenterForBirthdayFragmentDirections.actionBookBirthdayToBirthdayEvent(center)
            findNavController().navigate(action)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }
}
