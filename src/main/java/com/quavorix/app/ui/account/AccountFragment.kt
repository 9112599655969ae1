/*
 * Builds the account screen: it shows either a guest layout with login and sign-up entries or a
 * signed-in layout with profile, settings and logout, and lists the reservations of itineraries
 * that start today. provideView inflates the binding and hands the three bottom-sheet bindings to
 * the inherited login flow, and onViewCreated then injects dependencies, styles the activity
 * toolbar, wires every click and finally loads itineraries. updateUi and loadItineraries are
 * called again whenever the sign-in state may have changed: after logout, and after the login or
 * sign-in sheet collapses with an authenticated user. Sign-out clears stored user fields,
 * analytics properties, topic subscriptions and push registrations before refreshing the view
 * models.
 */
package com.quavorix.app.ui.account

import android.content.DialogInterface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.navigation.fragment.findNavController
import com.zenvoto.Zenvoto
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.getAppComponent
import com.quavorix.app.databinding.FragmentAccountBinding
import com.quavorix.app.databinding.ListViewItemReservationBinding
import com.quavorix.app.db.models.ItineraryFB
import com.quavorix.app.db.models.ReservationHistoryFB
import com.quavorix.app.db.viewmodels.ItineraryViewModelFB
import com.quavorix.app.ui.login.LoginFlowFragment
import com.quavorix.app.ui.login.OnBottomSheetEventListener
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import org.joda.time.DateTime
import zendesk.core.Zendesk
import zendesk.support.request.RequestActivity
import zendesk.support.requestlist.RequestListActivity
import javax.inject.Inject

/**
 * The fragment registers itself as a LifecycleObserver on its view lifecycle in provideView, so
 * the annotated resume handler follows the view, not the fragment instance.
 */
class AccountFragment :
    LoginFlowFragment(R.layout.fragment_account),
    LifecycleObserver {

    /**
     * Filled by getAppComponent().inject(this) in onViewCreated; reading this lateinit field
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var itineraryViewModelFB: ItineraryViewModelFB

    /**
     * Reassigned on every provideView call, so it always points at the current view hierarchy.
     */
    private lateinit var binding: FragmentAccountBinding

    /**
     * Fires on each ON_RESUME of the view lifecycle, so any progress spinner the activity still
     * shows is hidden whenever this screen returns to the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resumeListener() {
        utility.hideProgressSpinner(activity)
    }

    override fun provideView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentAccountBinding.inflate(inflater, container, false)
        val root: CoordinatorLayout = binding.root
        // Bottom sheet bindings
        bindingForgotPassword = binding.bottomSheetForgotPassword
        // These inherited fields must be set here, before onViewCreated runs, so that the login
        // flow drives the sheets included in this layout.
        bindingLogin = binding.bottomSheetLogin
        bindingSignup = binding.bottomSheetSignup
        // Lifecycle listener
        viewLifecycleOwner.lifecycle.addObserver(this)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection has to happen before loadItineraries at the end of this method and before the
        // logout and bottom-sheet callbacks, all of which read itineraryViewModelFB.
        getAppComponent().inject(this)
        firebaseAPI.logEventScreenView("AccountFragment", "MEEAccountStage")
        // The cast throws ClassCastException if the fragment is hosted by any other activity; the
        // same toolbar styling is restored in the bottom-sheet listener once a sheet collapses.
        with((requireActivity() as MainActivity)) {
            setNavTitle("")
            setNavBackgroundColor(android.R.color.transparent)
            setNavBackArrow(R.drawable.arrow_back_light_lg)
            setStatusBarWhite()
        }
        binding.tvVersion.text = "[Version 1.4.3]"
        binding.btnLogin.setOnClickListener {
            // When offline, a network error dialog with an empty callback is shown and the sheet
            // stays closed.
            if (!utility.isOnline()) {
                utility.showNetworkErrorDialog(
                    requireActivity().resources,
                    requireContext()
                ) {}
                return@setOnClickListener
            }
            // The login styling is applied before the sheet expands, and the collapse branch of
            // the bottom-sheet listener undoes it.
            applyStatusAndNavBarStyleForLogin()
            loginBottomSheet.state =
                BottomSheetBehavior.STATE_EXPANDED
        }

        binding.tvSignupAccount.setOnClickListener {
            if (!utility.isOnline()) {
                utility.showNetworkErrorDialog(
                    requireActivity().resources,
                    requireContext()
                ) {}
                return@setOnClickListener
            }
            applyStatusAndNavBarStyleForLogin()
            // The sign-up sheet loads its web view before being expanded, unlike the login sheet,
            // which only expands.
            loadWebviewForSignUpBottomSheet()
            signUpBottomSheet.state =
                BottomSheetBehavior.STATE_EXPANDED
        }

        // Sets the initial guest or signed-in section visibility before any listener can change
        // it.
        updateUi()

        binding.btnLogout.setOnClickListener {
            // setCancelable(false) means the dialog closes only through its two buttons, so
            // tapping outside cannot skip the choice.
            MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
                .setTitle(resources.getString(R.string.sign_out))
                .setMessage(getString(R.string.are_your_sure_signout))
                .setCancelable(false)
                .setPositiveButton(
                    resources.getString(R.string.im_sure),
                ) { _: DialogInterface?, _: Int ->
                    mainEventAPI.signOutCustom {
                        // Clear all stored user data
                        utility.saveHasFuncards(false)
                        utility.saveMainFuncard(null)
                        utility.saveNumFrozenFuncards(0)
                        utility.saveAccountId(null)
                        utility.saveUserFirstName(null)
                        utility.saveUserLastName(null)
                        utility.saveUserEmail(null)
                        utility.saveUserPhoneNumber(null)
                        utility.saveUserPersonalBarcode(null)
                        utility.saveInCenterDateTime(null)
                        utility.saveInCenter(null)
                        utility.saveAllowInCenterOverride(false)
                        utility.saveShowInCenterOverridePrompt(true)
                        utility.saveLocationId(null)
                        firebaseAPI.setUserId(null)
                        firebaseAPI.setUserPropertyDeviceId(null)
                        firebaseAPI.setUserPropertyMyCenter(null)
                        firebaseAPI.setUserPropertyLocale(null)
                        // Both view models are refreshed after the stored user fields are cleared,
                        // so that their observers see the signed-out state.
                        activeOfferViewModel.refresh()
                        itineraryViewModelFB.refresh()
                        // runOnUiThread makes updateUi touch views on the main thread whatever
                        // thread this callback arrives on; if the fragment is no longer attached,
                        // activity is null and the UI update is skipped.
                        activity?.runOnUiThread {
                            updateUi()
                        }
                        // Topic unsubscriptions run asynchronously and their result is only
                        // logged, so a failure here does not stop the rest of the sign-out
                        // sequence.
                        Firebase.messaging.unsubscribeFromTopic("revalue_funcard")
                            .addOnCompleteListener { task ->
                                if (task.isSuccessful) {
                                    Log.d(TAG, "unsubscribeFromTopic: unsubscribed from 'revalue_funcard'")
                                } else {
                                    Log.e(TAG, "unsubscribeFromTopic: failed to unsubscribe from 'revalue_funcard'!")
                                }
                            }
                        Firebase.messaging.unsubscribeFromTopic("purchase_bowling")
                            .addOnCompleteListener { task ->
                                if (task.isSuccessful) {
                                    Log.d(TAG, "unsubscribeFromTopic: unsubscribed from 'purchase_bowling'")
                                } else {
                                    Log.e(TAG, "unsubscribeFromTopic: failed to unsubscribe from 'purchase_bowling'!")
                                }
                            }
                        // An empty token is sent to the backend, and the locally saved push token
                        // is cleared only in the success callback; on failure it stays stored.
                        firebaseAPI.updatePushToken(
                            "",
                            {
                                Log.d(TAG, "updatePushToken success - token removed")
                                utility.savePushToken(null)
                            },
                            { error: String ->
                                Log.e(TAG, "updatePushToken failed: $error")
                            }
                        )
                        // The Zenvoto contact and push token are cleared without waiting; only
                        // success is logged.
                        Zenvoto.clearContact {
                            Log.d(TAG, "Zenvoto - clearContact success")
                        }
                        Zenvoto.push.clearPushToken {
                            Log.d(TAG, "Zenvoto - clearPushToken success")
                        }
                        // With the ?. chain, a null provider or push provider skips the unregister
                        // call entirely, and neither callback is logged.
                        Zendesk.INSTANCE.provider()?.pushRegistrationProvider()?.unregisterDevice(
                            object : ZendeskCallback<Void>() {
                                override fun onSuccess(result: Void?) {
                                    Log.d(TAG, "unregisterDevice.onSuccess")
                                }

                                override fun onError(errorResponse: ErrorResponse) {
                                    Log.e(TAG, "unregisterDevice.errorResponse: $errorResponse")
                                }
                            }
                        )
                        (requireActivity() as MainActivity).initZenDesk()
                    }
                }
                .setNegativeButton(
                    resources.getString(R.string.cancel),
                ) { _: DialogInterface?, _: Int -> }.show()
        }

        // Bottom sheet event
        setOnBottomSheetEventListener(
            object : OnBottomSheetEventListener {
                // The base login flow invokes this for state changes of its bottom sheets; only
                // collapse is handled here.
                override fun onBottomSheetEvent(
                    bottomSheetId: BottomSheetId,
                    bottomSheet: View,
                    newState: Int
                ) {
                    // Collapse restores the transparent toolbar and white status bar that
                    // onViewCreated set, undoing the login styling.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        with((requireActivity() as MainActivity)) {
                            setNavTitle("")
                            setNavBackgroundColor(android.R.color.transparent)
                            setNavBackArrow(R.drawable.arrow_back_light_lg)
                            setStatusBarWhite()
                        }
                        // The screen is rebuilt only when a LOGIN or SIGNIN sheet closes with an
                        // authenticated user, so closing a sheet as a guest changes nothing.
                        if (bottomSheetId == BottomSheetId.LOGIN || bottomSheetId == BottomSheetId.SIGNIN) {
                            if (mainEventAPI.isAuthenticated()) {
                                updateUi()
                                itineraryViewModelFB.refresh()
                                loadItineraries()
                            }
                        }
                    }
                }
            }
        )

        binding.clProfileItineraries.setOnClickListener { view: View? ->
            findNavController().navigate(R.id.action_account_to_itineraries)
        }

        binding.clSettingsPersonalDetails.setOnClickListener {
            findNavController().navigate(R.id.action_account_to_personal_details)
        }

        binding.clSettingsApp.setOnClickListener {
            findNavController().navigate(R.id.action_account_to_app_settings)
        }

        binding.clFaq.setOnClickListener {
            findNavController().navigate(R.id.action_account_to_faq)
        }

        binding.clLegal.setOnClickListener {
            findNavController().navigate(R.id.action_account_to_legal)
        }

        binding.clSupportTickets.setOnClickListener {
            // The request configuration sets the subject, an Android tag and the app's custom
            // fields, and the request list screen passes it on to the request screens it opens.
            val requestActivityConfiguration = RequestActivity.builder()
                .withRequestSubject("Support Ticket Chat")
                .withTags("Android")
                .withCustomFields(utility.getCustomZendeskFieldsForApp())
                .config()
            RequestListActivity.builder()
                .show(requireContext(), requestActivityConfiguration)
        }

        binding.clContactUs.setOnClickListener {
            findNavController().navigate(R.id.action_account_to_contact_us)
        }

        binding.clAboutUs.setOnClickListener {
            findNavController().navigate(R.id.action_account_to_about_us)
        }

        loadItineraries()
    }

    /**
     * The section is cleared and hidden first, so for a guest the early return leaves it empty and
     * hidden.
     */
    private fun loadItineraries() {
        binding.llTodaysItineray.removeAllViews()
        binding.clTodaysItineray.visibility = View.GONE
        if (!mainEventAPI.isAuthenticated()) {
            return
        }
        // Observing with viewLifecycleOwner ties delivery to the current view, so no update
        // reaches a destroyed binding.
        itineraryViewModelFB.itineraries.observe(viewLifecycleOwner) { itineraryList: List<ItineraryFB>? ->
            // Every update carries the whole list, so the rows of the previous one go first.
            binding.llTodaysItineray.removeAllViews()
            binding.clTodaysItineray.visibility = View.GONE
            // A null or empty list leaves the section hidden after the reset above.
            if (!itineraryList.isNullOrEmpty()) {
                activity?.runOnUiThread {
                    // Each field is zeroed on a copy of the current time in the device's default
                    // zone, so 14:37:12.500 becomes 00:00:00.000 of the same day, and todayEnd is
                    // the next midnight.
                    val todayStart = DateTime.now()
                        .hourOfDay().setCopy(0)
                        .minuteOfHour().setCopy(0)
                        .secondOfMinute().setCopy(0)
                        .millisOfSecond().setCopy(0)
                    val todayEnd = todayStart.plusDays(1)
                    // Both bounds are strict: an itinerary starting exactly at midnight is
                    // excluded. Joda compares instants, so startTimeUtc's zone does not affect the
                    // result. The sort uses startTime rather than the filtered field.
                    val todayItineraries: List<ItineraryFB> = itineraryList
                        .filter { item: ItineraryFB ->
                            item.startTimeUtc.isAfter(todayStart) && item.startTimeUtc.isBefore(todayEnd)
                        }.sortedBy { it.startTime }

                    // Rows are added per reservation, not per itinerary, so two itineraries today
                    // with three and one reservations add four rows.
                    todayItineraries.forEach { item: ItineraryFB ->
                        item.reservations.forEach { reservationHistoryAB ->
                            binding.llTodaysItineray.addView(
                                createReservationLayout(reservationHistoryAB)
                            )
                        }
                    }

                    // The "view all" link is wired only when at least one itinerary falls within
                    // today.
                    if (todayItineraries.isNotEmpty()) {
                        binding.clTodaysItineray.visibility = View.VISIBLE
                        binding.tvViewAll.setOnClickListener {
                            findNavController().navigate(R.id.action_account_to_itineraries)
                        }
                    }
                }
            }
        }
    }

    /**
     * Inflated with a null parent, the row gets its layout params only when addView attaches it.
     * The padding value is 8dp in pixels, e.g. 22 px at density 2.75, and it is applied on the
     * right side.
     */
    private fun createReservationLayout(reservation: ReservationHistoryFB): View {
        val marginLeftPx = (8 * requireContext().resources.displayMetrics.density).toInt()
        val reservationRow = LayoutInflater.from(requireContext()).inflate(
            R.layout.list_view_item_reservation, null, false
        )
        val binding = ListViewItemReservationBinding.bind(reservationRow)

        binding.tvDate.text = "${reservation.reservationStartDate} - ${reservation.reservationStartTime}"
        // The match is exact and case-sensitive, so any other activityType, including a
        // differently cased one, gets the generic title.
        if (reservation.activityType == "bowling") {
            binding.tvTitle.text = "Bowling Reservation"
        } else if (reservation.activityType == "storyrooms") {
            binding.tvTitle.text = "Storyrooms Reservation"
        } else {
            binding.tvTitle.text = "Reservation"
        }
        binding.tvCenterName.text = reservation.centerName
        // Only a party size of exactly 1 uses the singular; 0 and every larger value read
        // "People", e.g. partySize 4 gives the asset type followed by " -4 People".
        if (reservation.partySize.toInt() == 1) {
            binding.tvDetail.text = "${reservation.assetActivityType} -${reservation.partySize} Person"
        } else {
            binding.tvDetail.text = "${reservation.assetActivityType} -${reservation.partySize} People"
        }

        binding.btnViewFullItinerary.setOnClickListener {
            findNavController().navigate(R.id.action_account_to_itineraries)
        }
        binding.btnViewDetailsTwoBtns.setOnClickListener {
            // The generated navigation action takes a null first argument and the reservation,
            // which the detail screen receives as its arguments.
            val action = AccountFragmentDirections.actionAccountToBookDetail(null, reservation)
            findNavController().navigate(action)
        }
        reservationRow.setPadding(0, 0, marginLeftPx, 0)
        return reservationRow
    }

    /**
     * Shows the signed-in or guest sections depending on the login status.
     */
    fun updateUi() {
        // Sign-in state is read fresh on each call, which is why logout and the bottom-sheet
        // listener call this again after the state changes.
        val isGuest = !mainEventAPI.isAuthenticated()

        // Signed-in users see profile, settings and logout; guests see the login message plus
        // login and sign-up, and each branch hides the other's sections.
        if (!isGuest) {
            binding.tvUserWelcome.text =
                resources.getString(R.string.account)
            binding.clLoginMsg.visibility = View.GONE
            binding.clLogin.visibility = View.GONE
            binding.clSignup.visibility = View.GONE
            binding.clLogout.visibility = View.VISIBLE
            binding.clProfile.visibility = View.VISIBLE
            binding.clSettings.visibility = View.VISIBLE
        } else {
            binding.tvUserWelcome.text = resources.getString(R.string.lets_get_started)
            binding.clLoginMsg.visibility = View.VISIBLE
            binding.clLogin.visibility = View.VISIBLE
            binding.clSignup.visibility = View.VISIBLE
            binding.clLogout.visibility = View.GONE
            binding.clProfile.visibility = View.GONE
            binding.clSettings.visibility = View.GONE
        }

        // These profile sections are always hidden
        binding.clProfilePlayHistory.visibility = View.GONE
        binding.clProfileSavedOffers.visibility = View.GONE
        binding.clProfileFavorites.visibility = View.GONE
    }

    companion object {
        /**
         * Tag used by all log calls in the sign-out callbacks.
         */
        internal const val TAG = "AccountFragment"
    }
}
