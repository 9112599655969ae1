/*
 * Shows the user's funcards: a large main card with balances, points, colour styling and status
 * badges, then a row holding an add-card tile, the other cards and blank fillers. The injected
 * fields are filled in onViewCreated. After that, the view-lifecycle observer registered in
 * onCreateView runs resumeListener on each resume, which either redirects to login or to the
 * add-funcard prompt, or calls loadFuncards. loadFuncards observes the view model's list, rebuilds
 * the funcards list and the row through addFuncardsToUi, and may then open the reload flow named
 * by the navigation argument. The ring and reload sheets and the system-status dialogs feed back
 * into shared state: each click handler that navigates or opens a sheet checks uiBlocked, and a
 * card the ring sheet reports is refetched through getAndUpdateFuncard.
 */
package com.quavorix.app.ui.funcards

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.databinding.FragmentFuncardsBinding
import com.quavorix.app.databinding.ListViewItemAddFuncardBinding
import com.quavorix.app.databinding.ListViewItemFuncardBinding
import com.quavorix.app.db.models.Funcard
import com.quavorix.app.db.viewmodels.FuncardViewModel
import com.quavorix.app.getAppComponent
import com.quavorix.app.network.ZenvotoAPI
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.network.MainEventAPI
import com.quavorix.app.ui.SystemStatusDialogFragment
import com.quavorix.app.util.Utility
import javax.inject.Inject
import org.joda.time.DateTime

/**
 * Implements LifecycleObserver so that the annotated resumeListener and destroyListener follow the
 * view lifecycle it is added to in onCreateView, not the fragment's own lifecycle. The layout
 * passed to the constructor is not what gets shown, because the overridden onCreateView returns
 * the binding root instead.
 */
class FuncardsFragment : Fragment(R.layout.fragment_funcards), LifecycleObserver {

    companion object {
        /**
         * Serves as the log tag and as the screen name sent to firebaseAPI. The bottom sheets are
         * shown with the fragment's own tag property, not with this constant.
         */
        const val TAG = "FuncardsFragment"
    }

    /**
     * Assigned in onCreateView and read with no check everywhere else, so every view access relies
     * on onCreateView having run.
     */
    private lateinit var binding: FragmentFuncardsBinding
    /**
     * Read only in addFuncardsToUi, and only for funcardToReload.
     */
    private val args: FuncardsFragmentArgs by navArgs()

    /**
     * These lateinit fields are assigned only by getAppComponent().inject in onViewCreated;
     * reading any of them earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mainEventAPI: MainEventAPI

    @Inject
    lateinit var funcardViewModel: FuncardViewModel

    @Inject
    lateinit var zenvotoAPI: ZenvotoAPI

    @Inject
    lateinit var firebaseAPI: FirebaseAPI

    @Inject
    lateinit var utility: Utility

    /**
     * The card drawn large at the top. It is loaded from utility storage in onViewCreated and
     * replaced by getAndUpdateFuncard when a refetched card has the same funCardNumber;
     * addFuncardsToUi leaves it out of the row by that number.
     */
    private var mainFuncard: Funcard? = null
    /**
     * Backs the row and is the list handed to the ring and reload sheets. loadFuncards and
     * pull-to-refresh clear it before refilling, so it holds only the last non-empty emission.
     */
    private val funcards = arrayListOf<Funcard>()
    /**
     * Ensures the reload flow requested by the navigation argument starts at most once per
     * fragment instance, even though addFuncardsToUi runs on every emission.
     */
    private var argumentsRead = false
    /**
     * Starts true, so a reload sheet opened before the redemption status arrives is built as if
     * the double-value offer were already used. updateFuncardPromo overwrites the value and passes
     * it to an open sheet.
     */
    private var isFuncardDoubleValueReedemed = true
    /**
     * Filled from utility in onViewCreated; getAndUpdateFuncard sends no request while it is null.
     */
    private var accountId: String? = null
    /**
     * Non-null while a reload sheet is held. handleShowReloadBottomsheet creates a sheet only when
     * this is null, and both the sheet's dismiss listener and destroyListener set it back to null.
     */
    private var funcardReloadBottomSheetFragment: FuncardReloadBottomSheetFragment? =
        null
    /**
     * Raised when the navigation argument starts the reload flow and cleared only by the reload
     * sheet's dismiss listener; while it is raised, the argument path will not start another
     * sheet.
     */
    private var funcardReloadBottomSheetShowing = false

    //region Fragment Lifecycle
    internal var uiBlocked = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment machinery adds the returned root to the
        // container itself.
        binding = FragmentFuncardsBinding.inflate(inflater, container, false)

        // Because the observer is tied to viewLifecycleOwner, the resume and destroy listeners
        // fire for this view; a rebuilt view registers again on its new lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must happen before firebaseAPI is used on the next line and before utility is
        // used below; resumeListener, which also needs them, only runs later on resume.
        getAppComponent().inject(this)
        firebaseAPI.logEventScreenView(TAG, "MEEFuncardsStage")

        var activity = requireActivity() as MainActivity
        activity.apply {
            setNavTitle("")
            setNavTitleColor(R.color.body_light)
            setNavBackgroundColor(android.R.color.transparent)
            setNavBackArrow(R.drawable.arrow_back_dark_lg)
            setStatusBarClear()
        }

        // This starts before accountId is assigned below, so it reads the account id from utility
        // itself. The promo panel is hidden just after; only the redemption callback can make it
        // visible.
        updateFuncardPromo()

        accountId = utility.readAccountId()

        binding.clFuncardPromo.visibility = View.GONE

        // Draws the stored main card at once, before loadFuncards has fetched anything.
        if (utility.readHasFuncards()) {
            var funcard = utility.readMainFuncard()
            if (funcard != null) {
                mainFuncard = funcard
                updateUI()
            }
        }

        binding.clSelectedFuncard.setOnClickListener {
            if (mainFuncard != null && !uiBlocked) {
                findNavController().navigate(
                    FuncardsFragmentDirections.actionFuncardsToFuncardDetail(
                        mainFuncard!!
                    )
                )
            }
        }
        binding.btnRingDinnerBellAll.setOnClickListener {
            var activity = requireActivity() as MainActivity
            // An empty list makes the tap do nothing. The sheet receives the whole funcards list,
            // and the card it reports on closing is refetched so the main card's bell and
            // time-play state can change.
            if (funcards.size > 0 && !uiBlocked) {
                var bottomSheetFragment =
                    FuncardRingBottomSheetFragment(funcards)
                bottomSheetFragment.setOnDismissDialogListener(object :
                    FuncardRingBottomSheetFragment.OnDismissDialogListener {
                    override fun onDismissDialog(funcardUpdated: Funcard?) {
                        Log.e(TAG, "onDismissDialog: ${funcardUpdated}")
                        getAndUpdateFuncard(funcardUpdated)
                    }

                })
                // Shown on the activity's fragment manager, like the reload sheet, rather than on
                // this fragment's child manager.
                bottomSheetFragment.show(activity.supportFragmentManager, this.tag)
            }
        }

        // Goes through the system-status checks in showReloadBottomsheet instead of opening the
        // sheet directly.
        binding.fabReload.setOnClickListener {
            showReloadBottomsheet()
        }

        binding.srFuncards.apply {
            setEnabled(true)
            setOnRefreshListener {
                // Empties the list and row first. The observer from loadFuncards rebuilds both,
                // and stops the refresh indicator, once the view model emits a non-empty list.
                funcards.clear()
                binding.llFuncards.removeAllViews()

                funcardViewModel.refresh()
            }
        }

        var funcardsSystemStatus = utility.readSystemStatusFuncards()
        // Only "YELLOW" and "RED" raise a dialog; null or any other value shows nothing. RED is
        // modal and YELLOW is not; showSystemStatusDialog decides how each one sets uiBlocked.
        if (funcardsSystemStatus != null) {
            if (funcardsSystemStatus == "YELLOW") {
                showSystemStatusDialog(
                    false,
                    getString(R.string.funcards_system),
                    String.format(
                        resources.getString(R.string.yellow_system_warning),
                        getString(R.string.funcards_system)
                    )
                )
            } else if (funcardsSystemStatus == "RED") {
                showSystemStatusDialog(
                    true,
                    getString(R.string.funcards_system),
                    String.format(
                        resources.getString(R.string.red_system_warning),
                        getString(R.string.funcards_system)
                    )
                )
            }
        }
    }
    //endregion

    //region Lifecycle Listener
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resumeListener() {
        // Clears a spinner or refresh indicator left over from an earlier load before choosing
        // where to go.
        utility.hideProgressSpinner(activity)
        binding.srFuncards.isRefreshing = false

        // The checks run in order: an unauthenticated user goes to login, a user with no stored
        // funcards goes to the add-funcard prompt, and only otherwise are the cards loaded. Once
        // uiBlocked is set, both redirects are skipped and the cards are loaded instead.
        if (!mainEventAPI.isAuthenticated() && !uiBlocked) {
            try {
                // Popping the funcards destination inclusively removes this screen, so going back
                // from login does not return here. navigate throws IllegalArgumentException when
                // the target is not reachable from the current destination; the exception is
                // caught and printed.
                findNavController().popBackStack(R.id.funcards, true)
                findNavController().navigate(R.id.login_cta)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
            return
        } else if (!utility.readHasFuncards() && !uiBlocked) {
            try {
                findNavController().navigate(R.id.action_funcards_to_add_funcard_cta)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
            return
        } else {
            // Runs on every resume, so coming back from another screen reloads the list.
            loadFuncards()
            zenvotoAPI.trackItemView(ZenvotoAPI.MEEActivityItem.FUNCARD)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun destroyListener() {
        // Dismissing on view destruction keeps a sheet from outliving the view that opened it. A
        // sheet that the activity has already taken down (a rotation) is not added any more; its
        // re-created copy closes itself.
        if (funcardReloadBottomSheetFragment?.isAdded == true) funcardReloadBottomSheetFragment?.dismiss()
        // Dropping the reference lets a later view create a fresh sheet through
        // handleShowReloadBottomsheet.
        funcardReloadBottomSheetFragment = null
    }

    /**
     * Shows a status dialog on the parent fragment's child fragment manager; requireParentFragment
     * throws IllegalStateException if this fragment has no parent. On dismiss, a modal dialog
     * always sets uiBlocked, while a non-modal one sets it only for button id 1. For example, a
     * YELLOW warning closed with button 1 blocks the screen, and any other button leaves it
     * usable. Nothing in this class clears uiBlocked afterwards.
     */
    private fun showSystemStatusDialog(
        isModal: Boolean,
        systemName: String,
        systemStatus: String
    ) {
        var dialog =
            SystemStatusDialogFragment(
                systemName,
                systemStatus,
                isModal
            )
        dialog.setOnDismissListener(object : SystemStatusDialogFragment.OnDismissListener {
            override fun onDismiss(buttonId: Int) {
                if (isModal) {
                    uiBlocked = true
                } else {
                    if (buttonId == 1) {
                        uiBlocked = true
                    }
                }
            }
        })
        dialog.show(requireParentFragment().childFragmentManager, "SystemStatusDialogFragment")
    }
    //endregion

    //region UI/UX
    private fun showReloadBottomsheet() {
        // Gates the reload sheet on the reload system status. A null status ends the call with
        // neither sheet nor dialog. "RED" shows a modal notice and never opens the sheet. "YELLOW"
        // opens the sheet only when its notice is closed with button id 2. Any other value opens
        // the sheet straight away.
        if (uiBlocked) {
            return
        }
        var funcardsReloadSystemStatus = utility.readSystemStatusFuncardsReload()
        if (funcardsReloadSystemStatus != null) {
            when (funcardsReloadSystemStatus) {
                "RED" -> {
                    // Unlike showSystemStatusDialog, closing this modal notice leaves uiBlocked
                    // unchanged.
                    var dialog = SystemStatusDialogFragment(
                        getString(R.string.funcards_reload_system),
                        String.format(
                            resources.getString(R.string.red_system_warning),
                            getString(R.string.funcards_reload_system)
                        ),
                        true
                    )
                    dialog.setOnDismissListener(object : SystemStatusDialogFragment.OnDismissListener {
                            override fun onDismiss(buttonId: Int) {
                                // Reloading is unavailable, nothing to do on dismiss
                            }
                        })
                    dialog.show(requireParentFragment().childFragmentManager, "SystemStatusDialogFragment")
                }
                "YELLOW" -> {
                    var dialog = SystemStatusDialogFragment(
                        getString(R.string.funcards_reload_system),
                        String.format(
                            resources.getString(R.string.yellow_system_warning),
                            getString(R.string.funcards_reload_system)
                        ),
                        false
                    )
                    dialog.setOnDismissListener(object : SystemStatusDialogFragment.OnDismissListener {
                            override fun onDismiss(buttonId: Int) {
                                if (buttonId == 2) {
                                    handleShowReloadBottomsheet()
                                }
                            }
                        })
                    dialog.show(requireParentFragment().childFragmentManager, "SystemStatusDialogFragment")
                }
                else -> {
                    handleShowReloadBottomsheet()
                }
            }
        }
    }

    private fun handleShowReloadBottomsheet() {
        // Opens at most one reload sheet: nothing happens when the list is empty or while a sheet
        // is already held. The sheet lives on the activity's fragment manager, and destroyListener
        // dismisses it together with the view.
        var activity = requireActivity() as MainActivity
        if (funcards.size > 0) {
            if (funcardReloadBottomSheetFragment == null) {
                funcardReloadBottomSheetFragment =
                    FuncardReloadBottomSheetFragment(
                        funcards,
                        isFuncardDoubleValueReedemed
                    )
                funcardReloadBottomSheetFragment!!.setOnDismissDialogListener(object :
                    FuncardReloadBottomSheetFragment.OnDismissDialogListener {
                    // The code is ignored. The listener only clears the held sheet and the
                    // argument flag, so the next request can open a fresh sheet.
                    override fun onDismissDialog(code: Int) {
                        funcardReloadBottomSheetShowing = false
                        funcardReloadBottomSheetFragment = null
                    }
                })
                funcardReloadBottomSheetFragment!!.show(activity.supportFragmentManager, this.tag)
            }
        }
    }

    private fun updateUI() {
        // Fills the top card from mainFuncard. Credits are the cash balance plus the bonus cash
        // balance, divided by 0.2 and truncated by toInt: a combined balance of 2.5 gives 12.5,
        // which is shown as 12.
        if(mainFuncard != null) {
            binding.tvHeaderFuncardName.text = mainFuncard!!.funCardName
            binding.tvPoints.text = mainFuncard!!.pointBalance.toString()
            binding.tvCredits.text =
                ((mainFuncard!!.cashBalance + mainFuncard!!.bonusCashBalance) / 0.2).toInt().toString()

            updateDinnerBellUI()
            updateTimePlayUI()

            // If there are several "bgColor" customizations, the last one wins. With none, color
            // stays empty and the else branch keeps the layout's own styling.
            var color = ""
            if (mainFuncard!!.cardCustomizations != null && mainFuncard!!.cardCustomizations!!.size > 0) {
                for (customization in mainFuncard!!.cardCustomizations!!) {
                    if (customization.customType == "bgColor") {
                        color = customization.customValue
                    }
                }
            }

            // Orange and Green get black_brand text with the light icon drawables, and Blue and
            // Purple get body_light text with the dark ones. Every branch sets the same group of
            // views, so a new colour must set all of them as well.
            when (color) {
                "Orange" -> {
                    binding.clSelectedFuncard.setBackgroundResource(R.drawable.funcard_design_orange_sm)
                    binding.tvTimePlay.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black_brand
                        )
                    )
                    binding.tvReedemablePoints.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black_brand
                        )
                    )
                    binding.ivVrGoggles.setImageResource(R.drawable.vr_sm_light)
                    binding.tvLastUsed.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black_brand
                        )
                    )
                    binding.tvLastUsedDate.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black_brand
                        )
                    )
                    binding.tvHeaderFuncardName.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black_brand
                        )
                    )
                    binding.tvCreditAndBalance.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black_brand
                        )
                    )
                    binding.tvPoints.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black_brand
                        )
                    )
                    binding.tvCredits.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black_brand
                        )
                    )
                    binding.ivCreditBalance.setImageResource(R.drawable.balance_light)
                }
                "Blue" -> {
                    binding.clSelectedFuncard.setBackgroundResource(R.drawable.funcard_design_blue_sm)
                    binding.tvTimePlay.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.body_light
                        )
                    )
                    binding.tvReedemablePoints.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.body_light
                        )
                    )
                    binding.ivVrGoggles.setImageResource(R.drawable.vr_sm_dark)
                    binding.tvLastUsed.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.body_light
                        )
                    )
                    binding.tvLastUsedDate.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.body_light
                        )
                    )
                    binding.tvHeaderFuncardName.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.body_light
                        )
                    )
                    binding.tvCreditAndBalance.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.body_light
                        )
                    )
                    binding.tvPoints.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.body_light
                        )
                    )
                    binding.tvCredits.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.body_light
                        )
                    )
                    binding.ivCreditBalance.setImageResource(R.drawable.balance_dark)
                }
                "Green" -> {
                    binding.clSelectedFuncard.setBackgroundResource(R.drawable.funcard_design_green_sm)
                    binding.tvTimePlay.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black_brand
                        )
                    )
                    binding.tvReedemablePoints.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black_brand
                        )
                    )
                    binding.ivVrGoggles.setImageResource(R.drawable.vr_sm_light)
                    binding.tvLastUsed.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black_brand
                        )
                    )
                    binding.tvLastUsedDate.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black_brand
                        )
                    )
                    binding.tvHeaderFuncardName.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black_brand
                        )
                    )
                    binding.tvCreditAndBalance.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black_brand
                        )
                    )
                    binding.tvPoints.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black_brand
                        )
                    )
                    binding.tvCredits.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black_brand
                        )
                    )
                    binding.ivCreditBalance.setImageResource(R.drawable.balance_light)
                }
                "Purple" -> {
                    binding.clSelectedFuncard.setBackgroundResource(R.drawable.funcard_design_purple_sm)
                    binding.tvTimePlay.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.body_light
                        )
                    )
                    binding.tvReedemablePoints.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.body_light
                        )
                    )
                    binding.ivVrGoggles.setImageResource(R.drawable.vr_sm_dark)
                    binding.tvLastUsed.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.body_light
                        )
                    )
                    binding.tvLastUsedDate.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.body_light
                        )
                    )
                    binding.tvHeaderFuncardName.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.body_light
                        )
                    )
                    binding.tvCreditAndBalance.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.body_light
                        )
                    )
                    binding.tvPoints.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.body_light
                        )
                    )
                    binding.tvCredits.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.body_light
                        )
                    )
                    binding.ivCreditBalance.setImageResource(R.drawable.balance_dark)
                }
                else -> {
                    //no-op
                }
            }
        }
    }

    /**
     * Asks mainEventAPI whether "FUNCARD_DOUBLE_VALUE" has been redeemed for the stored account;
     * without an account id no request is made and the promo stays hidden. On success the promo
     * panel is shown only when the offer is not redeemed, and the result is passed to a reload
     * sheet that is already open. A failure is only logged, so the flag keeps its previous value.
     */
    private fun updateFuncardPromo() {
        var accountId = utility.readAccountId()
        if (accountId != null) {
            mainEventAPI.getRedemptionStatus(
                accountId,
                "FUNCARD_DOUBLE_VALUE",
                success = { isRedeemed: Boolean ->
                    isFuncardDoubleValueReedemed = isRedeemed
                    if (isRedeemed) {
                        binding.clFuncardPromo.visibility = View.GONE
                    } else {
                        binding.clFuncardPromo.visibility = View.VISIBLE
                    }
                    if (funcardReloadBottomSheetFragment != null) {
                        funcardReloadBottomSheetFragment!!.setFuncardDoubleValueReedemed(isFuncardDoubleValueReedemed)
                    }
                },
                failed = { error: String ->
                    Log.e(TAG, "getRedemptionStatus failed: $error")
                })
        }
    }

    /**
     * Shows the spinner, observes the view model's funcards for the view's lifetime, and then asks
     * the model to refresh. Each emission is handled on the UI thread, and only while the fragment
     * is at least STARTED. Null or empty lists are ignored, so the spinner and the refresh
     * indicator keep their current state.
     */
    private fun loadFuncards() {
        utility.showProgressSpinner(activity)
        funcardViewModel
            .getFuncards()
            .observe(viewLifecycleOwner) {
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    activity?.runOnUiThread {
                        if (!it.isNullOrEmpty()) {
                            funcards.clear()
                            // Rebuilding from scratch on each emission stops the row from
                            // collecting duplicate cards when the view model emits again.
                            binding.llFuncards.removeAllViews()

                            // Inflating with a null parent drops the layout's root layout
                            // parameters, so addView applies the container's defaults.
                            var addCard = LayoutInflater.from(requireContext()).inflate(
                                R.layout.list_view_item_add_funcard,
                                null,
                                false
                            )
                            var addCardBinding = ListViewItemAddFuncardBinding.bind(addCard)
                            // setPadding takes pixels; every tile, card and filler gets the same
                            // 32 pixels of right padding.
                            addCard.setPadding(0, 0, 32, 0)
                            addCardBinding.cvAddNew.setOnClickListener {
                                if (!uiBlocked) {
                                    findNavController().navigate(
                                        R.id.action_funcards_to_add_funcard
                                    )
                                }
                            }
                            // The add tile is always the row's first child, ahead of the cards.
                            binding.llFuncards.addView(addCard)

                            var numFrozenFuncards = 0
                            for (funcard in it) {
                                // A card counts as frozen only when statusText is "Disabled" and
                                // status is 5 at once; updateDinnerBellUI applies the same test to
                                // the main card.
                                if (funcard.statusText == "Disabled" && funcard.status == 5) {
                                    numFrozenFuncards++
                                }
                                this.funcards.add(funcard)
                            }
                            // The saved count covers every card in the emission, the main card
                            // included.
                            utility.saveNumFrozenFuncards(numFrozenFuncards)
                            addFuncardsToUi(funcards)

                            utility.hideProgressSpinner(activity)
                            binding.srFuncards.isRefreshing = false
                        }
                    }

                }
            }
        // Called after observe, so the refreshed data reaches an observer that is already in
        // place.
        funcardViewModel.refresh()
    }

    /**
     * Shows the dinner-bell button and label only for a main card that passes the frozen test;
     * with no main card, both views keep their current visibility.
     */
    private fun updateDinnerBellUI() {
        if(mainFuncard != null) {
            if (mainFuncard!!.statusText == "Disabled" && mainFuncard!!.status == 5) {
                binding.ibtnMainFuncardDinnerBell.visibility = View.VISIBLE
                binding.tvMainFuncardDinnerBell.visibility = View.VISIBLE
            } else {
                binding.ibtnMainFuncardDinnerBell.visibility = View.GONE
                binding.tvMainFuncardDinnerBell.visibility = View.GONE
            }
        }
    }

    private fun updateTimePlayUI() {
        // Both views are hidden first, so every path ends hidden unless now lies strictly inside
        // the window; a card missing either time stays hidden. With start 09:00 and end 09:30, a
        // now of 09:15 shows them and a now of exactly 09:00 does not.
        binding.ibtnTimePlay.visibility = View.GONE
        binding.tvTimePlay.visibility = View.GONE
        var now = DateTime.now()
        if (mainFuncard != null) {
            if (mainFuncard!!.timePlayStartTime != null && mainFuncard!!.timePlayEndTime != null) {
                var start = DateTime(mainFuncard!!.timePlayStartTime)
                var end = DateTime(mainFuncard!!.timePlayEndTime)
                // Only a window whose end lies after its start qualifies. Start 10:00 and end 10:30
                // qualifies, and so does start 10:00 and end 12:00.
                if (end.isAfter(start)) {
                    if (now.compareTo(start) > 0 && now.compareTo(end) < 0) {
                        binding.ibtnTimePlay.visibility = View.VISIBLE
                        binding.tvTimePlay.visibility = View.VISIBLE
                    } else {
                        binding.ibtnTimePlay.visibility = View.GONE
                        binding.tvTimePlay.visibility = View.GONE
                    }
                } else {
                    binding.ibtnTimePlay.visibility = View.GONE
                    binding.tvTimePlay.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Refetches one card by funCardId. If it is the main card, matched by funCardNumber,
     * mainFuncard is replaced and saved, and only the bell and time-play views are refreshed;
     * balances and colours are not redrawn. A null card or a null account id skips the request.
     */
    internal fun getAndUpdateFuncard(funcardAltered: Funcard?) {
        if (funcardAltered != null && accountId != null) {
            utility.showProgressSpinner(activity)
            mainEventAPI.getFuncard(
                accountId!!,
                funcardAltered.funCardId,
                success = { funcard: Funcard ->
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        if (activity != null) {
                            activity!!.runOnUiThread {
                                if ((mainFuncard != null)
                                    && (mainFuncard!!.funCardNumber == funcard.funCardNumber)
                                ) {
                                    mainFuncard = funcard
                                    utility.saveMainFuncard(funcard)
                                    updateDinnerBellUI()
                                    updateTimePlayUI()
                                }
                            }
                        }
                        utility.hideProgressSpinner(activity)
                    }
                },
                failed = { error: String ->
                    Log.e(TAG, "getFuncard failed: $error")
                    utility.hideProgressSpinner(activity)
                }
            )
        }
    }

    /**
     * Adds one row card for each funcard except the main card, each opening the detail screen with
     * that card, then pads the row with fillers and handles the navigation argument. Below STARTED
     * it returns at once and adds nothing.
     */
    private fun addFuncardsToUi(foundFuncards: ArrayList<Funcard>) {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }
        var cards = if(mainFuncard != null) {
            foundFuncards.filter { f -> f.funCardNumber != mainFuncard!!.funCardNumber }
        } else {
            foundFuncards
        }

        for (funcard in cards) {
            var card =
                LayoutInflater.from(requireContext()).inflate(
                    R.layout.list_view_item_funcard,
                    null,
                    false
                )
            var cardBinding = ListViewItemFuncardBinding.bind(card)
            card.setPadding(0, 0, 32, 0)
            cardBinding.cvFuncard.setOnClickListener {
                if (!uiBlocked) {
                    findNavController()
                        .navigate(
                            FuncardsFragmentDirections.actionFuncardsToFuncardDetail(
                                funcard
                            )
                        )
                }
            }
            binding.llFuncards.addView(card)
            cardBinding.tvFuncardName.text = funcard.funCardName
            // Uses the same credit conversion as the top card: the combined balance divided by
            // 0.2, then truncated.
            cardBinding.tvFuncardCredits.text =
                ((funcard.cashBalance + funcard.bonusCashBalance) / 0.2).toInt()
                    .toString()

            // Same rule as the top card: the last "bgColor" value wins, and an empty value keeps
            // the layout defaults.
            var color = ""
            if (funcard.cardCustomizations != null && funcard.cardCustomizations!!.size > 0) {
                for (customization in funcard.cardCustomizations!!) {
                    if (customization.customType == "bgColor") {
                        color = customization.customValue
                    }
                }
            }

            // Orange and Green get black_brand text, Blue and Purple get body_light; other values
            // keep the layout defaults.
            when (color) {
                "Orange" -> {
                    cardBinding.ivCardColor.setImageResource(R.drawable.funcard_tab_orange)
                    cardBinding.tvFuncardCredits.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black_brand
                        )
                    )
                    cardBinding.tvCreditsText.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black_brand
                        )
                    )
                }
                "Blue" -> {
                    cardBinding.ivCardColor.setImageResource(R.drawable.funcard_tab_blue)
                    cardBinding.tvFuncardCredits.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.body_light
                        )
                    )
                    cardBinding.tvCreditsText.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.body_light
                        )
                    )
                }
                "Green" -> {
                    cardBinding.ivCardColor.setImageResource(R.drawable.funcard_tab_green)
                    cardBinding.tvFuncardCredits.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black_brand
                        )
                    )
                    cardBinding.tvCreditsText.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black_brand
                        )
                    )
                }
                "Purple" -> {
                    cardBinding.ivCardColor.setImageResource(R.drawable.funcard_tab_purple)
                    cardBinding.tvFuncardCredits.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.body_light
                        )
                    )
                    cardBinding.tvCreditsText.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.body_light
                        )
                    )
                }
                else -> {
                    //no-op
                }
            }

            // Real cards hide the tint overlay; filler cards never set it, so they keep whatever
            // the layout declares.
            cardBinding.vTintOverlay.visibility = View.GONE
        }
        // Pad the list with empty cards up to four slots
        var numFillersCreate = 4 - foundFuncards.size
        // The filler count uses the full list, main card included, while the row leaves the main
        // card out. With three cards, two are drawn plus one filler; with four or more cards, no
        // filler is added.
        if (numFillersCreate > 0) {
            addFillerCards(numFillersCreate)
        }

        // Because the flag is set here, later emissions skip the argument even if the reload flow
        // never opened.
        if (!argumentsRead) {
            argumentsRead = true
            var funcardToBeReloaded = args.funcardToReload
            if (!funcardToBeReloaded.isNullOrEmpty() && !funcardReloadBottomSheetShowing) {
                // The flag is raised before showReloadBottomsheet runs, and that method can still
                // return without a sheet when uiBlocked is set or the status stops it. In that
                // case the flag stays raised, since only the sheet's dismiss listener clears it.
                funcardReloadBottomSheetShowing = true
                showReloadBottomsheet()
            }
        }
    }

    /**
     * Adds blank placeholders that use the row card layout but are never bound, so they have no
     * text and no click listener. Below STARTED it returns early, like its caller.
     */
    private fun addFillerCards(numFillers: Int) {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }
        // The range is empty when numFillers is below 1; the caller only passes counts above zero.
        for (i in 1..numFillers) {
            var funcardLayout =
                LayoutInflater.from(requireContext()).inflate(R.layout.list_view_item_funcard, null, false)
            funcardLayout.setPadding(0, 0, 32, 0)
            binding.llFuncards.addView(funcardLayout)
        }
    }
    //endregion
}
