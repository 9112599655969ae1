/*
 * Shows an app-update prompt whose title and message come from constructor arguments and whose set
 * of buttons depends on the alert type, and reports the chosen action to a listener before
 * closing. onCreateView inflates the binding, and onViewCreated then fills the texts and wires the
 * buttons for the given type. The caller must set the dismiss listener before any button can be
 * tapped.
 */
package com.quavorix.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quavorix.app.R
import com.quavorix.app.databinding.FragmentAppVersionDialogBinding
import com.quavorix.app.updater.Updater.AlertType

/**
 * The title, message and type live only in constructor properties and are not stored in the
 * fragment's arguments, so the empty and OPTION defaults are what a system re-creation would see.
 */
class AppVersionDialogFragment(val title: String = "", val message: String = "", private val updaterAlertType: AlertType = AlertType.OPTION): MaterialDialogFragment() {

    interface OnDismissListener {
        fun onDismiss(actionId: Int)
    }

    private lateinit var binding: FragmentAppVersionDialogBinding
    /**
     * This is lateinit and is read inside every click handler, so a tap before
     * setOnDismissListener throws UninitializedPropertyAccessException.
     */
    private lateinit var dismissListener: OnDismissListener

    fun setOnDismissListener(dismissListener: OnDismissListener) {
        this.dismissListener = dismissListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy that the system re-creates after a rotation or a restored process has lost its
        // texts and its listener, so it closes; the re-created MainActivity checks the version
        // again.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is assigned here because onViewCreated, which runs after this returns, reads
        // it without a check.
        binding = FragmentAppVersionDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    // Action ids passed to the listener: 0 = next time, 1 = skip this version, 2 = update
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvTitle.text = title
        binding.tvDescription.text = message

        // Each branch sets the text and visibility of all four buttons, so nothing from the
        // layout's defaults shows through for any type.
        when (updaterAlertType) {
            AlertType.FORCE -> {
                binding.btn1.text = ""
                binding.btn2Primary.text = ""
                binding.btn2Secondary.text = ""
                binding.btn3.text = resources.getString(R.string.update)
                binding.btn1.visibility = View.GONE
                binding.btn2Primary.visibility = View.GONE
                binding.btn2Secondary.visibility = View.GONE
                binding.btn3.visibility = View.VISIBLE
                // FORCE leaves this as the single visible button, and it reports 2 to the listener
                // before dismiss() runs.
                binding.btn3.setOnClickListener {
                    dismissListener.onDismiss(2)
                    dismiss()
                }
            }

            // For example, OPTION shows two buttons: btn1 reports 0 and btn2Primary reports 2, and
            // no button reports 1.
            AlertType.OPTION -> {
                binding.btn1.text = resources.getString(R.string.next_time)
                binding.btn2Primary.text = resources.getString(R.string.update)
                binding.btn2Secondary.text = ""
                binding.btn3.text = ""
                binding.btn1.visibility = View.VISIBLE
                binding.btn2Primary.visibility = View.VISIBLE
                binding.btn2Secondary.visibility = View.GONE
                binding.btn3.visibility = View.GONE
                binding.btn1.setOnClickListener {
                    dismissListener.onDismiss(0)
                    dismiss()
                }
                binding.btn2Primary.setOnClickListener {
                    dismissListener.onDismiss(2)
                    dismiss()
                }
            }

            // SKIP moves "update" onto btn2Secondary and gives btn3 the skip action, so btn3
            // reports 1 here but 2 under FORCE.
            AlertType.SKIP -> {
                binding.btn1.text = resources.getString(R.string.next_time)
                binding.btn2Primary.text = ""
                binding.btn2Secondary.text = resources.getString(R.string.update)
                binding.btn3.text = resources.getString(R.string.skip_this_version)
                binding.btn1.visibility = View.VISIBLE
                binding.btn2Primary.visibility = View.GONE
                binding.btn2Secondary.visibility = View.VISIBLE
                binding.btn3.visibility = View.VISIBLE
                binding.btn1.setOnClickListener {
                    dismissListener.onDismiss(0)
                    dismiss()
                }
                binding.btn2Secondary.setOnClickListener {
                    dismissListener.onDismiss(2)
                    dismiss()
                }
                binding.btn3.setOnClickListener {
                    dismissListener.onDismiss(1)
                    dismiss()
                }
            }

            else -> {}
        }
    }
}
