/*
 * Shows the details of one bowling, storyroom or season-pass booking, taken from navigation
 * arguments that carry either an existing reservation or a booking just completed. onViewCreated
 * injects dependencies first. It then fills the text rows from whichever argument is present and
 * wires the directions, calendar and invite buttons. loadActivities watches the activity list and
 * overwrites labels, the header image, the disclaimer and the shared calendarNotes field with
 * localized text for the matching activity. Calendar clicks read calendarNotes at click time, so
 * they use whatever text the latest activity update stored, and both back presses and the OK
 * button go through handleDone.
 */
package com.quavorix.app.ui.booking

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ShareCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.databinding.FragmentBookDetailBinding
import com.quavorix.app.getAppComponent
import com.quavorix.app.db.models.CenterFB
import com.quavorix.app.db.viewmodels.ActivityViewModelFB
import com.quavorix.app.db.viewmodels.CentersViewModelFB
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.network.MainEventAPI
import com.quavorix.app.util.Utility
import javax.inject.Inject
import org.joda.time.format.DateTimeFormat

/**
 * Must be hosted by MainActivity, since onViewCreated and handleDone cast requireActivity() to it.
 */
class BookDetailFragment : Fragment(R.layout.fragment_book_detail) {

    /**
     * Set in onCreateView and used by every later step, including click listeners and the activity
     * observer.
     */
    private lateinit var binding: FragmentBookDetailBinding
    /**
     * Navigation arguments where reservation and booking are each nullable and handled by separate
     * blocks; if both arrive, both blocks run and the booking block writes its text last.
     */
    private val args: BookDetailFragmentArgs by navArgs()

    /**
     * Filled by injection in onViewCreated, not at construction, so none of these lateinit fields
     * may be read before that call.
     */
    @Inject lateinit var centersViewModel: CentersViewModelFB
    @Inject lateinit var activityViewModel: ActivityViewModelFB

    @Inject lateinit var firebaseAPI: FirebaseAPI
    @Inject lateinit var mainEventAPI: MainEventAPI
    @Inject lateinit var utility: Utility

    /**
     * Default calendar event description; loadActivities replaces it with the localized
     * calendarNotes text when the matching activity has one for the current language.
     */
    private var calendarNotes: String = "WHEN YOU ARRIVE:\nMeet us at the welcome desk near the entrance and show us your confirmation email. Our team will check you in, and have you ready to party in no time!"

    companion object {
        const val TAG = "BookDetailFragment"
    }

    /**
     * Inflates with attachToRoot false because the fragment manager attaches the returned root
     * view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBookDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before any injected field is read below, since reading a lateinit field earlier
        // throws.
        getAppComponent().inject(this)

        firebaseAPI.logEventScreenView(this@BookDetailFragment::class.java.simpleName,"MEEBookDetailStage")

        (requireActivity() as MainActivity).apply {
            setNavTitle("")
            setNavTitleColor(R.color.body_light)
            setNavBackgroundColor(android.R.color.transparent)
            setNavBackArrow(R.drawable.arrow_back_dark_lg)
            setStatusBarClear()
        }

        // Existing-reservation path, where every row and button uses reservation fields only and
        // the OK button is hidden.
        val reservation = args.reservation
        if (reservation != null) {
            Log.e(TAG, "reservation = ${reservation.toString()}")

            val activityType = reservation.activityType
            loadActivities(activityType)

            val startTime = reservation.startTime
            // Prints the full weekday, the month without padding and a two-digit day, then 12-hour
            // time; for example, a Friday start at 18:30 in March prints as "Friday 3/07 | 6:30
            // PM". The same string is reused in the invite text.
            val formatter = DateTimeFormat.forPattern("EEEE M/dd | h:mm a")
            val dateTimeString = formatter.print(startTime)
            binding.tvDateTime.text = dateTimeString

            val centerName = reservation.centerName
            // Drops the fixed prefix and its dash, so only the location part of the center name
            // remains for the where row and the invite text.
            val centerNameShort = centerName.replace("Main Event - ", "")

            // duration in hours is taken from the digit in the asset type label
            var numHours = 1
            // The first digit found wins in this order, so a label containing "2" gives 2 even if
            // it also contains "3", and a label with none of 2, 3 or 4 keeps 1. The value only
            // sets the calendar end time.
            if (reservation.assetActivityType.contains("2")) numHours = 2
            else if (reservation.assetActivityType.contains("3")) numHours = 3
            else if (reservation.assetActivityType.contains("4")) numHours = 4

            // Activity types other than these two leave the rows with their layout text.
            if (activityType == "bowling") {
                binding.tvGuests.text = reservation.partyMixSummary
                binding.tvDuration.text = reservation.assetActivityType
                binding.tvWhere.text = "$centerNameShort Main Event"

            } else if (activityType == "storyrooms") {
                binding.tvReservationLabel.text = getString(R.string.my_storyroom_reservation)
                binding.tvGuestsLabel.text = getString(R.string.guests)
                binding.tvGuests.text = reservation.partyMixSummary
                binding.tvDurationLabel.text = getString(R.string.selection)
                binding.tvDuration.text = reservation.assetActivityType.toString()
                binding.tvWhereLabel.text = getString(R.string.where)
                binding.tvWhere.text = "$centerNameShort Main Event"
            }

            // Reads the current cached value once rather than observing it, so if centers are not
            // loaded yet, the directions button gets no listener for this reservation.
            val centers = centersViewModel.centers
            if (centers.value != null) {
                var c: CenterFB? = null
                // The loop has no break, so when several centers share the code the last one is
                // used.
                for (center in centers.value!!) {
                    if (center.code == reservation.centerId) {
                        c = center
                    }
                }

                if (c != null) {
                    binding.ibtnDirections.setOnClickListener {
                        // The f=d and daddr parameters ask for directions to the center address,
                        // and setPackage sends the intent only to the Google Maps app.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?f=d&daddr=${c.address}"))
                        intent.setPackage("com.google.android.apps.maps")
                        startActivity(intent)
                    }
                }
            }

            binding.ibtnCalendar.setOnClickListener {
                // Converts the Joda start time to java.util.Date so its epoch milliseconds can be
                // passed to the calendar.
                val beginDate = startTime.toDate()

                // ACTION_EDIT with the event item MIME type opens the calendar's new-event editor
                // prefilled with these extras; the user still saves the event.
                val intent = Intent(Intent.ACTION_EDIT).apply {
                    type = "vnd.android.cursor.item/event"
                    // A title is set only for bowling and storyrooms, so any other type leaves it
                    // blank.
                    if (activityType == "bowling") {
                        putExtra(CalendarContract.Events.TITLE, "Bowling at Main Event")
                    }
                    else if (activityType== "storyrooms") {
                        putExtra(CalendarContract.Events.TITLE, "Storyrooms at Main Event")
                    }
                    putExtra(CalendarContract.Events.DESCRIPTION, calendarNotes)
                    putExtra(CalendarContract.Events.ALL_DAY, false)
                    putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginDate.time)
                    // The end time is the start plus numHours in milliseconds, so 2 hours adds
                    // 2*60*60*1000 = 7,200,000 ms; the product is Int arithmetic before it is
                    // added to the Long start.
                    putExtra(CalendarContract.EXTRA_EVENT_END_TIME, beginDate.time + (numHours * 60 * 60 * 1000))
                }

                startActivity(intent)
            }

            binding.ibtnInvite.setOnClickListener {
                if (activityType == "bowling") {
                    // The rfc822 type steers the chooser toward email apps; a click does nothing
                    // for types other than bowling and storyrooms.
                    ShareCompat.IntentBuilder.from(requireActivity())
                        .setType("message/rfc822")
                        .setSubject("Bowling at Main Event")
                        .setText("Come and join me bowling at the $centerNameShort Main Event, $dateTimeString.")
                        .setChooserTitle("Main Event")
                        .startChooser()
                }
                else if (activityType == "storyrooms") {
                    ShareCompat.IntentBuilder.from(requireActivity())
                        .setType("message/rfc822")
                        .setSubject("Storyroom at Main Event")
                        .setText("Come and join me in a Storyroom at the $centerNameShort Main Event, $dateTimeString.")
                        .setChooserTitle("Main Event")
                        .startChooser()
                }
            }

            // A reservation has no OK button, so leaving goes through the back callback registered
            // below.
            binding.btnOk.visibility = View.GONE
        }

        // Path for a booking just completed, where booking fields drive every row and button.
        val booking = args.booking
        if (booking != null) {
            // Subscribes to this messaging topic for every booking type, not only bowling, and the
            // result is only logged.
            Firebase.messaging.subscribeToTopic("purchase_bowling")
                .addOnCompleteListener { task ->
                    if (task.isSuccessful)
                        Log.d(TAG, "subscribeToTopic: subscribed to 'purchase_bowling'")
                    else
                        Log.e(TAG, "subscribeToTopic: failed to subscribe to 'purchase_bowling'!")
                }

            loadActivities(booking.bookingType)

            // booking.date is printed here and dereferenced with !! later in the calendar
            // listener.
            val startTime = booking.date
            val formatter = DateTimeFormat.forPattern("EEEE M/dd | h:mm a")
            val dateTimeString = formatter.print(startTime)
            binding.tvDateTime.text = dateTimeString

            // Stays empty when there is no availability or no reservations, and the where row and
            // invite text then have no location name.
            var centerNameShort: String = ""
            val reservationAvailability = booking.reservationAvailability
            if (reservationAvailability != null) {
                if (reservationAvailability.reservations.isNotEmpty()) {
                    // Takes the center name from the first reservation only.
                    val centerName = reservationAvailability.reservations[0].centerName!!
                    centerNameShort = centerName.replace("Main Event - ", "")
                }
            }

            if (booking.bookingType == "bowling") {
                // Children are listed only when numChildren is above zero.
                if (booking.numChildren > 0)
                    binding.tvGuests.text = "${booking.numAdults} ${getString(R.string.adults)}, ${booking.numChildren} ${getString(R.string.children)}"
                else
                    binding.tvGuests.text = "${booking.numAdults} ${getString(R.string.adults)}"
                // When both counts are at least 1, exactly one of these four lines applies and
                // picks singular or plural strings; for example, 2 lanes and 3 hours match the
                // last line. If either count is 0, none matches and the row keeps its layout text.
                if (booking.numLanes == 1 && booking.numHours == 1) binding.tvDuration.text = "1 ${getString(R.string.lane)} ${getString(R.string.for_)} 1 ${getString(R.string.hour)}"
                if (booking.numLanes == 1 && booking.numHours > 1) binding.tvDuration.text = "1 ${getString(R.string.lane)} ${getString(R.string.for_)} ${booking.numHours} ${getString(R.string.hours)}"
                if (booking.numLanes > 1 && booking.numHours == 1) binding.tvDuration.text = "${booking.numLanes} ${getString(R.string.lanes)} ${getString(R.string.for_)} 1 ${getString(R.string.hour)}"
                if (booking.numLanes > 1 && booking.numHours > 1) binding.tvDuration.text = "${booking.numLanes} ${getString(R.string.lanes)} ${getString(R.string.for_)} ${booking.numHours} ${getString(R.string.hours)}"
                binding.tvWhere.text = "$centerNameShort Main Event"

            } else if (booking.bookingType == "seasonpass") {
                // Season passes give the rows new meanings: the date row shows a fixed tagline,
                // the duration row shows where, and the where row shows when.
                binding.tvDateTime.text = getString(R.string.million_ways_to_play)
                binding.tvReservationLabel.text = getString(R.string.my_seasonpass_reservation)
                binding.tvGuestsLabel.text = getString(R.string.quantity)
                binding.tvGuests.text = "${booking.numAdults} ${getString(R.string.passes)}"
                binding.tvDurationLabel.text = getString(R.string.where)
                // Swaps the word "Center" in the center name for a fixed suffix, leaving the rest
                // of the name unchanged.
                binding.tvDuration.text = booking.center.name.replace("Center", "Main Event")
                binding.tvWhereLabel.text = getString(R.string.when_)
                binding.tvWhere.text = getString(R.string.seasonpass_duration)

            } else if (booking.bookingType == "storyrooms") {
                binding.tvReservationLabel.text = getString(R.string.my_storyroom_reservation)
                binding.tvGuestsLabel.text = getString(R.string.guests)
                binding.tvGuests.text = "${booking.numAdults} ${getString(R.string.people)}"

                binding.tvDurationLabel.text = getString(R.string.selection)
                binding.tvDuration.text = booking.requests.toString()

                binding.tvWhereLabel.text = getString(R.string.where)
                binding.tvWhere.text = "$centerNameShort Main Event"
            }


            // Season passes hide the whole button group, so no directions, calendar or invite
            // listeners are set for them.
            if (booking.bookingType == "seasonpass")
                binding.clBtnGroup.visibility = View.GONE
            else {
                binding.ibtnDirections.setOnClickListener {
                    // Uses the booking's own center address, unlike the reservation path, which
                    // looks the address up in the centers list.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?f=d&daddr=${booking.center.address}"))
                    intent.setPackage("com.google.android.apps.maps")
                    startActivity(intent)
                }

                binding.ibtnCalendar.setOnClickListener {
                    val beginDate = booking.date!!.toDate()

                    val intent = Intent(Intent.ACTION_EDIT).apply {
                        type = "vnd.android.cursor.item/event"
                        if (booking.bookingType == "bowling") {
                            putExtra(CalendarContract.Events.TITLE, "Bowling at Main Event")
                        } else if (booking.bookingType == "storyrooms") {
                            putExtra(CalendarContract.Events.TITLE, "Storyrooms at Main Event")
                        }
                        putExtra(CalendarContract.Events.DESCRIPTION, calendarNotes)
                        putExtra(CalendarContract.Events.ALL_DAY, false)
                        putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginDate.time)
                        putExtra(
                            CalendarContract.EXTRA_EVENT_END_TIME,
                            beginDate.time + (booking.numHours * 60 * 60 * 1000)
                        )
                    }

                    startActivity(intent)
                }

                binding.ibtnInvite.setOnClickListener {
                    if (booking.bookingType == "bowling") {
                        ShareCompat.IntentBuilder.from(requireActivity())
                            .setType("message/rfc822")
                            .setSubject("Bowling at Main Event")
                            .setText("Come and join me bowling at the $centerNameShort Main Event, $dateTimeString.")
                            .setChooserTitle("Main Event")
                            .startChooser()
                    } else if (booking.bookingType == "storyrooms") {
                        ShareCompat.IntentBuilder.from(requireActivity())
                            .setType("message/rfc822")
                            .setSubject("Storyroom at Main Event")
                            .setText("Come and join me in a Storyroom at the $centerNameShort Main Event, $dateTimeString.")
                            .setChooserTitle("Main Event")
                            .startChooser()
                    }
                }
            } //bookingType != seasonpass

            // Reloads the reservation list after a booking; success does nothing here and a
            // failure is only logged.
            firebaseAPI.refreshReservations(
                {},
                { error ->
                    Log.e(TAG, "refreshReservations failed: $error")
                }
            )
        }

        // Registered with the view lifecycle so it is removed when the view is destroyed; because
        // it is enabled, it takes every back press while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleDone()
            }
        })

        // The OK button and the back press lead to the same handleDone.
        binding.btnOk.setOnClickListener {
            handleDone()
        }
    }

    /**
     * Adds a new observer on each call and runs on every emission of the activity list, so later
     * emissions reapply labels and can change calendarNotes after the buttons are already set up.
     */
    private fun loadActivities(activityType: String) {
        activityViewModel.activities.observe(viewLifecycleOwner) { activities ->

            if (activities.isNotEmpty()) {
                // Converts the device language into the key used by the localized text maps below.
                val language = Utility.convertAndroidLanguageCodeToFirebase(resources)

                for (activity in activities) {
                    // Matches by code while ignoring case, so "Bowling" matches activityType
                    // "bowling", and skips activities without a bookable map; every match applies
                    // its values in list order.
                    if (activity.bookable != null && activityType.equals(activity.code, ignoreCase = true) ) {
                        // The header image comes from the bookingUrl entry of the images map and
                        // is loaded by Glide into the header view.
                        if (activity.images != null && activity.images!!["bookingUrl"] != null)
                            Glide.with(requireContext()).load(activity.images!!["bookingUrl"] as String)
                                .into(binding.ivDetailHeader)

                        // Each bookable text entry is a map from language key to string; a label
                        // changes only when the map has the current language, and otherwise the
                        // earlier text stays.
                        if (activity.bookable!!["reservationLabel"] != null) {
                            val textMap: Map<String, String> = activity.bookable!!["reservationLabel"] as Map<String, String>? ?: error("")
                            if (textMap[language] != null)
                                binding.tvReservationLabel.text = textMap[language] ?: error("")
                        }

                        if (activity.bookable!!["afterTitleLabel"] != null) {
                            val textMap: Map<String, String> = activity.bookable!!["afterTitleLabel"] as Map<String, String>? ?: error("")
                            if (textMap[language] != null)
                                binding.tvArriveLabel.text = textMap[language] ?: error("")
                        }

                        if (activity.bookable!!["afterLabel"] != null) {
                            val textMap: Map<String, String> = activity.bookable!!["afterLabel"] as Map<String, String>? ?: error("")
                            if (textMap[language] != null)
                                binding.tvMeetUsNote.text = textMap[language] ?: error("")
                        }

                        // Stored in the field rather than in a view, so the calendar button reads
                        // it when clicked.
                        if (activity.bookable!!["calendarNotes"] != null) {
                            val textMap: Map<String, String> = activity.bookable!!["calendarNotes"] as Map<String, String>? ?: error("")
                            if (textMap[language] != null)
                                calendarNotes = textMap[language] ?: error("")
                        }

                        // Without a disclaimerCode entry, the disclaimer view is hidden.
                        if (activity.bookable!!["disclaimerCode"] != null) {
                            val disclaimerCodeMap = activity.bookable!!["disclaimerCode"] as Map<String, String>? ?: error("")
                            // A missing language entry here, or a missing disclaimerLabel map,
                            // hides the disclaimer.
                            val disclaimerCode = disclaimerCodeMap[language]
                            val disclaimerLabelMap = activity.bookable!!["disclaimerLabel"] as Map<String, String>?
                            val disclaimerLabel = disclaimerLabelMap?.get(language)

                            // The disclaimer is shown only when both the code and its label exist
                            // and are non-empty for the current language.
                            if (disclaimerCode.isNullOrEmpty() || disclaimerLabel.isNullOrEmpty())
                                binding.tvDisclaimer.visibility = View.GONE
                            else {
                                binding.tvDisclaimer.text = disclaimerLabel
                                binding.tvDisclaimer.visibility = View.VISIBLE
                                binding.tvDisclaimer.setOnClickListener {
                                    //click Terms link
                                    firebaseAPI.getLegalDocuments({
                                        for (legal in it) {
                                            // isAdded guards startActivity, which throws if the
                                            // fragment has been detached by the time the fetch
                                            // returns.
                                            if (legal.name == disclaimerCode && isAdded)
                                                startActivity(
                                                    Intent(
                                                        Intent.ACTION_VIEW,
                                                        Uri.parse(legal.url)
                                                    )
                                                )
                                        }
                                    }, { error ->
                                        Log.e(TAG, "getLegalDocuments failed: $error")
                                    })
                                }
                            }
                        }
                        else
                            binding.tvDisclaimer.visibility = View.GONE
                    }
                }
            } //activities.isNotEmpty
        }
    }

    /**
     * Pops back to the root destination of the selected bottom-navigation tab and keeps that
     * destination on the stack. If the id matches none of the three tabs, nothing happens; the
     * back callback has already consumed the press, so back then does nothing either.
     */
    private fun handleDone() {
        when ((requireActivity() as MainActivity).bottomNavigationSelectedId) {
            R.id.nav_graph_account -> findNavController().popBackStack(R.id.account, false)
            R.id.nav_graph_home -> findNavController().popBackStack(R.id.home, false)
            R.id.nav_graph_mycenter -> findNavController().popBackStack(R.id.my_mainevent, false)
        }
    }
}
