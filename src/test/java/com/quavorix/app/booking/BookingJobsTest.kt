/*
 * Walks the booking flow of MainActivity under Robolectric and checks destinations, on-screen
 * texts and what the loopback BackendServer holds in its carts and reservations. The helpers build
 * on each other: start fixes the Joda clock and signs in, toBookTime plans a five-guest, two-lane
 * bowling visit at Houston, toContact takes the first open time, and toPay fills in contact
 * details and adds one add-on. Each test calls the deepest helper it needs. After every test the
 * clock returns to the system time and the backend is reset. The Config qualifier fixes the screen
 * at 411 by 891 dp.
 */
package com.quavorix.app.booking

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.quavorix.app.AppRun
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.ui.SystemStatusDialogFragment
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL

/** The booking jobs, each driven from the app's start: center → plan → time → contact → add-ons → pay → checkout → detail. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BookingJobsTest {
    private lateinit var main: MainActivity
    /**
     * Resolved on each use, so it follows main after each new start.
     */
    private val nav get() = main.findNavController(R.id.nav_host_fragment)
    private val here get() = nav.currentDestination!!.id
    private fun <T : View> v(id: Int): T = main.findViewById(id)
    /**
     * Every click idles afterwards, so navigation and posted work finish before the next check.
     */
    private fun click(view: View) { view.performClick(); AppRun.idle() }
    private fun click(id: Int) = click(v<View>(id))
    /**
     * Sets the text directly, which fires text watchers without a keyboard.
     */
    private fun type(id: Int, s: String) { v<TextView>(id).text = s; AppRun.idle() }
    /**
     * Depth-first list of the texts under a view in child order, skipping anything not shown;
     * EditText is a TextView, so field contents are included.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
    /**
     * The latest dialog Robolectric saw; !! fails if none has been shown.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()!!
    private fun dialogOk() { (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); AppRun.idle() }

    /** Start → skip sign-in → MainActivity, signed in as a seeded user; "now" is tomorrow, so the day's times are all to come. */
    private fun start(daysAhead: Long = 1) {
        // Fixes the Joda clock daysAhead days from the real clock at 86,400,000 ms a day, so
        // daysAhead = -2 puts now two days back.
        DateTimeUtils.setCurrentMillisFixed(System.currentTimeMillis() + daysAhead * 86_400_000L)
        main = AppRun.start()
        // Signs in through the app's API instead of the UI, with both callbacks ignored; the idle
        // lets the answer arrive.
        main.mainEventAPI.signInCustom("alex@example.com", "Passw0rd!", {}, {})
        AppRun.idle()
    }

    @After fun clock() { DateTimeUtils.setCurrentMillisSystem(); BackendServer.reset() }   // a freshly seeded backend for whoever runs next

    private fun chooseCenter(chooser: Int, name: String) {
        nav.navigate(chooser)
        AppRun.idle()
        pickCenter(name)
    }

    private fun pickCenter(name: String) {
        val rv = v<RecyclerView>(R.id.rv_centers_list)
        // first throws NoSuchElementException if no visible row mentions the name, for example
        // when a filter has hidden it.
        click((0 until rv.childCount).map { rv.getChildAt(it) }.first { name in texts(it) })
    }

    private fun toBookTime() {
        start()
        chooseCenter(R.id.book_bowling, "Houston")
        // Adults start at 1, so three taps give 4; children start at 0, so one tap gives 1.
        click(R.id.iv_plus_adult); click(R.id.iv_plus_adult); click(R.id.iv_plus_adult); click(R.id.iv_plus_children)   // 5 guests
        click(R.id.btn_two_lanes)
        click(R.id.btn_chk_availability)
    }

    private fun pickTime() {
        val grid = v<ViewGroup>(R.id.gl_available_times)
        // The first time slot that has a click listener is taken as the first bookable time; slots
        // without one count as unavailable.
        click((0 until grid.childCount).map { grid.getChildAt(it).findViewById<View>(R.id.btn_date) }.first { it.hasOnClickListeners() })
        click(R.id.btn_book_checkout)
    }

    private fun toContact() {
        toBookTime()
        pickTime()
    }

    private fun contact() {
        type(R.id.et_email, "alex@example.com"); type(R.id.et_first_name, "Alex"); type(R.id.et_last_name, "Rivera"); type(R.id.et_phone_number, "2145550101")
        click(R.id.btn_book_checkout)
    }

    private fun toPay(plusTaps: Int = 0) {
        toContact()
        contact()
        // Only the first add-on is used: iv_addon_add puts it in the cart once, and each of
        // plusTaps adds one more.
        val addon = v<RecyclerView>(R.id.rv_addons).getChildAt(0)
        click(addon.findViewById<View>(R.id.iv_addon_add))
        repeat(plusTaps) { click(addon.findViewById<View>(R.id.iv_plus_addon)) }
        click(R.id.btn_skip)
    }

    /**
     * Takes the last key the carts map yields, which is expected to be the newest cart.
     */
    private fun cartId() = BackendServer.carts.keys.last()

    @Test fun chooseCenterListsOnlyCentersOfferingTheActivityAndFilters() {
        start()
        nav.navigate(R.id.book_bowling); AppRun.idle()
        val rv = v<RecyclerView>(R.id.rv_centers_list)
        val names = { (0 until rv.childCount).flatMap { texts(rv.getChildAt(it)) } }
        assertTrue("Houston" in names() && "Plano" in names())
        // A center that does not offer bowling, here any name starting with Dallas, must be
        // absent.
        assertFalse(names().any { it.startsWith("Dallas") })
        // Lower-case houston still keeps Houston, so the filter ignores case.
        type(R.id.et_city_state_zip, "houston")
        assertEquals(listOf("Houston"), names().filter { it == "Houston" || it == "Plano" })
        click(rv.getChildAt(0))
        assertEquals(R.id.book_bowling_plan, here)
    }

    @Test fun chooseCenterListsNearestFirstWithDistances() {
        start()
        shadowOf(main.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val gps = shadowOf(main.application.getSystemService(LocationManager::class.java)).apply { setLocationEnabled(true) }
        fun rowsFrom(lat: Double, lng: Double): List<String> {
            // The location is stamped with the fixed Joda clock, so its time matches the app's
            // now.
            gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; time = DateTimeUtils.currentTimeMillis() })
            nav.navigate(R.id.book_bowling); AppRun.idle()
            val rv = v<RecyclerView>(R.id.rv_centers_list)
            return (0 until rv.childCount).map { rv.getChildAt(it) }
                .map { it.findViewById<TextView>(R.id.tv_center_long_name).text.toString() + " " + it.findViewById<TextView>(R.id.btn_distance).text }
        }
        // From (32.9, -96.8) Plano comes first at 10 mi; from (29.9, -95.5) Houston leads at 12
        // mi, so the rows are ordered by distance.
        assertEquals(listOf("Plano 10 mi", "Houston 233 mi"), rowsFrom(32.9, -96.8))
        // Pops the chooser so the next navigate builds it again with the new location.
        nav.popBackStack(); AppRun.idle()
        assertEquals(listOf("Houston 12 mi", "Plano 227 mi"), rowsFrom(29.9, -95.5))
    }

    @Test fun bowlingPlanChecksAvailabilityAndGoesToTimeWithTheParty() {
        toBookTime()
        assertEquals(R.id.book_time, here)
        assertEquals("Houston", v<TextView>(R.id.tv_my_center_text).text.toString())
        // The party line formats 4 adults and 1 child through the app's own string resource.
        assertEquals(main.getString(R.string.num_adults_children, 4, 1), v<TextView>(R.id.tv_num_party).text.toString())
    }

    @Test fun storyroomFromTheHomeListSaysNothingIsFreeOrIsBooked() {
        start(daysAhead = -2)   // two days ago: every time has passed, in the center's zone as well
        val popular = v<ViewGroup>(R.id.ll_popular_exp)
        click((0 until popular.childCount).map { popular.getChildAt(it) }.first { "Storyrooms" in texts(it) }.findViewById<View>(R.id.iv_popular_exp))
        click(R.id.btn_cta_btn)
        assertEquals(R.id.book_storyroom, here)
        pickCenter("Houston")
        click(R.id.btn_chk_availability)
        assertEquals(R.id.book_storyroom_plan, here)
        // With every time past, checking availability stays on the plan step and opens the
        // Availability Check dialog.
        assertEquals("Availability Check", dialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
        dialogOk()
        // Moves the clock a day past the real now, so times are to come again.
        DateTimeUtils.setCurrentMillisFixed(System.currentTimeMillis() + 86_400_000L)
        nav.popBackStack(); AppRun.idle()
        pickCenter("Houston")
        click(R.id.btn_chk_availability)
        assertEquals(R.id.book_time, here)
        pickTime(); contact(); click(R.id.btn_skip)
        assertEquals(R.id.book_pay, here)
        // The reservation is already on the backend at the pay step, as storyrooms at HOU for the
        // signed-in account.
        val booked = BackendServer.reservations.values.last()
        assertEquals(listOf("storyrooms", "HOU", "A1001"), listOf("kind", "centerCode", "accountId").map { booked[it].asString })
        assertEquals("RESERVATION", BackendServer.carts[cartId()]!!["cartItems"].asJsonArray[0].asJsonObject["cartItemType"].asString)
    }

    @Test fun yourCenterRowAndPartyCountersTakeAPersonsTaps() {
        start()
        AppRun.tap(v(R.id.ibtn_select_mainevent))
        AppRun.tap(v<RecyclerView>(R.id.centers_list).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) }.first { "Houston" in texts(it) } })
        val bookable = v<ViewGroup>(R.id.ll_bookable_exp)
        AppRun.tap((0 until bookable.childCount).map { bookable.getChildAt(it) }.first { "Bowling" in texts(it) }.findViewById(R.id.cl_bookable_exp_icon))
        AppRun.tap(v(R.id.cl_your_center))
        assertEquals(R.id.book_bowling_plan, here)
        listOf(R.id.iv_plus_adult, R.id.iv_plus_adult, R.id.iv_plus_children, R.id.iv_plus_children, R.id.iv_plus_children, R.id.iv_minus_children)
            .forEach { AppRun.tap(v(it)) }
        // Two adult taps from 1 give 03, and three child taps and one minus from 0 give 02; the
        // counters show two digits.
        assertEquals(listOf("03", "02"), listOf(R.id.mbtn_adult, R.id.mbtn_children).map { v<TextView>(it).text.toString() })
        AppRun.tap(v(R.id.btn_chk_availability))
        assertEquals(main.getString(R.string.num_adults_children, 3, 2), v<TextView>(R.id.tv_num_party).text.toString())
    }

    @Test fun timeNeedsADateAndATimeBeforeContact() {
        toBookTime()
        // The time step lists 45 dates.
        assertEquals(45, v<ViewGroup>(R.id.ll_lane_dates).childCount)
        // Checkout stays disabled until a time is chosen.
        assertFalse(v<View>(R.id.btn_book_checkout).isEnabled)
        val grid = v<ViewGroup>(R.id.gl_available_times)
        click((0 until grid.childCount).map { grid.getChildAt(it).findViewById<View>(R.id.btn_date) }.first { it.hasOnClickListeners() })
        assertTrue(v<View>(R.id.btn_book_checkout).isEnabled)
        click(R.id.btn_book_checkout)
        assertEquals(R.id.book_contact, here)
    }

    @Test fun contactRefusesAnInvalidEmailAndSavesTheValues() {
        toContact()
        type(R.id.et_first_name, "Alex"); type(R.id.et_last_name, "Rivera"); type(R.id.et_phone_number, "2145550101")
        // An email with nothing after the at sign keeps the button disabled.
        type(R.id.et_email, "alex@")
        assertFalse(v<View>(R.id.btn_book_checkout).isEnabled)
        // A trailing space is accepted; readUserEmail below expects it removed before saving.
        type(R.id.et_email, "alex@example.com ")
        click(R.id.btn_book_checkout)
        assertEquals(R.id.book_addons, here)
        assertEquals("alex@example.com", main.utility.readUserEmail())
        assertEquals("2145550101", main.utility.readUserPhoneNumber())
    }

    @Test fun addOnsGoIntoTheCartWithTheReservation() {
        toPay(plusTaps = 1)
        assertEquals(R.id.book_pay, here)
        val items = BackendServer.carts[cartId()]!!["cartItems"].asJsonArray
        assertEquals("RESERVATION", items[0].asJsonObject["cartItemType"].asString)
        assertTrue(texts(v(R.id.ll_order_items)).any { "FUNcard" in it })
        val rows = v<ViewGroup>(R.id.ll_order_items).let { l -> (0 until l.childCount).map { texts(l.getChildAt(it)) } }
        assertEquals("2", rows.first { it.first() == "\$10 FUNcard" }[1])   // add, then "+" once
    }

    @Test fun payRefusesAnUnknownCouponAndTwoCouponsAgreeWithTheCart() {
        toPay()
        type(R.id.et_coupon, "NOSUCH")
        click(R.id.btn_apply)
        // An unknown code opens the coupon_error dialog, and the field is cleared afterwards.
        assertEquals(main.getString(R.string.coupon_error), dialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
        dialogOk()
        assertEquals("", v<TextView>(R.id.et_coupon).text.toString())
        click(R.id.btn_confirm_pay); nav.popBackStack(); AppRun.idle()
        assertEquals(R.id.book_pay, here)   // a refused coupon keeps the pay step on return
        fun cart(key: String) = BackendServer.carts[cartId()]!![key].asDouble
        // Parses the shown amount without its dollar sign, so $12.50 becomes 12.5.
        fun shown() = v<TextView>(R.id.tv_order_subtotal).text.toString().removePrefix("$").toDouble()
        // The shown subtotal must agree with the cart's to within 0.001.
        assertEquals(cart("subtotal"), shown(), 0.001)   // 5 guests, 2 hours, a FUNcard and its activation fee
        for (code in listOf("SPRING10", "BOWL5")) {
            type(R.id.et_coupon, code)
            click(R.id.btn_apply)
            // Each coupon's dialog is confirmed, then a real 700 ms sleep lets the cart update
            // return before the next code.
            dialogOk(); Thread.sleep(700); AppRun.idle()
        }
        val items = v<ViewGroup>(R.id.ll_order_items)
        val coupons = (0 until items.childCount).map { texts(items.getChildAt(it)) }.filter { it.any { t -> t == "SPRING10" || t == "BOWL5" } }
        // Each coupon row shows its code, quantity 1 and its negative amount twice.
        assertEquals(listOf(listOf("SPRING10", "1", "-$10.00", "-$10.00"), listOf("BOWL5", "1", "-$5.00", "-$5.00")), coupons)
        // 10 from SPRING10 plus 5 from BOWL5 gives the cart's 15 discount.
        assertEquals(15.0, cart("discount"), 0.001)
        // With coupons applied, the subtotal field is expected to show the cart's total.
        assertEquals(cart("total"), shown(), 0.001)
    }

    @Test fun checkoutIsUnpaidUntilBillingSaysPaidThenShowsTheBooking() {
        toPay()
        click(R.id.btn_confirm_pay)
        assertEquals(R.id.book_checkout, here)
        val wv = v<WebView>(R.id.wv_menu)
        val checkoutUrl = shadowOf(wv).lastLoadedUrl
        // The checkout page, read straight from the loopback server, still says unpaid.
        assertTrue(URL(checkoutUrl).readText().contains("unpaid"))
        BackendServer.markPaid(cartId())
        // After billing marks the cart paid, the WebView's client gets the order confirmation URL,
        // as a redirect would deliver it.
        shadowOf(wv).webViewClient.shouldOverrideUrlLoading(wv, "${BackendServer.url}order-confirmation/${cartId()}")
        AppRun.idle()
        assertEquals(R.id.book_detail, here)
    }

    @Test fun bookingDetailShowsTheBookingAndDoneReturnsToTheTab() {
        toPay()
        click(R.id.btn_confirm_pay)
        val wv = v<WebView>(R.id.wv_menu)
        // Passes the order confirmation URL straight to the client, so the app leaves checkout for
        // the detail screen.
        shadowOf(wv).webViewClient.shouldOverrideUrlLoading(wv, "${BackendServer.url}order-confirmation/${cartId()}")
        AppRun.idle()
        // Searches the whole window's visible text: two lanes for two hours and 4 adults and 1
        // child, as planned by toBookTime.
        assertTrue(texts(main.window.decorView).containsAll(listOf("Reserve a lane", "Houston Main Event", "2 lanes for 2 hours", "4 Adults, 1 Children")))
        click(R.id.btn_ok)
        assertEquals(R.id.home, here)
    }

    @Test fun cancelBookingDropsTheCartAndReturnsToTheTab() {
        toPay()
        // The id is taken before cancelling, to check afterwards that the same cart was emptied.
        val id = cartId()
        click(R.id.btn_booking_lane_cancel)
        dialogOk()
        assertEquals(R.id.home, here)
        // The cart stays on the backend, but with no items.
        assertEquals(0, BackendServer.carts[id]!!["cartItems"].asJsonArray.size())
    }

    @Test fun seasonPassChooserListsItsCenterAndGoesToThePass() {
        start()
        nav.navigate(R.id.book_seasonpass); AppRun.idle()
        val rv = v<RecyclerView>(R.id.rv_centers_list)
        assertEquals(listOf("Houston"), (0 until rv.childCount).flatMap { texts(rv.getChildAt(it)) }.filter { it == "Houston" || it == "Plano" })
        pickCenter("Houston")
        // The season pass chooser skips plan and time and goes straight to add-ons.
        assertEquals(R.id.book_addons, here)
        assertEquals("Houston", v<TextView>(R.id.tv_my_center_text).text.toString())
        assertTrue("Season Pass" in texts(v(R.id.rv_addons)))
    }

    @Test fun bookingStatusRedBlocksAndYellowWarns() {
        // A temporary JSON file serves as the remote config, found through the remoteconfig.data
        // system property.
        val rc = File.createTempFile("config", ".json").apply { writeText("""{"SystemStatusBooking":"RED"}""") }
        // The previous value is kept so finally can restore it or clear the property.
        val old = System.setProperty("remoteconfig.data", rc.path)
        // Finds the SystemStatusDialogFragment among the children of the current navigation
        // fragment and clicks a view in its dialog.
        fun press(id: Int) { (main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last { it is SystemStatusDialogFragment } as DialogFragment)
            .requireDialog().findViewById<View>(id).performClick(); AppRun.idle() }
        fun buttons() = texts(dialog().window!!.decorView).filter { it in listOf("OK", "Back", "Continue") }
        // Idles up to 40 times until the stored booking status equals s, then asserts it.
        fun status(s: String) { repeat(40) { if (main.utility.readSystemStatusBooking() != s) AppRun.idle(1) }; assertEquals(s, main.utility.readSystemStatusBooking()) }
        try {
            start(); status("RED")
            nav.navigate(R.id.book_bowling); AppRun.idle()
            // RED offers only OK, which leads back home.
            assertEquals(listOf("OK"), buttons())
            press(R.id.cl_ok_btn)
            assertEquals(R.id.home, here)
            // Rewrites the file and fetches the config again, so the status becomes YELLOW.
            rc.writeText("""{"SystemStatusBooking":"YELLOW"}"""); main.firebaseAPI.fetchRemoteConfig(main); status("YELLOW")
            nav.navigate(R.id.book_bowling); AppRun.idle()
            assertEquals(listOf("Back", "Continue"), buttons())
            // YELLOW offers Back and Continue; Continue leads on to the center chooser.
            press(R.id.btn_continue)
            pickCenter("Houston")
            assertEquals(R.id.book_bowling_plan, here)
        } finally { if (old == null) System.clearProperty("remoteconfig.data") else System.setProperty("remoteconfig.data", old) }
    }
}
