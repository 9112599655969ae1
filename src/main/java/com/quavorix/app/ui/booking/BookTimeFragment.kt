package com.quavorix.app.ui.booking

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.databinding.FragmentBookTimeBinding
import com.quavorix.app.databinding.ListViewItemDateBtnBinding
import com.quavorix.app.db.models.BlackoutFB
import com.quavorix.app.getAppComponent
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.network.MainEventAPI
import com.quavorix.app.util.Utility
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat
import javax.inject.Inject

class BookTimeFragment : Fragment(R.layout.fragment_book_time) {

    companion object {
        const val TAG = "BookTimeFragment"
    }

    private val args: BookTimeFragmentArgs by navArgs()

    @Inject
    lateinit var firebaseAPI: FirebaseAPI
    @Inject
    lateinit var utility: Utility
    @Inject
    lateinit var mainEventAPI: MainEventAPI

    val availableDates = arrayListOf<AvailableDate>()
    private val timeData1 = arrayListOf<TimeData>()
    private val availableTimes = arrayListOf<AvailableTime>()

    private lateinit var binding: FragmentBookTimeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBookTimeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection must run before firebaseAPI, utility or mainEventAPI is used below.
        getAppComponent().inject(this)

        // send analytic event
        firebaseAPI.logEventScreenView("BookTimeFragment", "MEEBookBowlingStep3Stage")

        // update header bar with current booking activity
        (requireActivity() as MainActivity).apply {
            setNavTitleColor(R.color.body_light)
            setNavBackgroundColor(android.R.color.transparent)
            setNavBackArrow(R.drawable.arrow_back_dark_lg)
            setStatusBarClear()
        }

        // get booking data passed from previous fragment
        args.booking?.let { booking ->
            binding.tvMyCenterText.text = booking.center.name
            binding.tvNumParty.text = String.format(
                resources.getString(R.string.num_adults_children),
                booking.numAdults,
                booking.numChildren
            )

            // if in the flow of editing cart items
            if (booking.cartResponse?.cartItems != null) {
                val cartItems = booking.cartResponse?.cartItems!!

                cartItems.forEach { cartItem ->
                    if (cartItem.cartItemType == "RESERVATION") {
                        cartItem.id?.let { cartItemId ->
                            mainEventAPI.deleteCartItem(
                                utility.readAccountId(),
                                booking.reservationAvailability!!.reservations[0].centerId!!,
                                booking.cartResponse!!.id,
                                cartItemId,
                                {
                                    // on success
                                    if (lifecycle.currentState.isAtLeast(
                                            Lifecycle.State.STARTED
                                        )
                                    ) {
                                        loadAvailableTimes()
                                    }
                                },
                                { throwable ->
                                    // on failure
                                    Log.e(TAG, "deleteCartItem failed: $throwable")

                                    // Times are reloaded even when the delete fails, so the grid
                                    // still appears. With several reservation items, every
                                    // finished delete reloads the grid once. addAvailableTimesToUi
                                    // clears the grid first, so the last reload wins.
                                    if (lifecycle.currentState.isAtLeast(
                                            Lifecycle.State.STARTED
                                        )
                                    ) {
                                        loadAvailableTimes()
                                    }
                                }
                            )
                        }
                    }
                }
            } else {
                // else just load available times to the UI
                loadAvailableTimes()
            }
        }

        // checkout logic
        // button is only clickable if date chosen and at least one available time chosen
        binding.btnBookCheckout.setOnClickListener {
            args.booking?.let { booking ->
                // set date of booking from user selection
                var laneDate: LocalDateTime? = null
                for (date in availableDates) {
                    if (date.selected) {
                        laneDate = date.date
                        break
                    }
                }

                // set time of booking from user selection
                var laneTimeHour = -1
                var laneTimeMinutes = -1
                var laneTimeIsPm = false

                for (time in availableTimes) {
                    // take the hour and minutes of the first selected time with reservations
                    if (time.selected && (time.timeInfo.reservationAvailability.reservations.size) > 0) {
                        laneTimeHour = time.timeInfo.hours
                        laneTimeMinutes = time.timeInfo.minutes
                        laneTimeIsPm = time.timeInfo.isPm

                        // set booking's reservation to the one the user selected
                        booking.reservationAvailability = time.timeInfo.reservationAvailability
                        break
                    }
                }

                // combine bookingDate and time user selected to be one combined date object
                if (laneDate != null && laneTimeHour != -1 && laneTimeMinutes != -1) {

                    // Turns the 12-hour slot into a 24-hour hour of the day. PM adds 12, so "7:15
                    // PM" becomes 19. "12:00 PM" would give 24, which is folded back to 12 (noon)
                    // because hourOfDay accepts only 0 to 23.
                    val bookingCombinedDateTime = if (laneTimeIsPm) {
                        var newLaneTimeHour = laneTimeHour + 12
                        when (newLaneTimeHour) {
                            24 -> {
                                newLaneTimeHour = 12
                            }
                        }

                        laneDate
                            .hourOfDay()
                            .setCopy(newLaneTimeHour)
                    } else {
                        laneDate
                            .hourOfDay()
                            .setCopy(laneTimeHour)
                    }

                    // Hour and minute come from the chosen slot. Seconds and milliseconds are kept
                    // from the selected date.
                    booking.date = bookingCombinedDateTime
                        .minuteOfHour()
                        .setCopy(laneTimeMinutes)
                }

                // proceed to contact screen
                val directions = BookTimeFragmentDirections.actionBookTimeToBookContact(booking)
                findNavController().navigate(directions)
            }
        }

        // date defs
        val dateFormatter = DateTimeFormat.forPattern("E MM/dd")
        val displayMetrics = requireContext().resources.displayMetrics
        val density = displayMetrics.density
        // Converts dp to pixels. 24dp at density 3 gives 72px of left padding on the first button.
        val firstItemMarginLeft = (24 * density).toInt()
        val buttonEndPadding = (8 * density).toInt()

        // load lane dates to ui
        args.booking?.let { booking ->
            for (day in 0..44) {
                var laneDate = booking.date!!

                // inflate the list view item
                val btnView = LayoutInflater.from(requireContext()).inflate(R.layout.list_view_item_date_btn, null, false)
                val btnBinding = ListViewItemDateBtnBinding.bind(btnView)

                // set the date in the button marginally ahead of current date if needed
                if (day > 0) {
                    laneDate = laneDate.plusDays(day)

                    // set margin for the layout
                    btnView.setPadding(0, 0, buttonEndPadding, 0)
                } else {
                    // set margin for the layout
                    btnView.setPadding(firstItemMarginLeft, 0, buttonEndPadding, 0)

                    // set the active color for the selected day
                    btnBinding.btnDate.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.form_field_active))
                    btnBinding.btnDate.setTextColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                }

                // get date and set to the button
                val dateStr = dateFormatter.print(laneDate)
                btnBinding.btnDate.text = dateStr.uppercase()

                // set tag to know which card was clicked
                // it's days in the future
                btnBinding.btnDate.tag = day.toString()

                // set the click logic for the item
                btnBinding.btnDate.setOnClickListener { laneBtn ->
                    // reset isSelected's to false and reset associated button colors
                    resetLaneDates()

                    // tag set as string so we need to parse it out
                    val laneDay = (laneBtn.tag as String).toInt()

                    // set the active color for the selected day
                    laneBtn.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.form_field_active))

                    // get the lane's button and set its color to selected color
                    (laneBtn as MaterialButton).setTextColor(ContextCompat.getColor(requireContext(), R.color.body_light))

                    // set the selected date
                    availableDates[laneDay].selected = true

                    // enable/disable checkout button if needed
                    toggleCheckoutButton()

                    // update the date and load new lane times
                    args.booking?.let { bookingToUpdateDate ->
                        // show progress indicator
                        utility.showProgressSpinner(activity)

                        // format the chosen date
                        val laneDateFormatter = DateTimeFormat.forPattern("yyyyMMdd")
                        // The service takes the date as year, month and day digits with no
                        // separators.
                        val chosenLaneDateStr = laneDateFormatter.print(availableDates[laneDay].date)

                        // get reservation availabilities for the chosen date
                        mainEventAPI.getReservationAvailabilities(
                            bookingToUpdateDate.center.code,
                            chosenLaneDateStr,
                            "0600",
                            "2300",
                            bookingToUpdateDate.numAdults + bookingToUpdateDate.numChildren,
                            bookingToUpdateDate.requests!!,
                            bookingToUpdateDate.numLanes,
                            { data ->
                                val hasReservationAvailability = data.any { responseData ->
                                    responseData.availability
                                }

                                // The spinner is hidden before the lifecycle check, so it is
                                // cleared even if the fragment has stopped.
                                utility.hideProgressSpinner(activity)

                                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                                    // booking.date and the time grid always follow the chosen day,
                                    // so a time from an earlier day is never paired with it.
                                    bookingToUpdateDate.date = availableDates[laneDay].date
                                    bookingToUpdateDate.reservationAvailabilities = data

                                    // load the available times for this new date
                                    loadAvailableTimes()

                                    if (!hasReservationAvailability) {
                                        // update the UI on the main thread
                                        activity?.apply {
                                            // The dialog is posted to the main thread because this
                                            // callback's thread is not fixed by this code.
                                            runOnUiThread {
                                                MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
                                                    .setTitle("Availability Check")
                                                    .setMessage("Sorry, but no times are availabile. Please adjust date, duration, number of bowlers or bowling lanes and try again.")
                                                    .setCancelable(false)
                                                    .setPositiveButton(resources.getString(R.string.ok)) { _, _ ->
                                                    }
                                                    .show()
                                            }
                                        }
                                    }
                                }
                            },
                            { throwable ->
                                Log.e(TAG, "getReservationsAvailabilities failed: $throwable")

                                utility.hideProgressSpinner(activity)

                                // update the UI on the main thread
                                activity?.apply {
                                    runOnUiThread {
                                        MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
                                            .setTitle(getString(R.string.booking_error))
                                            .setMessage(throwable)
                                            .setCancelable(false)
                                            .setPositiveButton(resources.getString(R.string.ok)) { _, _ ->
                                            }
                                            .show()
                                    }
                                }
                            }
                        )
                    }
                }

                // add the list view item to the dates view
                binding.llLaneDates.addView(btnView)

                // add the date to the list
                availableDates.add(AvailableDate(day, false, laneDate, btnBinding.btnDate, btnBinding))

                // set initial input data from booking flow
                if (day == 0) {
                    // Day 0 starts out selected, which matches the active colors given to its
                    // button above.
                    availableDates[0].selected = true
                }
            }
        }

        // cancel button
        binding.btnBookingLaneCancel.setOnClickListener {
            // cancel booking and reset booking data
            MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
                .setTitle(resources.getString(R.string.want_to_cancel))
                .setMessage(resources.getString(R.string.all_your_details))
                .setCancelable(false)
                .setPositiveButton(resources.getString(R.string.im_sure)) { _, _ ->
                    // cancel the booking flow
                    args.booking?.let { booking ->
                        utility.cancelBookingFlow(
                            requireActivity(),
                            findNavController(),
                            mainEventAPI,
                            booking.bookingType,
                            booking
                        )
                    }
                }
                .setNegativeButton(resources.getString(R.string.nevermind)) { _, _ ->

                }
                .show()
        }

        // enable/disable checkout button if needed
        toggleCheckoutButton()
    }

    fun loadAvailableTimes() {
        // apply logic to see if chosen lane date/hours has any blackouts
        args.booking?.let { booking ->
            firebaseAPI.getCentersActivityBlackouts(
                booking.center.idFb,
                booking.bookingType,
                {
                    // on success
                    if (!it.isNullOrEmpty()) {
                        // add times to UI
                        addAvailableTimesToUi(it)
                    } else {
                        // add times to UI
                        addAvailableTimesToUi(null)
                    }
                },
                {
                    // on failure
                    Log.e(TAG,"getCentersActivityBlackouts failed: $it")

                    // add times to UI
                    addAvailableTimesToUi(null)
                }
            )
        }
    }

    private fun addAvailableTimesToUi(blackouts: ArrayList<BlackoutFB>?) {
        // reset blackout cl to gone
        binding.clBlackout.visibility = View.GONE

        // clear ui
        timeData1.clear()

        // apply logic while loading the chosen date's blackouts to the UI
        var wholeDayBlackedOut = false
        var amBlackedOut: Int? = null
        var pmBlackedOut: Int? = null

        // Clearing the old times and views stops a reload from adding duplicate buttons. It also
        // leaves no time selected, so checkout is disabled until the user picks again.
        if (availableTimes.isNotEmpty()) {
            availableTimes.clear()
            binding.glAvailableTimes.removeAllViews()
        }

        // is there a blackout for this date?
        args.booking?.let { booking ->
            if (blackouts != null && booking.date != null) {
                // set start time for blackout comparison to 10am
                val blackoutStartTime = booking
                    .date!!
                    .hourOfDay()
                    .setCopy(10)
                    .minuteOfHour()
                    .setCopy(0)
                    .secondOfMinute()
                    .setCopy(0)
                    .millisOfSecond()
                    .setCopy(0)

                // set end time for blackout comparison to 11:59pm
                val blackoutEndTime = booking
                    .date!!
                    .hourOfDay()
                    .setCopy(23)
                    .minuteOfHour()
                    .setCopy(59)
                    .secondOfMinute()
                    .setCopy(0)
                    .millisOfSecond()
                    .setCopy(0)

                // apply blackout logic comparing user start/end times to blackout start/end
                val curLanguage = Utility.convertAndroidLanguageCodeToFirebase(resources)

                // Each blackout is compared to the 10:00 to 23:59 window on the booking date.
                // Blackouts lying wholly before or wholly after the window are passed over.
                // Otherwise a blackout covers the whole day, blocks the morning up to its end
                // hour, blocks the hours from its start to its end hour inside the day, or blocks
                // the evening from its start hour.
                for (data in blackouts) {
                    // compare blackout hours to user chosen hours
                    if (data.startTime.isBefore(blackoutStartTime) && data.endTime.isBefore(blackoutStartTime)) {

                    } else if (data.startTime.isAfter(blackoutEndTime) && data.endTime.isAfter(blackoutEndTime)) {

                    } else if (data.startTime.isBefore(blackoutStartTime) && data.endTime.isAfter(blackoutEndTime)) {
                        // blackout start< start and blackout end > end
                        wholeDayBlackedOut = true
                        // The message is looked up by the device's language code, converted to the
                        // form used for Firebase.
                        binding.tvBlackout.text = data.message[curLanguage]

                        // Only the first blackout that touches the window is applied. Its message
                        // is the one shown, and any later entries are not checked.
                        break
                    } else if (data.startTime.isBefore(blackoutStartTime) && data.endTime.isBefore(blackoutEndTime)) {
                        // blackout start< start
                        amBlackedOut = data.endTime.hourOfDay

                        binding.tvBlackout.text = data.message[curLanguage]

                        break
                    } else if (data.startTime.isAfter(blackoutStartTime) && data.endTime.isBefore(blackoutEndTime)) {
                        // blackout start > start and blackout end < end
                        pmBlackedOut = data.startTime.hourOfDay
                        amBlackedOut = data.endTime.hourOfDay

                        binding.tvBlackout.text = data.message[curLanguage]

                        break
                    } else if (data.startTime.isAfter(blackoutStartTime) && data.endTime.isAfter(blackoutEndTime)) {
                        // blackout start > start and blackout end > end
                        pmBlackedOut = data.startTime.hourOfDay

                        binding.tvBlackout.text = data.message[curLanguage]

                        break
                    }
                }
            }

            // load lane times to ui
            booking.reservationAvailabilities?.let { reservationAvailabilities ->
                reservationAvailabilities.forEach { reservationAvailability ->
                    val startTime = reservationAvailability.reservationStartTime!!
                    val isPm = startTime.contains("PM")
                    // The start time is read as "h:mm" or "hh:mm" text with "PM" somewhere in it.
                    // If the first two characters hold a colon, the hour has one digit: "9:30 AM"
                    // gives hour 9 and minutes from characters 2 to 4, so 30. Otherwise "10:45 PM"
                    // gives hour 10 and minutes from characters 3 to 5, so 45.
                    val hours = if (startTime.substring(0, 2).contains(":")) {
                        startTime.substring(0, 1).toInt()
                    } else {
                        startTime.substring(0, 2).toInt()
                    }
                    val minutes = if (startTime.substring(0, 2).contains(":")) {
                        startTime.substring(2, 4).toInt()
                    } else {
                        startTime.substring(3, 5).toInt()
                    }
                    timeData1.add(TimeData(reservationAvailability, hours, minutes, isPm))
                }

                // grid view width margin size
                val displayMetrics = requireContext().resources.displayMetrics
                val width = displayMetrics.widthPixels
                val density = displayMetrics.density
                val buttonEndPadding = (8 * density).toInt()
                // Columns are sized at 96dp after 48dp of side margin, using integer division. For
                // example, a 1080px screen at density 3 gives (1080 - 144) / 288 = 3 columns.
                val columnCount = (width - (48 * density).toInt()) / (96 * density).toInt()

                // set the ui's column count to fit columns of 96dp width
                binding.glAvailableTimes.columnCount = columnCount

                // add times to UI
                var daySelected = 0

                timeData1.forEach { data ->
                    val btnView = LayoutInflater.from(requireContext()).inflate(R.layout.list_view_item_date_btn, null, false)
                    val btnBinding = ListViewItemDateBtnBinding.bind(btnView)

                    // set margin for the layout
                    btnView.setPadding(0, 0, buttonEndPadding, 0)

                    // set the reservation start time in the button
                    btnBinding.btnDate.text = data.reservationAvailability.reservationStartTime

                    // set tag to know which card was clicked
                    // it's the index of the time
                    btnBinding.btnDate.tag = daySelected.toString()

                    // default select value
                    var reservationSelected = false

                    // style the button by blackout and availability
                    when {
                        // When the whole day is blacked out, every slot is styled as blocked and
                        // none gets a listener. Checkout then stays disabled.
                        wholeDayBlackedOut -> {
                            btnBinding.btnDate.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
                            btnBinding.btnDate.setTextColor(ContextCompat.getColor(requireContext(), R.color.outline_light))

                            reservationSelected = true
                        }
                        data.reservationAvailability.availability -> {
                            // Same 12-to-24-hour conversion as at checkout, so "12:30 PM"
                            // compares as 12 and "1:00 PM" as 13.
                            var hoursToUse = if (data.isPm) {
                                data.hours + 12
                            } else {
                                data.hours
                            }
                            if (hoursToUse == 24) {
                                hoursToUse = 12
                            }

                            // apply am/pm disabled highlight logic
                            val timeEnabled: Boolean = when {
                                amBlackedOut != null && pmBlackedOut != null -> {
                                    // A blackout inside the day blocks slots from its start hour
                                    // up to its end hour.
                                    hoursToUse >= pmBlackedOut && hoursToUse < amBlackedOut
                                }
                                amBlackedOut != null -> {
                                    // amBlackedOut is the hour a morning blackout ends. Slots
                                    // before that hour are inside the blackout. For example, with
                                    // a blackout ending at 2:30 PM (14), "1:00 PM" (13) is blocked
                                    // and "3:00 PM" (15) stays open.
                                    hoursToUse < amBlackedOut
                                }
                                pmBlackedOut != null -> {
                                    // pmBlackedOut is the hour an evening blackout starts. Slots
                                    // at or after it are blocked: with a start of 18, "6:00 PM"
                                    // gives 18 >= 18 and is blocked.
                                    hoursToUse >= pmBlackedOut
                                }
                                else -> {
                                    // With no partial blackout, every available slot stays
                                    // selectable.
                                    false
                                }
                            }

                            // Here true means the slot falls in a blackout. It gets the
                            // blacked-out colors and no click listener, so it can never be
                            // selected.
                            if (timeEnabled) {
                                btnBinding.btnDate.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
                                btnBinding.btnDate.setTextColor(ContextCompat.getColor(requireContext(), R.color.outline_light))

                                reservationSelected = true
                            } else {
                                // updated the layout to add click listeners to the layout
                                btnBinding.btnDate.setOnClickListener { timeLaneBtn ->
                                    // reset isSelected's to false and reset associated button colors
                                    resetAvailableTimes()

                                    // tag set as string so we need to parse it out
                                    val reservationDay = (timeLaneBtn.tag as String).toInt()

                                    // set the active color for the selected day
                                    timeLaneBtn.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.form_field_active))

                                    // get the lane's button and set its color to selected color
                                    (timeLaneBtn as MaterialButton).setTextColor(ContextCompat.getColor(requireContext(), R.color.body_light))

                                    // set item to selected
                                    availableTimes[reservationDay].selected = true

                                    // enable/disable checkout button if needed
                                    toggleCheckoutButton()
                                }
                            }
                        }
                        else -> {
                            // not available
                            btnBinding.btnDate.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.greyish_brown))
                            btnBinding.btnDate.setTextColor(ContextCompat.getColor(requireContext(), R.color.outline_light))
                        }
                    }

                    // add the list view item to the times view
                    binding.glAvailableTimes.addView(btnView)

                    // add the time to the list
                    availableTimes.add(AvailableTime(daySelected, false, reservationSelected, data, btnBinding.btnDate, btnBinding))

                    // increment the days selected
                    daySelected += 1
                }

                // show appropriate details
                if (wholeDayBlackedOut || amBlackedOut != null || pmBlackedOut != null) {
                    binding.clBlackout.visibility = View.VISIBLE
                }
            }
        }

        // enable/disable checkout button if needed
        toggleCheckoutButton()
    }

    private fun resetLaneDates() {
        for (date in availableDates) {
            // reset isSelected's to false and reset associated button colors
            date.selected = false

            // set button visibility
            date.btnView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.body_light))
            date.btnBinding.btnDate.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
        }
    }

    private fun resetAvailableTimes() {
        for (time in availableTimes) {
            // reset isSelected's to false and reset associated button colors
            time.selected = false

            // Restores each time button to its starting style, using the same order of checks as
            // when it was built: blackout first, then availability.
            when {
                time.blackedOut -> {
                    time.btnView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
                    time.btnBinding.btnDate.setTextColor(ContextCompat.getColor(requireContext(), R.color.outline_light))
                }
                time.timeInfo.reservationAvailability.availability -> {
                    time.btnView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                    time.btnBinding.btnDate.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
                }
                else -> {
                    time.btnView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.greyish_brown))
                    time.btnBinding.btnDate.setTextColor(ContextCompat.getColor(requireContext(), R.color.outline_light))
                }
            }
        }
    }

    /**
     * Checkout is enabled only when a date and a time are both selected. Loading new times always
     * leaves the time unselected.
     */
    private fun toggleCheckoutButton() {
        var dateSelected = false
        var timeSelected = false

        for (date in availableDates) {
            if (date.selected) {
                dateSelected = true

                break
            }
        }

        for (time in availableTimes) {
            if (time.selected) {
                timeSelected = true

                break
            }
        }

        // update checkout button
        binding.btnBookCheckout.isEnabled = dateSelected && timeSelected
    }
}
