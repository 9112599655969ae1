/*
 * Navigates the fragment from its screen to the main-event selection screen.
 * NavigateAfterDelayTask calls it on the UI thread.
 */
package com.quavorix.app.ui.mycenter

import androidx.navigation.fragment.findNavController
import com.quavorix.app.R

class NavigateToSelectMainEventRunnable(private val fragment: MyMainEventFragment): Runnable {
    override fun run() {
        this@NavigateToSelectMainEventRunnable.fragment.findNavController().navigate(R.id.action_my_mainevent_to_select_mainevent)
    }
}
