/*
 * Shows a bottom sheet that lists the given Funcards in a spinner and lets the user pause or
 * unpause the selected card through MainEventAPI.updateFuncardDinnerBell. The caller passes the
 * cards to the constructor and sets the dismiss listener before the sheet is closed. Choosing a
 * spinner item records the card, clears funcardAltered and picks the button label. A successful
 * update sets funcardAltered to the selected card. Each close path (arrow, back, swipe to hidden)
 * reports that value to the listener, so the caller learns which card changed, or null.
 */
package com.quavorix.app.ui.funcards

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quavorix.app.R
import com.quavorix.app.databinding.FragmentBottomSheetRingBinding
import com.quavorix.app.db.models.Funcard
import com.quavorix.app.getAppComponent
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.network.MainEventAPI
import com.quavorix.app.util.Utility
import javax.inject.Inject

/**
 * Spinner positions index straight into funcards, because the adapter is filled with the card
 * names in list order.
 */
class FuncardRingBottomSheetFragment(var funcards: ArrayList<Funcard> = ArrayList()) : BottomSheetDialogFragment(), LifecycleObserver {

    private lateinit var binding: FragmentBottomSheetRingBinding

    @Inject
    lateinit var firebaseAPI: FirebaseAPI

    @Inject
    lateinit var mainEventAPI: MainEventAPI

    @Inject
    lateinit var utility: Utility

    /**
     * Read from utility in onViewCreated; the pause path calls the API only when it is non-null.
     */
    private var accountId: String? = null
    /**
     * Null until the spinner reports its first selection, and until then the ring button does
     * nothing.
     */
    var selectedFuncard: Funcard? = null
    /**
     * The card last updated successfully since the current spinner selection. It is reset to null
     * on every new selection and handed to the dismiss listener when the sheet closes.
     */
    var funcardAltered: Funcard? = null

    /**
     * Lateinit and called on every close path, so it must be set before the user can close the
     * sheet.
     */
    private lateinit var dismissDialogListener: OnDismissDialogListener
    private var funCardsArrayAdapter: ArrayAdapter<String>? = null
    private lateinit var dialog: BottomSheetDialog

    fun setOnDismissDialogListener(dismissDialogListener: OnDismissDialogListener) {
        this.dismissDialogListener = dismissDialogListener
    }

    interface OnDismissDialogListener {
        fun onDismissDialog(funcardUpdated: Funcard?)
    }

    companion object {
        internal const val TAG = "FuncardRingBottomSheetFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy that the system re-creates after a rotation or a restored process has lost its
        // cards and its listener, so it closes; the user opens it again.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    /**
     * The base class builds a BottomSheetDialog, so the cast holds. The callback lets a swipe-down
     * close report funcardAltered like the other close paths do.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val behavior: BottomSheetBehavior<*> = dialog.behavior

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {

                // Only the fully hidden state reports; partial drags and other settled states are
                // ignored.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismissDialogListener.onDismissDialog(funcardAltered)
                }
            }
        })

        return dialog
    }

    /**
     * Runs each time this fragment's view resumes, because the fragment observes its own view
     * lifecycle, and clears any progress spinner still showing on the host activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resumeListener() {
        utility.hideProgressSpinner(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBottomSheetRingBinding.inflate(inflater, container, false)
        val view: View = binding.root

        // Observing the view lifecycle ties the observer to this view instance. ON_RESUME comes
        // after onViewCreated, so the injected utility is ready when resumeListener runs.
        viewLifecycleOwner.lifecycle.addObserver(this)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection happens here rather than at attach, so firebaseAPI, mainEventAPI and utility
        // cannot be used before onViewCreated.
        val c = getAppComponent(this)
        c.inject(this)

        firebaseAPI.logEventScreenView(TAG, "MEEFuncardDinnerBellStage")

        accountId = utility.readAccountId()

        binding.spinFuncards.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                funCardsArrayAdapter!!.getItem(position)
                funcardAltered = null
                // The position maps straight to the list; for example, with funcards [A, B],
                // position 1 selects B.
                selectedFuncard = funcards[position]

                selectedFuncard?.let {
                    // a paused card is offered to be unpaused
                    if (it.statusText == "Disabled" && it.status == 5) {
                        // Both checks must hold. A card with status 5 but another statusText gets
                        // the ring label and goes down the pause path.
                        binding.btnRing.setText(resources.getString(R.string.unring_dinner_bell))
                    } else
                        binding.btnRing.setText(resources.getString(R.string.ring_dinner_bell))
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // The adapter starts empty and gets one name per card in list order, which keeps spinner
        // positions aligned with funcards indices; duplicate names appear twice but still map by
        // position.
        funCardsArrayAdapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_spinner_item)
        funCardsArrayAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinFuncards.setAdapter(funCardsArrayAdapter)
        funCardsArrayAdapter?.clear()
        funcards.forEach {
            funCardsArrayAdapter?.add(it.funCardName)
        }

        // The listener is told before dismiss, so it gets funcardAltered while the fragment is
        // still attached.
        binding.ivRingArrowDown.setOnClickListener {
            dismissDialogListener.onDismissDialog(funcardAltered)
            dismiss()
        }

        // Registered with viewLifecycleOwner, so the callback is removed with the view and does
        // not outlive the sheet.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    dismissDialogListener.onDismissDialog(funcardAltered)
                    dismiss()
                }
            })

        // This uses the same status test as the label choice. Unpausing calls the API at once with
        // true, while pausing first asks for confirmation and then calls it with false.
        binding.btnRing.setOnClickListener {
            selectedFuncard?.let { funCard ->
                if (funCard.statusText == "Disabled" && funCard.status == 5) {
                    mainEventAPI.updateFuncardDinnerBell(accountId!!, funCard.funCardId, true, {
                        // This takes selectedFuncard as it is when the callback runs, not the
                        // funCard captured at click time.
                        funcardAltered = selectedFuncard
                        utility.hideProgressSpinner(activity)
                        // Dialogs are built inside runOnUiThread so they show on the main thread
                        // whatever thread the callback runs on; if the fragment has no activity by
                        // then, no dialog appears.
                        activity?.runOnUiThread {
                            val builder =
                                MaterialAlertDialogBuilder(
                                    requireContext(),
                                    R.style.AppMaterialAlertDialog
                                )
                            builder.setTitle("RING THE DINNER BELL").setMessage(
                                "We have unpaused the Fun Card " +
                                        "\"" + funCard.funCardName + "\"."
                            )
                                .setCancelable(false)
                                .setPositiveButton(resources.getString(R.string.ok), { dialog, which ->
                                })
                            builder.show()

                        }
                    }, { error ->
                        Log.e(TAG, "updateFuncardDinnerBell failed: $error")
                        // On failure funcardAltered is left as it was, so the listener still gets
                        // null or an earlier success.
                        utility.hideProgressSpinner(activity)
                        activity?.runOnUiThread {
                            val builder =
                                MaterialAlertDialogBuilder(
                                    requireContext(),
                                    R.style.AppMaterialAlertDialog
                                )
                            builder.setTitle("UNRING FAILED").setMessage(
                                "I'm sorry, but we were unable to unpause " +
                                        "the Fun Card, \"${funCard.funCardName}\", at this time."
                            )
                                .setCancelable(false)
                                .setPositiveButton(resources.getString(R.string.ok), { dialog, which ->
                                })
                            builder.show()

                        }
                    })
                } else {
                    // The confirmation message comes from the the_clock_has_started string with
                    // the card name filled in by String.format.
                    MaterialAlertDialogBuilder(
                        requireContext(),
                        R.style.AppMaterialAlertDialog
                    )
                        .setTitle(resources.getString(R.string.are_you_sure_ring))
                        .setMessage(
                            String.format(
                                resources.getString(R.string.the_clock_has_started),
                                funCard.funCardName
                            )
                        )
                        .setCancelable(false)
                        .setPositiveButton(resources.getString(R.string.im_sure), { dialogInterface, which ->
                            if (accountId != null) {
                                // The progress spinner appears only after confirmation with a
                                // known account, and both callbacks hide it again.
                                utility.showProgressSpinner(activity)
                                mainEventAPI.updateFuncardDinnerBell(
                                    accountId!!,
                                    funCard.funCardId, false, {
                                        // Recording the change here lets the caller, on close,
                                        // refresh the card it now knows was paused.
                                        funcardAltered = selectedFuncard
                                        utility.hideProgressSpinner(activity)
                                        activity?.runOnUiThread {
                                            val builder =
                                                MaterialAlertDialogBuilder(
                                                    requireContext(),
                                                    R.style.AppMaterialAlertDialog
                                                )
                                            builder.setTitle("RING THE DINNER BELL").setMessage(
                                                "We have paused the Fun Card " +
                                                        "\"" + funCard.funCardName + "\"."
                                            )
                                                .setCancelable(false)
                                                .setPositiveButton(resources.getString(R.string.ok), { dialog, which ->
                                                })
                                            builder.show()
                                        }
                                    }, { error ->
                                        Log.e(TAG, "updateFuncardDinnerBell failed: $error")
                                        // The failure is logged and shown, and funcardAltered
                                        // keeps its previous value.
                                        utility.hideProgressSpinner(activity)
                                        activity?.runOnUiThread {
                                            val builder =
                                                MaterialAlertDialogBuilder(
                                                    requireContext(),
                                                    R.style.AppMaterialAlertDialog
                                                )
                                            // The failure dialog cannot be cancelled, so the user
                                            // has to tap OK to clear it.
                                            builder.setTitle("RING FAILED").setMessage(
                                                "I'm sorry, but we were unable to pause " +
                                                        "the Fun Card, \"${funCard.funCardName}\", at this time."
                                            )
                                                .setCancelable(false)
                                                .setPositiveButton(resources.getString(R.string.ok), { dialog, which ->
                                                })
                                            builder.show()
                                        }
                                    })
                            }


                        })
                        .setNegativeButton(resources.getString(R.string.nevermind)) { dialog, which ->
                        }
                        .show()
                }
            }
        }
    }


}
