/*
 * Reuses the shared center picker screen for the ticket flow. It logs its own screen view. Once a
 * center is chosen, it navigates to ticket creation with that center and the subject it received
 * as a navigation argument.
 */
package com.quavorix.app.ui.account

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quavorix.app.db.models.CenterFB
import com.quavorix.app.ui.SelectMainEventFragment

class TicketSelectMainEventFragment: SelectMainEventFragment() {

  /**
   * Read lazily from the fragment's arguments; the first access throws if subject is missing or
   * null.
   */
  private val args: TicketSelectMainEventFragmentArgs by navArgs()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    firebaseAPI.logEventScreenView("TicketSelectMainEventFragment", "MEEMyCenterSwitchStage")
  }

  override fun handleNav(center: CenterFB) {
    super.handleNav(center)
    // navigate throws IllegalArgumentException when the action cannot be reached from the current
    // destination. That exception is printed, and the user stays on this screen.
    try {
      findNavController().navigate(
          TicketSelectMainEventFragmentDirections.actionSelectMaineventToCreateTicket(args.subject, center)
      )
    } catch (e: IllegalArgumentException) {
      e.printStackTrace()
    }
  }

}
