/*
 * Pairs a request button's binding and index with selection state, request text and storyroom
 * name.
 */
package com.quavorix.app.ui.booking

import com.quavorix.app.databinding.ListViewItemRequestBtnBinding

data class BookableStoryroomRequest (
    val index: Int,
    val btnBinding : ListViewItemRequestBtnBinding,
    var selected: Boolean,
    var request: String,
    var storyRoomName: String
)
