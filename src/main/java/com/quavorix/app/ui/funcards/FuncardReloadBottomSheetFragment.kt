/*
 * Shows a bottom sheet where the user picks one of the given funcards and a reload amount, then
 * turns that choice into a checkout. Tapping the reload button reads the account id and runs three
 * chained network calls. Adding the funcard value yields cart items, posting a cart yields a cart
 * id, and requesting redirect URLs yields the checkout URL the sheet navigates to. The amount
 * tiles write the shared selectedAmount, and the spinner's position picks the card from the
 * funcards list. Closing by swipe, arrow or back reports code 0 to a listener that the caller must
 * set first.
 */
package com.quavorix.app.ui.funcards

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quavorix.app.R
import com.quavorix.app.databinding.FragmentBottomSheetReloadBinding
import com.quavorix.app.db.models.Cart
import com.quavorix.app.db.models.Funcard
import com.quavorix.app.db.models.FuncardValue
import com.quavorix.app.getAppComponent
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.network.MainEventAPI
import com.quavorix.app.util.Utility
import com.quavorix.app.util.or
import javax.inject.Inject

/**
 * The cards and the promo flag come in through the constructor rather than arguments, so they
 * exist only on the instance the caller builds; onCreate closes any copy the system rebuilds. The
 * flag defaults to true, which keeps the promo block hidden.
 */
class FuncardReloadBottomSheetFragment(var funcards : ArrayList<Funcard> = ArrayList(), var isFuncardDoubleValueReedemed : Boolean = true) : BottomSheetDialogFragment(), LifecycleObserver {

    /**
     * The three injected fields stay unset until onViewCreated calls inject, so nothing may use
     * them earlier in the lifecycle.
     */
    @Inject
    lateinit var mainEventAPI: MainEventAPI
    @Inject
    lateinit var firebaseAPI: FirebaseAPI
    @Inject
    lateinit var utility: Utility

    /**
     * Holds only card names, in the same order as funcards, so a spinner position is also an index
     * into funcards.
     */
    private var funCardsArrayAdapter: ArrayAdapter<String>? = null
    private lateinit var binding: FragmentBottomSheetReloadBinding
    /**
     * Must be set through setOnDismissDialogListener before the sheet is shown. Swipe, arrow and
     * back all call it, and as a lateinit it fails if unset.
     */
    private lateinit var dismissDialogListener: OnDismissDialogListener
    /**
     * Amount sent with the reload, 5 unless the user taps a tile whose tag holds another number.
     */
    private var selectedAmount = 5
    private lateinit var dialog : BottomSheetDialog

    fun setOnDismissDialogListener( dismissDialogListener: OnDismissDialogListener) {
        this.dismissDialogListener = dismissDialogListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy that the system re-creates after a rotation or a restored process has lost its
        // cards and its listener, so it closes; the user opens it again.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        dialog.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Swiping the sheet away counts as a dismissal
                when (newState) {
                    // Code 0 is the same code the arrow and back handlers send, so the listener
                    // can't tell which one closed the sheet.
                    BottomSheetBehavior.STATE_HIDDEN -> dismissDialogListener.onDismissDialog(0)
                }
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        return dialog
    }

    /**
     * Driven by the view lifecycle, which this fragment observes from onCreateView on. ON_RESUME
     * comes after onViewCreated has injected utility, so the call can use it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resumeListener() {
        utility.hideProgressSpinner(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentBottomSheetReloadBinding.inflate(inflater,container,false)
        val view = binding.root

        // Registering on the view lifecycle rather than the fragment's own ties the resume hook to
        // this view and drops it with the view.
        viewLifecycleOwner.lifecycle.addObserver(this)

        return view
    }

    @Suppress("CyclomaticComplexMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dependency Injection
        getAppComponent().inject(this)
        firebaseAPI.logEventScreenView(TAG, "MEEFuncardReloadStage")

        binding.clFuncardPromo.visibility = View.GONE

        // The promo block shows only while the double-value offer hasn't been redeemed.
        if (!isFuncardDoubleValueReedemed){
            binding.clFuncardPromo.visibility = View.VISIBLE
        } else {
            binding.clFuncardPromo.visibility = View.GONE
        }
        funCardsArrayAdapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_spinner_item)
        funCardsArrayAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinFuncards.adapter = funCardsArrayAdapter
        // Clearing before adding keeps one name per card, in list order, even if the adapter
        // already held items.
        funCardsArrayAdapter?.clear()
        for (funcard in funcards){
            funCardsArrayAdapter?.add(funcard.funCardName)
        }

        setupAllAmountButtons()

        binding.ivReloadArrowDown.setOnClickListener {
            dismissDialogListener.onDismissDialog(0)
            dismiss()
        }
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed. It
        // reports code 0 and closes the sheet like the arrow does.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object: OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    dismissDialogListener.onDismissDialog(0)
                    dismiss()
                }
            }
        )


        binding.btnReloadSheet.setOnClickListener {
            utility.readAccountId()?.let { accountId ->
                utility.showProgressSpinner(activity)
                // ArrayAdapter uses the position as the item id, so selectedItemId is the chosen
                // row. funcards must hold at least one card, since with no selection there is no
                // card to index.
                val funcard = funcards[binding.spinFuncards.selectedItemId.toInt()]
                // The amount is read at tap time. If the user tapped the tile tagged 20 before
                // this, the value carries 20, otherwise 5.
                val funcardValue = FuncardValue(funcard.funCardId,funcard.funCardNumber,funcard.funCardPin,selectedAmount)
                mainEventAPI.addFuncardValue(
                    accountId = accountId,
                    funcardId = funcard.funCardId,
                    funcardValue = funcardValue,
                    { cartItems ->
                        val cart = Cart(cartItems)
                        // Runs only after addFuncardValue succeeds, wrapping the cart items it
                        // returned. Its result's id feeds addRedirectUrls, so the three calls
                        // can't be reordered.
                        mainEventAPI.addCart(
                            accountId = accountId, clientSecret = "MEE", cart = cart,
                            { cartResponse ->
                                mainEventAPI.addRedirectUrls(
                                    accountId =  accountId,
                                    clientSecret = "MEE",
                                    cartId = cartResponse.id,
                                    {response ->
                                        utility.hideProgressSpinner(activity)
                                        // Only navigate while the fragment is at least started
                                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                                            // The sheet closes before navigating. The label match
                                            // then picks the directions class for the screen that
                                            // opened it, and if neither label matches, nothing
                                            // navigates.
                                            dismiss()
                                            if (findNavController().currentDestination?.label == resources.getString(R.string.funcards)) {
                                                // checkoutUrl is asserted non-null, so a response
                                                // without one fails here rather than opening an
                                                // empty checkout.
                                                findNavController().navigate(FuncardsFragmentDirections.actionFuncardsToFuncardCheckout(response.checkoutUrl!!))
                                            } else if (findNavController().currentDestination?.label == resources.getString(R.string.funcard_details)){
                                                findNavController().navigate(FuncardDetailFragmentDirections.actionFuncardDetailToFuncardCheckout(response.checkoutUrl!!))
                                            }
                                        }
                                    },
                                    {error ->
                                        Log.e(TAG, "addRedirectUrls failed: $error")
                                        // The spinner is hidden before the alert so the user isn't
                                        // left behind a blocking spinner. The empty button handler
                                        // just closes the dialog, which setCancelable(false) makes
                                        // the only way out.
                                        utility.hideProgressSpinner(activity)

                                        // Show an alert dialog on the UI thread
                                        activity?.runOnUiThread {
                                            MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
                                                .setTitle(resources.getString(R.string.lets_try_this_again))
                                                .setMessage(resources.getString(R.string.we_ran_into_an_issue))
                                                .setCancelable(false)
                                                .setPositiveButton(resources.getString(R.string.back_to_payment)) { _, _ ->
                                                }
                                                .show()
                                        }
                                    }
                                )
                            },
                            {error ->
                                Log.e(TAG, "addCart failed: $error")
                                // This failure only hides the spinner and logs; unlike the other
                                // two calls, it shows no alert.
                                utility.hideProgressSpinner(activity)
                            }
                        )
                    },
                    // Error Dialog
                    { error ->
                        Log.e(TAG, "addFuncardValue failed: $error")
                        // The first call failed, so no cart was posted; the same retry alert as
                        // the redirect failure is shown.
                        utility.hideProgressSpinner(activity)

                        // Show an alert dialog on the UI thread
                        activity?.runOnUiThread {
                            MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
                                .setTitle(resources.getString(R.string.lets_try_this_again))
                                .setMessage(resources.getString(R.string.we_ran_into_an_issue))
                                .setCancelable(false)
                                .setPositiveButton(resources.getString(R.string.back_to_payment)) { _, _ ->
                                }
                                .show()
                        }
                    }
                )
            }.or {
                // Show an alert dialog on the UI thread
                activity?.runOnUiThread {
                    // Paired with the let above, this block shows the same retry alert when no
                    // account id came back, and no network call is made.
                    MaterialAlertDialogBuilder(
                        requireContext(),
                        R.style.AppMaterialAlertDialog
                    )
                        .setTitle(resources.getString(R.string.lets_try_this_again))
                        .setMessage(resources.getString(R.string.we_ran_into_an_issue))
                        .setCancelable(false)
                        .setPositiveButton(resources.getString(R.string.back_to_payment)) { _, _ ->
                        }
                        .show()
                }
            }
        }
    }

    /**
     * A property named isFuncardDoubleValueReedemed already gets a JVM setter with this name, so
     * the JvmName keeps the two from clashing. This method only changes the promo view and leaves
     * the stored flag unchanged. A call before the view exists has no effect.
     */
    @JvmName("setFuncardDoubleValueReedemed1")
    fun setFuncardDoubleValueReedemed(isFuncardDoubleValueReedemed : Boolean) {
        if (this::binding.isInitialized){
            if (isFuncardDoubleValueReedemed){
                binding.clFuncardPromo.visibility = View.GONE
            } else {
                binding.clFuncardPromo.visibility = View.VISIBLE
            }
        }
    }
    /**
     * Each ConstraintLayout inside llAmounts is one amount tile: its last TextView is the label
     * and each ImageButton's tag holds the amount as an integer string. Other child views are
     * ignored.
     */
    private fun setupAllAmountButtons() {
        // Loop through child views of main linear layout
        for (view in binding.llAmounts.children) {
            if (view is ConstraintLayout) {
                var amountTxt: TextView? = null
                for (child in view.children) {
                    if (child is TextView) {
                        amountTxt = child
                    }
                }
                for (child in view.children) {
                    if (child is ImageButton) {
                        child.setOnClickListener {
                            // The tag must parse as an Int; for example, a tag of "10" sets
                            // selectedAmount to 10.
                            selectedAmount = child.tag.toString().toInt()
                            // Resetting every tile first and then highlighting this one leaves
                            // exactly one tile purple. Reversing the two steps would let the reset
                            // wipe the new highlight.
                            clearAllAmountButtons()
                            it as ImageButton
                            it.setImageResource(R.drawable.amount_purple_button)
                            amountTxt?.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.body_light
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Puts every tile back to the white button with a black_brand label, the unselected look that
     * setupAllAmountButtons relies on before it highlights one tile.
     */
    private fun clearAllAmountButtons() {
        for (view in binding.llAmounts.children) {
            if (view is ConstraintLayout) {
                var amountTxt: TextView? = null
                for (child in view.children) {
                    if (child is TextView) {
                        amountTxt = child
                    }
                }
                for (child in view.children) {
                    if (child is ImageButton) {
                        child.setImageResource(R.drawable.amount_white_button)
                        amountTxt?.setTextColor(
                            ContextCompat.getColor(
                                requireContext(), R.color.black_brand
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Receives the close code; every close path in this sheet passes 0.
     */
    interface OnDismissDialogListener {
        fun onDismissDialog(code: Int)
    }

    companion object {
        /**
         * Used as the log tag and as the screen name for the analytics screen-view event.
         */
        const val TAG = "FuncardReloadBottomSheetFragment"
    }


}
