/*
 * Lets the user pick a center from home and returns there with it. The view logs a screen view; a
 * pick runs the base handling, saves the center code, and only inside the save callback navigates
 * home with the chosen center.
 */
package com.quavorix.app.ui.home

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.quavorix.app.db.models.CenterFB
import com.quavorix.app.ui.SelectMainEventFragment

class HomeSelectMainEventFragment : SelectMainEventFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firebaseAPI.logEventScreenView("HomeSelectMainEventFragment", "MEEMyCenterSwitchStage")
    }

    override fun handleNav(center: CenterFB) {
        super.handleNav(center)
        savePreferredCenterId(center.code) {
            activity?.runOnUiThread {
                // Skipped when the fragment is below STARTED by the time the save finishes, such
                // as after the user has left.
                if (!this@HomeSelectMainEventFragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    return@runOnUiThread
                }
                try {
                    val direction =
                        HomeSelectMainEventFragmentDirections.actionSelectMaineventToHome(center)
                    findNavController().navigate(direction)
                } catch (ex: IllegalArgumentException) {
                    ex.printStackTrace()
                }
            }
        }
    }
}
