package com.quavorix.app.ui.booking

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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
import com.bumptech.glide.Glide
import com.zenvoto.Zenvoto
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.databinding.FragmentBookPayBinding
import com.quavorix.app.databinding.ListViewItemOrderGroupBinding
import com.quavorix.app.databinding.ListViewItemOrderItemBinding
import com.quavorix.app.db.models.CartItem
import com.quavorix.app.db.models.ReservationBooking
import com.quavorix.app.db.viewmodels.ActivityViewModelFB
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.network.MainEventAPI
import com.quavorix.app.network.ZenvotoAPI
import com.quavorix.app.ui.SystemStatusDialogFragment
import com.quavorix.app.util.Utility
import com.quavorix.app.getAppComponent
import org.joda.time.format.DateTimeFormat
import java.text.DecimalFormat
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

/**
 * Review-and-pay step: draws the order summary from the booking argument, applies coupons to the
 * server cart, and navigates to checkout with the url the server returns.
 */
class BookPayFragment : Fragment(R.layout.fragment_book_pay), LifecycleObserver {

    private lateinit var binding: FragmentBookPayBinding
    private val args: BookPayFragmentArgs by navArgs()
    @Inject lateinit var mainEventAPI: MainEventAPI
    @Inject lateinit var utility: Utility
    @Inject lateinit var firebaseAPI: FirebaseAPI
    @Inject lateinit var activityViewModel: ActivityViewModelFB
    /**
     * Maps each coupon text sent to the server to true if accepted or false if rejected. A code
     * with no entry was never sent. Both modifyCart and the Apply button branch on these three
     * states.
     */
    private var couponWasApplied: HashMap<String?, Boolean> = hashMapOf()
    /**
     * Mirrors whether the coupon field holds text and drives the Apply button.
     */
    private var hasCoupon: Boolean = false
    private var subtotalValue = 0.0
    /**
     * Once true it stays true for this fragment instance.
     */
    private var isUiBlocked = false

    // reference for lifecycleObserver - allowing for ON_RESUME to trigger anything we need
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resumeListener() {
        // pop back if a coupon was already applied
        if (couponWasApplied.containsValue(true)) {
            findNavController().popBackStack() // pop this fragment SELF
        }

        // make call to get the list of accounts under this user
        if (mainEventAPI.isAuthenticated() && utility.readAccountId() == null) {
            mainEventAPI.getAccounts(
                { accountsFound ->
                    if (accountsFound.isNotEmpty()) {
                        utility.saveAccountId(accountsFound[0].accountId)
                        utility.saveUserFirstName(accountsFound[0].firstName)
                        utility.saveUserLastName(accountsFound[0].lastName)
                        utility.saveUserEmail(accountsFound[0].email)
                        utility.saveUserPhoneNumber(accountsFound[0].phone1)
                        Zenvoto.setContact(
                            ZenvotoAPI.CONTACT_FIELD_ID,
                            accountsFound[0].accountId
                        )
                    }
                },
                { error ->
                    Log.e(TAG, "getAccounts failed: $error")
                },
            )
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBookPayBinding.inflate(inflater, container, false)

        // The observer is tied to the view lifecycle, so ON_RESUME fires after onViewCreated has
        // run the injection. That lets resumeListener use the injected fields.
        viewLifecycleOwner.lifecycle.addObserver(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // init Dagger component
        getAppComponent().inject(this)

        firebaseAPI.logEventScreenView("BookPayFragment", "MEEBookCartReviewStage")

        val activity = requireActivity() as MainActivity
        activity.setNavTitleColor(R.color.body_light)
        activity.setNavBackgroundColor(android.R.color.transparent)
        activity.setNavBackArrow(R.drawable.arrow_back_dark_lg)
        activity.setStatusBarClear()

        // hide progress spinner
        utility.hideProgressSpinner(this.activity)

        // With no booking argument, none of the receipt, coupon or image setup runs.
        args.booking?.let { bookingObject ->

            // set booking receipt fields
            binding.tvStep5Mycenter.text = bookingObject.center.name
            binding.tvStep5MycenterAddress.text = bookingObject.center.address
            val format = DateTimeFormat.forPattern("EEEE M/dd | h:mm a")
            binding.tvPlayDatetime.text = format.print(bookingObject.date)

            val couponCode = bookingObject.activeOffer?.let { it.getOfferKey() } ?: ""
            // setText runs before the watcher is attached, so it won't update hasCoupon. The flag
            // is set by hand on the next line.
            binding.etCoupon.setText(couponCode)
            if (couponCode.isNullOrEmpty().not()) hasCoupon = true

            binding.etCoupon.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) { }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

                override fun afterTextChanged(s: Editable) {
                    // Apply stays enabled exactly while the field is non-empty.
                    if (s.isNotEmpty()) hasCoupon = true else hasCoupon = false
                    toggleCouponApplyButton()
                }
            })

            // Firebase: Log Analytics event EVENT_VIEW_CART for cart items
            args.cartResponse.cartItems?.let { cartItems ->
                if (cartItems.isNotEmpty()) {
                    firebaseAPI.logEventViewCart(bookingObject, cartItems, null)
                }
            }

            // Sets the Apply button to match the prefilled coupon before the user types anything.
            toggleCouponApplyButton()

            // A booking that arrives with an active offer applies its prefilled code on entry,
            // taking the same path as tapping Apply.
            if (bookingObject.activeOffer != null) {
                // send request to setup component cart items & associated coupons
                modifyCart(true, false)
            }

            // A season pass has no play time, so the date line is hidden and the header names the
            // pass.
            if (bookingObject.bookingType == "seasonpass") {
                binding.tvPlayDatetime.visibility = View.GONE
                binding.tvEventOrderSummary.text = bookingObject.center.name + " - " + resources.getString(R.string.summer_season_pass)
            }

            val activitiesList = activityViewModel.activities.value
            if (activitiesList != null) {
                // The first activity whose code matches the booking type, ignoring case, supplies
                // the image. Each activity is expected to have a code, and images is expected to
                // hold a "bookingUrl" entry.
                val list = activitiesList.filter { it.code!!.equals(bookingObject.bookingType, ignoreCase = true)}
                if (list.isNotEmpty()) {
                    val activity = list[0]
                    if (activity.images != null) {
                        val imageUrl: String = activity.images!!["bookingUrl"]!!
                        Glide.with(requireContext())
                            .load(imageUrl)
                            .into(binding.ivBooking)
                    }
                }
            }
        }

        // setup click listener for booking cancellation button
        binding.btnBookingLaneCancel.setOnClickListener {
            MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
                .setTitle(resources.getString(R.string.want_to_cancel))
                .setMessage(resources.getString(R.string.all_your_details))
                .setCancelable(false)
                .setPositiveButton(resources.getString(R.string.im_sure)) { dialog, which ->
                    args.booking?.let { booking ->
                        // cancel booking flow and dump this booking
                        utility.cancelBookingFlow(requireActivity(), findNavController(), mainEventAPI, booking.bookingType, booking)
                    }
                }
                .setNegativeButton(resources.getString(R.string.nevermind)) { dialog, which ->
                    // not sure - just close and remain in Booking cart flow
                }
                .show()
        }

        binding.btnApply.setOnClickListener {

            val couponCode: String = binding.etCoupon.text.toString()

            // coupon was already applied - show error, otherwise try it
            if (couponWasApplied[couponCode] != null &&
                couponWasApplied[couponCode] != false) {
                MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
                    .setTitle(getString(R.string.coupon_error))
                    .setMessage(getString(R.string.coupon_already_applied))
                    .setCancelable(false)
                    .setPositiveButton(resources.getString(R.string.ok)) { dialog, which ->

                    }
                    .show()
            }
            else {
                Utility.hideKeyboard(binding.btnApply) // dismiss the keyboard

                // send request to setup component cart items & associated coupons
                modifyCart(true, false)
            }
        }

        // Checkout never applies the typed code unless it was rejected earlier.
        binding.btnConfirmPay.setOnClickListener {

            // send request to setup component cart items & associated coupons
            modifyCart(false, true)
        }

        val unitScale: Float = requireContext().resources.displayMetrics.density
        // 8 dp converted to pixels, e.g. density 2.75 gives 22 px.
        val padding = (8 * unitScale).toInt()

        // build-out line-items child views
        args.booking?.let { bookingObject ->

            // clear current items
            binding.llOrderItems.removeAllViews()

            // Always prints two decimals and drops a leading zero below 1: 0.5 prints ".50" and
            // 12.3 prints "12.30".
            val df = DecimalFormat("#.00")

            // build-out first group and first item row (event activity) using booking object information
            var parsePricingTextToDouble: Double
            var pricingSummary: String?
            var cartItem: CartItem? = null

            if(bookingObject.bookingType != "seasonpass") {
                // Non-season bookings need availability whose first reservation is a
                // ReservationBooking with a center name. The fixed prefix is stripped from that
                // name for the header.
                val availability = bookingObject.reservationAvailability!!

                val booking = availability.reservations[0] as ReservationBooking
                val centerName = booking.centerName!!.replace("Main Event - ", "")

                binding.tvEventOrderSummary.text = centerName + " - " + booking.activityType
                binding.tvEventOrderSummaryPrice.text = booking.pricingSummary.toString()

                pricingSummary = booking.pricingSummary
                if (pricingSummary != null) {
                    pricingSummary = pricingSummary.replace("$", "")
                    if (pricingSummary.contains("/Adults")) {
                        pricingSummary = pricingSummary.replace("/Adults", "")
                    }
                    parsePricingTextToDouble = pricingSummary.toDouble()
                } else {
                    parsePricingTextToDouble = 0.0
                }
            } else {
                // Season passes take the first cart item's list price. pricingSummary is that
                // number as text, so the later "$" removal changes nothing.
                cartItem = bookingObject.cartResponse!!.cartItems?.get(0)
                parsePricingTextToDouble = cartItem!!.listPrice.toDouble()
                pricingSummary = parsePricingTextToDouble.toString()
            }

            // build-out first group & item for Immersive seatings
            if(bookingObject.bookingType == "storyrooms") {
                binding.tvEventOrderSummaryPrice.text = ""

                /// GROUP (*where group is a separate SKU [activation fee] or MULTIPLE consumer people involved)
                var view: View
                var viewBinding: ListViewItemOrderGroupBinding
                view = LayoutInflater.from(requireContext())
                    .inflate(R.layout.list_view_item_order_group, null, false)
                viewBinding = ListViewItemOrderGroupBinding.bind(view)
                viewBinding.tvOrderItemGroup.text = "Immersive \"X\""
                view.setPadding(0, padding, 0, 0)
                binding.llOrderItems.addView(view)

                // compute cost per person
                val roomCostEach: Double = pricingSummary?.replace("$", "")?.toDouble()!!
                val numPeopleInRoom: Int = bookingObject.numAdults
                parsePricingTextToDouble = numPeopleInRoom.toDouble() * roomCostEach

                // line item (consumer/person, quantity, unit & total)
                view = LayoutInflater.from(requireContext())
                    .inflate(R.layout.list_view_item_order_item, null, false)
                val viewBindingItem = ListViewItemOrderItemBinding.bind(view)

                viewBindingItem.tvItemTextValue.text = resources.getString(R.string.people)
                viewBindingItem.tvQtyTextValue.text = numPeopleInRoom.toString()
                viewBindingItem.tvUnitPriceTextValue.text = "$" + df.format(roomCostEach)
                viewBindingItem.tvTotalTextValue.text = "$" + df.format(parsePricingTextToDouble)
                view.setPadding(0, padding, 0, 0)
                binding.llOrderItems.addView(view)
            }
            else if(bookingObject.bookingType == "seasonpass" && cartItem != null) {
                binding.tvEventOrderSummaryPrice.text = ""

                /// GROUP (*where group is a separate SKU [activation fee] or MULTIPLE consumer people involved)
                var view: View
                var viewBinding: ListViewItemOrderGroupBinding
                view = LayoutInflater.from(requireContext())
                    .inflate(R.layout.list_view_item_order_group, null, false)
                viewBinding = ListViewItemOrderGroupBinding.bind(view)
                viewBinding.tvOrderItemGroup.text = resources.getString(R.string.summer_season_pass)
                view.setPadding(0, padding, 0, 0)
                binding.llOrderItems.addView(view)

                // compute cost for passes
                val passCostEach: Double = pricingSummary?.replace("$", "")?.toDouble()!!
                val totalPasses = cartItem.quantity

                // Example: 3 passes at 49.99 give 149.97.
                parsePricingTextToDouble = passCostEach * totalPasses.toDouble()

                // line item (passes, quantity, unit & total)
                view = LayoutInflater.from(requireContext())
                    .inflate(R.layout.list_view_item_order_item, null, false)
                val viewBindingItem = ListViewItemOrderItemBinding.bind(view)

                viewBindingItem.tvItemTextValue.text = resources.getString(R.string.passes)
                viewBindingItem.tvQtyTextValue.text = cartItem.quantity.toString()
                viewBindingItem.tvUnitPriceTextValue.text = "$" + df.format(passCostEach)
                viewBindingItem.tvTotalTextValue.text = "$" + df.format(parsePricingTextToDouble)
                view.setPadding(0, padding, 0, 0)
                binding.llOrderItems.addView(view)
            }

            // build-out second group, and any child addon items
            // only if addon items EXIST (dont draw the group if nothing in the group)
            var runningBookingTotal = parsePricingTextToDouble
            // The header is drawn for any non-empty list, even if every entry is skipped by the
            // filter below.
            if(bookingObject.reservationServicesShoeRentals != null &&
                    bookingObject.reservationServicesShoeRentals?.size!! > 0) {

                    var view: View
                    var viewBinding: ListViewItemOrderGroupBinding
                    view = LayoutInflater.from(requireContext())
                        .inflate(R.layout.list_view_item_order_group, null, false)
                    viewBinding = ListViewItemOrderGroupBinding.bind(view)
                    viewBinding.tvOrderItemGroup.text = resources.getString(R.string.bowling_shoes)
                    view.setPadding(0, padding, 0, 0)
                    binding.llOrderItems.addView(view)

                // process the child-items for second group; from array of server objects (if they exist)
                bookingObject.reservationServicesShoeRentals?.let {
                    var parseUnitPriceTextToDouble: Double
                    for (i in it.indices) {
                        // Only entries without an add-on and with a positive quantity become rows;
                        // add-on entries are drawn in the FunCard group.
                        if (it[i].addOnFB == null &&
                            it[i].quantity!! > 0) {
                            view = LayoutInflater.from(requireContext())
                                .inflate(R.layout.list_view_item_order_item, null, false)
                            val viewBindingItem = ListViewItemOrderItemBinding.bind(view)
                            // Example: a price of "$4.50" with quantity 2 gives a subtotal of
                            // 9.00.
                            parseUnitPriceTextToDouble = it[i].price?.replace("$", "")?.toDouble()!!
                            val subTotal = it[i].quantity!! * parseUnitPriceTextToDouble
                            runningBookingTotal += subTotal
                            // When a name contains both words, the later check wins and the row
                            // reads as children. When it contains neither, the layout's default
                            // text stays.
                            if (it[i].name!!.contains("Adult")) {
                                viewBindingItem.tvItemTextValue.text = resources.getString(R.string.adults)
                            }
                            if (it[i].name!!.contains("Child")) {
                                viewBindingItem.tvItemTextValue.text = resources.getString(R.string.children)
                            }
                            viewBindingItem.tvQtyTextValue.text = it[i].quantity.toString()
                            // The unit price is shown as the server string, not run through df.
                            viewBindingItem.tvUnitPriceTextValue.text = it[i].price
                            viewBindingItem.tvTotalTextValue.text = "$" + df.format(subTotal)
                            view.setPadding(0, padding, 0, 0)
                            binding.llOrderItems.addView(view)
                        }
                    }
                }
            }
            
            // build-out third group, and any child addon items
            // only if addon items EXIST (dont draw the group if nothing in the group)
            if (bookingObject.bookingType != "seasonpass") {
                bookingObject.reservationServices?.let {
                    if (it.isNotEmpty()) {
                        var view: View
                        var viewBinding: ListViewItemOrderGroupBinding
                        view = LayoutInflater.from(requireContext())
                            .inflate(R.layout.list_view_item_order_group, null, false)
                        viewBinding = ListViewItemOrderGroupBinding.bind(view)
                        viewBinding.tvOrderItemGroup.text = resources.getString(R.string.funcards_wordcase)
                        view.setPadding(0, padding, 0, 0)
                        binding.llOrderItems.addView(view)

                        // process the child-items for third group; from array of server objects (if they exist)
                        bookingObject.reservationServices?.let {

                            for (i in it.indices) {
                                if (it[i].addOnFB != null) {

                                    val qty: Int = it[i].quantity!!
                                    val addOnPricePerFunCard: Int = it[i].addOnFB!!.price?.let { price -> price.toInt() }
                                        ?: 0
                                    // Both factors are Int, so this subtotal is a whole number
                                    // before it is added to the Double total.
                                    val subTotal: Int = qty * addOnPricePerFunCard
                                    runningBookingTotal += subTotal

                                    // line item (title, quantity, unit & total)
                                    view = LayoutInflater.from(requireContext())
                                        .inflate(R.layout.list_view_item_order_item, null, false)
                                    val viewBindingItem = ListViewItemOrderItemBinding.bind(view)
                                    val unitPrice = it[i].price
                                    viewBindingItem.tvItemTextValue.text = it[i].addOnFB!!.title!!
                                    viewBindingItem.tvQtyTextValue.text = it[i].quantity.toString()
                                    viewBindingItem.tvUnitPriceTextValue.text = unitPrice
                                    viewBindingItem.tvTotalTextValue.text = "$" + df.format(subTotal)
                                    view.setPadding(0, padding, 0, 0)
                                    binding.llOrderItems.addView(view)

                                    // *next process child activation fee for each FunCard purchased
                                    // use the fetched value if we have one (or 2 by default)
                                    var cardActivationFee: Double = 2.0
                                    if (bookingObject.center.values?.get("bowlingFunCardActivationFee") != null) {
                                        try {
                                            cardActivationFee = (bookingObject.center.values!!["bowlingFunCardActivationFee"] as Number).toDouble()
                                        } catch (e: ClassCastException) {
                                            e.printStackTrace()
                                        }
                                    }

                                    // Example: 3 cards at 2.0 add 6.00 to the total.
                                    val extraFeeSubTotal: Double = qty * cardActivationFee
                                    runningBookingTotal += extraFeeSubTotal
                                    view = LayoutInflater.from(requireContext())
                                            .inflate(R.layout.list_view_item_order_item, null, false)
                                    val viewBindingItemExtraFee = ListViewItemOrderItemBinding.bind(view)
                                    viewBindingItemExtraFee.tvItemTextValue.text = resources.getString(R.string.activation_fee)
                                    viewBindingItemExtraFee.tvQtyTextValue.text = qty.toString()
                                    viewBindingItemExtraFee.tvUnitPriceTextValue.text = "$" + df.format(cardActivationFee)
                                    viewBindingItemExtraFee.tvTotalTextValue.text = "$" + df.format(extraFeeSubTotal)
                                    view.setPadding(0, padding, 0, 0)
                                    binding.llOrderItems.addView(view)
                                }
                            }
                        }
                    }
                }
            }

            // Kept so that applied coupons can later be subtracted from this figure.
            subtotalValue = runningBookingTotal
            val bookingTotal: String = df.format(runningBookingTotal)
            // The first "$" is literal and the second starts the template, e.g. "$120.00".
            binding.tvOrderSubtotal.text = "$$bookingTotal"
        }

        // check system status
        val systemStatusCheckout = utility.readSystemStatusCheckout()
        // YELLOW shows a warning the user can dismiss. RED sets up the checkout block on
        // dismissal. Any other value shows nothing.
        systemStatusCheckout?.let {
            when (it) {
                "YELLOW" -> {
                    val header = getString(R.string.checkout_system)
                    val message = String.format(resources.getString(R.string.yellow_system_warning), getString(R.string.checkout_system))
                    showSystemStatusDialog(false, header, message)
                }
                "RED" -> {
                    val header = getString(R.string.checkout_system)
                    val message = String.format(resources.getString(R.string.red_system_warning), getString(R.string.checkout_system))
                    showSystemStatusDialog(true, header, message)
                }
            }
        }
    }


    /**
     * isUIBlocked tells the dialog whether it is blocking and decides whether dismissing it raises
     * the fragment's isUiBlocked flag.
     */
    private fun showSystemStatusDialog(isUIBlocked: Boolean, header: String, message: String) {
        val systemStatusDialogFragment = SystemStatusDialogFragment(header, message, isUIBlocked)
        systemStatusDialogFragment.setOnDismissListener(object: SystemStatusDialogFragment.OnDismissListener {
            override fun onDismiss(buttonId: Int) {
                // The flag is only raised when a RED dialog is dismissed. From then on the
                // checkout navigation in modifyCart is suppressed, even when a checkout url
                // arrives.
                if (isUIBlocked) isUiBlocked = true
            }

        })
        // requireParentFragment throws IllegalStateException if this fragment has no parent
        // fragment.
        systemStatusDialogFragment.show(requireParentFragment().childFragmentManager, "SystemStatusDialogFragment")
    }

    private fun toggleCouponApplyButton() {
        binding.btnApply.isEnabled = hasCoupon
    }

    // MODIFY CART - apply coupon, get ticket Url, proceed to CHECKOUT
    /* For a total of 3 ways to invoke:
    *  - Apply Coupon
    *  - Proceed to Checkout / Confirm Pay Button
    *  - Entry to BookPayFragment (where coupon was pre-applied during Booking)
    * */
    private fun modifyCart(applyingCoupon: Boolean, proceedToCheckout: Boolean) {
        // send request to setup component cart items & associated coupons
        args.booking?.let { bookingObject ->
            bookingObject.cartResponse?.let { cartResponse ->
                utility.showProgressSpinner(this.activity)
                // The code is read once here, and every callback below keys the map with this
                // value, even if the field is edited while the request is pending.
                val couponCode: String = binding.etCoupon.text.toString()
                val accountId = utility.readAccountId()
                var centerCode = bookingObject.center.code

                // Season passes use the center code. Every other booking type uses the centerId of
                // the first reservation, which must be a ReservationBooking.
                if(bookingObject.bookingType != "seasonpass") {
                    val availability = bookingObject.reservationAvailability!!
                    centerCode = (availability.reservations[0] as ReservationBooking).centerId!!
                }

                // first - attempt to add the coupon to the cart
                if (applyingCoupon || couponWasApplied[couponCode] == false) {
                    // put coupon on cart FIRST (if we have coupon)
                    mainEventAPI.addPromotion(accountId,
                        centerCode,
                        cartResponse.id, // cartId
                        couponCode,
                        { cartResponsePromo ->
                            // coupon was applied
                            if(lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {

                                // if PROCEED-TO-CHECKOUT - fetch the checkout url and navigate
                                // if apply coupon(COUPONS) only - show things re-drawn on UI and update show updated total
                                if (proceedToCheckout) {
                                    // only add redirects if we are doing checkout
                                    mainEventAPI.addRedirectUrls(
                                        accountId,
                                        centerCode,
                                        cartResponse.id,
                                        { redirectUrls ->
                                            utility.hideProgressSpinner(this.activity)
                                            // An empty checkout url or a blocked UI leaves the
                                            // user on this screen; only the spinner is hidden.
                                            if (redirectUrls.checkoutUrl.length > 0 && !isUiBlocked) {
                                                // navigate over to ticketing url
                                                val action = BookPayFragmentDirections.actionBookPayToBookCheckout(args.booking, cartResponse, redirectUrls.checkoutUrl)
                                                // navigate throws IllegalArgumentException when the
                                                // action is not valid from the current destination,
                                                // for example after an earlier tap has already
                                                // navigated away. The exception is printed instead
                                                // of crashing.
                                                try {
                                                    findNavController().navigate(action)
                                                } catch (e: IllegalArgumentException) { e.printStackTrace()
                                                } catch (e: IllegalStateException) { e.printStackTrace()
                                                }
                                            }
                                        },
                                        { error ->
                                            Log.e(TAG, "addRedirectUrls failed: $error")
                                            utility.hideProgressSpinner(this.activity)
                                            activity?.runOnUiThread { MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
                                                .setTitle(getString(R.string.book_bowling_error))
                                                .setMessage(error).setCancelable(false)
                                                .setPositiveButton(resources.getString(R.string.ok)) { _, _ ->

                                                }
                                                .show() }
                                        }
                                    )
                                }

                                // save couponId in map
                                else  {
                                    // A code already marked true is not marked again, so its
                                    // coupon rows are never drawn twice. The spinner is hidden
                                    // either way.
                                    if (couponWasApplied[couponCode] == null ||
                                        couponWasApplied[couponCode] == false
                                    ) {
                                        // valid coupon entered - mark as VALID
                                        couponWasApplied[couponCode] = true

                                        var couponSuccessTitle: String = getString(R.string.coupon_applied)

                                        bookingObject.activeOffer?.let {
                                            if (it.strings.containsKey("redeemCoupon")) {
                                                couponSuccessTitle = it.strings["redeemCoupon"] as String
                                            }
                                        }


                                        // show the coupon applied dialog, then add the coupon rows
                                        MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
                                            .setTitle(couponSuccessTitle)
                                            .setMessage(getString(R.string.coupon_was_applied))
                                            .setCancelable(false)
                                            .setPositiveButton(resources.getString(R.string.ok)) { dialog, which ->
                                                Timer("pause", false).schedule(object: TimerTask() {
                                                    override fun run() {
                                                        activity?.runOnUiThread {
                                                            val unitScale = requireContext().resources.displayMetrics.density
                                                            val padding = (8 * unitScale).toInt()

                                                            var view: View
                                                            var viewBinding: ListViewItemOrderGroupBinding
                                                            view = LayoutInflater.from(requireContext())
                                                                .inflate(
                                                                    R.layout.list_view_item_order_group,
                                                                    null,
                                                                    false
                                                                )
                                                            viewBinding =
                                                                ListViewItemOrderGroupBinding.bind(view)
                                                            viewBinding.tvOrderItemGroup.text = resources.getString(R.string.coupon_and_discounts)
                                                            view.setPadding(0, padding, 0, 0)
                                                            binding.llOrderItems.addView(view)

                                                            // treat coupon as line-item with QTY:1 and cost is negated
                                                            val df = DecimalFormat("#.00")
                                                            // Sums every promotion on every cart item the server
                                                            // returned. Example: promotions of 5.00 and 2.50
                                                            // give 7.50, and a subtotal of 42.00 becomes 34.50.
                                                            var runningCouponTotal = 0F

                                                            // journey the entire cart-items/promotions for each in a child listviewitem
                                                            cartResponsePromo.cartItems!!.forEach { item ->
                                                                item.promotions?.let { promotions ->
                                                                    promotions.forEach { promotion ->
                                                                        val promotionValue = promotion.couponAmount
                                                                        // line item (coupon code, quantity, unit & total)
                                                                        view =
                                                                            LayoutInflater.from(
                                                                                requireContext()
                                                                            )
                                                                                .inflate(
                                                                                    R.layout.list_view_item_order_item,
                                                                                    null,
                                                                                    false
                                                                                )
                                                                        val viewBindingItem =
                                                                            ListViewItemOrderItemBinding.bind(
                                                                                view
                                                                            )
                                                                        viewBindingItem.tvItemTextValue.text =
                                                                            promotion.couponCode
                                                                        viewBindingItem.tvQtyTextValue.text =
                                                                            "1"
                                                                        viewBindingItem.tvUnitPriceTextValue.text =
                                                                            "-$" + df.format(promotionValue)
                                                                        viewBindingItem.tvTotalTextValue.text =
                                                                            "-$" + df.format(
                                                                                promotionValue
                                                                            )
                                                                        view.setPadding(
                                                                            0,
                                                                            padding,
                                                                            0,
                                                                            0
                                                                        )
                                                                        binding.llOrderItems.addView(
                                                                            view
                                                                        )

                                                                        runningCouponTotal += promotion.couponAmount
                                                                    }
                                                                }

                                                            }

                                                            // The subtotal and the APPLY_PROMO event change only
                                                            // when the promotions add up to a positive amount.
                                                            if (runningCouponTotal > 0F) {
                                                                // update subtotal and clear output buffer
                                                                subtotalValue -= runningCouponTotal
                                                                val bookingTotal: String =
                                                                    df.format(subtotalValue)
                                                                binding.tvOrderSubtotal.text =
                                                                    "$$bookingTotal"

                                                                // Firebase: Log Analytics event APPLY_PROMO
                                                                firebaseAPI.logEventApplyPromo(
                                                                    couponCode,
                                                                    runningCouponTotal
                                                                )
                                                            }
                                                        }
                                                    }
                                                }, 500)


                                            }
                                            .show()

                                    }

                                    // make sure to HIDE spinner here
                                    utility.hideProgressSpinner(this.activity)
                                }
                            }

                        },
                        {  error ->
                            Log.e(TAG, "addPromotion failed: $error")

                            // A rejection that arrives after the fragment stops leaves the map
                            // unchanged, so the code stays untried.
                            if(lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                                // what do we do in response to the error...
                                couponWasApplied[couponCode] = false
                                utility.hideProgressSpinner(this.activity)
                                activity?.runOnUiThread { MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
                                    .setTitle(getString(R.string.coupon_error))
                                    .setMessage(error).setCancelable(false)
                                    .setPositiveButton(resources.getString(R.string.ok)) { _, _ ->
                                        activity?.runOnUiThread {
                                            // clear the coupon field
                                            binding.etCoupon.setText("")
                                            toggleCouponApplyButton()
                                        }
                                    }
                                    .show() }
                            }
                        }
                    )
                }
                // coupon was already applied - proceed to checkout
                else {
                    mainEventAPI.addRedirectUrls(
                        accountId,
                        centerCode,
                        cartResponse.id,
                        { redirectUrls ->
                            utility.hideProgressSpinner(this.activity)
                            // after each API complete, just ensure we're at least STARTED not onStop
                            if(lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                                if (redirectUrls.checkoutUrl.length > 0 && !isUiBlocked) {

                                    // Firebase: Log Analytics event BEGIN_CHECKOUT
                                    cartResponse.cartItems?.let { cartItems ->
                                        if (cartItems.isNotEmpty()) {
                                            // This re-reads the field when the callback runs, so
                                            // it can differ from the code captured when the
                                            // request started.
                                            val couponCode: String = binding.etCoupon.text.toString()
                                            firebaseAPI.logEventBeginCheckout(bookingObject, cartItems, couponCode)
                                        }
                                    }

                                    // navigate over to ticketing url
                                    val action = BookPayFragmentDirections.actionBookPayToBookCheckout(args.booking, cartResponse, redirectUrls.checkoutUrl)
                                    try {
                                        findNavController().navigate(action)
                                    } catch (e: IllegalArgumentException) { e.printStackTrace()
                                    } catch (e: IllegalStateException) { e.printStackTrace()
                                    }
                                }
                            }
                        },
                        { error ->
                            Log.e(TAG, "addRedirectUrls failed: $error")
                            utility.hideProgressSpinner(this.activity)

                            // after each API complete, just ensure we're at least STARTED not onStop
                            if(lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                                // what do we do in response to the error...
                                activity?.runOnUiThread { MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
                                    .setTitle(getString(R.string.book_bowling_error))
                                    .setMessage(error).setCancelable(false)
                                    .setPositiveButton(resources.getString(R.string.ok)) { _, _ ->

                                    }
                                    .show() }
                            }
                        }
                    )
                }
            }
        }
    }

    companion object {
        internal const val TAG = "BookPayFragment"
    }
}
