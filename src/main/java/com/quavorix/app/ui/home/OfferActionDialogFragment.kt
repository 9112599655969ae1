/*
 * Shows an offer described by an ActionFB as a dialog, with its tags as colored buttons, its
 * texts, its top image, and either one OK button or an OK and buy pair. The caller passes the
 * offer in the constructor and must set a dismiss listener before any button is tapped. Each
 * button reports its id to that listener and then dismisses the dialog.
 */
package com.quavorix.app.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.quavorix.app.R
import com.quavorix.app.databinding.FragmentOfferActionDialogBinding
import com.quavorix.app.databinding.ListViewItemTagBtnBinding
import com.quavorix.app.db.models.ActionFB
import com.quavorix.app.ui.MaterialDialogFragment

/**
 * The all-default arguments give a no-argument constructor for the framework to re-create the
 * fragment, but such a copy carries an empty offer.
 */
class OfferActionDialogFragment(
    val action: ActionFB = ActionFB(null, null, null, null, null, null, null, null, null, null, ArrayList())
) : MaterialDialogFragment() {

    private lateinit var binding: FragmentOfferActionDialogBinding

    /**
     * Tapping a button before setOnDismissListener is called throws, since this stays
     * uninitialized.
     */
    private lateinit var dismissListener: OnDismissListener
    interface OnDismissListener {
        // buttonId: 1 for the OK buttons, 2 for the buy passes button
        fun onDismiss(buttonId: Int)
    }

    fun setOnDismissListener(dismissListener: OnDismissListener) {
        this.dismissListener = dismissListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy that the system re-creates after a rotation or a restored process has lost its
        // offer and its listener, so it closes; the user opens it again.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOfferActionDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears earlier tags so a re-created view does not show them twice.
        binding.glTags.removeAllViews()
        action.tags?.forEach { tagText ->
            val card = action.type
            val tagAction = LayoutInflater.from(requireContext())
                .inflate(R.layout.list_view_item_tag_btn, null, false)

            val tagBtnBinding = ListViewItemTagBtnBinding.bind(tagAction)

            // Converts 4 dp to pixels for the gap after each tag; at density 2.75 this gives 11.
            val px = (4 * resources.displayMetrics.density).toInt()
            tagAction.setPadding(0, 0, px, 0)
            tagBtnBinding.btnTag.text = tagText

            // The colour follows the offer type and is the same for every tag: popup, safety, or
            // any other value including null.
            if (card == "popup") {
                tagBtnBinding.btnTag.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.tag_background_open))
            } else if (card == "safety") {
                tagBtnBinding.btnTag.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.yellow_brand))
            } else {
                tagBtnBinding.btnTag.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.bright_turquoise))
            }
            binding.glTags.addView(tagAction)
        }

        action.title?.let {
            binding.tvTitle.text = it
        }
        action.subtitle?.let {
            binding.tvSubtitle.text = it
        }
        action.description?.let {
            binding.tvDescription.text = it
        }
        action.disclaimer?.let {
            binding.tvDisclaimer.text = it
        } ?: run {
            binding.tvDisclaimerAsteric.visibility = View.GONE
            binding.tvDisclaimer.visibility = View.GONE
        }

        action.images?.get("top")?.let {
            Glide.with(requireContext()).load(it).into(binding.ivAction)
        }

        // A null or empty deep link shows only the OK button; otherwise the two-button row is
        // wired, and each listener reports its id before dismiss runs.
        if (action.deepLink.isNullOrEmpty()) {
            binding.clActionBtns.visibility = View.GONE
            binding.clOkBtn.visibility = View.VISIBLE
            binding.btnOk.setOnClickListener {
                dismissListener.onDismiss(1)
                dismiss()
            }
        } else {
            binding.btnOkDontBuy.setOnClickListener {
                dismissListener.onDismiss(1)
                dismiss()
            }
            binding.btnBuyPasses.setOnClickListener {
                dismissListener.onDismiss(2)
                dismiss()
            }
        }

    }

}
