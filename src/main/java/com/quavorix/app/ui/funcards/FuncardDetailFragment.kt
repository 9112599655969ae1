/*
 * Shows one funcard passed in through navigation arguments and lets the user rename it, recolor
 * it, mark it as the main card, ring or unring its dinner bell, remove it, browse its last seven
 * days of transactions and open a reload sheet. onViewCreated injects dependencies, fills the
 * views from the argument card through updateUI, attaches every listener, then starts the history
 * and promotion requests and checks the stored system status. Server work goes through
 * MainEventAPI calls that take a success callback and an error callback. Results that touch views
 * are mostly posted with runOnUiThread and dropped unless the fragment is at least STARTED. The
 * held funcard, the account id, a per-location time zone cache and the single reload sheet are
 * state shared between these steps, and a change to a card that matches the stored main card is
 * written back through Utility.
 */
package com.quavorix.app.ui.funcards

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.databinding.FragmentFuncardDetailBinding
import com.quavorix.app.db.models.CardCustomizations
import com.quavorix.app.db.models.Funcard
import com.quavorix.app.db.models.FuncardNew
import com.quavorix.app.db.models.HistoryTransaction
import com.quavorix.app.db.viewmodels.CentersViewModel
import com.quavorix.app.getAppComponent
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.network.MainEventAPI
import com.quavorix.app.ui.SystemStatusDialogFragment
import com.quavorix.app.util.Utility
import com.quavorix.app.util.or
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Seconds

/**
 * Registers itself on its view lifecycle in onCreateView, so destroyListener ends the reload sheet
 * together with each view rather than with the fragment.
 */
class FuncardDetailFragment : Fragment(R.layout.fragment_funcard_detail), LifecycleObserver {

    /**
     * Holds the card chosen on the previous screen. It is read into funcard each time
     * onViewCreated runs.
     */
    private val args: FuncardDetailFragmentArgs by navArgs()
    private lateinit var binding: FragmentFuncardDetailBinding
    private var recyclerView: RecyclerView? = null
    /**
     * Created in onViewCreated before the first history load. loadFuncardHistory and the refresh
     * listener both use it, so neither may run earlier.
     */
    private lateinit var viewAdapter: HistoryTransactionItemsAdapter
    /**
     * Maps a transaction's location text to a time zone id and is filled lazily by
     * loadFuncardHistory. As a fragment field it keeps its entries across view re-creations of
     * this instance. A location is looked up again only while its entry is missing or empty.
     */
    private val centerTimeZones = HashMap<String, String>()
    /**
     * The card on screen. getAndUpdateFuncard replaces it, updateFuncardName changes its name in
     * place, and updateFuncardColor edits its bgColor entry in place.
     */
    private var funcard: Funcard? = null
    /**
     * Read once in onViewCreated. handleShowReloadBottomsheet and updateFuncardPromo read the id
     * from Utility again instead of using this field.
     */
    private var accountId: String? = null
    /**
     * Stays true until getRedemptionStatus answers. Each new reload sheet is built with it, and an
     * open sheet is sent the new value.
     */
    private var isFuncardDoubleValueReedemed: Boolean = true
    /**
     * While true, the rename, dinner bell and reload buttons ignore taps. The remove button does
     * not check it.
     */
    var uiBlocked = false
    /**
     * Holds at most one reload sheet. A sheet is created only while this is null, and the field is
     * cleared by the sheet's dismiss callback or by destroyListener.
     */
    var funcardReloadBottomSheetFragment: FuncardReloadBottomSheetFragment? = null
    @Inject
    lateinit var mainEventAPI: MainEventAPI
    @Inject
    lateinit var firebaseAPI: FirebaseAPI
    @Inject
    lateinit var utility: Utility
    @Inject
    lateinit var centersViewModel: CentersViewModel

    /**
     * This runs on the view lifecycle's ON_DESTROY, because the observer is registered on
     * viewLifecycleOwner. The bottom sheet lives on the activity's fragment manager, so it has to
     * be dismissed here or it would outlive this view. A sheet that the activity has already taken
     * down (a rotation) is not added any more; its re-created copy closes itself.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun destroyListener() {
        if (funcardReloadBottomSheetFragment != null) {
            if (funcardReloadBottomSheetFragment!!.isAdded) funcardReloadBottomSheetFragment!!.dismiss();
            // Nulling lets the next reload tap build a fresh sheet, because
            // handleShowReloadBottomsheet creates one only while this field is null.
            funcardReloadBottomSheetFragment = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFuncardDetailBinding.inflate(inflater, container, false)
        val view = binding.root
        // Each view gets its own lifecycle owner, so this registration is repeated for every
        // re-created view and ends with that view.
        viewLifecycleOwner.lifecycle.addObserver(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection must come first, because every injected lateinit field is read further down in
        // this method, and reading one before it is set throws
        // UninitializedPropertyAccessException.
        getAppComponent(this).inject(this)
        firebaseAPI.logEventScreenView(TAG, "MEEFuncardDetailStage")
        val mainActivity = requireActivity() as MainActivity
        mainActivity.setNavTitle("")
        mainActivity.setNavTitleColor(R.color.body_light)
        mainActivity.setNavBackgroundColor(android.R.color.transparent)
        mainActivity.setNavBackArrow(R.drawable.arrow_back_dark_lg)
        mainActivity.setStatusBarClear()
        // This may be null. Every action that needs it then does nothing.
        accountId = utility.readAccountId()
        // Reset from the argument on every view creation, so a card fetched by getAndUpdateFuncard
        // is replaced by the argument when the view is re-created.
        funcard = args.funcard
        // Starts the asynchronous promotion lookup. Whenever it answers, the flag is stored and
        // any open reload sheet is updated.
        updateFuncardPromo()
        // updateUI runs before the checkbox and text listeners are attached. Setting isChecked and
        // the name text there therefore neither saves a main card nor enables the Save button.
        updateUI()
        // Checking saves this card as the main card. Unchecking is reverted when this card is the
        // stored main card, and that re-check fires this listener again with true, saving the card
        // again. Unchecking a card that is not the main card just leaves it unchecked.
        binding.cbMyMainCard.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                utility.saveMainFuncard(funcard)
            } else {
                val mainFuncard = utility.readMainFuncard()
                mainFuncard?.let {
                    if (it.funCardId == funcard?.funCardId) {
                        binding.cbMyMainCard.isChecked = true
                    }
                }
            }
        }

        // Any edit, even one that restores the old text, turns the rename button into an enabled
        // Save button.
        binding.etFuncardName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                binding.tvRename.text = resources.getString(R.string.save)
                binding.tvRename.isEnabled = true
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        // Starts disabled, so an untouched name cannot be sent.
        binding.tvRename.isEnabled = false
        // The button is reset to Rename and disabled before the request, so it cannot send again
        // until the text changes. The held card's name changes only when the server reports
        // success.
        binding.tvRename.setOnClickListener {
            if (uiBlocked) {
                return@setOnClickListener
            }
            Utility.hideKeyboard(it)
            binding.tvRename.text = resources.getString(R.string.rename)
            binding.etFuncardName.clearFocus()
            binding.tvRename.isEnabled = false
            updateFuncardName()
        }

        // History transactions
        viewAdapter = HistoryTransactionItemsAdapter()
        // The list is filled only through viewAdapter.setTransactions. recyclerView just keeps a
        // reference to the view.
        binding.rvTransactionList.apply {
            adapter = viewAdapter
            recyclerView = this
        }
        // The first load uses the progress spinner. Pull-to-refresh passes false so that only the
        // swipe indicator is used, and loadFuncardHistory ends whichever of the two was started.
        loadFuncardHistory(true)
        binding.srTransactionList.apply {
            isEnabled = true
            setOnRefreshListener {
                // Clearing first leaves no old rows in the adapter when a refresh fails or finds
                // nothing.
                viewAdapter.clear()
                loadFuncardHistory(false)
            }
        }

        // Dinner bell
        binding.btnRingDinnerBell.setOnClickListener {
            if (uiBlocked) {
                return@setOnClickListener
            }
            // Copied to a local so the checks and the dialog callbacks all use the same card, even
            // if funcard is replaced meanwhile.
            val curFuncard = funcard
            curFuncard?.let {
                // A statusText of "Disabled" together with status 5 is the state that
                // updateDinnerBellUI labels unring_dinner_bell. From that state the request is
                // sent at once with true, with no confirmation dialog, and getAndUpdateFuncard
                // refreshes the card on success.
                if (it.statusText == "Disabled" && it.status == 5) {
                    // return@let leaves only the let block, so a missing account id makes the tap
                    // do nothing.
                    if (accountId == null) return@let
                    mainEventAPI.updateFuncardDinnerBell(
                        accountId!!,
                        it.funCardId,
                        true,
                        {
                            getAndUpdateFuncard()
                            MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
                                .setTitle(resources.getString(R.string.dinner_bell_ringing))
                                .setMessage(String.format(resources.getString(R.string.dinner_bell_ringing_message), it.funCardName))
                                .setPositiveButton(resources.getString(R.string.ok)) { _, _ -> }
                                .show()
                        },
                        { error ->
                            Log.e(TAG, "updateFuncardDinnerBell failed: " + error.toString())
                            MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
                                .setTitle(resources.getString(R.string.dinner_bell_connection_error))
                                .setMessage(resources.getString(R.string.dinner_bell_ringing_failure_message))
                                .setPositiveButton(resources.getString(R.string.ok)) { _, _ -> }
                                .show()
                        }
                    )
                } else {
                    // Every other state asks for confirmation first. The dialog cannot be
                    // cancelled, so the user has to choose one of its two buttons.
                    MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
                        .setTitle(resources.getString(R.string.are_you_sure_ring))
                        .setMessage(String.format(resources.getString(R.string.the_clock_has_started), it.funCardName))
                        .setCancelable(false)
                        .setPositiveButton(resources.getString(R.string.im_sure)) { _, _ ->
                            if (accountId != null) {
                                utility.showProgressSpinner(activity)
                                mainEventAPI.updateFuncardDinnerBell(
                                    accountId!!,
                                    it.funCardId,
                                    false,
                                    {
                                        // On success the history is requested again. Meanwhile the
                                        // no-history message replaces the list, and
                                        // loadFuncardHistory switches back to the list if it finds
                                        // rows.
                                        loadFuncardHistory(true)
                                        binding.clTransactionHistory.visibility = View.INVISIBLE
                                        binding.clNoHistoryMsg.visibility = View.VISIBLE
                                        getAndUpdateFuncard()
                                        MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
                                            .setTitle(resources.getString(R.string.dinner_bell_unringing))
                                            .setMessage(String.format(resources.getString(R.string.dinner_bell_unringing_message), it.funCardName))
                                            .setPositiveButton(resources.getString(R.string.ok)) { _, _ -> }
                                            .show()
                                    },
                                    { error ->
                                        Log.e(TAG, "updateFuncardDinnerBell failed: " + error.toString())
                                        utility.hideProgressSpinner(activity)
                                        MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
                                            .setTitle(resources.getString(R.string.dinner_bell_connection_error))
                                            .setMessage(resources.getString(R.string.dinner_bell_unringing_failure_message))
                                            .setPositiveButton(resources.getString(R.string.ok)) { _, _ -> }
                                            .show()
                                    }
                                )
                            }
                        }
                        .setNegativeButton(resources.getString(R.string.nevermind)) { _, _ -> }
                        .show()
                }
            }
        }

        // Remove Funcard
        binding.tvRemoveFuncard.setOnClickListener {
            // The title and message use the text currently in the name field, which may be an edit
            // that has not been saved.
            MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
                .setTitle(String.format(resources.getString(R.string.remove_funcard_named),binding.etFuncardName.text))
                .setMessage(String.format(resources.getString(R.string.are_you_sure),binding.etFuncardName.text))
                .setCancelable(false)
                .setPositiveButton(resources.getString(R.string.remove)) { _, _ ->
                    val curFuncard = funcard
                    // With no account id or no card, Remove only closes the dialog and sends
                    // nothing.
                    if (accountId != null && curFuncard != null) {
                        utility.showProgressSpinner(activity)
                        mainEventAPI.deleteFuncard(accountId!!,
                            curFuncard.funCardId,
                            {
                                // When the stored main card is the removed one, compared by
                                // funCardId, it is cleared before the screen is left.
                                utility.readMainFuncard()?.let {
                                    if (it.funCardId == funcard?.funCardId) {
                                        utility.saveMainFuncard(null)
                                    }
                                }
                                // Success leaves this screen through popBackStack. On failure only
                                // the spinner is hidden.
                                NavHostFragment.findNavController(this).popBackStack()
                                utility.hideProgressSpinner(activity)
                            },
                            {
                                utility.hideProgressSpinner(activity)
                            })
                    }
                }
                .setNegativeButton(resources.getString(R.string.nevermind)) { _, _ -> }
                .show()
        }

        // Funcard colors
        binding.ivColor1.setOnClickListener {
            // Each swatch applies the same look that updateUI chooses for that color string and
            // then sends the string. Purple and blue use body_light text with the dark back arrow;
            // orange and green use black_brand text with the light back arrow.
            binding.ivColor1Selection.visibility = View.VISIBLE
            binding.ivColor2Selection.visibility = View.INVISIBLE
            binding.ivColor3Selection.visibility = View.INVISIBLE
            binding.ivColor4Selection.visibility = View.INVISIBLE
            binding.clFuncardHeader.setBackgroundResource(R.drawable.funcard_design_purple_lg)
            binding.cbMyMainCard.setTextColor(ContextCompat.getColor(requireContext(),R.color.body_light))
            binding.tvRename.setTextColor(ContextCompat.getColor(requireContext(),R.color.body_light))
            binding.etFuncardName.setTextColor(ContextCompat.getColor(requireContext(),R.color.body_light))
            binding.tvCardNumber.setTextColor(ContextCompat.getColor(requireContext(),R.color.body_light))
            (requireActivity() as MainActivity).setNavBackArrow(R.drawable.arrow_back_dark_lg)
            // The string sent must match a branch of the when in updateUI, or a reopened card
            // shows none of the four selections.
            updateFuncardColor("Purple")
        }
        // Same steps as the purple swatch, but with the second selection mark and the blue
        // background.
        binding.ivColor2.setOnClickListener {
            binding.ivColor1Selection.visibility = View.INVISIBLE
            binding.ivColor2Selection.visibility = View.VISIBLE
            binding.ivColor3Selection.visibility = View.INVISIBLE
            binding.ivColor4Selection.visibility = View.INVISIBLE
            binding.clFuncardHeader.setBackgroundResource(R.drawable.funcard_design_blue_lg)
            binding.cbMyMainCard.setTextColor(ContextCompat.getColor(requireContext(),R.color.body_light))
            binding.tvRename.setTextColor(ContextCompat.getColor(requireContext(),R.color.body_light))
            binding.etFuncardName.setTextColor(ContextCompat.getColor(requireContext(),R.color.body_light))
            binding.tvCardNumber.setTextColor(ContextCompat.getColor(requireContext(),R.color.body_light))
            (requireActivity() as MainActivity).setNavBackArrow(R.drawable.arrow_back_dark_lg)
            updateFuncardColor("Blue")
        }
        // Same steps as the other swatches, switching to black_brand text and the light back arrow
        // together with the orange background.
        binding.ivColor3.setOnClickListener {
            binding.ivColor1Selection.visibility = View.INVISIBLE
            binding.ivColor2Selection.visibility = View.INVISIBLE
            binding.ivColor3Selection.visibility = View.VISIBLE
            binding.ivColor4Selection.visibility = View.INVISIBLE
            binding.clFuncardHeader.setBackgroundResource(R.drawable.funcard_design_orange_lg)
            binding.cbMyMainCard.setTextColor(ContextCompat.getColor(requireContext(),R.color.black_brand))
            binding.tvRename.setTextColor(ContextCompat.getColor(requireContext(),R.color.black_brand))
            binding.etFuncardName.setTextColor(ContextCompat.getColor(requireContext(),R.color.black_brand))
            binding.tvCardNumber.setTextColor(ContextCompat.getColor(requireContext(),R.color.black_brand))
            (requireActivity() as MainActivity).setNavBackArrow(R.drawable.arrow_back_light_lg)
            updateFuncardColor("Orange")
        }
        // Same as the orange swatch, but with the fourth selection mark and the green background.
        binding.ivColor4.setOnClickListener {
            binding.ivColor1Selection.visibility = View.INVISIBLE
            binding.ivColor2Selection.visibility = View.INVISIBLE
            binding.ivColor3Selection.visibility = View.INVISIBLE
            binding.ivColor4Selection.visibility = View.VISIBLE
            binding.clFuncardHeader.setBackgroundResource(R.drawable.funcard_design_green_lg)
            binding.cbMyMainCard.setTextColor(ContextCompat.getColor(requireContext(),R.color.black_brand))
            binding.tvRename.setTextColor(ContextCompat.getColor(requireContext(),R.color.black_brand))
            binding.etFuncardName.setTextColor(ContextCompat.getColor(requireContext(),R.color.black_brand))
            binding.tvCardNumber.setTextColor(ContextCompat.getColor(requireContext(),R.color.black_brand))
            (requireActivity() as MainActivity).setNavBackArrow(R.drawable.arrow_back_light_lg)
            updateFuncardColor("Green")
        }

        // Reload button
        binding.fabReload.setOnClickListener {
            if (uiBlocked) {
                return@setOnClickListener
            }
            // A null reload status makes the tap do nothing. YELLOW warns and then opens the sheet
            // whichever way the dialog is closed, RED shows a dialog whose dismissal opens
            // nothing, and any other value opens the sheet at once.
            utility.readSystemStatusFuncardsReload()?.let {
                when (it) {
                    "YELLOW" -> {
                        // The false third argument is the flag that showSystemStatusDialog passes
                        // as isUiBlocked.
                        val dialogFragment = SystemStatusDialogFragment(
                            getString(R.string.funcards_reload_system),
                            String.format(
                                resources.getString(R.string.yellow_system_warning),
                                getString(R.string.funcards_reload_system)
                            ),
                            false
                        )
                        dialogFragment.setOnDismissListener(object : SystemStatusDialogFragment.OnDismissListener {
                            override fun onDismiss(buttonId: Int) {
                                handleShowReloadBottomsheet()
                            }
                        })
                        // The dialog is shown on the parent fragment's child manager, so
                        // requireParentFragment throws IllegalStateException if this fragment has
                        // no parent.
                        dialogFragment.show(requireParentFragment().childFragmentManager, "SystemStatusDialogFragment")
                    }
                    "RED" -> {
                        val dialogFragment = SystemStatusDialogFragment(
                            getString(R.string.funcards_reload_system),
                            String.format(
                                resources.getString(R.string.red_system_warning),
                                getString(R.string.funcards_reload_system)
                            ),
                            true
                        )
                        dialogFragment.setOnDismissListener(object : SystemStatusDialogFragment.OnDismissListener {
                            override fun onDismiss(buttonId: Int) {
                                return
                            }
                        })
                        dialogFragment.show(requireParentFragment().childFragmentManager, "SystemStatusDialogFragment")
                    }
                    else -> {
                        handleShowReloadBottomsheet()
                    }
                }
            }
        }
        // Checked on every view creation. YELLOW shows a warning only; RED shows a blocking dialog
        // whose dismissal sends the user back; null or any other value shows nothing.
        utility.readSystemStatusFuncards()?.let {
            if (it == "YELLOW") {
                val textMessage = String.format(
                    resources.getString(R.string.yellow_system_warning),
                    getString(R.string.funcards_system)
                )
                showSystemStatusDialog(false, getString(R.string.funcards_system), textMessage)
            } else if (it == "RED") {
                val textMessage = String.format(
                    resources.getString(R.string.red_system_warning),
                    getString(R.string.funcards_system)
                )
                showSystemStatusDialog(true, getString(R.string.funcards_system), textMessage)
            }
        }
    }

    /**
     * isUiBlocked is passed on to the dialog and also decides whether dismissing it leaves the
     * screen through the activity's back handling.
     */
    private fun showSystemStatusDialog(isUiBlocked: Boolean, title: String, textMessage: String) {
        val dialogFragment = SystemStatusDialogFragment(
            title,
            textMessage,
            isUiBlocked
        )
        dialogFragment.setOnDismissListener(object : SystemStatusDialogFragment.OnDismissListener {
            override fun onDismiss(buttonId: Int) {
                if (isUiBlocked) {
                    requireActivity().onBackPressed()
                }
            }
        })
        dialogFragment.show(requireParentFragment().childFragmentManager, "SystemStatusDialogFragment")
    }

    /**
     * Fetches all of the account's cards, because the sheet is given that list rather than this
     * screen's single card. With no stored account id nothing happens, not even the spinner.
     */
    fun handleShowReloadBottomsheet() {
        val accountId = utility.readAccountId()
        if (accountId != null) {
            utility.showProgressSpinner(activity)
            mainEventAPI.getFuncards(
                accountId,
                { foundFuncards ->
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        activity?.runOnUiThread {
                            utility.hideProgressSpinner(requireActivity())
                            // An empty list hides the spinner and opens nothing.
                            if (foundFuncards.size > 0) {
                                val mainActivity = requireActivity() as MainActivity
                                // A second tap while a sheet is already held does not stack
                                // another one.
                                if (funcardReloadBottomSheetFragment == null) {
                                    funcardReloadBottomSheetFragment = FuncardReloadBottomSheetFragment(foundFuncards, isFuncardDoubleValueReedemed)
                                    funcardReloadBottomSheetFragment!!.setOnDismissDialogListener(object : FuncardReloadBottomSheetFragment.OnDismissDialogListener{
                                        // Clearing the field lets a later tap build a new sheet.
                                        override fun onDismissDialog(code: Int) {
                                            funcardReloadBottomSheetFragment = null
                                        }
                                    })
                                    // Uses this fragment's own tag, which may be null, for the
                                    // sheet.
                                    funcardReloadBottomSheetFragment!!.show(mainActivity.supportFragmentManager, this.tag)
                                }
                            }
                        }
                    }
                },
                { error ->
                    Log.e(TAG, "getFuncards failed: " + error.toString())
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        utility.hideProgressSpinner(requireActivity())
                    }
                }
            )
        }
    }

    /**
     * Fills every view from funcard and changes nothing when there is no card. Later,
     * getAndUpdateFuncard refreshes only the dinner bell and time play parts.
     */
    private fun updateUI() {
        val curFuncard = funcard
        if (curFuncard != null) {
            updateDinnerBellUI()

            updateTimePlayUI()

            // The box is checked only when the stored main card has this card's funCardId.
            utility.readMainFuncard()?.let { mainFuncard ->
                binding.cbMyMainCard.isChecked = mainFuncard.funCardId == curFuncard.funCardId
            }.or {
                binding.cbMyMainCard.isChecked = false
            }

            binding.etFuncardName.setText(curFuncard.funCardName)

            // Credits are the cash and bonus balances added together and divided by 0.2, which is
            // five per unit, then cut to a whole number by toInt. For example, 2.5 plus 0.5 gives
            // 3.0 / 0.2 = 15.
            binding.tvCredits.text = "  ${((curFuncard.cashBalance+curFuncard.bonusCashBalance)/.2).toInt()}  "

            binding.tvPoints.text = "  ${curFuncard.pointBalance}  "

            // Always shows 00, because no card field feeds it.
            binding.tvPvrCredits.text = "  00  "
            // Split the card number into groups of four digits
            val funcardStringBuilder: Editable = Editable.Factory.getInstance().newEditable(curFuncard.funCardNumber)
            // A space is inserted at index 4, 9, 14 and so on unless one is already there. For
            // example, "1234567890123456" becomes "1234 5678 9012 3456", stopping once i reaches
            // the new length of 19; eight digits give "1234 5678", and four or fewer stay as they
            // are.
            var i = 4
            while (i < funcardStringBuilder.length) {
                if (funcardStringBuilder.toString()[i] != ' ') funcardStringBuilder.insert(i, " ")
                i += 5
            }
            binding.tvCardNumber.text = funcardStringBuilder

            // When several bgColor entries exist the last one wins. No entry, or a value outside
            // the four names, matches no branch and keeps the layout's default look. Each bgColor
            // entry needs a non-null customValue because of the !!.
            var color = ""
            curFuncard.cardCustomizations?.let {
                if (it.size > 0) {
                    for (cardCustomization in it ) {
                        if (cardCustomization.customType == "bgColor") {
                            color = cardCustomization.customValue!!
                        }
                    }
                }
            }
            when (color) {
                "Purple" -> {
                    binding.ivColor1Selection.visibility = View.VISIBLE
                    binding.ivColor2Selection.visibility = View.INVISIBLE
                    binding.ivColor3Selection.visibility = View.INVISIBLE
                    binding.ivColor4Selection.visibility = View.INVISIBLE
                    binding.clFuncardHeader.setBackgroundResource(R.drawable.funcard_design_purple_lg)
                    binding.cbMyMainCard.setTextColor(ContextCompat.getColor(requireContext(),
                        R.color.body_light))
                    binding.tvRename.setTextColor(ContextCompat.getColor(requireContext(),R.color.body_light))
                    binding.etFuncardName.setTextColor(ContextCompat.getColor(requireContext(),R.color.body_light))
                    binding.tvCardNumber.setTextColor(ContextCompat.getColor(
                        requireContext(),
                        R.color.body_light
                    ))
                    (requireActivity() as MainActivity).setNavBackArrow(R.drawable.arrow_back_dark_lg)
                }
                "Blue" -> {
                    binding.ivColor1Selection.visibility = View.INVISIBLE
                    binding.ivColor2Selection.visibility = View.VISIBLE
                    binding.ivColor3Selection.visibility = View.INVISIBLE
                    binding.ivColor4Selection.visibility = View.INVISIBLE
                    binding.clFuncardHeader.setBackgroundResource(R.drawable.funcard_design_blue_lg)
                    binding.cbMyMainCard.setTextColor(ContextCompat.getColor(requireContext(),R.color.body_light))
                    binding.tvRename.setTextColor(ContextCompat.getColor(requireContext(),R.color.body_light))
                    binding.etFuncardName.setTextColor(ContextCompat.getColor(requireContext(),R.color.body_light))
                    binding.tvCardNumber.setTextColor(ContextCompat.getColor(requireContext(),R.color.body_light))
                    (requireActivity() as MainActivity).setNavBackArrow(R.drawable.arrow_back_dark_lg)
                }
                "Orange" -> {
                    binding.ivColor1Selection.visibility = View.INVISIBLE
                    binding.ivColor2Selection.visibility = View.INVISIBLE
                    binding.ivColor3Selection.visibility = View.VISIBLE
                    binding.ivColor4Selection.visibility = View.INVISIBLE
                    binding.clFuncardHeader.setBackgroundResource(R.drawable.funcard_design_orange_lg)
                    binding.cbMyMainCard.setTextColor(ContextCompat.getColor(requireContext(),R.color.black_brand))
                    binding.tvRename.setTextColor(ContextCompat.getColor(requireContext(),R.color.black_brand))
                    binding.etFuncardName.setTextColor(ContextCompat.getColor(requireContext(),R.color.black_brand))
                    binding.tvCardNumber.setTextColor(ContextCompat.getColor(requireContext(),R.color.black_brand))
                    (requireActivity() as MainActivity).setNavBackArrow(R.drawable.arrow_back_light_lg)
                }
                "Green" -> {
                    binding.ivColor1Selection.visibility = View.INVISIBLE
                    binding.ivColor2Selection.visibility = View.INVISIBLE
                    binding.ivColor3Selection.visibility = View.INVISIBLE
                    binding.ivColor4Selection.visibility = View.VISIBLE
                    binding.clFuncardHeader.setBackgroundResource(R.drawable.funcard_design_green_lg)
                    binding.cbMyMainCard.setTextColor(ContextCompat.getColor(requireContext(),R.color.black_brand))
                    binding.tvRename.setTextColor(ContextCompat.getColor(requireContext(),R.color.black_brand))
                    binding.etFuncardName.setTextColor(ContextCompat.getColor(requireContext(),R.color.black_brand))
                    binding.tvCardNumber.setTextColor(ContextCompat.getColor(requireContext(),R.color.black_brand))
                    (requireActivity() as MainActivity).setNavBackArrow(R.drawable.arrow_back_light_lg)
                }
            }
        }
    }

    /**
     * Asks whether FUNCARD_DOUBLE_VALUE has been redeemed for this account. The outer it is the
     * account id and the inner it is the Boolean answer. Errors are ignored and leave the flag
     * unchanged.
     */
    private fun updateFuncardPromo() {
        utility.readAccountId()?.let {
            mainEventAPI.getRedemptionStatus(it, "FUNCARD_DOUBLE_VALUE", {
                isFuncardDoubleValueReedemed = it
                if(funcardReloadBottomSheetFragment != null) {
                    funcardReloadBottomSheetFragment!!.setFuncardDoubleValueReedemed(it)
                }
            }, { })
        }
    }

    /**
     * Requests the card's transactions, passing now and now minus seven days. Both the card and
     * the account id must be present, or nothing happens, not even the spinner.
     */
    private fun loadFuncardHistory(useProgressSpinner: Boolean) {
        val curFuncard = funcard
        val curAccountId = accountId
        if (curFuncard != null && curAccountId != null) {
            if (useProgressSpinner) {
                utility.showProgressSpinner(activity)
            }
            mainEventAPI.getFuncardHistory(
                curAccountId,
                curFuncard.funCardId,
                DateTime.now(),
                DateTime.now().minusDays(7),
                { foundHistory ->
                    if (foundHistory.size > 0) {
                        activity?.runOnUiThread {
                            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                                // The comparator receives (b, a) and compares a with b, which
                                // reverses the natural order, so later dateTimeUtc values come
                                // first.
                                val transactions: List<HistoryTransaction> = foundHistory.sortedWith(Comparator { b, a ->
                                    // newest first
                                    compareValues(a.dateTimeUtc, b.dateTimeUtc)
                                })
                                for (transaction in transactions) {
                                    // A location is resolved only while the cache has nothing for
                                    // it. The centers come from the view model's current value, so
                                    // before the centers load a transaction keeps the dateTimeZone
                                    // it already had, and the lookup is tried again on the next
                                    // load.
                                    if (centerTimeZones[transaction.location].isNullOrEmpty()) {
                                        centersViewModel.centers.value?.let {
                                            for (center in it) {
                                                // Matching is by substring, and a later matching
                                                // center overwrites an earlier one. For example, the
                                                // location "North" matches a center named "North
                                                // Plaza".
                                                if (center.centerName.contains(transaction.location)) {
                                                    center.timezone?.let {
                                                        centerTimeZones[transaction.location] = center.timezone!!
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (!centerTimeZones[transaction.location].isNullOrEmpty()) {
                                        // The cached id is turned into a zone with Joda's
                                        // DateTimeZone.forID and set on the transaction.
                                        val optimizedTimezone = DateTimeZone.forID(centerTimeZones[transaction.location])
                                        transaction.dateTimeZone = optimizedTimezone
                                    }
                                }
                                // Only a non-empty result reaches the adapter. An empty result
                                // just swaps the list for the no-history message.
                                viewAdapter.setTransactions(transactions)
                                binding.clTransactionHistory.visibility = View.VISIBLE
                                binding.clNoHistoryMsg.visibility = View.GONE
                            }
                        }
                    } else {
                        activity?.runOnUiThread {
                            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                                binding.clTransactionHistory.visibility = View.INVISIBLE
                                binding.clNoHistoryMsg.visibility = View.VISIBLE
                            }
                        }
                    }
                    // Runs for both empty and non-empty results, after the view updates above, so
                    // the spinner or swipe indicator is ended once per load.
                    activity?.runOnUiThread {
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                            if (useProgressSpinner) {
                                utility.hideProgressSpinner(activity)
                            } else {
                                binding.srTransactionList.isRefreshing = false
                            }
                        }
                    }
                },
                { error ->
                    Log.e(TAG, "getFuncardHistory failed: " + error.toString())
                    // On failure the indicator is ended in the same way and the no-history message
                    // is shown.
                    activity?.runOnUiThread {
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                            if (useProgressSpinner) {
                                utility.hideProgressSpinner(activity)
                            } else {
                                binding.srTransactionList.isRefreshing = false
                            }
                            binding.clTransactionHistory.visibility = View.INVISIBLE
                            binding.clNoHistoryMsg.visibility = View.VISIBLE
                        }
                    }
                }
            )
        }
    }

    /**
     * Sends the typed name together with a new list holding the card's existing customizations, so
     * those are sent along unchanged. The held card's name changes only after the server succeeds.
     */
    private fun updateFuncardName() {
        if (funcard != null && accountId != null) {
            utility.showProgressSpinner(activity)
            val cardCustomizations = ArrayList<CardCustomizations>()
            funcard!!.cardCustomizations?.let {
                if (it.size > 0) {
                    for (cardCustomization in it ) {
                        cardCustomizations.add(cardCustomization)
                    }
                }
            }
            val newName = binding.etFuncardName.text.toString()
            val funcardNew = FuncardNew(
                funcard!!.funCardNumber,
                "",
                newName,
                cardCustomizations
            )
            mainEventAPI.updateFuncard(
                accountId!!,
                funcard!!.funCardId,
                funcardNew,
                {
                    funcard!!.setFunCardName(newName)
                    // When the stored main card has the same funCardNumber it is replaced, so
                    // readMainFuncard then returns the new name.
                    utility.readMainFuncard()?.let {
                        if (it.funCardNumber == funcardNew.funCardNumber) {
                            utility.saveMainFuncard(funcard)
                        }
                    }
                    utility.hideProgressSpinner(activity)
                },
                { error ->
                    Log.e(TAG, "updateFuncard name failed: " + error.toString())
                    utility.hideProgressSpinner(activity)
                }
            )
        }
    }

    /**
     * Builds the request from the card's own customization objects and writes the new color into
     * any bgColor entry in place, so funcard holds the color before the server answers. For
     * example, a bgColor=Blue entry plus another entry, sent with Green, becomes bgColor=Green
     * plus that entry. A card with no bgColor entry gets a new bgColor=Green appended to the
     * request list only.
     */
    private fun updateFuncardColor(color: String) {
        if (funcard != null && accountId != null) {
            utility.showProgressSpinner(activity)
            var funcardNew: FuncardNew
            val cardCustomizations = ArrayList<CardCustomizations>()
            if (funcard!!.cardCustomizations != null && funcard!!.cardCustomizations!!.size > 0) {
                for (cardCustomization in funcard!!.cardCustomizations!!) {
                    if (cardCustomization.customType == "bgColor") {
                        cardCustomization.customValue = color
                    }
                    cardCustomizations.add(cardCustomization)
                }
            }
            if (cardCustomizations.none { it.customType == "bgColor" }) {
                cardCustomizations.add(CardCustomizations("bgColor", color))
            }
            // The current held name is sent, so an unsaved edit in the name field is not included.
            funcardNew = FuncardNew(
                funcard!!.funCardNumber,
                "",
                funcard!!.funCardName,
                cardCustomizations
            )
            mainEventAPI.updateFuncard(
                accountId!!,
                funcard!!.funCardId,
                funcardNew,
                {
                    // When the stored main card has the same number it is replaced with funcard,
                    // which carries the in-place edit made above.
                    utility.readMainFuncard()?.let {
                        if (it.funCardNumber == funcardNew.funCardNumber) {
                            utility.saveMainFuncard(funcard)
                        }
                    }
                    utility.hideProgressSpinner(activity)
                },
                { error ->
                    Log.e(TAG, "updateFuncard color failed: " + error.toString())
                    utility.hideProgressSpinner(activity)
                }
            )
        }
    }

    /**
     * Fetches the card again and refreshes only the dinner bell and time play views; balances,
     * name and history stay as they are. On success the result, including hiding the spinner, is
     * used only while the fragment is at least STARTED. An error hides the spinner in every state.
     */
    fun getAndUpdateFuncard() {
        if (funcard != null && accountId != null) {
            utility.showProgressSpinner(activity)
            var findFuncard: Funcard
            mainEventAPI.getFuncard(
                accountId!!,
                funcard!!.funCardId,
                { foundFuncard ->
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        findFuncard = foundFuncard
                        funcard = findFuncard
                        // When the stored main card has the same funCardNumber it is replaced with
                        // the fetched card.
                        utility.readMainFuncard()?.let {
                            if (it.funCardNumber == findFuncard.funCardNumber) {
                                utility.saveMainFuncard(findFuncard)
                            }
                        }
                        activity?.runOnUiThread {
                            updateDinnerBellUI()
                            updateTimePlayUI()
                        }
                        utility.hideProgressSpinner(activity)
                    }
                },
                { error ->
                    Log.e(TAG, "getFuncard failed: " + error.toString())
                    utility.hideProgressSpinner(activity)
                }
            )
        }
    }

    /**
     * Both views start hidden and are shown only when both times exist, the play lasts at least
     * one whole second, and now lies strictly between start and end.
     */
    private fun updateTimePlayUI() {
        binding.ibtnTimePlay.visibility = View.GONE
        binding.tvTimePlay.visibility = View.GONE
        funcard?.let { curFuncard ->
            curFuncard.timePlayStartTime?.let {
                curFuncard.timePlayEndTime?.let {
                    val nowDateTime = DateTime.now()
                    val playStartDateTime = DateTime(curFuncard.timePlayStartTime)
                    val playEndDateTime = DateTime(curFuncard.timePlayEndTime)
                    // Example: with a start of 10:00:00 and an end of 10:30:00 the views show at
                    // 10:15, but not at exactly 10:00:00 or 10:30:00. An end equal to the start,
                    // or less than a second after it, counts as zero seconds and hides them.
                    if (Seconds.secondsBetween(playStartDateTime, playEndDateTime).seconds <= 0
                        || nowDateTime <= playStartDateTime || nowDateTime >= playEndDateTime) {
                        binding.ibtnTimePlay.visibility = View.GONE
                        binding.tvTimePlay.visibility = View.GONE
                    } else {
                        binding.ibtnTimePlay.visibility = View.VISIBLE
                        binding.tvTimePlay.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Requires funcard to be non-null. updateUI calls it only after checking the card, and
     * getAndUpdateFuncard only after setting it. The test is the same one the dinner bell tap uses
     * to choose which request to send.
     */
    private fun updateDinnerBellUI() {
        funcard!!.let { curFuncard ->
            if (curFuncard.statusText == "Disabled" && curFuncard.status == 5) {
                binding.btnRingDinnerBell.text = resources.getString(R.string.unring_dinner_bell)
                binding.ibtnMainFuncardDinnerBell.visibility = View.VISIBLE
                binding.tvMainFuncardDinnerBell.visibility = View.VISIBLE
            } else {
                binding.btnRingDinnerBell.text = resources.getString(R.string.ring_dinner_bell)
                binding.ibtnMainFuncardDinnerBell.visibility = View.GONE
                binding.tvMainFuncardDinnerBell.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * Used as the log tag and as the screen name passed to logEventScreenView.
         */
        const val TAG = "FuncardDetailFragment"
    }
}
