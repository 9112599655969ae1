/*
 * Shows the user's itineraries in today, later and earlier sections, plus a row of bookable
 * activities that each open a booking screen. onViewCreated injects dependencies, styles the host
 * activity's toolbar, shows the spinner and the call to action, and then observes two view model
 * LiveData streams. Each emission clears and rebuilds its containers from scratch. An itinerary
 * row holds one nested row per reservation, and each opens a detail screen. Both observers use
 * viewLifecycleOwner, so they stop delivering once the view is destroyed.
 */
package com.quavorix.app.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.databinding.FragmentItinerariesBinding
import com.quavorix.app.databinding.ListViewItemBookableExpBinding
import com.quavorix.app.databinding.ListViewItemItineraryBinding
import com.quavorix.app.databinding.ListViewItemReservationBinding
import com.quavorix.app.db.models.ActivityFB
import com.quavorix.app.db.models.ItineraryFB
import com.quavorix.app.db.viewmodels.ActivityViewModelFB
import com.quavorix.app.db.viewmodels.ItineraryViewModelFB
import com.quavorix.app.getAppComponent
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.network.MainEventAPI
import com.quavorix.app.util.Utility
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Implements LifecycleObserver so that resumeListener gets the view lifecycle's ON_RESUME events
 * once onCreateView registers it.
 */
class ItinerariesFragment: Fragment(R.layout.fragment_itineraries), LifecycleObserver {
    companion object {
        private val TAG = ItinerariesFragment::class.java.simpleName
    }

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentItinerariesBinding

    /**
     * These injected fields are filled only by the inject call in onViewCreated, so nothing may
     * touch them earlier, for example from onCreateView.
     */
    @Inject lateinit var mainEventAPI: MainEventAPI
    @Inject lateinit var firebaseAPI: FirebaseAPI
    @Inject lateinit var utility: Utility
    @Inject lateinit var itineraryViewModelFB: ItineraryViewModelFB
    @Inject lateinit var activityViewModel: ActivityViewModelFB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with attachToParent false, because the fragment manager adds the returned root
        // to the container itself.
        binding = FragmentItinerariesBinding.inflate(inflater, container, false)
        val view = binding.root

        // Registering on the view lifecycle rather than the fragment lifecycle ties this observer
        // to the lifetime of the view.
        viewLifecycleOwner.lifecycle.addObserver(this)

        return view
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resumeListener() {
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come before the view model observers and the utility calls below, since
        // they all read injected fields.
        getAppComponent().inject(this)

        val mainActivity = requireActivity() as MainActivity
        mainActivity.setNavTitle(R.string.itineraries)
        mainActivity.setNavTitleColor(R.color.black_brand)
        mainActivity.setNavBackgroundColor(R.color.body_light)
        mainActivity.setNavBackArrow(R.drawable.arrow_back_light_lg)
        mainActivity.setStatusBarWhite()

        // An empty list leaves the bookable row as it was. Otherwise activities are ordered by
        // ascending priority, so priorities 3, 1, 2 are laid out as 1, 2, 3.
        activityViewModel.activities.observe(viewLifecycleOwner, Observer { activites ->

            if(activites.isNotEmpty()){
                val sortedAcitityList = activites.sortedBy {
                    it.priority
                }
                loadBookableExpList(sortedAcitityList)
            }
        })

        // The spinner is hidden in both branches of the itinerary observer, so it stays up until
        // the first emission arrives.
        utility.showProgressSpinner(requireActivity())
        showCallToAction()
        loadItineraries()
    }

    /** The call to action, with every itinerary section hidden. */
    private fun showCallToAction() {
        binding.apply {
            clCtaImage.visibility = View.VISIBLE
            clPlanSomeFun.visibility = View.VISIBLE
            clCurrentItineraries.visibility = View.GONE
            clUpcomingItineraries.visibility = View.GONE
            clPastItineraries.visibility = View.GONE
        }
    }

    /**
     * The observer picks one of two paths. A non-empty list is split into three date groups and
     * each group's rows are rebuilt. An empty list falls back to the call to action.
     */
    private fun loadItineraries(){
        itineraryViewModelFB.itineraries.observe(viewLifecycleOwner, Observer {itineraries ->
            if(itineraries.isNotEmpty()){
                // The block only runs while the fragment has an activity. A LiveData observer
                // already runs on the main thread, so runOnUiThread executes the block right away.
                activity?.runOnUiThread {
                    // Split itineraries into today, later and earlier, relative to local midnight
                    val todayMidnightUtc = DateTime.now().hourOfDay().setCopy(0).minuteOfHour().setCopy(0).secondOfMinute().setCopy(0).millisOfSecond().setCopy(0)
                    // The three filters split on these two bounds, each bound belonging to the later
                    // group, while the lists are ordered by startTime.
                    val tomorrowMidnightUtc = todayMidnightUtc.plusDays(1)
                    // With today starting at 00:00, an itinerary at 00:00 today or 23:59 today is
                    // current, one at 00:00 tomorrow is upcoming, and one at 23:59 yesterday is
                    // past.
                    val currentItineraries = itineraries.filter { itinerary -> (itinerary.startTimeUtc >= todayMidnightUtc) && (itinerary.startTimeUtc < tomorrowMidnightUtc) }
                    val upcomingItineraries = itineraries.filter { itinerary ->  itinerary.startTimeUtc >= tomorrowMidnightUtc }
                    val pastItineraries = itineraries.filter { itinerary -> itinerary.startTimeUtc < todayMidnightUtc }
                    // Ordering uses startTime rather than the startTimeUtc value used for
                    // grouping, and it is ascending, so the earliest entry comes first even in the
                    // past section.
                    val currentItinerariesSorted = currentItineraries.sortedBy { it.startTime }
                    val upcomingItinierariesSorted = upcomingItineraries.sortedBy { it.startTime }
                    val pastItinerariesSorted = pastItineraries.sortedBy { it.startTime }
                    // Clearing first keeps a repeated emission from adding the same rows twice.
                    binding.llCurrentItineraries.removeAllViews()
                    binding.llUpcomingItineraries.removeAllViews()
                    binding.llPastItineraries.removeAllViews()
                    for(itinerary in currentItinerariesSorted){
                        val itineraryLayout = createItinerayLayout(itinerary)
                        binding.llCurrentItineraries.addView(itineraryLayout)
                    }
                    for(itinerary in upcomingItinierariesSorted){
                        val itineraryLayout = createItinerayLayout(itinerary)
                        binding.llUpcomingItineraries.addView(itineraryLayout)
                    }
                    for(itinerary in pastItinerariesSorted){
                        val itineraryLayout = createItinerayLayout(itinerary)
                        binding.llPastItineraries.addView(itineraryLayout)
                    }
                    // A non-empty group reveals its section and hides the call to action. A
                    // section whose group is empty keeps whatever visibility it already had.
                    if(currentItinerariesSorted.isNotEmpty()){
                        binding.apply {
                            clCurrentItineraries.visibility = View.VISIBLE
                            clCtaImage.visibility = View.GONE
                            clPlanSomeFun.visibility = View.GONE
                        }
                    }
                    if(upcomingItinierariesSorted.isNotEmpty()){
                        binding.apply {
                            clUpcomingItineraries.visibility = View.VISIBLE
                            clCtaImage.visibility = View.GONE
                            clPlanSomeFun.visibility = View.GONE
                        }
                    }
                    if(pastItinerariesSorted.isNotEmpty()){
                        binding.apply {
                            clPastItineraries.visibility = View.VISIBLE
                            clCtaImage.visibility = View.GONE
                            clPlanSomeFun.visibility = View.GONE
                        }
                    }
                    utility.hideProgressSpinner(requireActivity())
                }
            }
            else{
                // With no itineraries the rows are cleared, the call to action is shown again and
                // the spinner is hidden.
                binding.llCurrentItineraries.removeAllViews()
                binding.llUpcomingItineraries.removeAllViews()
                binding.llPastItineraries.removeAllViews()
                showCallToAction()
                utility.hideProgressSpinner(requireActivity())
            }
        })
    }

    /**
     * Builds one itinerary card: a date heading, then one reservation row per reservation, added
     * in list order.
     */
    private fun createItinerayLayout(itinerary: ItineraryFB): View {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.list_view_item_itinerary, null, false)
        val itineraryBinding = ListViewItemItineraryBinding.bind(view)
        val startTime = DateTime(itinerary.startTime)
        // Four or more E letters give the full day name, so the heading reads like "Friday 03/08".
        val dateTimeString = startTime.toString(DateTimeFormat.forPattern("EEEEE MM/dd"))
        itineraryBinding.tvItineraryTitle.text = dateTimeString
        for(reservation in itinerary.reservations){
            val reservationView = LayoutInflater.from(requireContext()).inflate(R.layout.list_view_item_reservation, null, false)
            val reservationBinding = ListViewItemReservationBinding.bind(reservationView)
            // The reservation's date and time strings are joined unchanged, as "<date> - <time>".
            val reservationDate = "${reservation.reservationStartDate} - ${reservation.reservationStartTime}"
            reservationBinding.tvDate.text =  reservationDate
            // Matching is exact and case-sensitive, so any other value, including a capitalized
            // one, gets the generic title.
            when (reservation.activityType){
                "bowling" -> reservationBinding.tvTitle.text = "Bowling Reservation"
                "storyrooms" -> reservationBinding.tvTitle.text = "Storyrooms Reservation"
                else -> reservationBinding.tvTitle.text = "Reservation"
            }
            reservationBinding.tvCenterName.text = reservation.centerName
            // Only a party size of exactly 1 is singular, so 0 and 3 both read "People", as in
            // "<type> -3 People".
            if(reservation.partySize.toInt() == 1){
                reservationBinding.tvDetail.text = "${reservation.assetActivityType} -${reservation.partySize} Person"
            }else{
                reservationBinding.tvDetail.text = "${reservation.assetActivityType} -${reservation.partySize} People"
            }
            // The card's two-button layout is swapped for the single-button layout, whose button
            // opens the detail screen.
            reservationBinding.clTwoBtns.visibility = View.GONE
            reservationBinding.btnViewDetailsOneBtn.setOnClickListener(View.OnClickListener {
                // Each listener captures the reservation from its own loop pass. The first
                // argument is passed as null, and the reservation goes as the second.
                val action = ItinerariesFragmentDirections.actionItinerariesToBookDetail(null, reservation)
                findNavController().navigate(action)
            })
            reservationBinding.clOneBtn.visibility = View.VISIBLE
            itineraryBinding.llReservations.addView(reservationView)
        }

        return view
    }

    /**
     * Rebuilds the bookable strip from the already sorted list and keeps that order.
     */
    private fun loadBookableExpList(activities: List<ActivityFB>){
        // Clearing first prevents duplicate rows when the LiveData emits again.
        binding.llBookableExp.removeAllViews()
        val scale = requireContext().resources.displayMetrics.density
        // Converts 8 dp to pixels and truncates the result. A density of 2.0 gives 16 px, and
        // 2.625 gives 21 px.
        val pixels = (8 * scale).toInt()
        for (activity in activities){
            // Activities whose bookable is null get no row at all.
            if(activity.bookable != null){
                // The language key chooses which entry of the tagline and title maps is shown.
                val language = Utility.convertAndroidLanguageCodeToFirebase(resources)
                val view = LayoutInflater.from(requireContext()).inflate(R.layout.list_view_item_bookable_exp, null, false)
                val activityBinding = ListViewItemBookableExpBinding.bind(view)
                activity.tagline?.let {
                    activityBinding.tvBookableQuestion.text = it[language]
                }
                activityBinding.tvBookablePrompt.text = activity.title[language]
                // The icon is loaded only when the images map has an "iconUrl" entry; otherwise
                // the layout's default image stays.
                val iconUrl = activity.images?.get("iconUrl")
                if (iconUrl != null) {
                    Glide.with(requireContext()).load(iconUrl as String).into(activityBinding.ivBookableExpIcon)
                }

                // Any code not listed here still gets a row, but tapping it does nothing.
                when(activity.code){
                    "VirtualExperiences" -> {
                        activityBinding.clBookableExpIcon.setOnClickListener(View.OnClickListener {
                            findNavController().navigate(R.id.action_itineraries_to_book_virtual)
                        })
                    }

                    "Playrooms" -> {
                        activityBinding.clBookableExpIcon.setOnClickListener(View.OnClickListener {
                            findNavController().navigate(R.id.action_itineraries_to_book_party)
                        })
                    }
                    "Birthdays" -> {
                        activityBinding.clBookableExpIcon.setOnClickListener(View.OnClickListener {
                            findNavController().navigate(R.id.action_itineraries_to_book_birthday)
                        })
                    }
                    "Bowling" -> {
                        activityBinding.clBookableExpIcon.setOnClickListener(View.OnClickListener {
                            findNavController().navigate(R.id.action_itineraries_to_book_bowling)
                        })
                    }
                    "Dining" -> {
                        activityBinding.clBookableExpIcon.setOnClickListener(View.OnClickListener {
                            findNavController().navigate(R.id.action_itineraries_to_menu)
                        })
                    }

                }

                // Right padding leaves an 8 dp gap between adjacent rows in the strip.
                view.setPadding(0, 0, pixels, 0)
                binding.llBookableExp.addView(view)
            }
        }
    }

}
