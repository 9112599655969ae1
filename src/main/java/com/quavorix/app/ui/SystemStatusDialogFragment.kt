/*
 * Shows a title and message in a Material dialog and reports which button closed it. In blocked
 * mode only an ok button is shown; otherwise back and continue are wired. Each button first passes
 * its id to the dismiss listener, then dismisses, so setOnDismissListener must be called before
 * any button is pressed. Texts and mode come only from the constructor.
 */
package com.quavorix.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavorix.app.databinding.FragmentSystemStatusDialogBinding

class SystemStatusDialogFragment(
    val title: String = "",
    val message: String = "",
    private val isUiBlocked: Boolean = true
) :
    MaterialDialogFragment() {

    /**
     * Set in onCreateView, which the base class calls from onCreateDialog before onViewCreated
     * reads it.
     */
    private lateinit var binding: FragmentSystemStatusDialogBinding
    private lateinit var dismissListener: OnDismissListener

    fun setOnDismissListener(dismissListener: OnDismissListener) {
        this.dismissListener = dismissListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy that the system re-creates after a rotation or a restored process has lost its
        // texts and its listener, so it closes; the user opens it again.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSystemStatusDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvTitle.text = title
        binding.tvDescription.text = message

        // Button ids passed to the listener: 0 = ok, 1 = back, 2 = continue
        if (isUiBlocked) {
            binding.clActionBtns.visibility = View.GONE
            binding.clOkBtn.visibility = View.VISIBLE
            binding.clOkBtn.setOnClickListener {
                dismissListener.onDismiss(0)
                dismiss()
            }
        } else {
            // Non-blocked mode leaves the action button row at its layout visibility and wires
            // back and continue.
            binding.btnBack.setOnClickListener {
                dismissListener.onDismiss(1)
                dismiss()
            }

            binding.btnContinue.setOnClickListener {
                dismissListener.onDismiss(2)
                dismiss()
            }
        }

    }


    /**
     * Receives the id of the pressed button: 0, 1 or 2, as listed above.
     */
    interface OnDismissListener {
        fun onDismiss(buttonId: Int)
    }
}
