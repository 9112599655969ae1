/*
 * Receives taps on a row and on its book-ahead action, with position and view.
 */
package com.quavorix.app.ui

import android.view.View

interface OnItemClickListener {
    fun onItemClick(position: Int, view: View)
    fun onBookAheadClick(position: Int, view: View)
}
