/*
 * Declares one callback that hands over a sheet's id, its view and its new state together.
 */
package com.quavorix.app.ui.login

import android.view.View

/**
 * Receives the state changes (BottomSheetBehavior.STATE_*) of LoginFlowFragment's sheets.
 */
interface OnBottomSheetEventListener {
    fun onBottomSheetEvent(bottomSheetId: LoginFlowFragment.BottomSheetId, bottomSheet: View, newState: Int)
}
