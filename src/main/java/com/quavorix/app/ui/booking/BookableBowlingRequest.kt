/*
 * Holds one bowling request row: its index, bound button, selection flag, request text and hours.
 */
package com.quavorix.app.ui.booking

import com.quavorix.app.databinding.ListViewItemRequestBtnBinding

data class BookableBowlingRequest (
        val index : Int,
        val btnBinding: ListViewItemRequestBtnBinding,
        var selected: Boolean,
        var request: String,
        var numHours: Int
)
