/*
 * Configures the shared center-selection screen for virtual experiences. It sets the booking type
 * and the center filter in onCreate, then retitles the header and hides the cancel button once the
 * parent has built its view. When a center is chosen, it runs the parent's handleNav first and
 * then navigates to the virtual event screen with that center.
 */
package com.quavorix.app.ui.experiences

import android.os.Bundle
import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.quavorix.app.R
import com.quavorix.app.db.models.ActiveOfferFB
import com.quavorix.app.db.models.CenterFB
import com.quavorix.app.ui.SelectCenterForBookingFragment

class SelectCenterForVirtualFragment : SelectCenterForBookingFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both values are assigned in onCreate, after super, so they are already set when
        // onViewCreated runs.
        bookingType = "virtualexperiences"
        activityNameForCenterFiltering = "virtualexperiences"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firebaseAPI.logEventScreenView("SelectCenterForVirtualFragment", "MEEBookSelectCenterStage")
        binding.ivBooking.setImageResource(R.drawable.parties_and_events)
        binding.tvBookYourLane.text = resources.getString(R.string.select_your_center)
        binding.btnBookingLaneCancel.visibility = View.INVISIBLE
    }


    override fun handleNav(center: CenterFB, activeOffer: ActiveOfferFB?) {
        super.handleNav(center, activeOffer)
        try {
            // Only the center is passed on, and the activeOffer parameter is not forwarded to the
            // next screen.
            val directions: NavDirections =
                SelectCenterForVirtualFragmentDirections.actionBookVirtualToVirtualEvent(center)
            // navigate throws IllegalArgumentException when the action cannot be found from the
            // current destination; catching it leaves the user on this screen instead of crashing.
            findNavController().navigate(directions)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }
}
