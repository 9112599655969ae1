package com.quavorix.app.ui.booking

import android.view.View
import com.quavorix.app.databinding.ListViewItemDateBtnBinding
import org.joda.time.LocalDateTime

/**
 * Pairs a date button's view and binding with its position, date and selection flag.
 */
data class AvailableDate(
    val index: Int,
    var selected: Boolean,
    var date: LocalDateTime,
    val btnView: View,
    val btnBinding: ListViewItemDateBtnBinding
)
