/*
 * Reuses the shared select main event screen for the my center flow, adding screen view logging
 * and a different way to leave the screen. Picking a center first saves it as the preferred
 * center. Once that save reports back, the screen moves to the main event screen on the UI thread,
 * carrying the chosen center.
 */
package com.quavorix.app.ui.mycenter

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.quavorix.app.db.models.CenterFB
import com.quavorix.app.ui.SelectMainEventFragment

class MySelectMainEventFragment : SelectMainEventFragment() {
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    firebaseAPI.logEventScreenView("MySelectMainEventFragment", "MEEMyCenterSwitchStage")
  }

  override fun handleNav(center: CenterFB) {
    super.handleNav(center)
    // Navigation waits for the save callback. That callback may run off the main thread, hence
    // runOnUiThread. If the fragment has no activity by then, nothing happens.
    savePreferredCenterId(center.code) {
      activity?.runOnUiThread {
        // Only navigate while the fragment is still visible.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return@runOnUiThread
        try {
          val action = MySelectMainEventFragmentDirections.actionSelectMaineventToMyMainevent(center)
          findNavController().navigate(action)
        } catch (e: IllegalArgumentException) {
          e.printStackTrace()
        }
      }
    }
  }
}
