/*
 * Hosts a fragment's own layout inside a Material alert dialog. onCreateDialog calls the
 * subclass's onCreateView with no container, then its onViewCreated, and passes the resulting view
 * to the builder. getView returns that same view, so subclass code that reads the fragment's view
 * sees the dialog content.
 */
package com.quavorix.app.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quavorix.app.R

open class MaterialDialogFragment : DialogFragment() {
    private var dialogView: View? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(
            requireContext(),
            R.style.AppMaterialAlertDialog
        )
        // Build the content through the regular fragment view callbacks
        dialogView = onCreateView(
            LayoutInflater.from(requireContext()),
            null,
            savedInstanceState
        )
        // onViewCreated is skipped when onCreateView returned no view.
        dialogView?.let {
            onViewCreated(it, savedInstanceState)
        }
        builder.setView(dialogView)
        return builder.create()
    }

    override fun getView(): View? {
        return dialogView
    }
}
