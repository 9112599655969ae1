/*
 * Lists centers for the user to pick one, optionally shows their own center in a card, filters by
 * address as they type, and sorts by distance when a location is available. onViewCreated injects
 * dependencies and wires the filter field, the adapter and an observer on the view model's center
 * list. Each non-empty emission goes through getLocation, which either loads the list unsorted,
 * uses a recent last-known location, or requests fresh updates that the callback turns into a
 * sorted list. The filter field stays disabled and a spinner shows from the start of a load until
 * one of the two load methods finishes. Subclasses react to a pick through handleNav, and
 * savePreferredCenterId chains three account calls before invoking its callback.
 */
package com.quavorix.app.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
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
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.databinding.FragmentSelectMaineventBinding
import com.quavorix.app.db.models.Account
import com.quavorix.app.db.models.CenterFB
import com.quavorix.app.db.viewmodels.CentersViewModelFB
import com.quavorix.app.getAppComponent
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.network.MainEventAPI
import com.quavorix.app.util.Utility
import com.quavorix.app.util.or
import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.PeriodType
import javax.inject.Inject

/**
 * Open so subclasses can override handleNav; it also observes its own view lifecycle so that
 * destroyListener runs when the view is destroyed.
 */
open class SelectMainEventFragment : Fragment(R.layout.fragment_select_mainevent), LifecycleObserver {
    @Inject
    lateinit var centersViewModel: CentersViewModelFB
    @Inject
    lateinit var utility: Utility
    @Inject
    lateinit var mainEventAPI: MainEventAPI
    @Inject
    lateinit var firebaseAPI: FirebaseAPI
    private var recyclerView: RecyclerView? = null
    private lateinit var viewAdapter: CentersItemsAdapter
    /**
     * Empty while no filter is active; while filter text is present it holds the full list, so
     * each keystroke filters the full list rather than the already filtered one.
     */
    private val cachedCenters = arrayListOf<CenterFB>()
    private lateinit var binding: FragmentSelectMaineventBinding
    private var locationRequest: LocationRequest? = null
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback? = null
    private var location: Location? = null

    companion object {
        // The last known location is used directly if it is younger than this many minutes,
        // otherwise fresh location updates are requested
        const val MINUTES_UNTIL_LOCATION_STALE = 1
        private const val TAG = "SelectMainEventFragment"
    }

    /**
     * Registered on viewLifecycleOwner, so this runs when the view is destroyed, not only when the
     * fragment is.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun destroyListener() {
        // Make sure the progress spinner does not outlive the view
        utility.hideProgressSpinner(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSelectMaineventBinding.inflate(inflater, container, false)
        val root: View = binding.root

        viewLifecycleOwner.lifecycle.addObserver(this)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection happens here rather than in onCreateView, so no injected field may be used
        // before this line.
        getAppComponent().inject(this)

        (requireActivity() as MainActivity).run {
            setNavTitle(R.string.select_mainevent)
            setNavTitleColor(R.color.black_brand)
            setNavBackgroundColor(R.color.body_light)
            setNavBackArrow(R.drawable.arrow_back_light_lg)
        }
        // Stays hidden until loadCenters or loadCentersSortedByDistance reveals it.
        binding.clOtherCenters.visibility = View.INVISIBLE

        // Populate "Your Center" card if applicable
        utility.readMyCenter()?.let {
            binding.tvYourCenterName.text = it.name
            binding.tvYourCenterAddress.text = it.address
            binding.btnYourCenterDistance.visibility = View.INVISIBLE
            binding.clYourCenter.visibility = View.VISIBLE
            utility.adjustUIForStatuses(it, binding.clStatusMessage, binding.tvStatusMessage)

            // Selecting the current center just goes back
            binding.clCurrentCenter.setOnClickListener {
                findNavController().popBackStack()
            }
        }.or {
            binding.clYourCenter.visibility = View.GONE
        }
        // Must run before the observer below can call getLocation, which dereferences
        // fusedLocationClient and locationCallback with !!.
        setupLocationService()

        binding.etCityStateZip.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Keep the unfiltered list while a filter is typed, restore it when the filter is cleared
                if (cachedCenters.isNotEmpty() && s.isEmpty()) {
                    viewAdapter.centers = cachedCenters
                    cachedCenters.clear()
                } else {
                    if (cachedCenters.isEmpty() && s.isNotEmpty()) {
                        cachedCenters.addAll(viewAdapter.centers)
                    }

                    // Matches only the address, ignoring case.
                    viewAdapter.centers = cachedCenters.filter { it.address.contains(s, true) }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }
        })

        if (!utility.isOnline()) {
            utility.showNetworkErrorDialog(resources, requireContext()) { }
        }
        else {
            // The filter is locked while loading so that no partial list is cached; a load method
            // re-enables it.
            binding.etCityStateZip.isEnabled = false
            utility.showProgressSpinner(activity)
        }

        // The text watcher reads viewAdapter only when text changes, so creating the adapter after
        // registering the watcher is fine as long as no text is set earlier.
        viewAdapter = CentersItemsAdapter(requireContext())
        viewAdapter.setOnItemClickListener(object : CentersItemsAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, v: View, center: CenterFB) {
                    firebaseAPI.logEventViewItem("Centers", center.name)
                    // The search event is logged only when a filter was in use at the time of the
                    // pick.
                    if (binding.etCityStateZip.text != null && binding.etCityStateZip.text!!.isNotEmpty()) {
                        firebaseAPI.logEventSearch("Centers: " + binding.etCityStateZip.text)
                    }
                    handleNav(center)
                }
        })
        recyclerView = binding.centersList.apply {
            adapter = viewAdapter
        }

        // Refresh recycler view
        centersViewModel.centers.observe(viewLifecycleOwner) { centers ->
            binding.srCentersList.isRefreshing = false
            // An empty emission does not call getLocation; the empty list is loaded unsorted.
            if (centers.isNotEmpty()) {
                // Location lookup is asynchronous; the sorted list appears when a location result
                // arrives.
                getLocation()
            } else {
                loadCenters()
            }
        }

        // Setup swipe refresh
        binding.srCentersList.isEnabled = true
        // Clearing the text fires afterTextChanged with an empty value, which restores the cache;
        // the cache and adapter are then emptied so the next emission repopulates from scratch.
        binding.srCentersList.setOnRefreshListener {
            utility.showProgressSpinner(activity)
            binding.etCityStateZip.text?.clear()
            binding.etCityStateZip.isEnabled = false
            cachedCenters.clear()
            viewAdapter.clear()
            centersViewModel.refresh()
        }
    }

    /**
     * Default does nothing; subclasses decide what picking a center does.
     */
    open fun handleNav(center: CenterFB) { }

    /**
     * Setup to get user's current location
     */
    private fun setupLocationService() {
        fusedLocationClient =
            LocationServices.getFusedLocationProviderClient(requireActivity() as Activity)
        // High accuracy, with updates every 10000 ms and no faster than every 5000 ms.
        locationRequest = LocationRequest.create()?.apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval = 10000
            fastestInterval = 5000
        }

        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                locationResult ?: return
                // After sorting, updates are removed so this request ends once a non-null location
                // has arrived.
                for (location in locationResult.locations) {
                    location?.let {
                        loadCentersSortedByDistance(location)

                        fusedLocationClient!!.removeLocationUpdates(locationCallback!!)
                    }
                }
            }
        }
    }

    /**
     * Shows the list in view-model order; if the value is null the adapter keeps what it had.
     */
    private fun loadCenters() {
        centersViewModel.centers.value?.let {
            viewAdapter.centers = it
        }
        utility.hideProgressSpinner(activity)
        activity?.runOnUiThread {
            binding.etCityStateZip.isEnabled = true
            binding.clOtherCenters.visibility = View.VISIBLE
        }
    }

    /**
     * Each center's distance is computed in kilometers, converted to miles and rounded with
     * Math.rint, which rounds halves to even, so 2.5 miles becomes 2 and 3.6 becomes 4. The
     * distances are written onto the center objects of the view model's list, and the adapter
     * receives a new list sorted nearest first.
     */
    private fun loadCentersSortedByDistance(location: Location) {
        this.location = location
        viewAdapter.setLocation(location)

        // Sort centers
        centersViewModel.centers.value?.let {
            it.forEach { center ->
                center.distance = utility.haversineDistance(
                    location.latitude,
                    location.longitude,
                    center.latitude,
                    center.longitude
                ).let { distanceKM ->
                    utility.kilometersToMiles(distanceKM)
                }.let { distanceMI ->
                    Math.rint(distanceMI).toInt()
                }
            }

            viewAdapter.centers = it.sortedBy {
                it.distance
            }
        }
        utility.hideProgressSpinner(activity)
        // Returning here leaves the filter disabled and the other-centers section hidden when the
        // fragment is below STARTED.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }
        activity?.runOnUiThread {
            binding.etCityStateZip.isEnabled = true
            binding.clOtherCenters.visibility = View.VISIBLE
        }
    }

    /**
     * Find current location of the user, if permitted, else just load the centers
     * (centers will be sorted closest to furthest if user allows permissions)
     */
    @SuppressLint("MissingPermission")
    private fun getLocation() {
        binding.etCityStateZip.isEnabled = false
        utility.showProgressSpinner(activity)
        if (utility.isOnline()) {
            // Falls back to the unsorted list only when both fine and coarse permissions are
            // denied; either grant is enough to continue.
            if (ContextCompat.checkSelfPermission(
                    requireContext().applicationContext,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(
                    requireContext().applicationContext,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                loadCenters()
            } else {
                fusedLocationClient!!.lastLocation.addOnSuccessListener(requireActivity()) { location: Location? ->
                    location?.let {
                        // The period counts whole minutes and truncates, so a fix 59 seconds old
                        // gives 0 and is used, while one 61 seconds old gives 1 and triggers fresh
                        // updates.
                        Period(DateTime(location.time), DateTime.now(), PeriodType.minutes()).minutes.let {
                            if (it < MINUTES_UNTIL_LOCATION_STALE) {
                                loadCentersSortedByDistance(location)
                            } else {
                                fusedLocationClient!!.requestLocationUpdates(
                                    locationRequest!!,
                                    locationCallback!!,
                                    null /* Looper */
                                )
                            }
                        }
                    } ?: run {
                        // No last-known location exists, so fresh updates are requested.
                        fusedLocationClient!!.requestLocationUpdates(
                            locationRequest!!,
                            locationCallback!!,
                            null /* Looper */
                        )
                    }
                }
            }
        } else {
            // While offline, the unsorted list is loaded only after the dialog callback runs.
            utility.showNetworkErrorDialog(resources, requireContext()) {
                loadCenters()
            }
        }
    }

    /**
     * Saves the preferred center on the logged-in user's account, then calls [responseCallback]
     */
    fun savePreferredCenterId(preferredCenterId: String, responseCallback: () -> Unit) {
        // Without a login there is nothing to save, so the callback runs at once.
        if (!mainEventAPI.isAuthenticated()) {
            // Not logged in
            responseCallback()
        } else {
            utility.showProgressSpinner(activity)
            mainEventAPI.getAccounts({ mainEventAccounts ->
                if (mainEventAccounts.isNotEmpty()) {
                    // Only the first returned account is updated.
                    mainEventAPI.getAccount(mainEventAccounts[0].accountId, { account ->
                        // Make sure screen is still started before making follow-on call
                        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                            // Below STARTED the chain stops here: neither updateAccount nor
                            // responseCallback runs.
                            return@getAccount
                        }
                        // Copies every field of the fetched account and replaces only the
                        // preferred center.
                        val updatedAccount = Account(
                            account.accountId,
                            account.username,
                            account.email,
                            account.firstName,
                            account.lastName,
                            account.phone1,
                            account.birthday,
                            account.phone1IsMobile,
                            preferredCenterId,
                            account.personalBarcode
                        )
                        // Success and failure of the update both hide the spinner and call
                        // responseCallback.
                        mainEventAPI.updateAccount(account.accountId, updatedAccount, {
                            utility.hideProgressSpinner(activity)
                            responseCallback()
                        }, { error ->
                            Log.e(TAG, "updateAccount failed: $error")
                            utility.hideProgressSpinner(activity)
                            responseCallback()
                        })
                        utility.hideProgressSpinner(activity)
                    }, { error ->
                        Log.e(TAG, "getAccount failed: $error")
                        utility.hideProgressSpinner(activity)
                        responseCallback()
                    })
                } else {
                    utility.hideProgressSpinner(activity)
                    responseCallback()
                }
            }, { error ->
                Log.e(TAG, "getAccounts failed: $error")
                utility.hideProgressSpinner(activity)
                responseCallback()
            })
        }
    }
}
