/*
 * Runs when the timer fires, switches to the UI thread and navigates to the main-event selection
 * screen. Without an activity it does nothing.
 */
package com.quavorix.app.ui.mycenter

import java.util.TimerTask

class NavigateAfterDelayTask(private val fragment: MyMainEventFragment): TimerTask() {
    override fun run() {
        this@NavigateAfterDelayTask.fragment.activity?.runOnUiThread {
            NavigateToSelectMainEventRunnable(this.fragment).run()
        }
    }
}
