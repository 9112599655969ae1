/*
 * Runs the add-on step of a booking. It loads optional extras for the booking in the navigation
 * arguments, lets the user pick quantities, then builds a cart and moves on to payment.
 * onViewCreated injects dependencies, fills the header and creates the adapter. The resume
 * observer then reloads the list each time the view resumes: ordinary bookings take the
 * reservation add-on path, while "seasonpass" bookings take a product path that offers one built
 * item. The continue button copies chosen items into the shared booking object and calls addCart,
 * which sends the cart and navigates to payment with the booking and the cart response.
 */
package com.quavorix.app.ui.booking

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.databinding.FragmentBookAddonsBinding
import com.quavorix.app.db.models.AddOnFB
import com.quavorix.app.db.models.AssetDetails
import com.quavorix.app.db.models.Cart
import com.quavorix.app.db.models.CartItem
import com.quavorix.app.db.models.PartyMix
import com.quavorix.app.db.models.Product
import com.quavorix.app.db.models.Reservation
import com.quavorix.app.db.models.ReservationServices
import com.quavorix.app.db.models.ReservationServicesFB
import com.quavorix.app.db.viewmodels.ActivityViewModelFB
import com.quavorix.app.getAppComponent
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.network.MainEventAPI
import com.quavorix.app.ui.OnItemClickListener
import com.quavorix.app.util.Utility
import org.joda.time.format.DateTimeFormat
import javax.inject.Inject

/**
 * Acts as its own lifecycle observer: onCreateView registers it on the view lifecycle, so
 * resumeListener runs on every resume of the view, not only the first.
 */
class BookAddonsFragment : Fragment(R.layout.fragment_book_addons),
    LifecycleObserver {

    /**
     * Assigned in onCreateView, so any use before the view exists throws.
     */
    private lateinit var binding: FragmentBookAddonsBinding

    /**
     * The booking argument is nullable. Every entry point wraps its work in args.booking?.let, so
     * nothing here runs without a booking.
     */
    private val args: BookAddonsFragmentArgs by navArgs()

    /**
     * The four injected fields are filled by getAppComponent().inject(this) in onViewCreated.
     * resumeListener only runs later, once the view resumes, so they are set by then.
     */
    @Inject
    lateinit var mainEventAPI: MainEventAPI

    @Inject
    lateinit var firebaseAPI: FirebaseAPI

    @Inject
    lateinit var activityViewModel: ActivityViewModelFB

    @Inject
    lateinit var utility: Utility

    /**
     * Set when a center product's sku matches the SeasonPass activity's sku. addCart reads it to
     * build the season pass cart item. It is not cleared on resume, so it keeps the last match.
     */
    private var seasonPassProduct: Product? = null

    /**
     * Created in initRecyclerView, which only runs when a booking is present. Reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var addonItemsAdapter: AddonItemsAdapter

    /**
     * Reloads the add-on list on every resume. Clearing the adapter and nulling the booking's
     * service lists first means returning to this screen starts from a fresh selection instead of
     * appending duplicates.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resumeListener() {
        args.booking?.let { booking ->
            addonItemsAdapter.clear()
            // Ordinary bookings fetch two sources in sequence: the Firebase add-on metadata, then
            // the reservation's add-on rates from mainEventAPI. The second call is made only
            // inside the first one's success callback.
            if (booking.bookingType != "seasonpass") {
                booking.reservationServices = null
                booking.reservationServicesShoeRentals = null
                utility.showProgressSpinner(activity)
                // Both calls key on the first reservation in reservationAvailability. The !! makes
                // a booking without availability throw here.
                firebaseAPI.getActivitiesAddOns(
                    booking.reservationAvailability!!.reservations[0].reservationCode,
                    booking.bookingType,
                    booking.center.idFb,
                    { addOnFBList ->
                        mainEventAPI.getReservationAddOns(
                            booking.reservationAvailability!!.reservations[0].reservationCode,
                            { reservationsAddOns ->
                                reservationsAddOns.reservationServices.forEach { rsRate ->
                                    addOnFBList.forEach { addOnFb ->
                                        if (rsRate.name == addOnFb.name) {
                                            // Attaches Firebase display data by exact name match.
                                            // If several Firebase entries share a name, the last
                                            // one in the list wins. A rate with no match keeps
                                            // addOnFB as null.
                                            rsRate.addOnFB = addOnFb
                                        }
                                    }
                                }
                                // Only rates whose name contains "FUNcard" are offered in the
                                // list. sortedBy places rates whose addOnFB or order is null
                                // before all ordered ones, because Kotlin compares null as
                                // smallest.
                                addonItemsAdapter.addItems(ArrayList(
                                    reservationsAddOns.reservationServices.filter {
                                        it.name!!.contains("FUNcard")
                                    }
                                        .sortedBy { it.addOnFB?.order }
                                ))

                                // Shoe rentals are not shown in the list. They are attached to the
                                // booking automatically, sized to the party.
                                reservationsAddOns.reservationServices.filter {
                                    it.name!!.contains("Shoe")
                                }.let {
                                    // The list was nulled at the start of this method, so it is
                                    // created here only when at least one shoe rate exists.
                                    if (it.isNotEmpty() && booking.reservationServicesShoeRentals == null) {
                                        booking.reservationServicesShoeRentals = ArrayList()
                                    }

                                    // A rate whose name contains "Adult" gets quantity numAdults,
                                    // and one containing "Child" gets numChildren. Each is added
                                    // only if that count is above zero. For example, with 2 adults
                                    // and 0 children, only the adult rate is stored, with quantity
                                    // 2.
                                    it.forEach { rsRate ->
                                        if (rsRate.name!!.contains("Adult")) {
                                            if (booking.numAdults > 0) {
                                                rsRate.quantity = booking.numAdults
                                                booking.reservationServicesShoeRentals!!.add(rsRate)
                                            }
                                        }
                                        if (rsRate.name!!.contains("Child")) {
                                            if (booking.numChildren > 0) {
                                                rsRate.quantity = booking.numChildren
                                                booking.reservationServicesShoeRentals!!.add(rsRate)
                                            }
                                        }
                                    }
                                }

                                // The button is shown only after the list is filled. The STARTED
                                // check drops the view change if the fragment has already stopped.
                                utility.hideProgressSpinner(activity)

                                activity?.runOnUiThread {
                                    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                                        return@runOnUiThread
                                    }
                                    binding.btnSkip.visibility = View.VISIBLE
                                }
                            },
                            { error ->
                                Log.e(TAG, "getReservationsAddOns failed: $error")
                                showFetchError(error)
                            }
                        )
                    },
                    { error ->
                        Log.e(TAG, "getAddOns failed: $error")
                        // A failure of the first fetch hides the spinner and shows the button
                        // without a dialog, so the user can still continue with no add-ons.
                        utility.hideProgressSpinner(activity)

                        activity?.runOnUiThread {
                            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                                return@runOnUiThread
                            }
                            binding.btnSkip.visibility = View.VISIBLE
                        }
                    }
                )
            } else {
                // Season pass: the button stays disabled until the item click listener sees a
                // positive quantity.
                binding.btnSkip.isEnabled = false
                booking.reservationServices = null
                booking.reservationServicesShoeRentals = null
                // The language code selects the localized tagline, about text and title from the
                // activity's maps.
                val languageCode = Utility.convertAndroidLanguageCodeToFirebase(resources)
                // Nothing is fetched if the activities LiveData has no value yet or no activity
                // has code "SeasonPass". No code in this branch then makes the button visible.
                activityViewModel.activities.value?.let { activities ->
                    val seasonPassActivities = activities.filter { it.code!! == "SeasonPass" }
                    if (seasonPassActivities.isNotEmpty()) {
                        val seasonPassActivity = seasonPassActivities[0]
                        utility.showProgressSpinner(activity)
                        // Products are listed for the booking's center code. Only the product
                        // whose sku equals the SeasonPass activity's sku is used.
                        mainEventAPI.getCenterProducts(
                            booking.center.code,
                            { productList ->
                                productList.forEach { product ->
                                    if (product.sku == seasonPassActivity.sku) {
                                        // Kept for addCart, which builds the cart item from this
                                        // product rather than from the list row.
                                        seasonPassProduct = product

                                        // inject the product as an add on to the reservation
                                        val reservationServicesFB : ArrayList<ReservationServicesFB> = ArrayList()
                                        // The list row is a ReservationServicesFB with empty
                                        // reservation fields and quantity 0. Only its AddOnFB
                                        // carries display data: the "seasonpass" name, the
                                        // activity's iconUrl image (or an empty string when
                                        // absent), and the localized tagline, about text and
                                        // title.
                                        reservationServicesFB.add(
                                            ReservationServicesFB(
                                                "",
                                                "",
                                                "",
                                                "",
                                                "",
                                                0,
                                                false,
                                                addOnFB = AddOnFB(
                                                    "seasonpass",
                                                    (seasonPassActivity.images?.get("iconUrl")) as String? ?: "",
                                                    1,
                                                    0,
                                                    seasonPassActivity.tagline?.get(languageCode),
                                                    seasonPassActivity.about?.get(languageCode),
                                                    seasonPassActivity.title[languageCode] as String
                                                )
                                            )
                                        )
                                        // Called once for each product whose sku matches, so
                                        // duplicate skus would add duplicate rows.
                                        addonItemsAdapter.addItems(reservationServicesFB)
                                    }
                                }
                                utility.hideProgressSpinner(activity)
                                activity?.runOnUiThread {
                                    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                                        return@runOnUiThread
                                    }
                                    // For season passes the button always reads as adding passes,
                                    // and a fixed disclaimer replaces any label set in
                                    // onViewCreated. The disclaimer's click listener from
                                    // onViewCreated stays attached.
                                    binding.btnSkip.text = resources.getString(R.string.add_passes)
                                    binding.btnSkip.visibility = View.VISIBLE
                                    binding.tvDisclaimer.visibility = View.VISIBLE
                                    binding.tvDisclaimer.text = "* Participating locations. Restrictions apply."
                                }
                            },
                            { error ->
                                Log.e(TAG, "getCenterProducts failed: $error")
                                showFetchError(error)
                            }
                        )
                    }
                }

            }
        }
    }

    /**
     * Registering the observer on viewLifecycleOwner ties resumeListener to the view's lifetime,
     * so it stops when the view is destroyed.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBookAddonsBinding.inflate(inflater, container, false)
        viewLifecycleOwner.lifecycle.addObserver(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection has to come before any use of the injected fields below and before the first
        // resume.
        getAppComponent().inject(this)

        firebaseAPI.logEventScreenView(TAG, "MEEBookAddOnOffersStage")

        (requireActivity() as MainActivity).apply {
            setNavTitleColor(R.color.body_light)
            setNavBackgroundColor(android.R.color.transparent)
            setNavBackArrow(R.drawable.arrow_back_dark_lg)
            setStatusBarClear()
        }

        // Clears any spinner left running by the previous screen.
        utility.hideProgressSpinner(activity)

        // The adapter is created before the header is filled. The click listener and the resume
        // reload both depend on it.
        args.booking?.let { booking ->
            initRecyclerView()

            binding.tvMyCenterText.text = booking.center.name
            if (booking.bookingType != "seasonpass") {
                // Prints the month without padding, a two-digit day and a 12-hour time, such as
                // 6:30 PM, separated by a bar.
                val formatter = DateTimeFormat.forPattern("M/dd | h:mm a")
                binding.tvPlayDateTime.text = formatter.print(booking.date)
                binding.tvNumParty.text = String.format(
                    resources.getString(R.string.num_adults_children),
                    booking.numAdults,
                    booking.numChildren
                )
            } else {
                // Season passes have no date or party size, so those fields are blanked and the
                // headings are replaced.
                binding.tvPlayDateTime.text = ""
                binding.tvNumParty.text = ""
                binding.tvWhatTimeText.text  = getString(R.string.million_ways_to_play_2line)
                binding.tvSelectDate.text = getString(R.string.select_your_season_pass)
            }

            // Picks the activity whose code equals the booking type, ignoring case. Its bookingUrl
            // image fills the header through Glide.
            activityViewModel.activities.value?.let { activities ->
                val filteredActivities = activities.filter { activity ->
                    booking.bookingType.equals(activity.code!!, true)
                }
                if (filteredActivities.isNotEmpty()) {
                    // there should only be one activity that matches the booking type
                    val firstActivity = filteredActivities[0]
                    firstActivity.images?.let { images ->
                        Glide.with(requireContext())
                            .load(images["bookingUrl"] as String)
                            .into(binding.ivBooking)
                    }

                    // show the disclaimer and hook up the click event to it
                    val languageCode = Utility.convertAndroidLanguageCodeToFirebase(resources)
                    val bookable = firstActivity.bookable
                    // The disclaimer is shown only when the activity's bookable map holds both a
                    // disclaimerCode map and a disclaimerLabel map with non-empty entries for the
                    // current language. In any other case it is hidden.
                    if (bookable != null && booking.bookingType.equals(firstActivity.code, true) && bookable["disclaimerCode"] != null) {
                        @Suppress("UNCHECKED_CAST")
                        val disclaimerCode = (bookable["disclaimerCode"] as Map<String?, String?>?)?.get(languageCode) ?: ""
                        @Suppress("UNCHECKED_CAST")
                        val disclaimerLabel = (bookable["disclaimerLabel"] as Map<String?, String?>?)?.get(languageCode) ?: ""

                        if (disclaimerCode.isNotEmpty() && disclaimerLabel.isNotEmpty()) {
                            binding.tvDisclaimer.text = disclaimerLabel
                            binding.tvDisclaimer.visibility = View.VISIBLE
                            binding.tvDisclaimer.setOnClickListener {
                                // Legal documents are fetched on each tap rather than cached.
                                // Every document whose name equals the disclaimer code is opened
                                // with ACTION_VIEW, and only while the fragment is still added.
                                firebaseAPI.getLegalDocuments(
                                    { listLegal ->
                                        for (l in listLegal) {
                                            if (l.name == disclaimerCode && isAdded) {
                                                val intent = Intent(Intent.ACTION_VIEW)
                                                intent.data = Uri.parse(l.url)
                                                startActivity(intent)
                                            }
                                        }
                                    },
                                    { error ->
                                        Log.e(TAG, "getLegalDocuments failed: $error")
                                    }
                                )
                            }
                        } else {
                            binding.tvDisclaimer.visibility = View.GONE
                        }
                    } else {
                        binding.tvDisclaimer.visibility = View.GONE
                    }
                }
            }
        }

        // Only items with a positive quantity become reservation services. The list is nulled on
        // each tap, so it holds the current selection.
        binding.btnSkip.setOnClickListener {
            // Reads current quantities from the adapter rows, which the user edits in place.
            args.booking?.let { booking ->
                booking.reservationServices = null
                addonItemsAdapter.getItems()?.let { list ->
                    list.forEach {
                        if ((it.quantity ?: 0) > 0) {
                            if (booking.reservationServices == null) {
                                booking.reservationServices = ArrayList()
                            }
                            booking.reservationServices!!.add(it)
                        }
                    }
                }
                // addCart reads booking.reservationServices, so it must run after the list is
                // rebuilt.
                addCart()
            }
        }

        binding.btnBookingLaneCancel.setOnClickListener {
            MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
                .setTitle(resources.getString(R.string.want_to_cancel))
                .setMessage(resources.getString(R.string.all_your_details))
                .setCancelable(false)
                .setPositiveButton(resources.getString(R.string.im_sure)) { dialog, which ->
                    args.booking?.let { booking ->
                        utility.cancelBookingFlow(requireActivity(), findNavController(), mainEventAPI, booking.bookingType, booking)
                    }
                }
                .setNegativeButton(resources.getString(R.string.nevermind)) { dialog, which ->
                }
                .show()
        }
    }

    /**
     * A failed add-on or product fetch hides the spinner, shows the continue button and explains
     * the error, unless the screen has stopped.
     */
    private fun showFetchError(error: String) {
        utility.hideProgressSpinner(activity)

        activity?.runOnUiThread {
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                return@runOnUiThread
            }
            // Showing the button after an error lets the user move on without add-ons.
            binding.btnSkip.visibility = View.VISIBLE
            MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
                .setTitle(getString(R.string.booking_error))
                .setMessage(error)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok)) { dialog, which -> }
                .show()
        }
    }

    /**
     * The adapter is built with the booking's center. The click listener set here is the only code
     * that relabels and enables the continue button as quantities change.
     */
    private fun initRecyclerView() {
        args.booking?.let { booking ->
            addonItemsAdapter = AddonItemsAdapter(requireContext(), booking.center)
        }
        addonItemsAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int, v: View) {

                // Any row with a positive quantity turns the button into an add action and enables
                // it. A null quantity counts as zero.
                if (addonItemsAdapter.getItems()?.any { (it.quantity ?: 0) > 0 } == true) {
                    args.booking?.let { booking ->
                        if (booking.bookingType == "seasonpass") {
                            binding.btnSkip.text = resources.getString(R.string.add_passes)
                        } else {
                            binding.btnSkip.text = resources.getString(R.string.add_funcards)
                        }
                        binding.btnSkip.isEnabled = true
                    }
                }  else {
                    // With no quantities: a season pass booking disables the button, while other
                    // bookings only relabel it to skip and leave its enabled state unchanged.
                    args.booking?.let { booking ->
                        if (booking.bookingType == "seasonpass") {
                            binding.btnSkip.text = resources.getString(R.string.add_passes)
                            binding.btnSkip.isEnabled = false
                        } else {
                            binding.btnSkip.text = resources.getString(R.string.skip)
                        }
                    }
                }
            }

            override fun onBookAheadClick(position: Int, v: View) {
            }
        })

        val linearLayoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.rvAddons.apply {
            this.layoutManager = linearLayoutManager
            adapter = addonItemsAdapter
        }
    }

    /**
     * Builds the reservation request from the first reservation in the booking's availability. It
     * returns null only when there is no booking. Any missing field marked with !! throws instead.
     */
    private fun createReservation(): Reservation? {
        return args.booking?.let { booking ->
            // prepare for reservation
            val reservationCode =
                booking.reservationAvailability!!.reservations[0].reservationCode
            val pricingSummary =
                booking.reservationAvailability!!.reservations[0].pricingSummary!!
            val centerId = booking.reservationAvailability!!.reservations[0].centerId!!
            val activityType = booking.reservationAvailability!!.reservations[0].activityType!!
            val centerName = booking.reservationAvailability!!.reservations[0].centerName!!
            // Each asset name becomes an AssetDetails entry with the fixed labels "Player" and
            // "Regular Players". An empty name list gives an empty asset list.
            val assetDetailsList: ArrayList<AssetDetails> = ArrayList()
            val assetNames =
                booking.reservationAvailability!!.reservations[0].assetNames
            if (assetNames.isNotEmpty()){
                for (assetName in assetNames) {
                    assetDetailsList.add(AssetDetails(assetName, "Player", "Regular Players"))
                }
            }

            // Party mix lists only the non-zero groups. For example, 2 adults and 0 children gives
            // a single "Adults" entry with count "2".
            val partyMixList: ArrayList<PartyMix> = ArrayList()
            if (booking.numAdults > 0) {
                partyMixList.add(PartyMix("Adults", booking.numAdults.toString(), "N/A"))
            }
            if (booking.numChildren > 0) {
                partyMixList.add(PartyMix("Children", booking.numChildren.toString(), "N/A"))
            }

            // Only booking.reservationServices, the user's chosen items, feed this list. Shoe
            // rentals stay on the booking separately. Missing fields become an empty string or 0.
            val reservationServicesList: ArrayList<ReservationServices> = ArrayList()
            booking.reservationServices?.let {listReservationServices ->
                if (listReservationServices.isNotEmpty()) {
                    for (reservationService in listReservationServices) {
                        reservationServicesList.add(
                            ReservationServices(
                                reservationService.serviceItemPriceId,
                                reservationService.name ?: "",
                                reservationService.description ?: "",
                                reservationService.price ?: "",
                                reservationService.pricingModel ?: "",
                                reservationService.quantity ?: 0
                            )
                        )
                    }
                }
            }

            // Contact details come from utility's stored user data. An absent value becomes an
            // empty string.
            val email = utility.readUserEmail() ?: ""
            val firstName = utility.readUserFirstName() ?: ""
            val lastName = utility.readUserLastName() ?: ""
            val phone = utility.readUserPhoneNumber() ?: ""

            val formatterDate = DateTimeFormat.forPattern("MM/dd/yyyy")
            val date = formatterDate.print(booking.date)

            val formatterTime = DateTimeFormat.forPattern("h:mm a")
            val time = formatterTime.print(booking.date)
            val desc: String
            // Story rooms get a description with a fixed 30-minute duration and the room label.
            // Other bookings report hours, total guests and lanes. For example, 2 adults and 3
            // children print "Total Guest :5".
            if (booking.bookingType == "storyrooms") {
                desc =
                    "StoreCode :" + centerId + ", Event Date :" + date + ", Event activity type: " + booking.requests + ", Event Duration : 30 mins, "+booking.numAdults+", AssetName: Story Room" + ", Event Time :" + time + ", Customer Email :" + email
            } else {
                desc = "StoreCode :" + centerId + ", Event Date :" + date + ", Event Duration :" + booking.numHours + " Hour(s), Total Guest :" + (booking.numAdults + booking.numChildren) + ", Number of Lanes :" + booking.numLanes + ", Event Time :" + time + ", Customer Email :" + email
            }

            // remove the "/Adults" part from the total cost string
            val totalCostNoAdults = pricingSummary.replace("/Adults", "")
            val title = activityType + " - " + centerName
            Reservation(
                reservationCode,
                firstName,
                lastName,
                email,
                phone,
                desc,
                title,
                totalCostNoAdults,
                centerId,
                assetDetailsList,
                reservationServicesList,
                partyMixList
            )
        }
    }

    /**
     * Two cart paths. Ordinary bookings first register the reservation, then put the returned cart
     * items in the cart. Season passes skip the reservation and add a product cart item directly.
     * Both paths store the response on the booking and navigate to payment.
     */
    private fun addCart() {
        args.booking?.let { booking ->
            if (booking.bookingType != "seasonpass") {
                utility.showProgressSpinner(activity)
                // If createReservation returns null, nothing is sent and the spinner shown above
                // stays up. That happens only when there is no booking, which the outer let
                // already excludes.
                createReservation()?.let { reservation ->
                    mainEventAPI.addReservation(reservation, { cartItems ->
                        val cart = Cart(cartItems)
                        // The cart is added under the stored account id and the reservation's
                        // center id, not the booking's center code.
                        mainEventAPI.addCart(
                            utility.readAccountId(),
                            booking.reservationAvailability!!.reservations[0].centerId!!,
                            cart,
                            { cartResponse ->
                                cartResponse.cartItems?.let {
                                    if (it.isNotEmpty()) {
                                        // The add-to-cart event is logged only when the response
                                        // has at least one item.
                                        firebaseAPI.logEventAddToCart(booking, it, null)
                                    }
                                }
                                utility.hideProgressSpinner(activity)
                                // The cart response is stored on the booking and also passed as a
                                // separate navigation argument.
                                booking.cartResponse = cartResponse
                                val action =
                                    BookAddonsFragmentDirections.actionBookAddonsToBookPay(
                                        booking,
                                        cartResponse
                                    )
                                // Navigation can throw if the fragment is no longer attached to a
                                // NavController (IllegalStateException), or if the current
                                // destination has no such action, for example after a second fast
                                // tap (IllegalArgumentException). Both are caught so the callback
                                // does not crash the app.
                                try {
                                    this.findNavController().navigate(action)
                                } catch (e: IllegalArgumentException) {
                                    e.printStackTrace()
                                } catch (e: IllegalStateException) {
                                    e.printStackTrace()
                                }
                            },
                            { error ->
                                Log.e(TAG, "addCart failed: $error")
                                utility.hideProgressSpinner(activity)

                                activity?.runOnUiThread {
                                    MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
                                        .setTitle(getString(R.string.book_bowling_error))
                                        .setMessage(error)
                                        .setCancelable(false)
                                        .setPositiveButton(getResources().getString(R.string.ok)) { dialog, which -> }
                                        .show()
                                }
                            }
                        )
                    }, { error ->
                        Log.e(TAG, "addReservation failed: $error")
                        utility.hideProgressSpinner(activity)
                        activity?.runOnUiThread {
                            MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
                                .setTitle(getString(R.string.book_bowling_error))
                                .setMessage(error)
                                .setCancelable(false)
                                .setPositiveButton(getResources().getString(R.string.ok)) { dialog, which -> }
                                .show()
                        }
                    })
                }
            } else {
                // Only the first reservation service is used. Its quantity becomes the cart item's
                // quantity and is also written into booking.numAdults.
                val items : ArrayList<CartItem> = ArrayList()
                seasonPassProduct?.let { product ->
                    if (booking.reservationServices != null && booking.reservationServices!!.isNotEmpty()) {
                        utility.showProgressSpinner(activity)
                        val seasonPassRS = booking.reservationServices!![0]
                        // Both the id field and the name field hold the product's sku.
                        // quantityEditable is sent as its string form.
                        val cartItem = CartItem(
                            null,
                            product.id,
                            product.sku,
                            ArrayList(),
                            product.name,
                            product.sku,
                            product.price,
                            seasonPassRS.quantity ?: 0,
                            seasonPassRS.quantityEditable.toString(),
                            ArrayList()
                        )
                        items.add(cartItem)
                        booking.numAdults = seasonPassRS.quantity ?: 0
                    }
                }

                // Runs even when items is empty, meaning no matched product or no chosen service.
                // In that case no spinner was shown before this call. This path uses the booking's
                // center code.
                mainEventAPI.addCart(
                    utility.readAccountId(),
                    booking.center.code,
                    Cart(items),
                    { cartResponse ->
                        cartResponse.cartItems?.let {
                            if (it.isNotEmpty()) {
                                firebaseAPI.logEventAddToCart(booking, it, null)
                            }
                        }
                        utility.hideProgressSpinner(activity)
                        booking.cartResponse = cartResponse
                        val action =
                            BookAddonsFragmentDirections.actionBookAddonsToBookPay(
                                booking,
                                cartResponse
                            )
                        try {
                            this.findNavController().navigate(action)
                        } catch (e: IllegalArgumentException) {
                            e.printStackTrace()
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        }
                    },
                    { error ->
                        Log.e(TAG, "addCart for seasonpass failed: $error")
                        utility.hideProgressSpinner(activity)

                        activity?.runOnUiThread {
                            MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
                                .setTitle(getString(R.string.book_bowling_error))
                                .setMessage(error)
                                .setCancelable(false)
                                .setPositiveButton(getResources().getString(R.string.ok)) { dialog, which -> }
                                .show()
                        }
                    }
                )
            }
        }
    }

    companion object {
        /**
         * Used as the log tag and as the screen name in the screen view event.
         */
        const val TAG = "BookAddonsFragment"
    }

}
