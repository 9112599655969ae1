/*
 * Drives the home screen: the user's stored funcards and dinner-bell state, today's and upcoming
 * itineraries, bookable and popular activities, active offer cells with images or looping video,
 * an auto-paging deals carousel and a hero offer. Data comes from injected view models, the
 * account API and the Firebase API. Much of it is cached through utility storage that later
 * methods read back, so saving before redrawing matters. Fresh location fixes are matched by
 * geohash against known locations and centers to set the in-center state. View-lifecycle listeners
 * reload data on resume, and they create or release video players as the view starts, pauses and
 * stops.
 */
package com.quavorix.app.ui.home

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.zenvoto.Zenvoto
import com.fonfon.kgeohash.GeoHash
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.getAppComponent
import com.quavorix.app.databinding.FragmentHomeBinding
import com.quavorix.app.databinding.ListViewItemActiveOfferBinding
import com.quavorix.app.databinding.ListViewItemBookableExpBinding
import com.quavorix.app.databinding.ListViewItemPopularExpBinding
import com.quavorix.app.databinding.ListViewItemReservationBinding
import com.quavorix.app.db.models.Account
import com.quavorix.app.db.models.ActiveOfferFB
import com.quavorix.app.db.models.ActivityFB
import com.quavorix.app.db.models.AppEventFB
import com.quavorix.app.db.models.CenterFB
import com.quavorix.app.db.models.Funcard
import com.quavorix.app.db.models.ItineraryFB
import com.quavorix.app.db.models.ReservationHistoryFB
import com.quavorix.app.db.viewmodels.ActivityViewModelFB
import com.quavorix.app.db.viewmodels.ItineraryViewModelFB
import com.quavorix.app.db.viewmodels.LocationViewModelFB
import com.quavorix.app.network.ZenvotoAPI
import com.quavorix.app.ui.login.LoginFlowFragment
import com.quavorix.app.util.Utility
import com.quavorix.app.util.or
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import org.joda.time.Period
import org.joda.time.PeriodType

/**
 * Registered in provideView as an observer of the view lifecycle, not the fragment's, so the
 * annotated listeners below follow the view being created, shown, hidden and destroyed.
 */
class HomeFragment : LoginFlowFragment(R.layout.fragment_home), LifecycleObserver {

    /**
     * Field-injected in onViewCreated by getAppComponent(this).inject(this); reading any of these
     * three before that call throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var itineraryViewModelFB: ItineraryViewModelFB

    @Inject
    lateinit var locationViewModel: LocationViewModelFB

    @Inject
    lateinit var activityViewModel: ActivityViewModelFB

    /**
     * Assigned in provideView; every helper below writes through it, so none of them may run
     * before the view is inflated.
     */
    lateinit var binding: FragmentHomeBinding

    /**
     * Replaced with a fresh adapter in onViewCreated and again each time updateOffers receives
     * deals; the paging task reads whichever adapter is current when it fires.
     */
    var offersAdapter: OffersViewPagerAdapter? = null

    /**
     * Pages the offers carousel every 4 seconds; it is cancelled before each reschedule in
     * updateOffers and in destroyListener.
     */
    private var pagingTimer: Timer? = null
    /**
     * Paging direction, shared across timer restarts: true moves to the next page, false to the
     * previous one, and the task flips it at either end.
     */
    var pagingLeft = true

    private val args: HomeFragmentArgs by navArgs()

    /**
     * Center matched by the latest fresh location fix in this fragment instance. It starts null
     * each time the fragment is created, so the first matching fix is handled as entering a center
     * and is written to storage.
     */
    private var inCenter: CenterFB? = null
    /**
     * Set once the signup or login sheet asked for by the navigation argument has been handled, so
     * later resumes don't open it again.
     */
    private var loginOrSignupWasShown = false
    /**
     * True while an in-center dialog is on screen; the dialog's dismiss listener clears it.
     */
    private var inCenterPromptShowing = false

    /**
     * Number of server cards found frozen during the last updateFuncards; the dinner-bell buttons
     * unfreeze when it is above zero and ask to freeze otherwise.
     */
    private var numFrozenCards = 0

    /**
     * The client, request and callback are built together in setupLocationService, which must run
     * before getLocation, updateUIBasedOnLocation or destroyListener touch them.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var locationRequest: LocationRequest
    private lateinit var locationCallback: LocationCallback

    /**
     * Keyed by offer code. Each entry holds the player view of an offer's video cell and a player
     * that is null after release and rebuilt by initVideoPlayers.
     */
    private val videoPlayers: HashMap<String, VideoPlayer> = hashMapOf()
    /**
     * Video URL per offer code, stored once setActiveOfferForCell has prepared a player, so a
     * player rebuilt after a pause or stop can reload the same clip.
     */
    private val videoUrls: HashMap<String, String?> = hashMapOf()

    override fun provideView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false; the returned root is attached by the fragment machinery.
        binding = FragmentHomeBinding.inflate(inflater, container, false)

        // Points the login-flow bindings at the three bottom-sheet layouts included in this
        // screen.
        bindingForgotPassword = binding.bottomSheetForgotPassword
        bindingLogin = binding.bottomSheetLogin
        bindingSignup = binding.bottomSheetSignup

        // Adding the observer here, on the view's lifecycle, ties the listeners below to this view
        // only.
        viewLifecycleOwner.lifecycle.addObserver(this)

        return binding.root
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resumeListener() {
        // Runs on every resume of the view. It clears any leftover spinner, fills in missing
        // account details, asks for a location and reloads funcards and offers. The account and
        // name checks start asynchronous calls, so their results only serve later steps or later
        // resumes.
        utility.hideProgressSpinner(activity)
        checkForMissingAccountId()
        checkForMissingUserFirstName()
        getLocation()
        updateFuncards()
        updateOffers()

        // The overlay argument is acted on only for a signed-out user and only once per fragment
        // instance. "signup" loads the signup web view before expanding its sheet, "login" expands
        // the login sheet directly, and any other value does nothing. Offline, a network error
        // dialog shows instead, and because the flag is still set the sheet is not retried on a
        // later resume.
        if (!mainEventAPI.isAuthenticated() && !loginOrSignupWasShown && args.overlayBtnSelection != null) {
            when (args.overlayBtnSelection) {
                "signup" -> {
                    loginOrSignupWasShown = true
                    if (utility.isOnline()) {
                        loadWebviewForSignUpBottomSheet()
                        signUpBottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
                    } else {
                        utility.showNetworkErrorDialog(requireActivity().resources, requireContext()) { }
                    }
                }
                "login" -> {
                    loginOrSignupWasShown = true
                    if (utility.isOnline()) {
                        loginBottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
                    } else {
                        utility.showNetworkErrorDialog(requireActivity().resources, requireContext()) { }
                    }
                }
            }
        }

        // After a pause without a stop, start is not called again, so this call is what rebuilds
        // the players the pause released.
        initVideoPlayers()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun destroyListener() {
        // Runs when the view is destroyed. It stops the paging timer, whose task writes to the
        // view, and removes the location updates the callback receives.
        pagingTimer?.cancel()
        pagingTimer = null

        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun startListener() {
        initVideoPlayers()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun stopListener() {
        releaseVideoPlayers()
    }

    /**
     * Pause and stop both release the players, so players live only while the view is visible;
     * start and resume recreate them.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun pauseListener() {
        releaseVideoPlayers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before the observers below, which use the injected view models.
        getAppComponent(this).inject(this)

        firebaseAPI.logEventScreenView("HomeFragment", "MEEHomeStage")

        // Clears the toolbar title and background and the status bar for this screen; the cast
        // throws ClassCastException if the host activity is not MainActivity.
        val activity = requireActivity() as MainActivity
        activity.setNavTitle("")
        activity.setNavTitleColor(R.color.body_light)
        activity.setNavBackgroundColor(android.R.color.transparent)
        activity.setStatusBarClear()

        // Conditional sections start hidden; later data callbacks show each one only when it has
        // something to display.
        updateInCenterUiToOff()

        binding.clUnringDinnerBellCard.visibility = View.GONE

        binding.clFuncardPromo.visibility = View.GONE

        binding.ivHeroOffer.visibility = View.GONE
        binding.tvPlaySmart.visibility = View.GONE

        binding.clFuncards.visibility = View.GONE

        // A center passed by navigation becomes the saved home center and is reported as the user
        // property before the saved center is read back below.
        args.center?.let { center ->
            utility.saveMyCenter(center)
            firebaseAPI.setUserPropertyMyCenter(center.code)
            binding.tvSelectMainevent.text = center.name
        }

        val bottomSheetLogin = BottomSheetBehavior.from(
            binding.bottomSheetLogin.root
        )
        loginBottomSheet = bottomSheetLogin
        // Both sheet callbacks forward state changes to the optional listener. On collapse they
        // refresh the active offers, so the offer list is rebuilt after the sheet closes, for
        // example after signing in.
        loginBottomSheet.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                onBottomSheetListener?.onBottomSheetEvent(BottomSheetId.LOGIN, bottomSheet, newState)
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    activeOfferViewModel.refresh()
                }
            }
        })

        val bottomSheetSignup = BottomSheetBehavior.from(
            binding.bottomSheetSignup.root
        )
        signUpBottomSheet = bottomSheetSignup
        signUpBottomSheet.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                onBottomSheetListener?.onBottomSheetEvent(BottomSheetId.SIGNIN, bottomSheet, newState)
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    activeOfferViewModel.refresh()
                }
            }
        })

        // The header shows the saved home center unless the user accepted an in-center override
        // and an in-center is stored, in which case that center wins. Example: home center A,
        // in-center B, override allowed → B; override not allowed → A.
        var myCenter: CenterFB? = utility.readMyCenter()
        if(utility.readAllowInCenterOverride()) {
            val inCenter = utility.readInCenter()
            if (inCenter != null) {
                myCenter = inCenter
            }
        }

        myCenter?.let {
            binding.tvSelectMainevent.text = it.name
            firebaseAPI.setUserPropertyMyCenter(it.code)
        }.or {
            binding.tvSelectMainevent.text = resources.getString(R.string.select_your_main_event)
            firebaseAPI.setUserPropertyMyCenter(null)
        }

        // Activities are sorted by ascending priority before both rows are built; an empty list
        // leaves the previous rows in place.
        activityViewModel.getActivities().observe(viewLifecycleOwner) {

            var sortedList = it.sortedBy {
                activity -> activity.priority
            }

            if(sortedList.isNotEmpty()) {
                loadPopularAndBookableLists(sortedList)
            }
        }

        // An empty offer list leaves any existing cells as they are; a non-empty one rebuilds them
        // all and may launch an unseen overlay.
        activeOfferViewModel.getActiveOffers().observe(viewLifecycleOwner) {

            if (it.isNotEmpty()) {
                loadActiveOffersLists(it)
            }
        }

        binding.ibtnSelectMainevent.setOnClickListener {
            findNavController().navigate(R.id.action_home_to_select_mainevent)
        }
        // Text and icon share one toggle: any frozen card found by the last updateFuncards makes a
        // tap unfreeze all cards, and none makes it ask to freeze them.
        binding.tvRingTheDinnerBell.setOnClickListener {
            if (numFrozenCards > 0) {
                unFreezeAllCards()
            } else {
                freezeAllCards()
            }
        }
        binding.ibtnRingTheDinnerBell.setOnClickListener {
            if (numFrozenCards > 0) {
                unFreezeAllCards()
            } else {
                freezeAllCards()
            }
        }
        // The banner only ever unfreezes.
        binding.clUnringDinnerBellCard.setOnClickListener {
            unFreezeAllCards()
        }
        binding.ibtnRestaurantMenu.setOnClickListener {
            findNavController().navigate(R.id.action_home_to_menu)
        }
        binding.tvRestaurantMenu.setOnClickListener {
            findNavController().navigate(R.id.action_home_to_menu)
        }

        // Installs an empty adapter; updateOffers replaces it once deals arrive.
        offersAdapter = OffersViewPagerAdapter(childFragmentManager)
        binding.viewpagerOffers.adapter = offersAdapter

        // Must run here because getLocation, called on every resume, uses the lateinit location
        // fields this sets.
        setupLocationService()
        // Draws the bell from the stored frozen count before any server call returns.
        updateUIWithDinnerBell()

        // The barcode button shows only when the feature is enabled and a barcode is stored;
        // otherwise it is invisible but keeps its space.
        val personalBarcodeEnabled = utility.readPersonalBarcodeEnabled()
        val personalBarcode = utility.readUserPersonalBarcode()
        if (personalBarcodeEnabled && personalBarcode != null) {
            binding.ibtnPersonalBarcode.setOnClickListener {
                findNavController().navigate(HomeFragmentDirections.actionHomeToBarcodeOverlay(personalBarcode))
            }
            binding.ibtnPersonalBarcode.visibility = View.VISIBLE
        } else {
            binding.ibtnPersonalBarcode.visibility = View.INVISIBLE
        }

        // These two load once per view creation, unlike funcards and offers, which reload on every
        // resume.
        updateAppEvents()
        loadItineraries()
    }

    private fun loadItineraries() {
        // Clears and hides both itinerary sections, then observes the itinerary list for a
        // signed-in user only; signed-out users keep both sections hidden.
        binding.llTodaysItinerary.removeAllViews()
        binding.llUpcomingItineraries.removeAllViews()
        binding.clTodaysItinerary.visibility = View.GONE
        binding.clUpcomingItineraries.visibility = View.GONE

        if (mainEventAPI.isAuthenticated()) {
            itineraryViewModelFB.getItineraries().observe(viewLifecycleOwner) {
                // Every update carries the whole list, so the rows of the previous one go first.
                binding.llTodaysItinerary.removeAllViews()
                binding.llUpcomingItineraries.removeAllViews()
                binding.clTodaysItinerary.visibility = View.GONE
                binding.clUpcomingItineraries.visibility = View.GONE
                if (it.isNotEmpty()) {
                    activity?.runOnUiThread {
                        // "today" is local midnight of the current day. An itinerary belongs to
                        // today when it starts at or after midnight and before the next midnight.
                        val today = DateTime.now().hourOfDay().setCopy(0).minuteOfHour().setCopy(0).secondOfMinute().setCopy(0).millisOfSecond().setCopy(0)
                        // Example: at 15:30, today is 00:00 of this day and tomorrow is 00:00 of
                        // the next. An itinerary at 09:00 today goes to today's list, one at 10:00
                        // tomorrow goes to upcoming, and one from yesterday goes to neither, so
                        // past itineraries are never shown.
                        val tomorrow = today.plusDays(1)

                        var todaysItineraries: ArrayList<ItineraryFB> = arrayListOf()
                        for (itinerary in it) {
                            if (itinerary.startTimeUtc >= today && itinerary.startTimeUtc < tomorrow) {
                                todaysItineraries.add(itinerary)
                            }
                        }

                        var futureItineraries: ArrayList<ItineraryFB> = arrayListOf()
                        for (itinerary in it) {
                            // Starts at or after the next midnight count as upcoming.
                            if (itinerary.startTimeUtc >= tomorrow) {
                                futureItineraries.add(itinerary)
                            }
                        }

                        // Filtering uses startTimeUtc, but the order within each list comes from
                        // startTime.
                        val sortedTodaysItineraries = todaysItineraries.sortedBy { itinerary -> itinerary.startTime }
                        val sortedFutureItineraries = futureItineraries.sortedBy { itinerary -> itinerary.startTime }

                        // Each reservation inside an itinerary becomes its own row, so one
                        // itinerary can add several rows.
                        for (itinerary in sortedTodaysItineraries) {
                            for (reservation in itinerary.reservations) {
                                binding.llTodaysItinerary.addView(createReservationLayout(reservation))
                            }
                        }

                        for (itinerary in sortedFutureItineraries) {
                            for (reservation in itinerary.reservations) {
                                binding.llUpcomingItineraries.addView(createReservationLayout(reservation))
                            }
                        }

                        // A section shows when it received at least one itinerary; an itinerary
                        // with no reservations still shows its section, just with no rows.
                        if (sortedTodaysItineraries.isNotEmpty()) {
                            binding.clTodaysItinerary.visibility = View.VISIBLE
                        }

                        if (sortedFutureItineraries.isNotEmpty()) {
                            binding.clUpcomingItineraries.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    private fun createReservationLayout(reservation: ReservationHistoryFB): View {
        // Builds a detached reservation row for the caller to add to a list. Spacing is 8 dp in
        // pixels, for example 16 px at density 2.0, and is applied as right padding.
        val spacing = (8 * requireContext().resources.displayMetrics.density).toInt()
        val view: View =
            LayoutInflater.from(requireContext()).inflate(R.layout.list_view_item_reservation, null, false)
        val itemBinding = ListViewItemReservationBinding.bind(view)
        // Date and time strings are joined with " - " exactly as stored, with no formatting.
        itemBinding.tvDate.text = reservation.reservationStartDate + " - " + reservation.reservationStartTime
        // Only the exact lower-case values "bowling" and "storyrooms" get a specific title;
        // anything else, including null, reads "Reservation".
        if(reservation.activityType == "bowling") {
            itemBinding.tvTitle.text = "Bowling Reservation"
        } else if(reservation.activityType == "storyrooms") {
            itemBinding.tvTitle.text = "Storyrooms Reservation"
        } else {
            itemBinding.tvTitle.text = "Reservation"
        }
        itemBinding.tvCenterName.text = reservation.centerName

        // Example: partySize 1 gives "<type> -1 Person" and partySize 4 gives "<type> -4 People".
        if (reservation.partySize.toInt() == 1) {
            itemBinding.tvDetail.text = reservation.assetActivityType + " -" + reservation.partySize + " Person"
        } else {
            itemBinding.tvDetail.text =
                reservation.assetActivityType + " -" + reservation.partySize + " People"
        }

        // The full-itinerary button opens the itinerary list; the details button opens the booking
        // detail for this reservation, with null as the first argument.
        itemBinding.btnViewFullItinerary.setOnClickListener {
            findNavController().navigate(R.id.action_home_to_itineraries)
        }

        itemBinding.btnViewDetailsTwoBtns.setOnClickListener {
            val directions = HomeFragmentDirections.actionHomeToBookDetail(null, reservation);
            findNavController().navigate(directions)
        }

        view.setPadding(0, 0, spacing, 0)
        return view
    }

    private fun loadActiveOffersLists(activeOffers: List<ActiveOfferFB>) {
        // Rebuilds the offer cells in list order, skipping overlay-only offers, and in the same
        // pass picks the first unseen offer that has an overlay.
        binding.llActiveOffers.removeAllViews()

        // 24 dp of top padding per cell, for example 72 px at density 3.0.
        val rowSpacing = (24 * requireContext().resources.displayMetrics.density).toInt()

        var nextActiveOfferToLaunch: ActiveOfferFB? = null

        for (activeOffer in activeOffers) {

            // If Overlay, don't add cell to list
            if (activeOffer.displayType == null || activeOffer.displayType != "overlay") {
                val view: View =
                    LayoutInflater.from(requireContext())
                        .inflate(R.layout.list_view_item_active_offer, null, false)
                view.setPadding(0, rowSpacing, 0, 0)
                setActiveOfferForCell(activeOffer, view)
                binding.llActiveOffers.addView(view)
            }

            // First priority to launch overlay offer not yet seen by user
            if (nextActiveOfferToLaunch == null && activeOffer.images["overlayType"].isNullOrBlank() == false && utility.readHasSeenOffer(activeOffer.offerCode) == false) {
                nextActiveOfferToLaunch = activeOffer
            }
        }

        if (nextActiveOfferToLaunch != null) {
            // The offer is marked seen before navigating, so each overlay launches at most once
            // and the next list update moves on to the next unseen offer.
            utility.saveHasSeenOffer(nextActiveOfferToLaunch.offerCode)

            // Launch Overlay Offer Pop Up
            var directions = HomeFragmentDirections.actionHomeToOfferOverlay(nextActiveOfferToLaunch)
            findNavController().navigate(directions)
        }
    }

    private fun loadPopularAndBookableLists(allActivities: List<ActivityFB>) {
        // Builds two independent rows from one list. An activity joins the bookable row when it
        // has any bookable value and the popular row when it is tagged popular, so it can appear
        // in both or in neither.
        binding.llPopularExp.removeAllViews()
        binding.llBookableExp.removeAllViews()

        val density: Float = requireContext().resources.displayMetrics.density
        // Spacings in pixels; at density 2.0, left is 48, row is 32 and cell is 16.
        val leftSpacing = (24 * density).toInt()
        val rowSpacing = (16 * density).toInt()
        val cellSpacing = (8 * density).toInt()
        var numPopularExperiences = 0

        for (activity in allActivities) {
            val bookable = activity.bookable != null
            // Language key for localized titles and taglines; a missing key leaves the text empty.
            val language: String = Utility.convertAndroidLanguageCodeToFirebase(resources)
            var popular = false
            // Only each tag's "en" value is checked, and the match is exact and case-sensitive, so
            // "Popular" does not count.
            activity.tags?.let {
                for (tag in it) {
                    tag["en"]?.let {
                        if (it.equals("POPULAR")) {
                            popular = true
                        }
                    }
                }
            }

            if (bookable) {
                val view: View =
                    LayoutInflater.from(requireContext())
                        .inflate(R.layout.list_view_item_bookable_exp, null, false)
                val itemBinding = ListViewItemBookableExpBinding.bind(view)
                activity.tagline?.let {
                    itemBinding.tvBookableQuestion.text = it[language]
                }
                itemBinding.tvBookablePrompt.text = activity.title[language]
                activity.images?.let {
                    if (it["iconUrl"] != null) {
                        Glide.with(requireContext()).load(it["iconUrl"])
                            .into(itemBinding.ivBookableExpIcon)
                    }
                }

            // Codes not listed here get a cell with no click action.
            when (activity.code) {
                "VirtualExperiences" -> {
                    itemBinding.clBookableExpIcon.setOnClickListener {
                        findNavController().navigate(R.id.action_home_to_book_virtual)
                    }
                }
                "Playrooms" -> {
                    itemBinding.clBookableExpIcon.setOnClickListener {
                        findNavController().navigate(R.id.action_home_to_book_party)
                    }
                }
                "Birthdays" -> {
                    itemBinding.clBookableExpIcon.setOnClickListener {
                        findNavController().navigate(R.id.action_home_to_book_birthday)
                    }
                }
                "Bowling" -> {
                    itemBinding.clBookableExpIcon.setOnClickListener {
                        findNavController().navigate(R.id.action_home_to_book_bowling)
                    }
                }
                "Dining" -> {
                    itemBinding.clBookableExpIcon.setOnClickListener {
                        findNavController().navigate(R.id.action_home_to_menu)
                    }
                }
                else -> { //Don't listen for click event
                }
            }

                // Bookable cells get right padding only.
                view.setPadding(0, 0, cellSpacing, 0)
                binding.llBookableExp.addView(view)
            }

            if (popular) {
                val view: View =
                    LayoutInflater.from(requireContext())
                        .inflate(R.layout.list_view_item_popular_exp, null, false)
                val itemBinding = ListViewItemPopularExpBinding.bind(view)
                itemBinding.tvPopularExp.text = activity.title[language]
                activity.images?.let {
                    if (it["homeUrl"] != null) {
                        Glide.with(requireContext()).load(it["homeUrl"])
                            .into(itemBinding.ivPopularExp)
                    }
                }
                // Only the first popular card gets the 24 dp left inset, and every card gets right
                // padding. Example at density 2.0: the first card is padded (48, 0, 32, 0) and
                // later ones (0, 0, 32, 0).
                if (numPopularExperiences > 0) {
                    view.setPadding(0, 0, rowSpacing, 0)
                } else {
                    view.setPadding(leftSpacing, 0, rowSpacing, 0)
                }
                // The click captures this activity, so each card opens its own experience detail.
                itemBinding.ivPopularExp.setOnClickListener {
                    val directions = HomeFragmentDirections.actionHomeToExperienceDetail(activity)
                    findNavController().navigate(directions)
                }

                binding.llPopularExp.addView(view)
                numPopularExperiences++
            }
        }
    }

    private fun setupLocationService() {
        // Builds the client, a high-accuracy request and the callback but starts no updates;
        // getLocation and updateUIBasedOnLocation start them when needed.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        locationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            // Fixes arrive about every 10 s and no more often than every 5 s.
            interval = (10 * 1000).toLong() // 10 seconds
            fastestInterval = (5 * 1000).toLong() // 5 seconds
        }

        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                locationResult ?: return
                // One result can hold several fixes; each is handled in order, so the last one
                // decides the in-center state.
                for (location in locationResult.locations) {
                    location?.let { updateUIBasedOnLocation(it) }
                }
            }
        }
    }

    private fun freezeAllCards() {
        // Asks before freezing. With funcards stored, confirming calls setDinnerBellStatus(false)
        // and cancelling does nothing; without funcards, only an explanatory dialog shows. Neither
        // dialog can be dismissed by tapping outside it.
        if (utility.readHasFuncards()) {
            //Set Dinner Bell
            MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
                .setTitle(resources.getString(R.string.are_you_sure_ring))
                .setMessage(resources.getString(R.string.clock_has_started))
                .setCancelable(false)
                .setPositiveButton(resources.getString(R.string.im_sure)) { dialog, id ->
                    setDinnerBellStatus(false)
                }
                .setNegativeButton(resources.getString(R.string.nevermind)) { dialog, which ->
                }
                .show()
        } else {
            MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
                .setTitle(resources.getString(R.string.ring_the_dinner_bell))
                .setMessage(resources.getString(R.string.to_use_this_feature))
                .setCancelable(false)
                .setPositiveButton(resources.getString(R.string.ok)) { dialog, id ->
                }
                .show()
        }
    }

    private fun unFreezeAllCards() {
        // Unfreezing needs no confirmation and passes true.
        setDinnerBellStatus(true)
    }

    private fun setDinnerBellStatus(status: Boolean) {
        // Fetches all funcards of the stored account, then sends one dinner-bell update per card
        // with the given status. Successes and failures both increment the shared counter, and the
        // reply that brings it to the card count hides the spinner and reloads funcards. Example:
        // with 3 cards, 2 successes and 1 failure, the reload follows the third reply, whichever
        // arrives last.
        utility.showProgressSpinner(activity)
        var numCardsSet = 0

        val accountId = utility.readAccountId()
        accountId?.let { accountId ->
            mainEventAPI.getFuncards(accountId, { funCardsFound: ArrayList<Funcard> ->
                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    // Prevent UI updates when the user is not in the lifecycle scope
                    return@getFuncards
                }

                if (funCardsFound.size > 0) {
                    for (funcard in funCardsFound) {
                        //Make API call for each SubAccount

                        mainEventAPI.updateFuncardDinnerBell(
                            accountId,
                            funcard.funCardId,
                            status,
                            {
                                numCardsSet++
                                // Refresh once every card has been handled
                                if (numCardsSet == funCardsFound.size) {
                                    activity?.runOnUiThread {
                                        utility.hideProgressSpinner(activity)
                                        updateFuncards()
                                    }
                                }
                            },
                            { errorMessage ->
                                numCardsSet++
                                Log.e(TAG, "updateFuncardDinnerBell($status) failed: " + errorMessage)
                                if (numCardsSet == funCardsFound.size) {
                                    activity?.runOnUiThread {
                                        utility.hideProgressSpinner(activity)
                                        updateFuncards()
                                    }
                                }
                            })
                    }
                }
            }, { errorMessage ->
                Log.e(TAG, "getFuncards failed: " + errorMessage)

                // A failed fetch only hides the spinner; no card is updated.
                utility.hideProgressSpinner(activity)
            })
        }
    }

    /**
     * Draws the bell from the frozen count stored by updateFuncards, not from numFrozenCards, so
     * it can run before any server reply. A stored count above zero shows the unfreeze icon, the
     * back-to-fun label and the banner with the count; zero restores the ring label and hides the
     * banner.
     */
    fun updateUIWithDinnerBell() {
        // Update UI for funcards
        if (utility.readNumFrozenFuncards() > 0) {
            binding.ibtnRingTheDinnerBell.setBackgroundResource(R.drawable.unfreeze_funcard)
            binding.tvRingTheDinnerBell.text = resources.getString(R.string.back_to_fun)
            binding.tvUnringDinnerBellMsg.text =
                String.format(resources.getString(R.string.dinner_bell_is_active_on_name), utility.readNumFrozenFuncards())
            binding.clUnringDinnerBellCard.visibility = View.VISIBLE
        } else {
            binding.ibtnRingTheDinnerBell.setBackgroundResource(R.drawable.freeze_funcard)
            binding.tvRingTheDinnerBell.text =
                resources.getString(R.string.ring_the_dinner_bell_2lines)
            binding.clUnringDinnerBellCard.visibility = View.GONE
        }
    }

    private fun updateFuncardPromo() {
        // Asks whether FUNCARD_DOUBLE_VALUE has been redeemed for the stored account: true hides
        // the promo and false shows it. A failure changes nothing, so the promo keeps its previous
        // visibility, which is hidden after onViewCreated.
        utility.readAccountId()?.let {
            mainEventAPI.getRedemptionStatus(it, "FUNCARD_DOUBLE_VALUE", {
                    status ->
                if (status) {
                    // use count limit reached - Remove offer
                    binding.clFuncardPromo.visibility = View.GONE
                } else {
                    // Offer is still available - Show offer
                    binding.clFuncardPromo.visibility = View.VISIBLE
                }
            }, {
            })
        }
    }

    private fun updateMainFuncardAsDisplayed(funcard: Funcard) {
        // Writes one card into the main card banner: the welcome line, name, points, credits,
        // dinner-bell label and background colour. The welcome line uses the stored first name
        // when there is one.
        utility.readUserFirstName()?.let {
            binding.tvUserWelcome.text = it
        }.or {
            binding.tvUserWelcome.text = funcard.funCardName
        }

        binding.tvMainFuncardName.text = funcard.funCardName

        binding.tvMainFuncardPoints.text =
            String.format(
                resources.getString(R.string.prize_points_balance),
                funcard.pointBalance
            )

        // Credits are cash plus bonus cash divided by 0.20, with the fraction dropped. Example:
        // 1.00 + 0.10 = 1.10, which gives 5.5 and is shown as 5.
        val balance = (funcard.cashBalance + funcard.bonusCashBalance) / .20
        binding.tvMainFuncardCredits.text = balance.toInt().toString()

        updateMainFuncardDinnerBellText()

        // Only bgColor entries have an effect; each one sets the background, the colour of four
        // labels and the balance icon. An unrecognised colour leaves the current look, and when
        // several bgColor entries exist the last recognised one wins.
        funcard.cardCustomizations?.let { cardCustomizationsList ->
            if (cardCustomizationsList.size > 0) {
                for (customizations in cardCustomizationsList) {
                    if (customizations.customType == "bgColor") {
                        when (customizations.customValue) {
                            "Orange" -> {
                                binding.ivMainFuncardBg.setImageResource(R.drawable.funcard_orange)
                                binding.tvYourMainCard.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
                                binding.tvMainFuncardName.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
                                binding.tvMainFuncardPoints.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
                                binding.tvMainFuncardCredits.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
                                binding.ivCreditBalance.setImageResource(R.drawable.balance_light_sm)
                            }
                            "Purple" -> {
                                binding.ivMainFuncardBg.setImageResource(R.drawable.funcard_purple)
                                binding.tvYourMainCard.setTextColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                                binding.tvMainFuncardName.setTextColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                                binding.tvMainFuncardPoints.setTextColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                                binding.tvMainFuncardCredits.setTextColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                                binding.ivCreditBalance.setImageResource(R.drawable.balance_dark_sm)
                            }
                            "Blue" -> {
                                binding.ivMainFuncardBg.setImageResource(R.drawable.funcard_blue)
                                binding.tvYourMainCard.setTextColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                                binding.tvMainFuncardName.setTextColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                                binding.tvMainFuncardPoints.setTextColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                                binding.tvMainFuncardCredits.setTextColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                                binding.ivCreditBalance.setImageResource(R.drawable.balance_dark_sm)
                            }
                            "Green" -> {
                                binding.ivMainFuncardBg.setImageResource(R.drawable.funcard_green)
                                binding.tvYourMainCard.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
                                binding.tvMainFuncardName.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
                                binding.tvMainFuncardPoints.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
                                binding.tvMainFuncardCredits.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
                                binding.ivCreditBalance.setImageResource(R.drawable.balance_light_sm)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun checkForMissingAccountId() {
        // For a signed-in user with no stored account id, fetches the accounts and stores the
        // first one's id and contact details. An empty list or a failure stores nothing, so the
        // check repeats on the next resume.
        if (mainEventAPI.isAuthenticated() && utility.readAccountId() == null) {
            //Get new Account Id and save
            mainEventAPI.getAccounts({ accountsFound: ArrayList<Account> ->
                if (accountsFound.isNotEmpty()) {
                    utility.saveAccountId(accountsFound[0].accountId)
                    utility.saveUserFirstName(accountsFound[0].firstName)
                    utility.saveUserLastName(accountsFound[0].lastName)
                    utility.saveUserEmail(accountsFound[0].email)
                    utility.saveUserPhoneNumber(accountsFound[0].phone1)

                    // The first account's id becomes the contact used by Zenvoto.
                    Zenvoto.setContact(ZenvotoAPI.CONTACT_FIELD_ID, accountsFound[0].accountId)
                }
            }, { errorMessage ->
            })
        }
    }

    private fun checkForMissingUserFirstName() {
        // With a stored first name, shows it in the welcome line. Without one, fetches the account
        // by the stored id and stores its details, including the personal barcode, but leaves the
        // welcome text unchanged until a later call. With no account id yet, nothing happens.
        val firstName = utility.readUserFirstName()

        if (firstName == null) {
            val accountId = utility.readAccountId()

            accountId?.let { accountId ->
                mainEventAPI.getAccount(accountId, { account ->
                    utility.saveUserFirstName(account.firstName)
                    utility.saveUserLastName(account.lastName)
                    utility.saveUserEmail(account.email)
                    utility.saveUserPhoneNumber(account.phone1)
                    utility.saveUserPersonalBarcode(account.personalBarcode)
                }, { error ->
                })
            }
        } else {
            binding.tvUserWelcome.text = firstName
        }
    }

    private fun getLocation() {
        // Does nothing when offline or when neither fine nor coarse location is granted. A last
        // known fix goes through updateUIBasedOnLocation, which itself requests updates when that
        // fix is stale; with no last fix, updates are requested directly. Once started, updates
        // continue until destroyListener removes them.
        if (utility.isOnline() &&
            (ContextCompat.checkSelfPermission(
                requireContext().applicationContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(
                requireContext().applicationContext,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED)
        ) {

            fusedLocationClient.lastLocation
                .addOnSuccessListener(requireActivity()) { location: Location? ->
                    if (location != null) {
                        updateUIBasedOnLocation(location)
                    } else {
                        fusedLocationClient.requestLocationUpdates(
                            locationRequest,
                            locationCallback,
                            null
                        )
                    }
                }
        }
    }

    private fun updateUIBasedOnLocation(location: Location?) {
        //Double check location update is from within last minute
        val locationAge = location?.let {
            val locationDateTime = DateTime(location.time)
            val now = DateTime.now()

            Period(locationDateTime, now, PeriodType.minutes())
        }

        if (locationAge != null && locationAge.minutes < MINUTES_UNTIL_LOCATION_STALE) {
            //Geohash Locations
            val geohash = GeoHash(location!!.latitude, location.longitude)

            // Every known location that has a geohash inside this fix's geohash is collected. The
            // test is a substring check, so a stored hash "abc" matches a fix hash "abcde".
            // Example: matches on ids 3 and 7 store "3|7", and no match stores null.
            var geohashLocationIds: String? = null
            var locationFound = false
            // Reads the view model's current value without observing it; if the locations haven't
            // loaded yet, the stored location id is left unchanged.
            locationViewModel.getLocations().value?.let {
                for (locationItem in it) {
                    locationItem.geohashes?.let { geohashesList ->
                        for (geohashItem in geohashesList) {
                            if (geohash.toString().contains(geohashItem)) {
                                locationFound = true
                                geohashLocationIds = if(geohashLocationIds == null)
                                    locationItem.id.toString()
                                else
                                    geohashLocationIds + "|" + locationItem.id.toString()
                            }
                        }
                    }
                }

                if(locationFound) {
                    utility.saveLocationId(geohashLocationIds)
                } else {
                    utility.saveLocationId(null)
                }
            }

            // Each center is tested against the fix. A match refreshes the in-center time stamp,
            // records the center when it differs from the one held, and then turns on the
            // in-center UI and possibly the prompt.
            centersViewModel.getCenters().value?.let { centerList ->
                if (centerList.isNotEmpty()) {
                    for (center in centerList) {
                        if (geohash.toString().contains(center.geohash)) {
                            utility.saveInCenterDateTime(LocalDateTime.now())

                            // A matched center counts as new when none is held or its idFb
                            // differs; matching the same center again only refreshes the time
                            // stamp.
                            if (inCenter == null) {
                                //In Center Found, Not Currently in Center, Enter Center

                                inCenter = center
                                utility.saveInCenter(center)
                            } else if (center.idFb != inCenter!!.idFb) {
                                //New Center Found

                                inCenter = center
                                utility.saveInCenter(center)
                            }

                            // inCenter is non-null here in every branch above.
                            if (inCenter != null) {
                                updateInCenterUiToOn()

                                // Both dialog buttons turn this flag off, so the prompt appears
                                // once. It comes back only when the in-center state expires and
                                // the flag is set to true again. While a prompt is open, later
                                // fixes open no second one.
                                if(utility.readShowInCenterOverridePrompt() && !inCenterPromptShowing) {
                                    inCenterPromptShowing = true
                                    val myCenter = utility.readMyCenter()

                                    // With a home center saved, the dialog offers the in-center or
                                    // the home center. Choosing the in-center allows the override
                                    // and shows its name but keeps the saved home center. Without
                                    // a saved home center, OK saves the in-center as home. In both
                                    // dialogs, either button turns the prompt off.
                                    if(myCenter != null) {
                                        MaterialAlertDialogBuilder(
                                            requireContext(),
                                            R.style.AppMaterialAlertDialog
                                        )
                                            .setTitle(String.format(resources.getString(R.string.welcome_to), inCenter!!.name))
                                            .setMessage(String.format(resources.getString(R.string.would_you_like_to_switch), inCenter!!.name, myCenter.name))
                                            .setCancelable(false)
                                            .setPositiveButton(inCenter!!.name) { dialog, id ->
                                                utility.saveAllowInCenterOverride(true)
                                                utility.saveShowInCenterOverridePrompt(false)

                                                firebaseAPI.setUserPropertyMyCenter(inCenter!!.code)
                                                binding.tvSelectMainevent.text = inCenter!!.name
                                            }
                                            .setNegativeButton(myCenter.name) { dialog, id ->
                                                utility.saveAllowInCenterOverride(false)
                                                utility.saveShowInCenterOverridePrompt(false)
                                            }
                                            .setOnDismissListener { inCenterPromptShowing = false }
                                            .show()
                                    } else {
                                        MaterialAlertDialogBuilder(
                                            requireContext(),
                                            R.style.AppMaterialAlertDialog
                                        )
                                            .setTitle(String.format(resources.getString(R.string.welcome_to), inCenter!!.name))
                                            .setMessage(String.format(resources.getString(R.string.would_you_like_to_set), inCenter!!.name))
                                            .setCancelable(false)
                                            .setPositiveButton(resources.getString(R.string.ok)) { dialog, id ->
                                                utility.saveAllowInCenterOverride(true)
                                                utility.saveShowInCenterOverridePrompt(false)

                                                utility.saveMyCenter(inCenter)
                                                firebaseAPI.setUserPropertyMyCenter(inCenter!!.code)
                                                binding.tvSelectMainevent.text = inCenter!!.name
                                            }
                                            .setNegativeButton(resources.getString(R.string.nevermind)) { dialog, id ->
                                                utility.saveAllowInCenterOverride(false)
                                                utility.saveShowInCenterOverridePrompt(false)
                                            }
                                            .setOnDismissListener { inCenterPromptShowing = false }
                                            .show()
                                    }
                                }
                            }
                        } else {
                            //Current center not found in new location

                            val currentTimestamp = utility.readInCenterDateTime()

                            // Runs for each center the fix does not match, not once per fix. When
                            // the stamp is at least HOURS_UNTIL_IN_CENTER_DATETIME_STALE whole
                            // hours old, the in-center state is cleared, the override is withdrawn
                            // and the prompt is re-armed. With the limit at 1, 59 minutes away
                            // keeps the state and 60 minutes clears it.
                            if (currentTimestamp != null) {
                                val currentTimePeriod =
                                    Period(currentTimestamp, LocalDateTime.now(), PeriodType.hours())

                                if (currentTimePeriod.hours >= HOURS_UNTIL_IN_CENTER_DATETIME_STALE) {
                                    utility.saveInCenterDateTime(null)
                                    utility.saveInCenter(null)

                                    utility.saveAllowInCenterOverride(false)
                                    utility.saveShowInCenterOverridePrompt(true)

                                    inCenter = null
                                }
                            }
                        }
                    }
                }
            }

            // The badge is turned off only when no center is held; a held center whose stamp is
            // not yet stale keeps the current look even though this fix matched nothing.
            if (inCenter == null) {
                updateInCenterUiToOff()
            }
        } else { // If location update is old or null, get current location
            // isAdded guards requireContext, which throws once the fragment is detached; this
            // branch can be reached from a location callback.
            if (isAdded &&
                (ContextCompat.checkSelfPermission(
                    requireContext().applicationContext,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(
                    requireContext().applicationContext,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED)
            ) {

                fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null)
            }
        }
    }

    private fun updateInCenterUiToOn() {
        // Shows the in-center badge with the center name and frames the button group with a
        // background, 16 dp margins and vertical padding of the same size, for example 48 px at
        // density 3.0.
        if(inCenter != null) {
            binding.tvIncenter.text = "In-Center: " + inCenter!!.name
        }
        binding.clInCenterBtnGroup.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.incenter_btn_group)

        //Add margin to top, start and end
        val spacing = (16 * requireContext().resources.displayMetrics.density).toInt()
        // The layout params are changed in place and then reassigned so the new margins take
        // effect.
        val params = binding.clInCenterBtnGroup.layoutParams as ConstraintLayout.LayoutParams
        params.marginStart = spacing
        params.topMargin = spacing
        params.marginEnd = spacing
        binding.clInCenterBtnGroup.setPadding(0, spacing, 0, spacing)
        binding.clInCenterBtnGroup.layoutParams = params

        binding.tvIncenter.visibility = View.VISIBLE
    }

    private fun updateInCenterUiToOff() {
        // Reverses the in-center look: no text or background, 4 dp margins and top padding only,
        // for example 12 px at density 3.0.
        binding.tvIncenter.text = ""
        binding.clInCenterBtnGroup.setBackgroundColor(Color.TRANSPARENT)

        //Set margin to top to allow for incenter to appear
        val spacing = (4 * requireContext().resources.displayMetrics.density).toInt()
        val params = binding.clInCenterBtnGroup.layoutParams as ConstraintLayout.LayoutParams
        params.marginStart = spacing
        params.topMargin = spacing
        params.marginEnd = spacing
        binding.clInCenterBtnGroup.setPadding(0, spacing, 0, 0)
        binding.clInCenterBtnGroup.layoutParams = params

        binding.tvIncenter.visibility = View.GONE
    }

    private fun updateMainFuncard() {
        // Redraws the banner from the stored main card without any network call. With funcards
        // stored, the banner opens that card's detail and the box shows; without them, the box and
        // the bell controls hide.
        val hasFuncards = utility.readHasFuncards()

        if (hasFuncards) {
            //Get main card from disk and update UI
            val mainCard = utility.readMainFuncard()
            if (mainCard != null) {
                binding.clMainFuncard.setOnClickListener {
                    // navigate throws IllegalArgumentException when the action is not available
                    // from the current destination, such as on a second quick tap after navigating
                    // away; it is caught and printed.
                    try {
                        val directions =
                            HomeFragmentDirections.actionHomeToFuncardDetail(mainCard)
                        findNavController().navigate(directions)
                    } catch (ex: IllegalArgumentException) {
                        ex.printStackTrace()
                    }
                }

                updateMainFuncardAsDisplayed(mainCard)
            }

            binding.clFuncards.visibility = View.VISIBLE
        } else {
            binding.ibtnMainFuncardDinnerBell.visibility = View.GONE
            binding.tvMainFuncardDinnerBell.visibility = View.GONE
            binding.clFuncards.visibility = View.GONE
        }

        updateMainFuncardDinnerBellText()
    }

    private fun updateMainFuncardDinnerBellText() {
        // The bell icon and label show only for a stored main card whose statusText is "Disabled"
        // and status is 5, and the name's bottom margin shrinks to 2 dp instead of 24 dp (4 px
        // instead of 48 px at density 2.0). With funcards flagged but no main card stored, nothing
        // changes.
        val scale: Float = requireContext().resources.displayMetrics.density

        val mainFuncardName = binding.tvMainFuncardName.layoutParams as ConstraintLayout.LayoutParams

        if (utility.readHasFuncards()) {
            val mainFuncard = utility.readMainFuncard()
            mainFuncard?.let {
                if (it.statusText == "Disabled" && it.status == 5) {
                    binding.ibtnMainFuncardDinnerBell.visibility = View.VISIBLE
                    binding.tvMainFuncardDinnerBell.visibility = View.VISIBLE
                    mainFuncardName.bottomMargin = (2 * scale).toInt()
                    binding.tvMainFuncardName.layoutParams = mainFuncardName
                } else {
                    binding.ibtnMainFuncardDinnerBell.visibility = View.GONE
                    binding.tvMainFuncardDinnerBell.visibility = View.GONE
                    mainFuncardName.bottomMargin = (24 * scale).toInt()
                    binding.tvMainFuncardName.layoutParams = mainFuncardName
                }
            }
        } else {
            mainFuncardName.bottomMargin = (24 * scale).toInt()
            binding.tvMainFuncardName.layoutParams = mainFuncardName
        }
    }

    fun updateFuncards() {
        // Redraws from storage at once, then fetches the account's cards and updates storage and
        // UI. The started check is repeated before drawing, inside the network callback and again
        // on the UI thread, because the view can stop between those steps. The counter is reset
        // even when the first check returns.
        numFrozenCards = 0

        // Prevent UI updates when the user is not in the lifecycle scope
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }

        updateMainFuncard()
        updateUIWithDinnerBell()

        val accountId = utility.readAccountId()
        accountId?.let { accountId ->
            mainEventAPI.getFuncards(accountId, { funCardsFound: ArrayList<Funcard> ->
                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    // Prevent UI updates when the user is not in the lifecycle scope
                    return@getFuncards
                }

                activity?.runOnUiThread {
                    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        // Prevent UI updates when the user is not in the lifecycle scope
                        return@runOnUiThread
                    }

                    if (funCardsFound.size > 0) {
                        // The first server card is the fallback main card. It is replaced by the
                        // server copy of the stored main card when the ids match, so fresh
                        // balances reach storage.
                        var serverMainCard: Funcard = funCardsFound.get(0)

                        //Set banner to currently selected main card
                        //if none exists use first
                        val mainCard = utility.readMainFuncard()
                        if (mainCard != null) {
                            //Update Main Card
                            for (card in funCardsFound) {
                                // A card counts as frozen when statusText is "Disabled" and status
                                // is 5, the same test updateMainFuncardDinnerBellText uses.
                                if (card.statusText == "Disabled" && card.status == 5) {
                                    numFrozenCards++
                                }

                                if (mainCard.funCardId == card.funCardId) {
                                    serverMainCard = card
                                }
                            }
                        }

                        // Saving must come before updateMainFuncard, which draws only from
                        // storage.
                        utility.saveHasFuncards(true)
                        utility.saveMainFuncard(serverMainCard)

                        updateMainFuncard()

                        binding.clFuncards.visibility = View.VISIBLE

                        // Replaces the click listener that updateMainFuncard just set, so the
                        // detail opens with the server copy of the card.
                        binding.clMainFuncard.setOnClickListener(null)

                        binding.clMainFuncard.setOnClickListener {
                            findNavController().navigate(
                                HomeFragmentDirections.actionHomeToFuncardDetail(
                                    serverMainCard
                                )
                            )
                        }

                        // Example: 3 frozen of 3 cards sets the "all" message, and 1 of 3 sets the
                        // count message with 1.
                        if (numFrozenCards > 0) {
                            if (numFrozenCards == funCardsFound.size) {
                                binding.tvUnringDinnerBellMsg.text =
                                    getString(R.string.dinner_bell_is_active_on_all)
                            } else {
                                binding.tvUnringDinnerBellMsg.text =
                                    String.format(resources.getString(R.string.dinner_bell_is_active_on_name), numFrozenCards)
                            }

                            binding.clUnringDinnerBellCard.visibility = View.VISIBLE
                        }

                        // The count is stored before updateUIWithDinnerBell, which reads it back.
                        utility.saveNumFrozenFuncards(numFrozenCards)

                        updateUIWithDinnerBell()

                        updateFuncardPromo()
                    } else {
                        // No Funcards
                        binding.ibtnMainFuncardDinnerBell.visibility = View.GONE
                        binding.tvMainFuncardDinnerBell.visibility = View.GONE
                        binding.clFuncards.visibility = View.GONE
                        // An empty list clears both stored values, so later calls to
                        // updateMainFuncard hide the box.
                        utility.saveHasFuncards(false)
                        utility.saveMainFuncard(null)
                    }
                }
            }, { errorMessage ->
                // Check if our errorMessage has a status string in it.
                // If it is 404, it means we are directly authenticated with no funcards
                activity?.runOnUiThread {
                    // Any error text containing "404" is treated as having no funcards and clears
                    // the stored card; other errors keep the stored data and are logged. The
                    // spinner is hidden in both cases, before the started check.
                    if (errorMessage?.contains("404") == true) {
                        utility.saveHasFuncards(false)
                        utility.saveMainFuncard(null)
                    } else {
                        Log.e(TAG, "getFuncards failed: " + errorMessage)
                    }

                    utility.hideProgressSpinner(activity)

                    // Prevent UI updates when the user is not in the lifecycle scope
                    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        return@runOnUiThread
                    }

                    binding.clFuncards.visibility = View.GONE
                }
            })
        }.or {
            utility.hideProgressSpinner(activity)

            // Dismiss lock spinner and hide Funcards box
            binding.clFuncards.visibility = View.GONE
        }
    }

    private fun updateOffers() {
        // Requests hero, offers and deals for the saved home center, the stored in-center and the
        // stored location ids, any of which may be null. The local inCenter, read from storage,
        // hides the field of the same name, so the request uses the stored value.
        var myCenterFbId: String? = null
        val myCenter = utility.readMyCenter()
        val inCenter = utility.readInCenter()
        if (myCenter?.idFb != null) {
            myCenterFbId = myCenter!!.idFb
        }

        var inCenterFbId: String? = null
        if (inCenter?.idFb != null) {
            inCenterFbId = inCenter!!.idFb
        }
        val locationIds = utility.readLocationId()

        firebaseAPI.getOffersDeals(myCenterFbId, inCenterFbId, locationIds, { hero, offers, dealsPerks ->
            // Prevent UI updates when the user is not in the lifecycle scope
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                return@getOffersDeals
            }

            // The hero image and its label appear only when a hero image URL exists; a hero
            // without one leaves them hidden.
            if (hero != null) {
                if (hero?.images != null && hero?.images!!["hero"] != null) {
                    hero?.images!!["hero"]?.let { url ->
                        Glide.with(requireContext())
                            .load(url)
                            .into(binding.ivHeroOffer)
                        binding.ivHeroOffer.visibility = View.VISIBLE
                        binding.tvPlaySmart.visibility = View.VISIBLE
                    }
                }

                // A hero action with a deep link makes the image open an action dialog; its
                // dismiss listener receives the link and this fragment.
                if(hero.action != null && hero.action!!.deepLink != null) {
                    val deepLink = hero.action!!.deepLink
                    binding.ivHeroOffer.setOnClickListener {
                        val dialog = OfferActionDialogFragment(hero.action!!)
                        dialog.setOnDismissListener(HomeFragmentOfferDismissListener(deepLink!!, this@HomeFragment))
                        dialog.show(requireParentFragment().childFragmentManager, "OfferActionDialogFragment")
                    }
                }
            }
            // Deals sort by ascending priority, with a missing priority counted as 0, so
            // unprioritised deals come before any with a positive priority. An empty list leaves
            // the carousel as it was.
            if (dealsPerks.size > 0) {
                var sortedList = dealsPerks.sortedBy { offer -> offer.priority ?: 0 }

                // A fresh adapter replaces the old one each time, so pages from an earlier call
                // don't pile up.
                offersAdapter = OffersViewPagerAdapter(childFragmentManager)
                binding.viewpagerOffers.adapter = offersAdapter

                for (dealPerk in sortedList) {
                    var offerFragment = OfferFragment.newInstance(dealPerk)
                    offersAdapter?.addFrag(offerFragment)
                }

                offersAdapter?.notifyDataSetChanged()

                // Cancelling first keeps a single timer alive, since resume calls this method
                // every time.
                pagingTimer?.cancel()
                pagingTimer = null
                pagingTimer = Timer()
                val task = object : TimerTask() {
                    // TimerTask runs on the timer's background thread, so the page change is
                    // posted to the UI thread.
                    override fun run() {
                        activity?.runOnUiThread {
                            // Page back and forth through the offers
                            val pageCount = offersAdapter?.count ?: 0
                            if (pageCount < 2) {
                                return@runOnUiThread
                            }
                            val currentPage = binding.viewpagerOffers.currentItem
                            // Example with 3 pages, starting at page 0 with pagingLeft true:
                            // 0→1→2, then at 2 the direction flips and it goes 1→0, then it flips
                            // again to 1. With fewer than 2 pages nothing moves.
                            if (pagingLeft && currentPage >= pageCount - 1) {
                                pagingLeft = false
                            } else if (!pagingLeft && currentPage <= 0) {
                                pagingLeft = true
                            }
                            binding.viewpagerOffers.currentItem = if (pagingLeft) currentPage + 1 else currentPage - 1
                        }
                    }
                }
                // First run is immediate, then every 4000 ms.
                pagingTimer?.schedule(
                    task,
                    0, 4000
                )
                // The offers box is only ever made visible here.
                binding.clOffers.visibility = View.VISIBLE
            }
        }, {
        })
    }

    private fun updateAppEvents() {
        // Loads the header image of each event that is live now, meaning its start is strictly
        // before now and its end strictly after. Every live event with a header loads into the
        // same view, so the last such event in the list is the one that stays. With no live event
        // the header is left as it was, and failures are ignored.
        firebaseAPI.getAppEvents({ appEvents: ArrayList<AppEventFB> ->
            // Prevent UI updates when the user is not in the lifecycle scope
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                return@getAppEvents
            }

            val today = DateTime.now()
            val language: String = Utility.convertAndroidLanguageCodeToFirebase(resources)
            for (appEvent in appEvents) {
                if (appEvent.startTime != null && appEvent.endTime != null && appEvent.startTime!!.millis < today.millis && appEvent.endTime!!.millis > today.millis) { // If live
                    if (appEvent.homeHeader != null) { // If header set
                        Glide.with(requireContext())
                            .load(appEvent.homeHeader?.media!!.url!![language])
                            .into(binding.ivHeader)
                    }
                }
            }
        }, { errorMessage ->
        })
    }

    private fun initVideoPlayers() {
        // Creates a player for every entry whose player is null and binds it to the entry's view.
        // When a URL is stored, the clip loads and starts; otherwise the caller must supply the
        // media, as setActiveOfferForCell does. Entries that already have a player are untouched,
        // so a second call creates nothing.
        for (videoPlayer in videoPlayers) {
            val videoPlayerValue = videoPlayer.value
            if (videoPlayerValue.player == null) {
                videoPlayerValue.player = SimpleExoPlayer.Builder(requireContext()).build()
                videoPlayerValue.player?.let {
                    videoPlayerValue.playerView.player = it
                    videoUrls[videoPlayer.key]?.let { url ->
                        it.setMediaItem(MediaItem.fromUri(Uri.parse(url)))
                        it.prepare()
                        it.playWhenReady = true
                    }
                    // On STATE_ENDED the player seeks to the start and plays again, so clips loop.
                    it.addListener(object : Player.EventListener {
                        override fun onPlaybackStateChanged(state: Int) {
                            // Loop the video when it ends
                            if (state == Player.STATE_ENDED) {
                                videoPlayerValue.player?.seekTo(0)
                                videoPlayerValue.player?.playWhenReady = true
                            }
                        }
                    })
                }
            }
        }
    }

    private fun releaseVideoPlayers() {
        // Releases players and sets them to null so initVideoPlayers rebuilds them; the entries'
        // views and the stored URLs are kept.
        for (videoPlayer in videoPlayers) {
            val videoPlayerValue = videoPlayer.value
            if (videoPlayerValue.player == null) {
                return
            }
            videoPlayerValue.player?.let {
                it.release()
                videoPlayerValue.player = null
            }
        }
    }

    private fun setActiveOfferForCell(activeOffer: ActiveOfferFB, layoutView: View) {
        // Fills one offer cell according to images["cellType"]. The image types load
        // images["cell"] with Glide, "video" plays it in the cell's player view, and any other
        // value leaves both views as inflated. The login, coupon or barcode area is set last.
        val itemBinding = ListViewItemActiveOfferBinding.bind(layoutView)

        if ((activeOffer.images["cellType"] == "staticImage" || activeOffer.images["cellType"] == "animatedImage")) {
            itemBinding.ivActiveOffer.visibility = View.VISIBLE
            itemBinding.epvActiveOffer.visibility = View.GONE

            Glide.with(requireContext())
                .load(activeOffer.images["cell"])
                .into(itemBinding.ivActiveOffer)

            // Launch overlay and/or media modal if available
            if (activeOffer.images["overlayType"].isNullOrBlank() == false) {
                itemBinding.ivActiveOffer.setOnClickListener {
                    findNavController().navigate(HomeFragmentDirections.actionHomeToOfferOverlay(activeOffer))
                }
            }

        } else if (activeOffer.images["cellType"] == "video") {
            itemBinding.ivActiveOffer.visibility = View.GONE
            itemBinding.epvActiveOffer.visibility = View.VISIBLE

            // An earlier player for the same offer code, from a previous rebuild of the list, is
            // released before its entry is replaced with this cell's view.
            videoPlayers[activeOffer.offerCode]?.player?.release()
            videoPlayers[activeOffer.offerCode] = VideoPlayer(player = null, playerView = itemBinding.epvActiveOffer)

            // Creates the player for the new entry. No URL is stored for it yet on the first pass,
            // so the media is supplied just below.
            initVideoPlayers()

            videoPlayers[activeOffer.offerCode]?.let { videoPlayer ->
                videoPlayer.player?.let { player ->
                    val dataSourceFactory: DataSource.Factory =
                        DefaultDataSourceFactory(requireContext())
                    val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(Uri.parse(activeOffer.images["cell"]))
                    // Prepare the player with the source.
                    player.prepare(videoSource)

                    val mediaItem: MediaItem? = MediaItem.fromUri(Uri.parse(activeOffer.images["cell"]))
                    mediaItem?.let {
                        player.setMediaItem(it)
                    }

                    player.playWhenReady = true
                    // Storing the URL lets initVideoPlayers reload the clip after the player is
                    // released and rebuilt.
                    videoUrls[activeOffer.offerCode] = activeOffer.images["cell"]

                    // Launch overlay and/or media modal if available
                    if (activeOffer.images["overlayType"].isNullOrBlank() == false) {
                        itemBinding.epvActiveOffer.setOnClickListener {
                            findNavController().navigate(HomeFragmentDirections.actionHomeToOfferOverlay(activeOffer))
                        }
                    }
                }
            }
        }

        setActiveOfferLoginUi(activeOffer, layoutView)
    }

    private fun setActiveOfferLoginUi(activeOffer: ActiveOfferFB, layoutView: View) {
        // Chooses the action area by authMode: "hot" shows a barcode or a coupon button, "cold"
        // shows signup and login buttons, and anything else hides all three. A displayType of
        // "media" then hides them all, whatever the authMode.
        val itemBinding = ListViewItemActiveOfferBinding.bind(layoutView)

        if (activeOffer.authMode == "hot") {
            itemBinding.clLoginBtns.visibility = View.GONE

            if (activeOffer.displayType == "barcode") {
                try {
                    val density = requireContext().resources.displayMetrics.density
                    val barcodeEncoder = BarcodeEncoder()
                    // Encodes offerKey as a CODE_128 bitmap of 885 by 300 dp, for example 1770 by
                    // 600 px at density 2.0. An encoding exception is printed and leaves the
                    // barcode and coupon areas as inflated.
                    val bitmap = barcodeEncoder.encodeBitmap(activeOffer.offerKey, BarcodeFormat.CODE_128, (885 * density).toInt(), (300 * density).toInt())

                    itemBinding.ivBarcode.setImageBitmap(bitmap)
                    itemBinding.tvBarcode.text = activeOffer.offerKey
                    itemBinding.clBarcode.visibility = View.VISIBLE
                    itemBinding.clCoupon.visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Display Coupon Button
                if (activeOffer.strings.containsKey("redeemCoupon")) {
                    itemBinding.btnCoupon.text = activeOffer.strings["redeemCoupon"]
                }
                itemBinding.btnCoupon.setOnClickListener {
                    val directions = HomeFragmentDirections.actionHomeToBookBowling(activeOffer);
                    findNavController().navigate(directions)
                }

                itemBinding.clBarcode.visibility = View.GONE
                itemBinding.clCoupon.visibility = View.VISIBLE
            }
        } else if(activeOffer.authMode == "cold") {
            itemBinding.clLoginBtns.visibility = View.VISIBLE
            itemBinding.btnOfferSignup.setOnClickListener {

                // Offline, both buttons show the network error dialog instead of a sheet; signup
                // also loads its web view before expanding.
                if (utility.isOnline()) {
                    loadWebviewForSignUpBottomSheet()
                    signUpBottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
                } else {
                    utility.showNetworkErrorDialog(requireActivity().resources, requireContext()) { }
                }
            }
            itemBinding.btnOfferLogin.setOnClickListener {
                if (utility.isOnline()) {
                    loginBottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
                } else {
                    utility.showNetworkErrorDialog(requireActivity().resources, requireContext()) { }
                }
            }

            itemBinding.clBarcode.visibility = View.GONE
            itemBinding.clCoupon.visibility = View.GONE
        } else {
            itemBinding.clBarcode.visibility = View.GONE
            itemBinding.clLoginBtns.visibility = View.GONE
            itemBinding.clCoupon.visibility = View.GONE
        }

        if (activeOffer.displayType == "media") { // Media Modal
            itemBinding.clBarcode.visibility = View.GONE
            itemBinding.clLoginBtns.visibility = View.GONE
            itemBinding.clCoupon.visibility = View.GONE
        }
    }


    companion object {
        /**
         * The hour limit is compared with whole hours since the last in-center match, and the
         * minute limit with the whole-minute age of a fix; TAG labels log lines.
         */
        const val HOURS_UNTIL_IN_CENTER_DATETIME_STALE = 1
        const val MINUTES_UNTIL_LOCATION_STALE = 1
        val TAG: String = "HomeFragment"
    }
}
