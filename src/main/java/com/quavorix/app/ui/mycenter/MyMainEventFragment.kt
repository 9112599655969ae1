/*
 * Shows the user's chosen center, today's reservations and the center's highlighted activities,
 * and opens a bottom sheet with the center's contact actions, alerts, closure events and a
 * seven-day hours table. onViewCreated injects dependencies and resolves the center from saved
 * storage, then the in-center override, then navigation arguments, with later sources winning. It
 * then starts the activity-list and itinerary observers. Opening the sheet runs prepareDetailUi,
 * whose asynchronous callbacks fill it: alerts and events share one horizontal strip, and hours go
 * through setHours and setTimeString. Day slots 1 to 7 always begin at today, so
 * setAllDayTextNames, setHours and updateEventsUi rotate the week the same way, and they read the
 * shared myCenter and currentlyClosedStatus when their callbacks run.
 */
package com.quavorix.app.ui.mycenter

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.databinding.FragmentMyMaineventBinding
import com.quavorix.app.databinding.ListViewItemAlertBinding
import com.quavorix.app.databinding.ListViewItemEventBinding
import com.quavorix.app.databinding.ListViewItemReservationBinding
import com.quavorix.app.db.models.AlertFB
import com.quavorix.app.db.models.CenterFB
import com.quavorix.app.db.models.EventFB
import com.quavorix.app.db.models.HoursDetailsFB
import com.quavorix.app.db.models.HoursFB
import com.quavorix.app.db.models.ItineraryFB
import com.quavorix.app.db.models.ReservationHistoryFB
import com.quavorix.app.db.models.StatusFB
import com.quavorix.app.db.viewmodels.ActivityViewModelFB
import com.quavorix.app.db.viewmodels.ItineraryViewModelFB
import com.quavorix.app.getAppComponent
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.network.MainEventAPI
import com.quavorix.app.ui.OnItemClickListener
import com.quavorix.app.util.Utility
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat

/**
 * Implements LifecycleObserver so that registering on the view lifecycle in onCreateView lets
 * resumeListener be called.
 */
class MyMainEventFragment : Fragment(R.layout.fragment_my_mainevent), LifecycleObserver {

    /**
     * Optional center supplied by the navigation action; when present it overrides both stored
     * center sources.
     */
    private val args: MyMainEventFragmentArgs by navArgs()
    private lateinit var binding: FragmentMyMaineventBinding

    /**
     * Bound in onViewCreated from the included sheet layout; click handlers switch it between
     * expanded and collapsed.
     */
    private lateinit var locationDetailsBottomSheet: BottomSheetBehavior<CoordinatorLayout>

    /**
     * Injected fields stay unset until getAppComponent().inject runs in onViewCreated, so nothing
     * may touch them earlier.
     */
    @Inject
    lateinit var firebaseAPI: FirebaseAPI

    @Inject
    lateinit var itineraryViewModelFB: ItineraryViewModelFB

    /**
     * Created by initRecyclerView and refilled by the activity observer there.
     */
    lateinit var activitiesAdapter: ActivitiesAdapter
    /**
     * Center the screen shows; sheet actions and the activity filter read it when they run, not
     * when they were set up, so a later reassignment changes what they use.
     */
    private var myCenter: CenterFB? = null
    /**
     * Closure status fetched in prepareDetailUi before hours are requested; setTimeString uses it
     * to trim or blank each day's hours.
     */
    private var currentlyClosedStatus: StatusFB? = null
    /**
     * Weekday numbers in slot order starting at today, rebuilt for each event in updateEventsUi
     * and only read there.
     */
    private var dayOfWeekOrder: IntArray? = null

    @Inject
    lateinit var utility: Utility

    @Inject
    lateinit var mainEventAPI: MainEventAPI

    @Inject
    lateinit var activityViewModel: ActivityViewModelFB

    /**
     * Runs on each ON_RESUME of the view lifecycle, so a spinner still showing when the view
     * resumes, such as one from an unfinished hours request, is removed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resumeListener() {
        utility.hideProgressSpinner(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentMyMaineventBinding.inflate(inflater, container, false)
        // Ties resumeListener to the view's lifecycle, so each newly created view registers it
        // again.
        viewLifecycleOwner.lifecycle.addObserver(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initRecyclerView and every other use of the injected fields below.
        getAppComponent().inject(this)

        firebaseAPI.logEventScreenView("MyMainEventFragment", "MEEMyCenterStage")

        val activity = requireActivity() as MainActivity
        activity.setNavTitle("")
        activity.setNavTitleColor(R.color.body_light)
        activity.setNavBackgroundColor(android.R.color.transparent)
        activity.setStatusBarClear()

        initRecyclerView()

        myCenter = utility.readMyCenter()
        // The stored center comes first; if the override flag is set and an in-center value
        // exists, that value replaces it.
        if (utility.readAllowInCenterOverride()) utility.readInCenter()?.also{ myCenter = it }

        // Only fills the header when some center was found; otherwise the name keeps its layout
        // text, which the tvMyCenter click handler checks.
        myCenter?.run {
            binding.tvMyCenter.text = name
            binding.tvSelectCenter.text = resources.getString(R.string.change)
            binding.ivGotoMap.visibility = View.VISIBLE

            // A null image map gives an empty URL and no image load; a map without the exterior
            // key throws.
            val centerImage = images?.let { s -> s["exteriorUrl"] ?: throw IllegalStateException("") } ?: ""
            if(centerImage.isNotEmpty())
                Glide.with(requireContext()).load(centerImage).into(binding.bottomSheetLocationDetails.ivCenterPic)
        }

        //center passed in through navigation args
        args.center?.also { center ->
            myCenter = center
            // A center from navigation wins over both stored sources and is saved, so it becomes
            // the stored center on the next visit.
            utility.saveMyCenter(myCenter!!)

            binding.tvMyCenter.text = center.name
            binding.tvSelectCenter.text = resources.getString(R.string.change)
            binding.ivGotoMap.visibility = View.VISIBLE

            val centerImage = center.images?.let { it["exteriorUrl"] ?: throw IllegalStateException("") } ?: ""
            Glide.with(requireContext()).load(centerImage)
                .into(binding.bottomSheetLocationDetails.ivCenterPic)
        }

        // Must be bound before any click handler below can change the sheet state.
        locationDetailsBottomSheet = BottomSheetBehavior.from(binding.bottomSheetLocationDetails.root)

        // Tapping the name opens center selection when no center replaced the placeholder text;
        // otherwise it fills and expands the details sheet.
        binding.tvMyCenter.setOnClickListener {
            if(binding.tvMyCenter.text == "Select Your Main Event")
                findNavController().navigate(R.id.action_my_mainevent_to_select_mainevent)
            else {
                // Replaces the collapse-only listener set below with one that collapses and then
                // navigates to center selection; this only happens after the name has been tapped
                // at least once.
                binding.bottomSheetLocationDetails.tvChangeLocation.setOnClickListener {
                    locationDetailsBottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                    // Timer runs its task on its own thread, so navigation is posted back to the
                    // UI thread 500 ms after the collapse is requested; if the activity is gone by
                    // then, nothing happens.
                    Timer("pause", false).schedule(object : TimerTask() {
                        override fun run() {
                            this@MyMainEventFragment.activity?.runOnUiThread {
                                findNavController().navigate(R.id.action_my_mainevent_to_select_mainevent)
                            }
                        }
                    }, 500)
                }
                // Sheet content is rebuilt on every tap, so alerts, events and hours follow the
                // current myCenter.
                prepareDetailUi()
                locationDetailsBottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        binding.tvSelectCenter.setOnClickListener { findNavController().navigate(R.id.action_my_mainevent_to_select_mainevent) }
        // Initial listener only collapses; it is overwritten by the one set in the tvMyCenter
        // handler.
        binding.bottomSheetLocationDetails.tvChangeLocation.setOnClickListener { locationDetailsBottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED }
        binding.bottomSheetLocationDetails.ivArrowDown.setOnClickListener { locationDetailsBottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED }

        // Opens directions to the center's address in the maps app; with no center the tap does
        // nothing.
        binding.ivGotoMap.setOnClickListener {
            myCenter?.run {
                val gmmIntentUri = Uri.parse("http://maps.google.com/maps?f=d&daddr=${myCenter!!.address}")
                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                mapIntent.setPackage("com.google.android.apps.maps")
                startActivity(mapIntent)
            }
        }

        // Runs last, after myCenter is resolved, though the itinerary list does not depend on it.
        loadItineraries()
    }

    /**
     * Shows today's reservations from the itinerary view model, but only for an authenticated
     * user; otherwise the section stays cleared and hidden.
     */
    private fun loadItineraries() {
        binding.llTodaysItineray.removeAllViews()
        binding.clTodaysItineray.visibility = View.GONE

        if(mainEventAPI.isAuthenticated()){
            // Bound to the view lifecycle; every emission clears the list and rebuilds it from
            // scratch, so repeated emissions never duplicate rows.
            itineraryViewModelFB.itineraries.observe(viewLifecycleOwner, { allItineraries ->
                binding.llTodaysItineray.removeAllViews()
                binding.clTodaysItineray.visibility = View.GONE
                if(allItineraries.isNotEmpty()) {
                    activity?.runOnUiThread {
                        // This is local midnight. The window includes its start and excludes the
                        // next midnight.
                        val today = DateTime.now().withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)
                        // Example: on any day, a start at 23:30 that day is kept, and one at 00:00
                        // the next day is not.
                        val tomorrow = today.plusDays(1)

                        val itineraries = mutableListOf<ItineraryFB>()
                        allItineraries.forEach { itinerary ->
                            if(itinerary.startTimeUtc >= today && itinerary.startTimeUtc < tomorrow) //add to today's itinerary
                                itineraries.add(itinerary)
                        }

                        // Kept itineraries are ordered by startTime, and each contributes all its
                        // reservations in their stored order.
                        itineraries.sortedBy { it.startTime }.forEach { itinerary ->
                            itinerary.reservations.forEach { res -> binding.llTodaysItineray.addView(createReservationLayout(res)) }
                        }

                        // The section shows whenever at least one itinerary fell in the window,
                        // even if none of them had reservations.
                        if(itineraries.isNotEmpty()) binding.clTodaysItineray.visibility = View.VISIBLE
                    }
                }
            })
        }
    }

    /**
     * Inflates one reservation card for today's horizontal list and wires its two buttons.
     */
    private fun createReservationLayout(res: ReservationHistoryFB) : View {
        val scale: Float = requireContext().resources.displayMetrics.density
        val padInDp = 8
        // Converts 8 dp to pixels for right spacing between cards; at density 2.0 this is 16 px,
        // and fractional results are truncated toward zero.
        val padInPx = (padInDp * scale).toInt()

        // Inflated with a null parent, so the card gets default layout params when loadItineraries
        // adds it.
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.list_view_item_reservation, null, false)
        val reservationLayout = ListViewItemReservationBinding.bind(view)
        reservationLayout.apply {
            tvDate.text = res.reservationStartDate + " - " + res.reservationStartTime
            // Only the exact lowercase values bowling and storyrooms get a specific title; any
            // other type gets the generic one.
            if(res.activityType == "bowling") tvTitle.text = "Bowling Reservation"
            else if(res.activityType == "storyrooms") tvTitle.text = "Storyrooms Reservation"
            else tvTitle.text = "Reservation"
            tvCenterName.text = res.centerName
            // Singular wording only when partySize converts to exactly 1; a party of 3 reads as
            // the activity type followed by -3 People.
            if(res.partySize.toInt() == 1) tvDetail.text = res.assetActivityType + " -" + res.partySize + " Person"
            else tvDetail.text = res.assetActivityType + " -" + res.partySize + " People"

            btnViewFullItinerary.setOnClickListener {
                findNavController().navigate(R.id.action_my_mainevent_to_itineraries)
            }

            btnViewDetailsTwoBtns.setOnClickListener {
                // Hands this reservation to the detail screen, with null as the first argument.
                findNavController().navigate(MyMainEventFragmentDirections.actionMyMaineventToBookDetail(null, res))
            }
        }

        view.setPadding(0, 0, padInPx, 0)
        return view
    }

    /**
     * Fills the details sheet for myCenter and starts the alert and hours loads; with no center
     * only the screen-view log runs.
     */
    private fun prepareDetailUi() {
        myCenter?.run {
            binding.bottomSheetLocationDetails.tvMyCenterName.text = myCenter!!.name

            binding.bottomSheetLocationDetails.tvCall.setOnClickListener {
                val dial = "tel:${myCenter!!.phone}"
                val phoneIntent = Intent(Intent.ACTION_DIAL, Uri.parse(dial))
                startActivity(phoneIntent)
            }

            binding.bottomSheetLocationDetails.tvGetDirections.setOnClickListener {
                val gmmIntentUri = Uri.parse("http://maps.google.com/maps?f=d&daddr=${myCenter!!.address}")
                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                mapIntent.setPackage("com.google.android.apps.maps")
                startActivity(mapIntent)
            }

            //attach events and alerts
            binding.bottomSheetLocationDetails.llAlerts.removeAllViews()
            // One callback delivers alerts and events together: alert rows are appended, then
            // event rows are inserted at the front of the same strip. Failures are ignored,
            // leaving the strip as cleared just above.
            firebaseAPI.getCenterAlerts(myCenter!!, { alerts, events ->
                updateAlertUi(alerts)
                updateEventsUi(events)
            }, {})

            //time and days
            val dayOfWeek = LocalDateTime.now().dayOfWeek
            // Day labels are rotated with the same weekday value later passed to setHours, so
            // labels and hours line up slot by slot.
            setAllDayTextNames(dayOfWeek)
            // The run receiver is the center, so this status belongs to it; it is stored before
            // getCenterHours is called because setTimeString reads it in that callback.
            currentlyClosedStatus = utility.getMostRecentStatus(this)

            // All seven hour fields are blanked first; a day that setTimeString never writes stays
            // blank instead of showing the previous center's text.
            binding.bottomSheetLocationDetails.tvMyCenterHour1.setText("")
            binding.bottomSheetLocationDetails.tvMyCenterHour2.setText("")
            binding.bottomSheetLocationDetails.tvMyCenterHour3.setText("")
            binding.bottomSheetLocationDetails.tvMyCenterHour4.setText("")
            binding.bottomSheetLocationDetails.tvMyCenterHour5.setText("")
            binding.bottomSheetLocationDetails.tvMyCenterHour6.setText("")
            binding.bottomSheetLocationDetails.tvMyCenterHour7.setText("")

            // The spinner is hidden on both success and failure, and resumeListener also hides it.
            utility.showProgressSpinner(activity)
            firebaseAPI.getCenterHours(myCenter!!.idFb, { hours ->
                setHours(dayOfWeek, hours)
                utility.hideProgressSpinner(activity)
            }, { err ->
                Log.e(TAG, "getCenterHours failed: ${err}")
                utility.hideProgressSpinner(activity)
            })
        }

        // Logged on every call, even when there is no center.
        firebaseAPI.logEventScreenView("MyMainEventFragment", "MEELocationDetailsStage")
    }

    /**
     * Adds the currently active alerts to the strip on the UI thread, doing nothing when the
     * fragment is below STARTED.
     */
    private fun updateAlertUi(alerts: ArrayList<AlertFB>) {
        // An empty list hides the whole strip; a later non-empty events update makes it visible
        // again.
        if(alerts.isEmpty()) { activity?.runOnUiThread { if(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return@runOnUiThread; binding.bottomSheetLocationDetails.hsvAlerts.visibility = View.GONE }; return }

        activity?.runOnUiThread {
            if(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return@runOnUiThread

            val today = DateTime.now()

            // An alert is hidden when its start has not passed yet, or when both times are set and
            // its end has passed; with no start time it is always shown. Example: start 09:00, end
            // 17:00 and now 12:00 shows it, now 18:00 hides it.
            alerts.forEach { alert ->
                val hide =
                    if(alert.startTime != null && alert.endTime != null) (alert.startTime!!.millis >= today.millis || alert.endTime!!.millis <= today.millis)
                    else if(alert.startTime != null) alert.startTime!!.millis >= today.millis else false

                if(!hide) {
                    val scale: Float = requireContext().resources.displayMetrics.density
                    val padInDp = 8
                    val padInPx = (padInDp * scale).toInt()

                    val view = LayoutInflater.from(requireContext()).inflate(R.layout.list_view_item_alert, null, false)
                    val alertLayout = ListViewItemAlertBinding.bind(view)
                    alertLayout.apply {
                        tvAlertPrompt.text = alert.tagLine
                        tvAlert.text = alert.title

                        Glide.with(requireContext()).load(alert.imageUrl).into(ivAlertIcon)
                    }

                    view.setPadding(0, 0, padInPx, 0)
                    binding.bottomSheetLocationDetails.llAlerts.addView(view)
                }
            }

            // The strip becomes visible even if every alert was filtered out.
            binding.bottomSheetLocationDetails.hsvAlerts.visibility = View.VISIBLE
        }
    }

    /**
     * Adds a row for each closure event at the front of the strip and marks that event's times on
     * the matching day slot of the hours table.
     */
    private fun updateEventsUi(events: ArrayList<EventFB>) {
        // An empty list leaves the strip and the event slots unchanged.
        if(events.isEmpty()) {
            activity?.runOnUiThread { if(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return@runOnUiThread }
            return
        }

        activity?.runOnUiThread {
            if(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return@runOnUiThread

            val dayOfWeek = LocalDateTime.now().dayOfWeek

            events.forEach { event ->
                val view = LayoutInflater.from(requireContext()).inflate(R.layout.list_view_item_event, null, false)
                val eventLayout = ListViewItemEventBinding.bind(view)
                val day = event.startTime?.dayOfWeek
                eventLayout.tvEvent.text = "${event.eventType} Event"

                // Formats the date as month name and day, and the times as a 12-hour clock with an
                // AM/PM marker.
                val date = DateTimeFormat.forPattern("MMMM d").print(event.startTime)
                val dateFormatter = DateTimeFormat.forPattern("h:mm a")
                val startTime = dateFormatter.print(event.startTime)
                val endTime = dateFormatter.print(event.endTime)
                eventLayout.tvEventDate.text = date
                // Start and end are inserted into the closed-center string resource in that order.
                eventLayout.tvEventPrompt.text = String.format(resources.getString(R.string.our_center_will_be_closed), startTime, endTime)
                // Index 0 puts each event before every alert and before earlier events, so events
                // appear in reverse list order.
                binding.bottomSheetLocationDetails.llAlerts.addView(view, 0)

                val hourText = startTime + " - " + endTime
                // Rotation starting at today's Joda weekday (1 is Monday, 7 is Sunday), matching
                // setAllDayTextNames.
                when(dayOfWeek) {
                    DateTimeConstants.MONDAY -> dayOfWeekOrder = intArrayOf(1, 2, 3, 4, 5, 6, 7)
                    DateTimeConstants.TUESDAY -> dayOfWeekOrder = intArrayOf(2, 3, 4, 5, 6, 7, 1)
                    DateTimeConstants.WEDNESDAY -> dayOfWeekOrder = intArrayOf(3, 4, 5, 6, 7, 1, 2)
                    DateTimeConstants.THURSDAY -> dayOfWeekOrder = intArrayOf(4, 5, 6, 7, 1, 2, 3)
                    DateTimeConstants.FRIDAY -> dayOfWeekOrder = intArrayOf(5, 6, 7, 1, 2, 3, 4)
                    DateTimeConstants.SATURDAY -> dayOfWeekOrder = intArrayOf(6, 7, 1, 2, 3, 4, 5)
                    DateTimeConstants.SUNDAY -> dayOfWeekOrder = intArrayOf(7, 1, 2, 3, 4, 5, 6)
                }

                //1-based position of the event's day counted from today
                var dayIndex = 0
                // Example: today Wednesday gives 3,4,5,6,7,1,2, and an event on Friday (5) stops
                // at the third entry, so dayIndex is 3. A null event day never matches, so the
                // loop ends with dayIndex 7 and the last slot is used.
                run out@ { dayOfWeekOrder!!.forEach { i ->
                    dayIndex++
                    if(day != null && i == day) return@out
                } }

                // Only the weekday matters, so an event more than a week away marks the slot for
                // its weekday; two events on one weekday leave the later one's times.
                when(dayIndex) {
                    1 -> { setEventDay(binding.bottomSheetLocationDetails.tvEventHour1, binding.bottomSheetLocationDetails.tvEvent1, binding.bottomSheetLocationDetails.tvEventHour1, hourText) }
                    2 -> { setEventDay(binding.bottomSheetLocationDetails.tvEventHour2, binding.bottomSheetLocationDetails.tvEvent2, binding.bottomSheetLocationDetails.tvEventHour2, hourText) }
                    3 -> { setEventDay(binding.bottomSheetLocationDetails.tvEventHour3, binding.bottomSheetLocationDetails.tvEvent3, binding.bottomSheetLocationDetails.tvEventHour3, hourText) }
                    4 -> { setEventDay(binding.bottomSheetLocationDetails.tvEventHour4, binding.bottomSheetLocationDetails.tvEvent4, binding.bottomSheetLocationDetails.tvEventHour4, hourText)}
                    5 -> { setEventDay(binding.bottomSheetLocationDetails.tvEventHour5, binding.bottomSheetLocationDetails.tvEvent5, binding.bottomSheetLocationDetails.tvEventHour5, hourText) }
                    6 -> { setEventDay(binding.bottomSheetLocationDetails.tvEventHour6, binding.bottomSheetLocationDetails.tvEvent6, binding.bottomSheetLocationDetails.tvEventHour6, hourText) }
                    7 -> { setEventDay(binding.bottomSheetLocationDetails.tvEventHour7, binding.bottomSheetLocationDetails.tvEvent7, binding.bottomSheetLocationDetails.tvEventHour7, hourText) }
                }
            }
            // Shown whenever there is at least one event, even if an empty alert list hid the
            // strip earlier.
            binding.bottomSheetLocationDetails.hsvAlerts.visibility = View.VISIBLE
        }
    }

    /**
     * Writes the seven day labels starting at today. Example: Thursday (4) gives Thursday, Friday,
     * Saturday, Sunday, Monday, Tuesday, Wednesday. Values outside 1 to 7 leave the labels
     * unchanged.
     */
    private fun setAllDayTextNames(dayOfWeek: Int) {
        when(dayOfWeek) {
            1 -> { //MONDAY
                binding.bottomSheetLocationDetails.tvMyCenterDay1.text = resources.getString(R.string.monday)
                binding.bottomSheetLocationDetails.tvMyCenterDay2.text = resources.getString(R.string.tuesday)
                binding.bottomSheetLocationDetails.tvMyCenterDay3.text = resources.getString(R.string.wednesday)
                binding.bottomSheetLocationDetails.tvMyCenterDay4.text = resources.getString(R.string.thursday)
                binding.bottomSheetLocationDetails.tvMyCenterDay5.text = resources.getString(R.string.friday)
                binding.bottomSheetLocationDetails.tvMyCenterDay6.text = resources.getString(R.string.saturday)
                binding.bottomSheetLocationDetails.tvMyCenterDay7.text = resources.getString(R.string.sunday)
            }
            2 -> { //TUESDAY
                binding.bottomSheetLocationDetails.tvMyCenterDay1.text = resources.getString(R.string.tuesday)
                binding.bottomSheetLocationDetails.tvMyCenterDay2.text = resources.getString(R.string.wednesday)
                binding.bottomSheetLocationDetails.tvMyCenterDay3.text = resources.getString(R.string.thursday)
                binding.bottomSheetLocationDetails.tvMyCenterDay4.text = resources.getString(R.string.friday)
                binding.bottomSheetLocationDetails.tvMyCenterDay5.text = resources.getString(R.string.saturday)
                binding.bottomSheetLocationDetails.tvMyCenterDay6.text = resources.getString(R.string.sunday)
                binding.bottomSheetLocationDetails.tvMyCenterDay7.text = resources.getString(R.string.monday)
            }
            3 -> { //WEDNESDAY
                binding.bottomSheetLocationDetails.tvMyCenterDay1.text = resources.getString(R.string.wednesday)
                binding.bottomSheetLocationDetails.tvMyCenterDay2.text = resources.getString(R.string.thursday)
                binding.bottomSheetLocationDetails.tvMyCenterDay3.text = resources.getString(R.string.friday)
                binding.bottomSheetLocationDetails.tvMyCenterDay4.text = resources.getString(R.string.saturday)
                binding.bottomSheetLocationDetails.tvMyCenterDay5.text = resources.getString(R.string.sunday)
                binding.bottomSheetLocationDetails.tvMyCenterDay6.text = resources.getString(R.string.monday)
                binding.bottomSheetLocationDetails.tvMyCenterDay7.text = resources.getString(R.string.tuesday)
            }
            4 -> { //THURSDAY
                binding.bottomSheetLocationDetails.tvMyCenterDay1.text = resources.getString(R.string.thursday)
                binding.bottomSheetLocationDetails.tvMyCenterDay2.text = resources.getString(R.string.friday)
                binding.bottomSheetLocationDetails.tvMyCenterDay3.text = resources.getString(R.string.saturday)
                binding.bottomSheetLocationDetails.tvMyCenterDay4.text = resources.getString(R.string.sunday)
                binding.bottomSheetLocationDetails.tvMyCenterDay5.text = resources.getString(R.string.monday)
                binding.bottomSheetLocationDetails.tvMyCenterDay6.text = resources.getString(R.string.tuesday)
                binding.bottomSheetLocationDetails.tvMyCenterDay7.text = resources.getString(R.string.wednesday)
            }
            5 -> { //FRIDAY
                binding.bottomSheetLocationDetails.tvMyCenterDay1.text = resources.getString(R.string.friday)
                binding.bottomSheetLocationDetails.tvMyCenterDay2.text = resources.getString(R.string.saturday)
                binding.bottomSheetLocationDetails.tvMyCenterDay3.text = resources.getString(R.string.sunday)
                binding.bottomSheetLocationDetails.tvMyCenterDay4.text = resources.getString(R.string.monday)
                binding.bottomSheetLocationDetails.tvMyCenterDay5.text = resources.getString(R.string.tuesday)
                binding.bottomSheetLocationDetails.tvMyCenterDay6.text = resources.getString(R.string.wednesday)
                binding.bottomSheetLocationDetails.tvMyCenterDay7.text = resources.getString(R.string.thursday)
            }
            6 -> { //SATURDAY
                binding.bottomSheetLocationDetails.tvMyCenterDay1.text = resources.getString(R.string.saturday)
                binding.bottomSheetLocationDetails.tvMyCenterDay2.text = resources.getString(R.string.sunday)
                binding.bottomSheetLocationDetails.tvMyCenterDay3.text = resources.getString(R.string.monday)
                binding.bottomSheetLocationDetails.tvMyCenterDay4.text = resources.getString(R.string.tuesday)
                binding.bottomSheetLocationDetails.tvMyCenterDay5.text = resources.getString(R.string.wednesday)
                binding.bottomSheetLocationDetails.tvMyCenterDay6.text = resources.getString(R.string.thursday)
                binding.bottomSheetLocationDetails.tvMyCenterDay7.text = resources.getString(R.string.friday)
            }
            7 -> { //SUNDAY
                binding.bottomSheetLocationDetails.tvMyCenterDay1.text = resources.getString(R.string.sunday)
                binding.bottomSheetLocationDetails.tvMyCenterDay2.text = resources.getString(R.string.monday)
                binding.bottomSheetLocationDetails.tvMyCenterDay3.text = resources.getString(R.string.tuesday)
                binding.bottomSheetLocationDetails.tvMyCenterDay4.text = resources.getString(R.string.wednesday)
                binding.bottomSheetLocationDetails.tvMyCenterDay5.text = resources.getString(R.string.thursday)
                binding.bottomSheetLocationDetails.tvMyCenterDay6.text = resources.getString(R.string.friday)
                binding.bottomSheetLocationDetails.tvMyCenterDay7.text = resources.getString(R.string.saturday)
            }
        }
    }

    /**
     * Builds the open window of the first interval on the day daysAhead from now, at whole hours,
     * for comparison with the closure status.
     */
    private fun calculateStartAndEndDateFromHours(hours: HoursDetailsFB, daysAhead: Int) : Pair<LocalDateTime?, LocalDateTime?> {
        // Only the first two characters are read as the hour, so 10:30 gives 10 and minutes are
        // dropped; at least one interval must exist and its times must begin with two digits.
        val start = hours.openIntervals[0]["start"]?.substring(0,2)?.toInt()
        val end = hours.openIntervals[0]["end"]?.substring(0,2)?.toInt()

        var startCalc: LocalDateTime? = null
        var endCalc: LocalDateTime? = null

        if(start != null && end != null) {
            startCalc = LocalDateTime.now().plusDays(daysAhead).withHourOfDay(start).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)
            // End falls on the same day only when it is after the start and at least 12; otherwise
            // it falls on the next day. Example: 10 to 22 ends today at 22, 18 to 02 ends tomorrow
            // at 02, and an end of 00 becomes the next midnight. A missing hour returns nulls.
            endCalc =
                if(end > start && end != 0 && end >= 12)
                    LocalDateTime.now().plusDays(daysAhead).withHourOfDay(end).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0) //end today
                else
                    LocalDateTime.now().plusDays(daysAhead + 1).withHourOfDay(end).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0) //end tomorrow
        }

        return Pair(startCalc, endCalc)
    }

    /**
     * Fills hour slot N with the schedule of the day N-1 days after today, passing that offset so
     * closure checks and the open badge use the right date.
     */
    private fun setHours(dayOfWeek: Int, hours: HoursFB) {
        when(dayOfWeek) {
            1 -> { //MONDAY
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour1, hours.monday, 0)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour2, hours.tuesday, 1)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour3, hours.wednesday, 2)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour4, hours.thursday, 3)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour5, hours.friday, 4)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour6, hours.saturday, 5)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour7, hours.sunday, 6)
            }
            2 -> { //TUESDAY
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour1, hours.tuesday, 0)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour2, hours.wednesday, 1)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour3, hours.thursday, 2)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour4, hours.friday, 3)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour5, hours.saturday, 4)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour6, hours.sunday, 5)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour7, hours.monday, 6)
            }
            3 -> { //WEDNESDAY
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour1, hours.wednesday, 0)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour2, hours.thursday, 1)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour3, hours.friday, 2)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour4, hours.saturday, 3)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour5, hours.sunday, 4)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour6, hours.monday, 5)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour7, hours.tuesday, 6)
            }
            4 -> { //THURSDAY
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour1, hours.thursday, 0)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour2, hours.friday, 1)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour3, hours.saturday, 2)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour4, hours.sunday, 3)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour5, hours.monday, 4)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour6, hours.tuesday, 5)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour7, hours.wednesday, 6)
            }
            5 -> { //FRIDAY
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour1, hours.friday, 0)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour2, hours.saturday, 1)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour3, hours.sunday, 2)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour4, hours.monday, 3)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour5, hours.tuesday, 4)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour6, hours.wednesday, 5)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour7, hours.thursday, 6)
            }
            6 -> { //SATURDAY
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour1, hours.saturday, 0)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour2, hours.sunday, 1)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour3, hours.monday, 2)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour4, hours.tuesday, 3)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour5, hours.wednesday, 4)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour6, hours.thursday, 5)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour7, hours.friday, 6)
            }
            7 -> { //SUNDAY
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour1, hours.sunday, 0)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour2, hours.monday, 1)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour3, hours.tuesday, 2)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour4, hours.wednesday, 3)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour5, hours.thursday, 4)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour6, hours.friday, 5)
                setTimeString(binding.bottomSheetLocationDetails.tvMyCenterHour7, hours.saturday, 6)
            }
        }
    }

    /**
     * Writes the event time into the given hour field and makes both given fields visible.
     */
    private fun setEventDay(eventHour: TextView, eventText: TextView, eventHourText: TextView, eventTime: String) {
        eventHour.text = eventTime
        eventText.visibility = View.VISIBLE
        eventHourText.visibility = View.VISIBLE
    }

    /**
     * Writes one day's hours as a short am/pm range after the current closure status has trimmed
     * or blanked them; the call for today also sets the open/closed badge.
     */
    private fun setTimeString(tvTime: TextView?, hours: HoursDetailsFB?, daysAhead: Int) {
        if(tvTime == null || hours == null) return

        // Opening hour comes from the first interval; closing hour comes from the last interval
        // when there are several, so 10:00-14:00 plus 16:00-23:00 shows 10 to 23 with no gap.
        var startCalc = hours.openIntervals[0]["start"]?.substring(0,2)?.toInt()
        var endCalc = hours.openIntervals[0]["end"]?.substring(0,2)?.toInt()

        val closeIndex = hours.openIntervals.size - 1
        if(hours.openIntervals.size > 1) endCalc = hours.openIntervals[closeIndex]["end"]?.substring(0,2)?.toInt()

        // A missing start or end hour leaves the field as it is and skips the badge.
        if(startCalc == null || endCalc == null) return

        // Only today's call (offset 0) touches the badge; a null isClosed leaves it unchanged.
        if(daysAhead == 0) {
            when(hours.isClosed) {
                false -> { binding.bottomSheetLocationDetails.btnOpen.visibility = View.VISIBLE; binding.bottomSheetLocationDetails.btnClosed.visibility = View.GONE }
                true -> { binding.bottomSheetLocationDetails.btnOpen.visibility = View.GONE; binding.bottomSheetLocationDetails.btnClosed.visibility = View.VISIBLE }
                else -> {}
            }
        }

        //check today's closed status and alter start or end time if needed
        val alter = run alter@{
            // A result of 1 means the adjusted hours are formatted below, and 0 means nothing more
            // is written; with no status, the hours are shown unchanged.
            val currentStatus = currentlyClosedStatus ?: return@alter 1
            val (start, end) = calculateStartAndEndDateFromHours(hours, daysAhead)

            // Status times are compared with this day's window, so a status only changes the day
            // whose window it overlaps.
            if(currentStatus.startTime.isBefore(start) && currentStatus.endTime.isBefore(start)) return@alter 1 //closed is before open
            else if(currentStatus.startTime.isAfter(end) && currentStatus.endTime.isAfter(end)) return@alter 1 //closed starts and ends after closing time

            // A closure covering the whole window hides the open badge, shows the closed one and
            // writes CLOSED, even for a day other than today.
            if(currentStatus.startTime.isBefore(start) && currentStatus.endTime.isAfter(end)) { //closed the whole day
                binding.bottomSheetLocationDetails.btnOpen.visibility = View.GONE
                binding.bottomSheetLocationDetails.btnClosed.visibility = View.VISIBLE
                tvTime.text = "CLOSED"
                return@alter 0
            }
                //closed before start
            else if(currentStatus.startTime.isBefore(start) && currentStatus.endTime.isBefore(end)) {
                // Example: window 10 to 22 with a closure from 08:00 to 12:00 shows 12pm - 10pm.
                startCalc = currentStatus.endTime.hourOfDay
                return@alter 1
            }
                //closed after end
            else if(currentStatus.startTime.isAfter(start) && currentStatus.endTime.isAfter(end)) {
                // Example: window 10 to 22 with a closure from 18:00 to 23:00 shows 10am - 6pm.
                endCalc = currentStatus.startTime.hourOfDay
                return@alter 1
            }

            // Any other overlap, such as a closure inside the window, leaves the field as cleared
            // in prepareDetailUi.
            return@alter 0
        }

        // The whole-day closed flag writes CLOSED whatever alter returned.
        if(hours.isClosedWholeDay == true) tvTime.text = "CLOSED"
        else { //open
            if(alter != 0) {
                // An end that is not after the start counts as am. Example: 10 to 22 gives 10am -
                // 10pm, and 18 to 02 gives 6pm - 2am.
                var startPM = startCalc!! >= 12
                var endPM = endCalc!! >= 12 && endCalc!! > startCalc!! && endCalc!! != 0
                var start = startCalc!!
                var end = endCalc!!

                if(start > 12) start = start - 12
                // Hour 12 stays 12 and midnight (0) becomes 12, so 11 to 0 reads 11am - 12am.
                if(end > 12) end = end - 12
                else if(end == 0) { //midnight
                    end = 12
                }

                val finalStart = if(startPM) "${start}pm" else "${start}am"
                val finalEnd = if(endPM) "${end}pm" else "${end}am"
                val timeEvent = "$finalStart - $finalEnd"
                tvTime.text = timeEvent
            }
        }

    }

    /**
     * Sets up the activity list and feeds it from the activity view model, limited to the center's
     * activities when a center is known.
     */
    private fun initRecyclerView() {
        activitiesAdapter = ActivitiesAdapter(requireContext())
        activitiesAdapter.setOnItemClickListener(object: OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                // Negative positions are ignored, so no item is fetched for them.
                if (position >= 0) {
                    val activity = activitiesAdapter.getItem(position)
                    // Navigation throws IllegalArgumentException when the action is not available
                    // from the current destination, such as on a second quick tap; the exception
                    // is printed instead of crashing.
                    try {
                        findNavController().navigate(MyMainEventFragmentDirections.actionMyMaineventToExperienceDetail(activity))
                    }catch (ex: IllegalArgumentException) { ex.printStackTrace() }
                }
            }

            override fun onBookAheadClick(position: Int, view: View) {
                val activity = activitiesAdapter.getItem(position)
                // Only these two codes have a booking destination; any other code, or a null item,
                // is only logged.
                if (activity?.code == "Bowling") {
                    findNavController().navigate(R.id.action_my_mainevent_to_book_bowling)
                } else if (activity?.code == "Dining") {
                    findNavController().navigate(R.id.action_my_mainevent_to_menu)
                }
                else Log.e(TAG, "onBookAheadClick: Unknown activity code ${activity?.code}")
            }
        })

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rvMyMainevents.layoutManager = layoutManager
        binding.rvMyMainevents.adapter = activitiesAdapter

        // Observed with the view lifecycle, so emissions arrive only once the view is started,
        // after onViewCreated has set myCenter; an empty emission leaves the list as it was.
        activityViewModel.activities.observe(viewLifecycleOwner, { acts ->
            if (acts.isNotEmpty()) {
                // Only highlightable activities are kept, in ascending priority.
                val activities = acts.filter { a -> a.highlightable }.sortedBy { it.priority }

                if (myCenter != null) {
                    // Keeps activities whose code matches any of the center's ids, ignoring case,
                    // in priority order; if the lookup fails, every highlightable activity is
                    // shown instead.
                    firebaseAPI.getCentersActivities(myCenter!!.idFb, { cActIds ->
                        val centerActivities = activities.filter { a -> cActIds.any { it.equals(a.code, true) } }
                        activitiesAdapter.clear()
                        activitiesAdapter.addItems(ArrayList(centerActivities))
                    }, {
                        activitiesAdapter.clear()
                        activitiesAdapter.addItems(ArrayList(activities))
                    })
                } else { activitiesAdapter.clear(); activitiesAdapter.addItems(ArrayList(activities)) }
            }
        })
    }

    companion object {
        const val TAG = "MyMainEventFragment"
    }
}
