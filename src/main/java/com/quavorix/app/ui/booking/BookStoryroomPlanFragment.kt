/*
 * A booking step where the user picks a date, a party size and one story room request, then checks
 * availability before moving on to choosing a time. onCreate sets bookingType, onCreateView
 * inflates the binding and registers the fragment as a view-lifecycle observer, and onViewCreated
 * injects dependencies, loads the header image and fetches the center's booking range. Both
 * outcomes of that fetch call setupUi, which wires every listener and applies party size limits.
 * On each resume of the view, resumeListener reloads the center's requests and rebuilds the
 * request buttons. The handlers share date, minDate, maxDate, numAdults, request and
 * bookableRequests, and the availability check copies them into the booking argument.
 */
package com.quavorix.app.ui.booking

import android.app.DatePickerDialog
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

import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quavorix.app.R
import com.quavorix.app.getAppComponent
import com.quavorix.app.databinding.FragmentBookStoryroomsPlanBinding
import com.quavorix.app.databinding.ListViewItemRequestBtnBinding
import com.quavorix.app.db.viewmodels.ActivityViewModelFB
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.network.MainEventAPI
import com.quavorix.app.util.Utility
import com.quavorix.app.util.or

import org.joda.time.LocalDateTime
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

import javax.inject.Inject

class BookStoryroomPlanFragment : Fragment(R.layout.fragment_book_storyrooms_plan),
        LifecycleObserver {

    /**
     * These are filled by getAppComponent().inject(this) in onViewCreated, so reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var activityViewModel: ActivityViewModelFB
    @Inject lateinit var utility: Utility
    @Inject lateinit var firebaseAPI: FirebaseAPI
    @Inject lateinit var mainEventAPI: MainEventAPI


    private val args: BookStoryroomPlanFragmentArgs by navArgs()

    private lateinit var binding: FragmentBookStoryroomsPlanBinding

    /**
     * Kept in button order, so a button's index (stored in its tag) is also its position in this
     * list.
     */
    private val bookableRequests = ArrayList<BookableStoryroomRequest>()

    /**
     * date is the chosen day, minDate and maxDate bound the date picker, and request holds the
     * full request string, including its "Story Room " prefix, that is sent to the availability
     * call.
     */
    var date: LocalDateTime? = null
    var maxDate: LocalDateTime? = null
    var minDate: LocalDateTime? = null
    var request: String = ""
    var numAdults: Int = 0
    var partySizeMinimum: Int = 1
    var partySizeMaximum: Int = 20
    var bookingType: String = ""


    companion object {
        const val TAG = "BookStoryroomPlanFragment"
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getAppComponent().inject(this)

        // Records a screen view under TAG when the view is created.
        firebaseAPI.logEventScreenView(TAG, "MEEBookStoryroomStep2Stage")

        // Finds the activity whose code matches bookingType ignoring case ("storyrooms" from
        // onCreate) and loads its "bookingUrl" image into the header.
        activityViewModel.activities.value?.filter { act ->
            bookingType.equals(act.code!!, true)
        }?.also { eventList ->

            if (eventList.any()) {
                eventList[0].let { evt ->

                    if (evt != null && evt.images != null) {
                        Glide.with(requireContext())
                                .load(evt.images!!["bookingUrl"] as String)
                                .into(binding.ivBooking)
                    }
                }
            }
        }

        // Both the success and failure callbacks end in setupUi, so the controls are wired whether
        // or not the range fetch works.
        args.booking?.also { booking ->

            // Use the bookingRange to determine activity open and close
            firebaseAPI.getCentersActivityBookingRange(booking.center.idFb, booking.bookingType, { firebaseBookingRange ->

                date = LocalDateTime()

                firebaseBookingRange?.run {

                    if (this.bookingStartTime != null) {
                        // If the range opens after now, the starting date moves forward to the
                        // range start, so the picker never opens on a day before booking is
                        // allowed.
                        if (this.bookingStartTime!!.compareTo(date) > 0) {
                            date = this.bookingStartTime as LocalDateTime?
                        }
                    }

                    if (this.bookingEndTime != null) {
                        // Only an end time limits the picker; without one maxDate stays null and
                        // the picker has no upper bound.
                        maxDate = this.bookingEndTime as LocalDateTime
                    }
                }

                // minDate is taken after the adjustment, so it is the later of now and
                // bookingStartTime.
                minDate = date
                setupUi()

            }, { error ->
                Log.e(TAG, "getCentersActivityBookingRange failed: $error")

                // On failure the range is unknown, so today becomes both the date and the lower
                // bound and no maximum is set.
                date = LocalDateTime()
                minDate = date
                setupUi()
            })
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here so the image filter in onViewCreated has a value; setupUi later replaces it
        // with the booking's own type.
        bookingType = "storyrooms"
    }


    /**
     * Runs on every ON_RESUME of the view lifecycle, because onCreateView adds this fragment as an
     * observer there.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resumeListener() {

        args.booking?.also { booking ->

            utility.showProgressSpinner(activity)

            // The results are ignored if the fragment has dropped below STARTED, and UI work is
            // posted to the main thread with runOnUiThread.
            firebaseAPI.getCenterReqeusts(booking.center.idFb, { requests ->

                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {

                    activity?.run {

                        this.runOnUiThread {

                            // Clears earlier buttons so a second resume doesn't add duplicates and
                            // so the index-to-list mapping starts again at zero.
                            if (bookableRequests.any()) {

                                bookableRequests.clear()
                                binding.llStoryrooms.removeAllViews()
                            }

                            // Converts dp to pixels; at density 2.0 the first button gets 48 px of
                            // left padding and every button gets 16 px on the right.
                            val deviceDensityFactor = requireContext().resources.displayMetrics.density
                            val fullLeftPadding = (24 * deviceDensityFactor).toInt()
                            val partialPadding = (8 * deviceDensityFactor).toInt()

                            var count = 0

                            // Only requests containing "Story Room " get a button; their count
                            // index follows the order of the matching requests.
                            requests.forEach { r ->

                                if (r.contains("Story Room ")) {

                                    // Removes the prefix's length from the front for the label, so
                                    // "Story Room Space Squad" shows as "Space Squad".
                                    val displayText = r.substring("Story Room ".length)

                                    val btnView = LayoutInflater.from(requireContext()).inflate(R.layout.list_view_item_request_btn, null, false)
                                    val btnBinding = ListViewItemRequestBtnBinding.bind(btnView)
                                    btnBinding.btnRequest.text = displayText
                                    // The button starts unselected; its count value matches the
                                    // list index it gets at the add below.
                                    val newBtn = BookableStoryroomRequest(count, btnBinding, false, r, displayText)

                                    // Only the first button gets the wide left inset; later
                                    // buttons get right padding only.
                                    if (count > 0) {

                                        btnView.setPadding(0, 0, partialPadding, 0)

                                    } else {
                                        btnView.setPadding(fullLeftPadding, 0, partialPadding, 0)
                                    }

                                    // The "Space Squad" entry is preselected, becomes the current
                                    // request and shows its most-popular label.
                                    if (displayText == "Space Squad") {

                                        // Set this one as selected
                                        newBtn.selected = true
                                        request = r
                                        btnBinding.tvMostPopular.visibility = View.VISIBLE

                                        btnBinding.btnRequest.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.form_field_active))
                                        btnBinding.btnRequest.setTextColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                                    }

                                    // The index is stored as a string tag so the click handler can
                                    // find its entry in bookableRequests.
                                    btnBinding.btnRequest.tag = count.toString()

                                    // The lambda's btnView is the clicked button; after every
                                    // button is reset, only this one is highlighted, marked
                                    // selected and stored as the request.
                                    btnBinding.btnRequest.setOnClickListener { btnView ->

                                        resetBookableRequests()

                                        val indexSelected = (btnView.tag as String).toInt()
                                        btnView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.form_field_active))
                                        (btnView as MaterialButton).setTextColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                                        bookableRequests[indexSelected].selected = true

                                        request = bookableRequests[indexSelected].request

                                        toggleCheckAvailabilityButton()
                                    }

                                    binding.llStoryrooms.addView(btnView)
                                    bookableRequests.add(newBtn)

                                    count++
                                }
                            }

                            // Enabled once the buttons are built, whatever
                            // toggleCheckAvailabilityButton last decided.
                            binding.btnChkAvailability.isEnabled = true

                            utility.hideProgressSpinner(activity)
                        }
                    }
                }

            }, { error ->

                Log.e(TAG, "getReservationsAvailabilities failed: $error")

                // On failure the spinner is hidden and the error text is shown in a dialog that
                // must be dismissed with OK.
                utility.hideProgressSpinner(activity)

                activity?.run {

                    this.runOnUiThread {

                        MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
                                .setTitle(getString(R.string.book_storyroom_error))
                                .setMessage(error)
                                .setCancelable(false)
                                .setPositiveButton(resources.getString(R.string.ok)) { _, _ ->
                                }
                                .show()
                    }
                }
            })

            // Restore the date and numAdults counter from the booking
            if(booking.numAdults > 0){
                // A booking that already has adults brings back its saved date and party size, for
                // example when returning to this step.
                numAdults = booking.numAdults
                date = booking.date
                updateUI()
            }
        }
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        binding = FragmentBookStoryroomsPlanBinding.inflate(inflater, container, false)
        val root = binding.root

        // Registering here ties resumeListener to the view lifecycle, so it runs only while a view
        // and binding exist.
        viewLifecycleOwner.lifecycle.addObserver(this)

        return root
    }


    /**
     * Puts every request button back to its unselected colours and clears its selected flag before
     * a new choice is highlighted.
     */
    private fun resetBookableRequests() {

        bookableRequests.forEach { request ->
            request.selected = false
            request.btnBinding.btnRequest.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.body_light))
            request.btnBinding.btnRequest.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
        }
    }


    private fun toggleCheckAvailabilityButton() {
        // For example, a chosen date with numAdults of 4 enables the button, while numAdults of 0
        // disables it.
        binding.btnChkAvailability.isEnabled = date != null && (numAdults > 0)
    }


    /**
     * Opens the date picker on the current date, limited by minDate and maxDate, and stores the
     * picked day back into date.
     */
    private fun showDatePicker() {

        var currentYear: Int
        var currentMonthOfYear: Int
        var currentDayOfMonth: Int

        var dateValue = date
        if (dateValue == null) {
            currentYear = 0
            currentMonthOfYear = 0
            currentDayOfMonth = 0
        } else {
            currentYear = dateValue.year
            // DatePickerDialog counts months from 0 and Joda from 1, so October (10) is passed as
            // 9.
            currentMonthOfYear = dateValue.monthOfYear - 1 // Months 1 - 12 map to 0 - 11 (January = 0)
            currentDayOfMonth = dateValue.dayOfMonth // Days 1 - n map to 1 - n
        }

        // Use current calendar date if no date has been set
        dateValue.or {

            val calNow = DateTime.now()
            calNow.let {

                currentYear = it.year
                currentMonthOfYear = it.monthOfYear - 1 // Months 1 - 12 map to 0 - 11 (January = 0)
                currentDayOfMonth = it.dayOfMonth
            }
        }

        val dialog = DatePickerDialog(requireContext(), { _, year, monthOfYear, dayOfMonth ->

            var selectedDate = LocalDateTime()
            // Starts from the current time and replaces year, month and day, so the time of day
            // stays at the moment of picking. The month is set before the day because Joda
            // shortens the day when a month is too short, and the picked day then overwrites it.
            selectedDate = selectedDate.yearOfEra().setCopy(year)
            // Converts the picker's month back, so 9 becomes October (10).
            selectedDate = selectedDate.monthOfYear().setCopy(monthOfYear + 1)
            selectedDate = selectedDate.dayOfMonth().setCopy(dayOfMonth)

            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {

                activity?.also {
                    it.runOnUiThread {

                        // The same format as updateUI, so a picked date shows like "Oct 13, 2020".
                        val dateTemplate = "MMM dd, yyyy" // eg: 'Oct 13, 2020'
                        val strDate = DateTimeFormat.forPattern(dateTemplate).print(selectedDate)

                        binding.tvSelectDate.text = strDate
                        date = selectedDate

                        toggleCheckAvailabilityButton()
                    }
                }
            }

        }, currentYear, currentMonthOfYear, currentDayOfMonth)

        // Falls back to date when minDate is null. The picker is only reached through listeners
        // set in setupUi, which runs after minDate is assigned.
        dialog.datePicker.minDate = (minDate ?: date)!!.toDate().time

        maxDate?.also {
            dialog.datePicker.maxDate = it.toDate().time
        }

        dialog.show()
    }


    /**
     * Shows the date and pads single-digit party sizes to two digits, so 4 displays as "04" and 12
     * as "12".
     */
    private fun updateUI() {
        // eg: 'Oct 13, 2020'
        val dateTemplate = "MMM dd, yyyy"
        binding.tvSelectDate.text = DateTimeFormat.forPattern(dateTemplate).print(date)

        // Party Size
        if (numAdults > 9) {
            binding.mbtnAdult.text = "$numAdults"

        } else {
            binding.mbtnAdult.text = "0$numAdults"
        }
    }


    private fun setupUi() {

        binding.tvSelectDate.setOnClickListener { showDatePicker() }
        binding.ivCalendar.setOnClickListener { showDatePicker() }

        // Adds one adult up to partySizeMaximum; with a maximum of 8, a press at 8 leaves the
        // count at 8 but still refreshes the label and button.
        binding.ivPlusAdult.setOnClickListener {

            var n = numAdults
            n++

            if (n <= partySizeMaximum) {
                numAdults = n

            } else {
                // Size limit was hit and we don't want to modify the numAdult
            }

            if (numAdults > 9) {
                binding.mbtnAdult.text = "$numAdults"

            } else {
                binding.mbtnAdult.text = "0$numAdults"
            }

            toggleCheckAvailabilityButton()
        }

        // Removes one adult down to partySizeMinimum; with a minimum of 4, a press at 4 leaves 4.
        // The clamp below also keeps the count from going negative.
        binding.ivMinusAdult.setOnClickListener {

            var n = numAdults
            n--

            if (n >= partySizeMinimum) {
                numAdults = n

            } else {
                // Size minimum was hit
            }

            if (numAdults < 0) {
                numAdults = 0
            }

            if (numAdults > 9) {
                binding.mbtnAdult.text = "$numAdults"

            } else {
                binding.mbtnAdult.text = "0$numAdults"
            }
            toggleCheckAvailabilityButton()
        }

        binding.btnBookingLaneCancel.setOnClickListener {

            val dialog = MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)

            dialog.setTitle(resources.getString(R.string.want_to_cancel))
                    .setMessage(resources.getString(R.string.all_your_details))
                    .setCancelable(false)
                    .setPositiveButton(resources.getString(R.string.im_sure)) { _, _ ->


                        args.booking?.also { booking ->

                            utility.cancelBookingFlow(requireActivity(), findNavController(), mainEventAPI, booking.bookingType, booking)

                        }
                    }
                    .setNegativeButton(resources.getString(R.string.nevermind)) { _, _ -> }
                    .show()
        }

        // Defaults used when the activity gives no limits; the limits below may replace them, but
        // numAdults keeps its starting value of 4.
        numAdults = 4
        partySizeMinimum = 4
        partySizeMaximum = 8

        activityViewModel.activities.value?.filter { act ->

            act.code!! == "Storyrooms"

        }?.also { eventList ->

            if (eventList.any()) {
                eventList[0]?.also { evt ->


                    if (evt.partySizeLimits != null) {

                        // Limits are read as Double and truncated, so 4.0 becomes 4. A value of
                        // another type throws ClassCastException, which is caught, so a minimum
                        // already read stays while the maximum keeps its default.
                        try {

                            partySizeMinimum = if (evt.partySizeLimits!!["minimum"] != null) {
                                (evt.partySizeLimits!!["minimum"] as Double).toInt()
                            } else {
                                4
                            }

                            partySizeMaximum = if (evt.partySizeLimits!!["maximum"] != null) {
                                (evt.partySizeLimits!!["maximum"] as Double).toInt()
                            } else {
                                8
                            }

                        } catch (e: ClassCastException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }


        // The booking's center name is shown, its type replaces bookingType, and a saved party
        // size and date override the defaults above.
        args.booking?.also { booking ->

            binding.tvMyCenterText.text = booking.center.name
            bookingType = booking.bookingType

            // Restore the date and numAdults counter from the booking
            if (booking.numAdults > 0) {
                numAdults = booking.numAdults
                date = booking.date
            }
        }

        updateUI()
        toggleCheckAvailabilityButton()

        // Starts disabled; it is enabled again once resumeListener builds the request buttons, or
        // by the party size and date handlers.
        binding.btnChkAvailability.isEnabled = false

        binding.btnChkAvailability.setOnClickListener {


            // Sends the center code, the date as yyyyMMdd (Oct 13, 2020 becomes "20201013"), the
            // party size and the selected request to the availability call.
            args.booking?.also { booking ->

                utility.showProgressSpinner(activity)

                val strDate: String = DateTimeFormat.forPattern("yyyyMMdd").print(date)
                val centerCode: String = booking.center.code

                mainEventAPI.getReservationAvailabilities(centerCode, strDate,
                        "0600", "2300", numAdults, request, 1, { availableTimes ->

                    // Check if any times are available in the calendar
                    val noneAvailable = !availableTimes.any { a -> a.availability }

                    utility.hideProgressSpinner(activity)

                    // Moves on only if at least one returned time is marked available, and only
                    // while the fragment is at least STARTED.
                    if (!noneAvailable) {

                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {

                            // Copies this screen's choices and the returned times into the booking
                            // so the time step receives them as its navigation argument.
                            booking.apply {
                                this.date = this@BookStoryroomPlanFragment.date
                                this.numAdults = this@BookStoryroomPlanFragment.numAdults
                                this.requests = this@BookStoryroomPlanFragment.request
                                this.reservationAvailabilities = availableTimes
                            }

                            val directions =
                                    BookStoryroomPlanFragmentDirections.actionBookStoryroomPlanToBookTime(booking = booking)

                            findNavController().navigate(directions)
                        }
                    } else {

                        // None of the times are available, so show an error
                        activity?.run {

                            this.runOnUiThread {

                                // With times returned but none free, the user stays here with the
                                // current choices and can pick another date.
                                MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
                                        .setTitle("Availability Check")
                                        .setMessage("Sorry, but no times are availabile. Please adjust date and try again.")
                                        .setCancelable(false)
                                        .setPositiveButton(getString(R.string.ok)) { _, _ ->

                                            // Do nothing
                                        }
                                        .show()
                            }
                        }
                    }

                }, { error ->

                    Log.e(TAG, "getReservationsAvailabilities failed: $error")

                    // On failure the spinner is hidden and the error is shown in the same kind of
                    // dialog as the request-loading failure.
                    utility.hideProgressSpinner(activity)

                    activity?.run {

                        this.runOnUiThread {

                            MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
                                    .setTitle(getString(R.string.book_storyroom_error))
                                    .setMessage(error)
                                    .setCancelable(false)
                                    .setPositiveButton(resources.getString(R.string.ok)) { _, _ ->
                                    }
                                    .show()
                        }
                    }
                })
            }
        }
    }
}
