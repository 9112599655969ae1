/*
 * Runs one step of a bowling booking, where the user picks a day, a party size of adults and
 * children, a lane count from 1 to 6 and an hour option, then asks for availability. onViewCreated
 * injects dependencies, shows the bowling booking image and fetches the center's booking range;
 * either fetch callback then sets the date limits and calls setupUi, which wires every control and
 * applies party-size limits. On each resume of the view, resumeListener reloads the center's
 * requests into a row of hour buttons, preselects the 2-hour one, and restores choices carried in
 * the booking argument. The fields date, minDate, maxDate, numAdults, numChildren, numLanes,
 * numHours and request are shared by all handlers. The availability query reads them and passes
 * this fragment and the booking to its callback objects.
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
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.databinding.FragmentBookBowlingPlanBinding
import com.quavorix.app.databinding.ListViewItemRequestBtnBinding
import com.quavorix.app.db.viewmodels.ActivityViewModelFB
import com.quavorix.app.getAppComponent
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.network.MainEventAPI
import com.quavorix.app.util.Utility
import com.quavorix.app.util.or
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat

class BookBowlingPlanFragment : Fragment(R.layout.fragment_book_bowling_plan), LifecycleObserver {
    /**
     * Set in onCreateView; every handler and async callback below reads it, so it must be
     * initialized before any of them runs.
     */
    private lateinit var binding: FragmentBookBowlingPlanBinding
    /**
     * booking carries the chosen center, its booking type and any earlier date, party, lane and
     * hour choices; most actions below do nothing when it is null.
     */
    private val args: BookBowlingPlanFragmentArgs by navArgs()
    /**
     * One entry per hour button in llLaneHours, in the same order as the views; each button's tag
     * holds its index here, so the list and the views are cleared and filled together.
     */
    private val bookableRequests = ArrayList<BookableBowlingRequest>()

    /**
     * Full text of the selected hour request, sent with the availability query; it stays empty
     * until a request is preselected or tapped.
     */
    var request = ""
    /**
     * Bounds on adults plus children; setupUi resets them to 1 and 20 and then takes the Bowling
     * activity's limits when present.
     */
    var partySizeMinimum = 1
    var partySizeMaximum = 20

    /**
     * Matched case-insensitively against activity codes for the booking image; setupUi later
     * replaces it with the booking's own type.
     */
    var bookingType = ""

    @Inject
    lateinit var activityViewModel: ActivityViewModelFB

    @Inject
    lateinit var firebaseAPI: FirebaseAPI

    @Inject
    lateinit var mainEventAPI: MainEventAPI

    @Inject
    lateinit var utility: Utility

    /**
     * Chosen booking day; the availability button stays disabled while it is null.
     */
    var date: LocalDateTime? = null
    /**
     * Picker upper limit from the booking range end; it stays null when the range has no end or
     * the fetch fails.
     */
    var maxDate: LocalDateTime? = null
    /**
     * Picker lower limit: now, or the range start when that is later.
     */
    var minDate: LocalDateTime? = null
    /**
     * Guest counts; the on-screen numbers are rewritten from these after every change.
     */
    var numAdults = 0
    var numChildren = 0
    /**
     * numHours follows the selected hour button, and numLanes follows the highlighted lane button,
     * from 1 to 6.
     */
    internal var numHours = 2
    internal var numLanes = 1

    companion object {
        /**
         * Used both as the log tag and as the screen name in the analytics event.
         */
        internal const val TAG = "BookBowlingPlanFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Default type for the image lookup in onViewCreated, which runs before setupUi replaces
        // it.
        bookingType = "bowling"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        binding = FragmentBookBowlingPlanBinding.inflate(inflater,container,false)
        val view = binding.root
        // Registers this fragment on the view lifecycle, so resumeListener runs at each ON_RESUME
        // of the view.
        viewLifecycleOwner.lifecycle.addObserver(this@BookBowlingPlanFragment)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injected fields are only usable after this call; the first ON_RESUME of the view comes
        // after onViewCreated, so resumeListener can use them.
        getAppComponent(this).inject(this@BookBowlingPlanFragment)

        // The host must be MainActivity; any other host makes this cast throw ClassCastException.
        val mainActivity = requireActivity() as MainActivity
        mainActivity.setNavTitleColor(R.color.body_light)
        mainActivity.setNavBackgroundColor(android.R.color.transparent)
        mainActivity.setNavBackArrow(R.drawable.arrow_back_dark_lg)
        mainActivity.setStatusBarClear()

        //Log Firebase event screen view
        firebaseAPI.logEventScreenView(TAG, "MEEBookBowlingStep2Stage")

        /*Booking Images*/
        // Only the first matching activity's booking image is used
        val bookingImageList = activityViewModel.activities.value?.filter {bookingType.equals(it.code!!, true)}
        // A null activity list or no matching code leaves ivBooking as laid out.
        if (bookingImageList != null && bookingImageList.isNotEmpty()){
            // The image URL is read from the bookingUrl entry and cast to String, so a missing or
            // non-string entry fails the cast.
            val bookingImage = bookingImageList[0]
            // display booking image
            bookingImage.images?.let { bookingImages ->
                Glide.with(requireContext())
                    .load(bookingImages["bookingUrl"] as String)
                    .into(binding.ivBooking)
            }
        }

        // Without a booking argument no range is fetched, so setupUi never runs and no listeners
        // are attached.
        val myCenter = args.booking
        if (myCenter != null) {
            // The earliest date starts at now. It moves to the range start only when that start is
            // later. A booking date that is already set is kept. The range end, if any, becomes
            // the picker's upper limit.
            firebaseAPI.getCentersActivityBookingRange(myCenter.center.idFb, myCenter.bookingType, { bookingRange ->
                val restoredDate = date
                // date is reused as the working "now" value for the minimum, so any date set
                // before this callback is kept in restoredDate.
                date = LocalDateTime()
                if (bookingRange != null) {
                    // Example: now is the 3rd and bookingStartTime is the 5th, so date and then
                    // minDate become the 5th; a start of the 1st is earlier than now and is
                    // ignored.
                    bookingRange.bookingStartTime?.let { startTime ->
                        if (startTime > date!!) {
                            date = bookingRange.bookingStartTime
                        }
                    }
                    bookingRange.bookingEndTime?.let { endTime ->
                        maxDate = endTime
                    }
                }
                minDate = date
                // Restoring after minDate is assigned keeps the picker floor at now or the range
                // start, even when the restored date lies earlier.
                if (restoredDate != null) { date = restoredDate }
                // setupUi runs only after the range is known, from this callback or the failure
                // callback below.
                setupUi()
            }, { errorMessage ->
                Log.e(TAG, "getCentersActivityBookingRange failed: $errorMessage")
                // On failure there is no range, so the earliest date and any unset date default to
                // today, and the picker has no upper limit.
                minDate = LocalDateTime()
                // A date restored earlier, for example by resumeListener, is kept.
                if (date == null) { date = minDate }
                setupUi()
            })
        }
    }

    /**
     * Runs at each ON_RESUME of the view, so the request list is refetched and the hour buttons
     * rebuilt every time.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resumeListener() {
        args.booking?.let { myCenter ->
            utility.showProgressSpinner(activity)
            firebaseAPI.getCenterReqeusts(myCenter.center.idFb, { requests ->
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    // Views are changed only on the UI thread.
                    activity?.runOnUiThread {
                        // Drops the previous resume's buttons so positions and tags start again at
                        // 0.
                        if (bookableRequests.isNotEmpty()) {
                            bookableRequests.clear()
                            binding.llLaneHours.removeAllViews()
                        }
                        val viewContext = requireContext()
                        val density = viewContext.resources.displayMetrics.density
                        // 24dp leading padding for the first button and 8dp trailing padding for
                        // all; at density 2.0 that is 48px and 16px.
                        val leftPadding = (24 * density).toInt()
                        val rightPadding = (8 * density).toInt()
                        // Counts only requests that become buttons, so it always equals the
                        // button's index in bookableRequests.
                        var position = 0
                        for (reqeust in requests) {
                            // Only requests starting with "Bowling " become buttons; other
                            // requests are skipped and do not advance position.
                            if (reqeust.startsWith("Bowling ")) {
                                // Takes the single character after the 8-character prefix as the
                                // hour count, so "Bowling 3" gives "3"; a non-digit there makes
                                // toInt throw.
                                val hours = reqeust.substring(8, 9)
                                // Inflated with no parent, so the padding below is set by hand.
                                val itemView = LayoutInflater.from(viewContext).inflate(R.layout.list_view_item_request_btn, null, false)
                                val itemBinding = ListViewItemRequestBtnBinding.bind(itemView)
                                // Created unselected before the view is added, so the click
                                // handler can look it up by index.
                                val bowlingRequest  = BookableBowlingRequest(position, itemBinding, false, reqeust, hours.toInt())

                                if (position > 0) { itemView.setPadding(0,0,rightPadding,0) }
                                else { itemView.setPadding(leftPadding,0,rightPadding,0) }

                                if (hours == "1") { itemBinding.btnRequest.text = "1 HOUR" }
                                else { itemBinding.btnRequest.text = "$hours HOURS" }

                                // The 2-hour option is preselected, marked most popular, and sets
                                // numHours and request; if no 2-hour request exists, nothing is
                                // selected and request keeps its previous value.
                                if (hours == "2") {
                                    bowlingRequest.selected = true
                                    numHours = hours.toInt()
                                    request = reqeust
                                    itemBinding.tvMostPopular.visibility = View.VISIBLE
                                    itemBinding.btnRequest.setBackgroundColor(ContextCompat.getColor(viewContext, R.color.form_field_active))
                                    itemBinding.btnRequest.setTextColor(ContextCompat.getColor(viewContext, R.color.body_light))
                                }

                                // Stored as a string and parsed back in the click handler to find
                                // the matching list entry.
                                itemBinding.btnRequest.tag = position.toString()
                                itemBinding.btnRequest.setOnClickListener { view ->
                                    //Toggle selected button state -- set others false
                                    resetBookableRequests()
                                    // hours is captured from this loop pass, so numHours matches
                                    // the tapped button, while request is read through the index.
                                    val requestIndex = (view.tag as String).toInt()
                                    view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.form_field_active))
                                    (view as MaterialButton).setTextColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                                    bookableRequests[requestIndex].selected = true
                                    numHours = hours.toInt()
                                    request = bookableRequests[requestIndex].request
                                    // Re-evaluates the button from the date and guest counts only;
                                    // the hour choice itself does not change the result.
                                    toggleCheckAvailabilityButton()
                                }

                                binding.llLaneHours.addView(itemView)
                                bookableRequests.add(bowlingRequest)
                                position++
                            }
                        }
                        // This may run before or after setupUi, depending on which fetch returns
                        // first, and the later of the two decides whether the button is enabled.
                        binding.btnChkAvailability.isEnabled = true
                        utility.hideProgressSpinner(activity)
                    }
                }
            }, { error ->
                Log.e(TAG, "getCenterReqeusts failed: $error")
                // Hidden before switching threads; the dialog below only informs, and OK does
                // nothing else.
                utility.hideProgressSpinner(activity)
                activity?.runOnUiThread {
                    MaterialAlertDialogBuilder(
                        requireContext(), R.style.AppMaterialAlertDialog)
                        .setTitle(getString(R.string.book_bowling_error))
                        .setMessage(error)
                        .setCancelable(false)
                        .setPositiveButton(resources.getString(R.string.ok)) { _, _ ->  }
                        .show()
                }
            })

            if (myCenter.numAdults > 0 || myCenter.numChildren > 0) { // User has previously selected details: restore UI
                // Overwrites every choice, date included, with the booking's values; if the range
                // callback runs later, it keeps this date through restoredDate.
                numHours = myCenter.numHours
                numLanes = myCenter.numLanes
                numAdults = myCenter.numAdults
                numChildren = myCenter.numChildren
                date = myCenter.date
                updateUI()
            }
        }
    }

    /**
     * Called from both range fetch callbacks; each call sets the listeners again, replacing the
     * earlier ones.
     */
    private fun setupUi() {
        binding.tvSelectDate.setOnClickListener {
            showDatePicker()
        }
        binding.ivCalendar.setOnClickListener {
            showDatePicker()
        }
        // The increment is undone when it would push the party above partySizeMaximum; with a
        // maximum of 20 and 12 adults plus 8 children, a tap leaves 12.
        binding.ivPlusAdult.setOnClickListener {
            val oldAdultNum = numAdults
            numAdults++
            if (numAdults + numChildren > partySizeMaximum) { numAdults = oldAdultNum }
            // Counts below 10 get a leading zero, so 7 shows as "07".
            if (numAdults > 9) { binding.mbtnAdult.text = numAdults.toString() }
            else { binding.mbtnAdult.text = "0$numAdults" }
            toggleCheckAvailabilityButton()
        }
        binding.ivMinusAdult.setOnClickListener {
            val oldAdultNum = numAdults
            // The decrement is undone when the party would drop below partySizeMinimum; with a
            // minimum of 1, 0 adults and 2 children, the count goes to -1, passes the check with a
            // total of 1, and the floor sets it back to 0.
            numAdults--
            if (numAdults + numChildren < partySizeMinimum) { numAdults = oldAdultNum }
            if (numAdults < 0) { numAdults = 0 }
            if (numAdults > 9) { binding.mbtnAdult.text = numAdults.toString() }
            else { binding.mbtnAdult.text = "0$numAdults" }
            toggleCheckAvailabilityButton()
        }

        // When the binding has no ivPlusChildren, the children controls get no listeners.
        if (binding.ivPlusChildren != null) {
            binding.ivPlusChildren.setOnClickListener {
                val oldChildNum = numChildren
                // Same maximum rule as for adults, applied to the combined total.
                numChildren++
                if (numAdults + numChildren > partySizeMaximum) { numChildren = oldChildNum }
                if (numChildren > 9) { binding.mbtnChildren.text = numChildren.toString() }
                else { binding.mbtnChildren.text = "0$numChildren" }
                toggleCheckAvailabilityButton()
            }
            binding.ivMinusChildren.setOnClickListener {
                val oldChildNum = numChildren
                // Same minimum check and 0 floor as for adults.
                numChildren--
                if (numAdults + numChildren < partySizeMinimum) { numChildren = oldChildNum }
                if (numChildren < 0) { numChildren = 0 }
                if (numChildren > 9) { binding.mbtnChildren.text = numChildren.toString() }
                else { binding.mbtnChildren.text = "0$numChildren" }
                toggleCheckAvailabilityButton()
            }
        }

        binding.btnBookingLaneCancel.setOnClickListener {
            // Confirming hands the booking and its type to utility.cancelBookingFlow; "nevermind"
            // only closes the dialog.
            MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
                .setTitle(resources.getString(R.string.want_to_cancel))
                .setMessage(resources.getString(R.string.all_your_details))
                .setCancelable(false)
                .setPositiveButton(resources.getString(R.string.im_sure)) { _, _ ->
                    args.booking?.let {
                        utility.cancelBookingFlow(requireActivity(), findNavController(), mainEventAPI, it.bookingType, it)
                    }
                }
                .setNegativeButton(resources.getString(R.string.nevermind)) { _, _ ->  }
                .show()
        }

        // default party size
        partySizeMinimum = 1
        // Reset on each call, so limits from an earlier call do not carry over when the activity
        // has none.
        partySizeMaximum = 20

        // An exact, case-sensitive match on "Bowling", unlike the case-insensitive image lookup in
        // onViewCreated; only the first match is used.
        val activities = activityViewModel.activities.value?.filter { it.code!! == "Bowling"}
        if (!activities.isNullOrEmpty()) {
            val firstActivity = activities[0]
            if (firstActivity.partySizeLimits != null) {
                // Limits are cast to Double and truncated to Int; a value of another type throws
                // ClassCastException, which is printed, and any limit not yet assigned keeps its
                // default.
                try {
                    firstActivity.partySizeLimits?.let { partySizeLimits ->
                        partySizeMinimum = if (partySizeLimits["minimum"] != null) { (partySizeLimits["minimum"] as Double).toInt() } else { partySizeMinimum }
                        partySizeMaximum = if (partySizeLimits["maximum"] != null) { (partySizeLimits["maximum"] as Double).toInt() } else { partySizeMaximum }
                    }
                }
                catch (error: ClassCastException) { error.printStackTrace() }
            }
        }

        // The party starts at the minimum size, one adult by default, unless guests are already
        // chosen or restored.
        if (numAdults == 0 && numChildren == 0) { numAdults = partySizeMinimum }

        // The booking's own type replaces the "bowling" default set in onCreate.
        args.booking?.let {
            binding.tvMyCenterText.text = it.center.name
            bookingType = it.bookingType
        }

        // Both fetch callbacks assign date before calling setupUi, so the date label has a value
        // here.
        updateUI()
        toggleCheckAvailabilityButton()

        binding.btnOneLane.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.form_field_active))
        // The lane buttons only set numLanes and repaint; the lane count does not affect the
        // availability button.
        binding.btnOneLane.setOnClickListener {
            numLanes = 1
            updateLaneButtons()
        }

        binding.btnTwoLanes.setOnClickListener {
            numLanes = 2
            updateLaneButtons()
        }

        binding.btnThreeLanes.setOnClickListener {
            numLanes = 3
            updateLaneButtons()
        }

        binding.btnFourLanes.setOnClickListener {
            numLanes = 4
            updateLaneButtons()
        }

        binding.btnFiveLanes.setOnClickListener {
            numLanes = 5
            updateLaneButtons()
        }

        binding.btnSixLanes.setOnClickListener {
            numLanes = 6
            updateLaneButtons()
        }
        // Starts disabled after the toggle above; a guest, date or hour change, or the end of
        // request loading, enables it again.
        binding.btnChkAvailability.isEnabled = false
        binding.btnChkAvailability.setOnClickListener {
            args.booking?.let { myCenter ->
                utility.showProgressSpinner(activity)
                // The query uses only the day of date as yyyyMMdd; its time of day is dropped.
                val datePattern = DateTimeFormat.forPattern("yyyyMMdd")
                val formattedDate = datePattern.print(date)
                val centerCode = myCenter.center.code
                // The party size sent is the combined total of adults and children.
                val numGuests = numAdults + numChildren

                // Asks for the whole day window "0600" to "2300" with the party size, the selected
                // request and the lane count; the result and error go to the two callback objects,
                // built with this fragment and the booking.
                mainEventAPI.getReservationAvailabilities(
                    centerCode, formattedDate, "0600", "2300",
                    numGuests, request, numLanes,
                    AvailabilityResultCallback(this, myCenter),
                    AvailabilityErrorCallback(this))
            }
        }
    }

    /**
     * Clears every selection and paints every hour button as unselected; the click handler then
     * marks only the tapped one, so a single button stays selected.
     */
    private fun resetBookableRequests() {
        for (bookingRequest in bookableRequests) {
            bookingRequest.selected = false
            bookingRequest.btnBinding.btnRequest.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.body_light))
            bookingRequest.btnBinding.btnRequest.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
        }
    }

    /**
     * Requires a date and at least one guest; the hour request and the lane count are not checked.
     */
    private fun toggleCheckAvailabilityButton() {
        binding.btnChkAvailability.isEnabled = (date != null) && (numAdults > 0 || numChildren > 0)
    }

    private fun showDatePicker() {
        // IntRef boxes let the lambdas below assign the picker's starting year, month and day.
        val year = Ref.IntRef()
        val month = Ref.IntRef()
        val day = Ref.IntRef()

        date?.let { safeDate ->
            year.element = safeDate.year
            // Joda months start at 1 and DatePicker months at 0, so month 3 becomes 2.
            month.element = safeDate.monthOfYear - 1
            day.element = safeDate.dayOfMonth
        }.or {
            // No date chosen yet: start the picker at today
            val today = LocalDateTime()
            year.element = today.year
            month.element = today.monthOfYear - 1
            day.element = today.dayOfMonth
        }

        // The picker reports a 0-based month, and the listener adds 1 back before storing it.
        val datePickerDialog = DatePickerDialog(requireContext(), { _, yearNew, monthOfYear, dayOfMonth ->
            var newDate = LocalDateTime()
            newDate = newDate.yearOfEra().setCopy(yearNew)
            newDate = newDate.monthOfYear().setCopy(monthOfYear + 1)
            newDate = newDate.dayOfMonth().setCopy(dayOfMonth)

            // A pick confirmed while the fragment is below STARTED is discarded, and date stays
            // unchanged.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                activity?.runOnUiThread {
                    val formattedDate = DateTimeFormat.forPattern("MMM dd, yyyy").print(newDate)
                    binding.tvSelectDate.text = formattedDate
                    // Any date the picker offers is stored, between minDate (or date when minDate
                    // is null) and maxDate when set.
                    date = newDate
                    toggleCheckAvailabilityButton()
                }
            }
        }, year.element, month.element, day.element)

        // Earliest selectable date is today, or the start of the booking range when later.
        datePickerDialog.datePicker.minDate = (minDate ?: date)!!.toDate().time
        // Latest selectable date is the end of the booking range, if any.
        if (maxDate != null) { datePickerDialog.datePicker.maxDate = maxDate!!.toDate().time }

        // The limits are set before show, so the first display already hides days outside the
        // range.
        datePickerDialog.show()
    }

    /**
     * Writes date, guest counts and the lane highlight to the views; date is expected to be set
     * before this runs.
     */
    private fun updateUI() {
        val formattedDate = DateTimeFormat.forPattern("MMM dd, yyyy").print(date)
        binding.tvSelectDate.text = formattedDate

        if (numAdults > 9) { binding.mbtnAdult.text = numAdults.toString() }
        else { binding.mbtnAdult.text = "0$numAdults" }

        if (numChildren > 9) { binding.mbtnChildren.text = numChildren.toString() }
        else { binding.mbtnChildren.text = "0$numChildren" }

        updateLaneButtons()
    }

    /**
     * Gives only the button for numLanes the active background and light text, and every other
     * button a light background with dark text; a value outside 1 to 6 leaves every button as it
     * was.
     */
    private fun updateLaneButtons() {
        when (numLanes) {
            1 -> {
                binding.btnOneLane.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.form_field_active))
                binding.btnTwoLanes.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                binding.btnThreeLanes.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                binding.btnFourLanes.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                binding.btnFiveLanes.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                binding.btnSixLanes.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.body_light))

                binding.btnOneLane.setTextColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                binding.btnTwoLanes.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
                binding.btnThreeLanes.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
                binding.btnFourLanes.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
                binding.btnFiveLanes.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
                binding.btnSixLanes.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
            }
            2 -> {
                binding.btnOneLane.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                binding.btnTwoLanes.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.form_field_active))
                binding.btnThreeLanes.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                binding.btnFourLanes.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                binding.btnFiveLanes.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                binding.btnSixLanes.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.body_light))

                binding.btnOneLane.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
                binding.btnTwoLanes.setTextColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                binding.btnThreeLanes.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
                binding.btnFourLanes.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
                binding.btnFiveLanes.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
                binding.btnSixLanes.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
            }
            3 -> {
                binding.btnOneLane.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                binding.btnTwoLanes.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                binding.btnThreeLanes.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.form_field_active))
                binding.btnFourLanes.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                binding.btnFiveLanes.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                binding.btnSixLanes.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.body_light))

                binding.btnOneLane.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
                binding.btnTwoLanes.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
                binding.btnThreeLanes.setTextColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                binding.btnFourLanes.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
                binding.btnFiveLanes.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
                binding.btnSixLanes.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
            }
            4 -> {
                binding.btnOneLane.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                binding.btnTwoLanes.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                binding.btnThreeLanes.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                binding.btnFourLanes.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.form_field_active))
                binding.btnFiveLanes.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                binding.btnSixLanes.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.body_light))

                binding.btnOneLane.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
                binding.btnTwoLanes.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
                binding.btnThreeLanes.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
                binding.btnFourLanes.setTextColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                binding.btnFiveLanes.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
                binding.btnSixLanes.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
            }
            5 -> {
                binding.btnOneLane.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                binding.btnTwoLanes.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                binding.btnThreeLanes.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                binding.btnFourLanes.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                binding.btnFiveLanes.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.form_field_active))
                binding.btnSixLanes.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.body_light))

                binding.btnOneLane.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
                binding.btnTwoLanes.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
                binding.btnThreeLanes.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
                binding.btnFourLanes.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
                binding.btnFiveLanes.setTextColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                binding.btnSixLanes.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
            }
            6 -> {
                binding.btnOneLane.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                binding.btnTwoLanes.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                binding.btnThreeLanes.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                binding.btnFourLanes.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                binding.btnFiveLanes.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.body_light))
                binding.btnSixLanes.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.form_field_active))

                binding.btnOneLane.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
                binding.btnTwoLanes.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
                binding.btnThreeLanes.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
                binding.btnFourLanes.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
                binding.btnFiveLanes.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_brand))
                binding.btnSixLanes.setTextColor(ContextCompat.getColor(requireContext(), R.color.body_light))
            }
        }
    }
}
