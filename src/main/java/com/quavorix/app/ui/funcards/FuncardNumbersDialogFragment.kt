/*
 * Shows a dialog that inflates its layout through view binding and closes when the got-it button
 * is tapped. On any dismissal it reports to the listener given through setOnDismissListener.
 */
package com.quavorix.app.ui.funcards

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavorix.app.databinding.FragmentFuncardNumbersDialogBinding
import com.quavorix.app.ui.MaterialDialogFragment

class FuncardNumbersDialogFragment : MaterialDialogFragment() {
    private lateinit var binding: FragmentFuncardNumbersDialogBinding
    private lateinit var dismissListener: OnDismissListener

    fun setOnDismissListener(dismissListener: OnDismissListener) {
        this.dismissListener = dismissListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFuncardNumbersDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnGotIt.setOnClickListener { dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs for every dismissal, not only for a tap on the button. setOnDismissListener
        // must be called first, or reading the lateinit field throws. The value passed is always
        // 1.
        dismissListener.onDismiss(1)
    }

    interface OnDismissListener { fun onDismiss(buttonId: Int) }
}
