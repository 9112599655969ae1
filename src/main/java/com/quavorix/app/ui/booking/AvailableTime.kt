package com.quavorix.app.ui.booking

import android.view.View
import com.quavorix.app.databinding.ListViewItemDateBtnBinding

/**
 * Pairs a time button's view and binding with its position, time data, selection and blackout
 * flags.
 */
data class AvailableTime(
    val index: Int,
    var selected: Boolean,
    var blackedOut: Boolean,
    var timeInfo: TimeData,
    val btnView: View,
    val btnBinding: ListViewItemDateBtnBinding
)
