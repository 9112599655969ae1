/*
 * Shows the centers where a booking can be made. The list is sorted by distance from the device
 * when a location is available, and narrowed to the centers that support an activity.
 * onViewCreated sets up the toolbar, the saved "your center" card, a text filter, the adapter and
 * an observer on centersViewModel.centers. Each time that list is emitted, getLocation runs, or
 * the unsorted load runs if the list is empty. getLocation uses a fresh last-known fix, asks for
 * location updates, or skips location entirely. Both location paths first fetch the supporting
 * center ids from firebaseAPI, then filter and show the list. Subclasses supply bookingType,
 * activityNameForCenterFiltering and handleNav.
 */
package com.quavorix.app.ui

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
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
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.databinding.FragmentSelectCenterForBookingBinding
import com.quavorix.app.db.models.ActiveOfferFB
import com.quavorix.app.db.models.CenterFB
import com.quavorix.app.db.viewmodels.ActivityViewModelFB
import com.quavorix.app.db.viewmodels.CentersViewModelFB
import com.quavorix.app.getAppComponent
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.network.MainEventAPI
import com.quavorix.app.ui.booking.SelectCenterForBowlingFragmentArgs
import com.quavorix.app.util.Utility
import com.quavorix.app.util.or
import org.joda.time.DateTime
import org.joda.time.Minutes
import org.joda.time.Period
import javax.inject.Inject

/**
 * The fragment observes its own view lifecycle, because onCreateView registers it with
 * viewLifecycleOwner. destroyListener therefore runs when the view is destroyed, not when the
 * fragment is.
 */
open class SelectCenterForBookingFragment : Fragment(R.layout.fragment_select_center_for_booking),
    LifecycleObserver {

    /**
     * Passed unchanged to firebaseAPI.getActivityCenters to get the ids of the centers that
     * support the activity.
     */
    protected var activityNameForCenterFiltering: String = ""
    private val args by navArgs<SelectCenterForBowlingFragmentArgs>()
    /**
     * Stays null until getActivityCenters succeeds, and while it is null both load methods show
     * every center. It is never reset, so a refresh whose fetch fails keeps filtering by the ids
     * from the earlier fetch.
     */
    private var centersThatSupportTheActivity: ArrayList<String>? = null
    lateinit var binding: FragmentSelectCenterForBookingBinding
    /**
     * Copied from the navigation args when present, and passed to handleNav for both the saved
     * center and a list pick.
     */
    private var activeOffer: ActiveOfferFB? = null

    @Inject
    lateinit var centersViewModel: CentersViewModelFB

    /**
     * onViewCreated reads this value for the banner image and the status checks. It is matched
     * against activity codes ignoring case, and exactly against "bowling" and "storyrooms" in
     * checkSystemStatus.
     */
    var bookingType: String = ""

    @Inject
    lateinit var activityViewModel: ActivityViewModelFB

    @Inject
    lateinit var firebaseAPI: FirebaseAPI

    @Inject
    lateinit var mainEventAPI: MainEventAPI

    @Inject
    lateinit var utility: Utility

    /**
     * The text watcher is registered before this field is assigned. It is only reached through
     * user typing, and the field stays disabled until a load finishes.
     */
    private lateinit var viewAdapter: CentersItemsAdapter

    private var recyclerView: RecyclerView? = null

    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var locationRequest: LocationRequest? = null
    private var locationCallback: LocationCallback? = null
    private var location: Location? = null

    /**
     * Snapshot of the full adapter list, taken when filtering starts. While it is empty, no filter
     * is active.
     */
    private var cachedCenters = ArrayList<CenterFB>()


    /**
     * Hides the spinner and stops location updates, so the callback cannot load centers into a
     * destroyed view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun destroyListener() {
        utility.hideProgressSpinner(activity)
        locationCallback?.let { fusedLocationClient?.removeLocationUpdates(it) }
    }

    companion object {
        private const val TAG = "SelectCenterForBookingFragment"
        /**
         * Minutes.minutesBetween counts whole minutes, so a fix is reused only while it is under
         * 60 seconds old. A fix 59 s old counts as 0, which is below 1, and is used. A fix 61 s
         * old counts as 1, so fresh updates are requested.
         */
        const val MINUTES_UNTIL_LOCATION_STALE = 1
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentSelectCenterForBookingBinding.inflate(inflater, container, false)
        val root: View = binding.root

        viewLifecycleOwner.lifecycle.addObserver(this)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fills the @Inject fields. Every later use of utility, firebaseAPI or the view models
        // depends on this call running first.
        getAppComponent().inject(this)

        (requireActivity() as MainActivity).apply {
            setNavTitle("")
            setNavTitleColor(R.color.body_light)
            setNavBackgroundColor(android.R.color.transparent)
            setNavBackArrow(R.drawable.arrow_back_dark_lg)
            setStatusBarClear()
        }

        // The dialog title comes from the offer's "redeemCoupon" string when that key exists,
        // otherwise from a fixed resource. The OK button only closes the dialog.
        args.activeOffer?.let {
            activeOffer = it
            val title = if (it.strings.containsKey("redeemCoupon")) {
                it.strings["redeemCoupon"].toString()
            } else {
                getString(R.string.coupon_saved)
            }
            MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
                .setTitle(title)
                .setMessage(getString(R.string.coupon_offer_saved))
                .setCancelable(false)
                .setPositiveButton(resources.getString(R.string.ok)) { _, _ ->
                    // Respond to positive button press
                }
                .show()
        }

        // With a saved center, its name, address and status are shown. The distance button is made
        // INVISIBLE, so it keeps its space. The or block hides the title and the card when no
        // center is saved.
        val myCenter = utility.readMyCenter()
        myCenter?.let {
            binding.tvYourCenter.text = it.name
            binding.tvYourCenterAddress.text = it.address
            binding.btnYourCenterDistance.visibility = View.INVISIBLE
            binding.clYourCenterTitle.visibility = View.VISIBLE
            binding.clYourCenter.visibility = View.VISIBLE
            utility.adjustUIForStatuses(it, binding.clStatusMessage, binding.tvStatusMessage)
        }.or {
            binding.clYourCenterTitle.visibility = View.GONE
            binding.clYourCenter.visibility = View.GONE
        }

        // The banner comes from the first activity whose code matches bookingType, ignoring case.
        // If activities have not loaded yet, the value is null and no image is set.
        activityViewModel.activities.value?.let {
            val activityList = it.filter { activity ->
                bookingType.equals(activity.code!!, true)
            }
            if (activityList.isNotEmpty()) {
                val activityFb = activityList[0]
                activityFb.images?.let { images ->
                    Glide.with(requireContext())
                        .load(images["bookingUrl"] as String).into(binding.ivBooking)
                }
            }
        }


        // A tap on the card does nothing when no center is saved.
        binding.clYourCenter.setOnClickListener {
            myCenter?.let { centerFB ->
                handleNav(centerFB, activeOffer)
            }
        }

        setupLocationService()

        // The first non-empty text copies the adapter list into cachedCenters. Each change then
        // shows the cached centers whose address contains the text, ignoring case. Clearing the
        // text hands the cache back to the adapter and empties it. If both the text and the cache
        // are empty, the else branch sets an empty list.
        binding.etCityStateZip.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (cachedCenters.isNotEmpty() && s.isEmpty()) {
                    viewAdapter.centers = cachedCenters
                    cachedCenters.clear()
                } else {
                    if (cachedCenters.isEmpty() && s.isNotEmpty()) {
                        cachedCenters.addAll(viewAdapter.centers)
                    }
                    val centers = cachedCenters.filter {
                        it.address.contains(s, true)
                    }
                    viewAdapter.centers = centers
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        // Stays disabled until a load method enables it, so the snapshot is never taken from a
        // list that has not loaded yet.
        binding.etCityStateZip.isEnabled = false

        utility.showProgressSpinner(activity)

        // initialize the viewAdapter
        viewAdapter = CentersItemsAdapter(requireContext())
        // position indexes the adapter's current list, which is the filtered list while a search
        // is active.
        viewAdapter.setOnItemClickListener(object : CentersItemsAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, v: View, center: CenterFB) {
                // Logs an event for Firebase. User has clicked on center to view
                firebaseAPI.logEventViewItem("Centers", center.name)

                binding.etCityStateZip.text?.let {
                    if (it.isNotEmpty()) {
                        // Logs an event for Firebase. User has searched for center
                        firebaseAPI.logEventSearch("Centers: ${binding.etCityStateZip.text}")
                    }
                }
                handleNav(viewAdapter.centers[position], activeOffer)
            }
        })

        // The observer below re-runs the whole lookup on every emission, including the ones that
        // follow a pull-to-refresh.
        binding.rvCentersList.adapter = viewAdapter
        recyclerView = binding.rvCentersList

        // handle center data here
        centersViewModel.centers.observe(viewLifecycleOwner, androidx.lifecycle.Observer { centers ->
            binding.srCentersList.isRefreshing = false

            // An empty center list does not start a location lookup; it is loaded unsorted.
            if (centers.isNotEmpty()) {
                getLocation()
            } else {
                loadCentersNotSortedByDistance()
            }
        })

        binding.srCentersList.isEnabled = true
        // The steps run in this order: clearing the text fires the watcher, which restores any
        // cached list. The field is then disabled, and the cache and adapter are emptied before
        // the refresh, so the next emission starts from nothing.
        binding.srCentersList.setOnRefreshListener {
            utility.showProgressSpinner(activity)
            binding.etCityStateZip.text?.clear()

            binding.etCityStateZip.isEnabled = false
            cachedCenters.clear()
            viewAdapter.clear()
            centersViewModel.refresh()
        }

        binding.btnBookingLaneCancel.setOnClickListener {
            MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
                .setTitle(resources.getString(R.string.want_to_cancel))
                .setMessage(resources.getString(R.string.all_your_details))
                .setCancelable(false)
                .setPositiveButton(resources.getString(R.string.im_sure)) { _, _ ->
                    utility.cancelBookingFlow(requireActivity(), findNavController(), mainEventAPI, bookingType, null)
                }
                .setNegativeButton(resources.getString(R.string.nevermind)) { _, _ ->
                    // Respond to negative button press
                }
                .show()
        }

        checkSystemStatus()
    }

    /**
     * The booking-wide status is checked first. A YELLOW or RED result there suppresses the
     * bowling or storyrooms check, so at most one dialog is shown. Other booking types, and
     * statuses other than YELLOW and RED, show nothing.
     */
    private fun checkSystemStatus() {
        var isSystemBlockingWarningDisplayed = false
        utility.readSystemStatusBooking()?.let {
            when (it) {
                "YELLOW" -> {
                    val systemName = getString(R.string.booking_system)
                    var message: String = resources.getString(R.string.yellow_system_warning)
                    // The warning text is a format string that takes the system name as its
                    // argument.
                    message = String.format(message, getString(R.string.booking_system))
                    showSystemStatusDialog(false, systemName, message)
                    isSystemBlockingWarningDisplayed = true
                }
                "RED" -> {
                    val systemName = getString(R.string.booking_system)
                    var message: String = resources.getString(R.string.red_system_warning)
                    message = String.format(message, getString(R.string.booking_system))
                    showSystemStatusDialog(true, systemName, message)
                    isSystemBlockingWarningDisplayed = true
                }
            }
        }

        if (!isSystemBlockingWarningDisplayed) {
            if (bookingType == "bowling") {
                utility.readSystemStatusBowling()?.let {
                    when (it) {
                        "YELLOW" -> {
                            val systemName = getString(R.string.booking_bowling_system)
                            var message: String = resources.getString(R.string.yellow_system_warning)
                            message = String.format(message, getString(R.string.booking_bowling_system))
                            showSystemStatusDialog(false, systemName, message)
                        }
                        "RED" -> {
                            val systemName = getString(R.string.booking_bowling_system)
                            var message: String = resources.getString(R.string.red_system_warning)
                            message = String.format(message, getString(R.string.booking_bowling_system))
                            showSystemStatusDialog(true, systemName, message)
                        }
                    }
                }
            } else if (bookingType == "storyrooms") {
                utility.readSystemStatusStoryrooms()?.let {
                    when (it) {
                        "YELLOW" -> {
                            val systemName = getString(R.string.booking_storyrooms_system)
                            var message: String = resources.getString(R.string.yellow_system_warning)
                            message = String.format(message, getString(R.string.booking_storyrooms_system))
                            showSystemStatusDialog(false, systemName, message)
                        }
                        "RED" -> {
                            val systemName = getString(R.string.booking_storyrooms_system)
                            var message: String = resources.getString(R.string.red_system_warning)
                            message = String.format(message, getString(R.string.booking_storyrooms_system))
                            showSystemStatusDialog(true, systemName, message)
                        }
                    }
                }
            }
        }
    }

    /**
     * For RED, isUiBlocked is true, so any dismissal pops back out of this screen. For YELLOW,
     * only button id 1 pops back. The dialog goes into the parent fragment's child manager, so
     * requireParentFragment throws if this fragment has no parent.
     */
    private fun showSystemStatusDialog(isUiBlocked: Boolean, systemName: String, message: String) {
        val systemStatusDialogFragment = SystemStatusDialogFragment(systemName, message, isUiBlocked)
        systemStatusDialogFragment.setOnDismissListener(object : SystemStatusDialogFragment.OnDismissListener {
            override fun onDismiss(buttonId: Int) {
                if (isUiBlocked || buttonId == 1) {
                    findNavController().popBackStack()
                }
            }
        })
        systemStatusDialogFragment.show(requireParentFragment().childFragmentManager, "SystemStatusDialogFragment")
    }

    /**
     * Requests high-accuracy updates every 10 s, at most every 5 s. In the callback, each non-null
     * location triggers a centers load and removes the updates, so the first usable result
     * normally ends the updates.
     */
    private fun setupLocationService() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        locationRequest = LocationRequest.create()
        locationRequest?.apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval = 10000
            fastestInterval = 5000
        }
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                if (locationResult == null) {
                    return
                }
                for (location in locationResult.locations) {
                    if (location != null) {
                        getActivityCentersWithLocation(location)
                        fusedLocationClient!!.removeLocationUpdates(locationCallback!!)
                    }
                }
            }
        }
    }

    /**
     * The field is disabled and the spinner shown before any branch runs, and each branch ends in
     * a load method that reverses both. Either fine or coarse permission is enough to use
     * location. Offline, the network error dialog's callback loads the list unsorted.
     */
    private fun getLocation() {
        binding.etCityStateZip.isEnabled = false
        utility.showProgressSpinner(activity)
        if (utility.isOnline()) {
            if (ContextCompat.checkSelfPermission(requireContext().applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(requireContext().applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                getActivityCentersWithNoLocation()
            } else {
                // The listener is tied to the activity. A null last location (for example with GPS
                // off) and a stale one both fall back to the location request set up in
                // setupLocationService.
                fusedLocationClient!!.lastLocation.addOnSuccessListener(requireActivity()) { lastLocation ->
                    // GPS location can be null if GPS is switched off
                    lastLocation?.let { location ->
                        val lastLocationTime = DateTime(lastLocation.time)
                        val period = Minutes.minutesBetween(lastLocationTime, DateTime.now())
                        if (period.minutes < MINUTES_UNTIL_LOCATION_STALE) {
                            // use lastLocation
                            getActivityCentersWithLocation(location)
                        } else {
                            fusedLocationClient!!.requestLocationUpdates(locationRequest!!, locationCallback!!, null)
                        }
                    } ?: run {
                        fusedLocationClient!!.requestLocationUpdates(locationRequest!!, locationCallback!!, null)
                    }
                }
            }
        } else {
            utility.showNetworkErrorDialog(resources, requireContext()) {
                loadCentersNotSortedByDistance()
            }
        }
    }

    /**
     * Without a location, the supporting ids are fetched first. If the fetch fails, the list is
     * still loaded, using whatever centersThatSupportTheActivity already holds.
     */
    private fun getActivityCentersWithNoLocation() {
        activityNameForCenterFiltering.let {
            firebaseAPI.getActivityCenters(it, { centers ->
                centersThatSupportTheActivity = centers
                checkForMyCenterSupport()
                loadCentersNotSortedByDistance()
            }, { error ->
                Log.e(TAG, "getActivityCenters failed: $error")
                loadCentersNotSortedByDistance()
            })
        }
    }

    /**
     * Same fetch as the no-location path, followed by a distance sort. A failed fetch still sorts,
     * filtered by any earlier ids.
     */
    private fun getActivityCentersWithLocation(location: Location) {
        activityNameForCenterFiltering.let {
            firebaseAPI.getActivityCenters(it, { centers ->
                centersThatSupportTheActivity = centers
                checkForMyCenterSupport()
                loadCentersSortedByDistance(location)
            }, { error ->
                Log.e(TAG, "getActivityCenters failed: $error")
                loadCentersSortedByDistance(location)
            })
        }
    }

    /**
     * Does nothing when the LiveData has no value yet, in which case the spinner stays visible.
     * Enabling the field is posted through runOnUiThread.
     */
    private fun loadCentersNotSortedByDistance() {
        if (centersViewModel.centers.value != null) {
            val allCenters = centersViewModel.centers.value!!
            if (centersThatSupportTheActivity != null) {
                val centers = allCenters.filter {
                    centersThatSupportTheActivity!!.contains(it.idFb)
                }
                viewAdapter.centers = centers
                utility.hideProgressSpinner(activity)
                activity?.runOnUiThread {
                    binding.etCityStateZip.isEnabled = true
                }
            } else {
                viewAdapter.centers = allCenters
                utility.hideProgressSpinner(activity)
                activity?.runOnUiThread {
                    binding.etCityStateZip.isEnabled = true
                }
            }
        }
    }

    /**
     * Hides the "your center" card when the saved center's idFb is not among the supporting ids.
     * The hiding is skipped unless the fragment is at least STARTED.
     */
    private fun checkForMyCenterSupport() {
        centersThatSupportTheActivity?.let {
            utility.readMyCenter()?.let { centerFB ->
                var contains = false
                for (itId in it) {
                    if (centerFB.idFb == itId) {
                        contains = true
                    }
                }
                if (!contains) {
                    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        return
                    }
                    binding.clYourCenterTitle.visibility = View.GONE
                    binding.clYourCenter.visibility = View.GONE
                }
            }
        }
    }


    /**
     * Each center's distance is written into the shared CenterFB objects. The haversine result
     * goes through kilometersToMiles and is rounded by Math.rint, which rounds halves to even: 4.5
     * gives 4 and 5.5 gives 6. sortedBy is stable, so centers at equal distance keep their list
     * order.
     */
    private fun loadCentersSortedByDistance(location: Location) {
        this@SelectCenterForBookingFragment.location = location
        viewAdapter.setLocation(location)
        if (centersViewModel.centers.value != null) {
            val allCenters = centersViewModel.centers.value!!
            for (center in allCenters) {
                center.distance = Math.rint(
                    utility.kilometersToMiles(
                        utility.haversineDistance(
                            location.latitude,
                            location.longitude,
                            center.latitude,
                            center.longitude
                        )
                    )
                ).toInt()
            }
            val centersByDistance = allCenters.sortedBy {
                it.distance
            }
            // Filtering happens after sorting, so the supporting centers stay in ascending
            // distance order.
            if (centersThatSupportTheActivity != null) {
                val centers = centersByDistance.filter {
                    centersThatSupportTheActivity!!.contains(it.idFb)
                }
                viewAdapter.centers = centers
                utility.hideProgressSpinner(activity)
                activity?.runOnUiThread {
                    binding.etCityStateZip.isEnabled = true
                }
            } else {
                viewAdapter.centers = centersByDistance
                utility.hideProgressSpinner(activity)
                activity?.runOnUiThread {
                    binding.etCityStateZip.isEnabled = true
                }
            }
        }
    }

    /**
     * Navigation hook, empty here. Subclasses decide where a chosen center leads, and it is called
     * from both the "your center" card and the list.
     */
    open fun handleNav(center: CenterFB, activeOffer: ActiveOfferFB?) {

    }
}
