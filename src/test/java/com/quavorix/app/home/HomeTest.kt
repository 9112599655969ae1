/*
 * Drives the Home tab of a real MainActivity under Robolectric, either as a guest through home()
 * or signed in through alex(), and checks the header, location, dinner bell, funcard, barcode,
 * shortcut, offer and reservation behaviour. Small helpers find views by id, click and then idle
 * the app, and read or answer the latest AlertDialog. Tests that need backend data first call
 * AppRun.idle(0), put the data into BackendServer's shared offers or reservations before starting
 * the app, and remove it in a finally block. That cleanup keeps later tests from seeing data left
 * over from a test that failed.
 */
package com.quavorix.app.home

import android.Manifest
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quavorix.app.AppRun
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.ui.home.HomeFragment
import com.quavorix.app.ui.home.OfferFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Home tab jobs, each from the start (SplashActivity), as a guest (skip) or as a backend user. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private fun home(email: String? = null, password: String = "") = AppRun.start(email, password)
    /**
     * Polls up to 50 times, idling the app and sleeping 100 ms between tries, so it waits about 5
     * seconds at most. On timeout it returns quietly, so the assertion after it is what reports
     * the failure.
     */
    private fun waitFor(done: () -> Boolean) { repeat(50) { if (done()) return; AppRun.idle(); Thread.sleep(100) } }
    private fun alex() = home("alex@example.com", "Passw0rd!")
    private fun text(m: MainActivity, id: Int) = m.findViewById<TextView>(id).text.toString()
    /**
     * Idling after the click lets posted work such as navigation or dialog creation run before the
     * test asserts.
     */
    private fun click(m: MainActivity, id: Int) { m.findViewById<View>(id).performClick(); AppRun.idle() }
    /**
     * The cast fails if the newest dialog is not an AppCompat AlertDialog, or if no dialog has
     * been shown yet.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun title() = dialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()
    private fun answer(which: Int) { dialog().getButton(which).performClick(); AppRun.idle() }
    /**
     * The !! fails the test if the nav controller has no current destination yet.
     */
    private fun destination(m: MainActivity) = Navigation.findNavController(m, R.id.nav_host_fragment).currentDestination!!.id
    /**
     * Setting selectedItemId acts like a tap on that bottom navigation item, so the chosen tab's
     * fragment is built again.
     */
    private fun tab(m: MainActivity, id: Int) { m.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = id; AppRun.idle() }
    /**
     * Builds one backend offer. All six image keys start as empty strings, and the images map then
     * adds or overrides keys, because Map plus keeps the right-hand values. For example, "hero" is
     * added and "overlayType" becomes "staticImage". offerKey is the code plus "-KEY", for example
     * HOTBAR-KEY, and the coupon string is always BOWL5.
     */
    private fun offer(code: String, auth: String, display: String, images: Map<String, String>, link: String = "app://offers/$code") =
        BackendServer.obj("offerCode" to code, "offerKey" to "$code-KEY", "authMode" to auth, "timeMode" to "always", "displayType" to display,
            "images" to listOf("cell", "cellType", "cellPreload", "overlay", "overlayType", "overlayPreload").associateWith { "" } + images,
            "strings" to mapOf("title" to code, "redeemCoupon" to "BOWL5"), "actions" to mapOf("deepLink" to link), "centers" to JsonArray())
    /**
     * Inserting at index 0 puts the test offers ahead of the backend's own offers. removeAll runs
     * in finally, so they are removed even when the test fails.
     */
    private fun withOffers(vararg offers: JsonObject, run: () -> Unit) {
        AppRun.idle(0)
        BackendServer.offers.addAll(0, offers.toList())
        try { run() } finally { BackendServer.offers.removeAll(offers.toSet()) }
    }
    /**
     * The !! fails if the backend has no funcard with that id.
     */
    private fun status(card: String) = BackendServer.funcards[card]!!["status"].asInt

    @Test
    fun headerShowsChosenCenter() {
        val m = home()
        assertEquals(m.getString(R.string.select_your_main_event), text(m, R.id.tv_select_mainevent))
        // The dinner bell dialog is opened and confirmed before the center chooser is opened.
        click(m, R.id.tv_ring_the_dinner_bell)
        assertEquals(m.getString(R.string.ring_the_dinner_bell), title())
        answer(DialogInterface.BUTTON_POSITIVE)
        click(m, R.id.ibtn_select_mainevent)
        val list = m.findViewById<RecyclerView>(R.id.centers_list)
        waitFor { list.adapter!!.itemCount > 0 }
        // Giving the RecyclerView an exact 1080x1920 size and a layout pass makes it create its
        // row views, so that getChildAt(0) returns a row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)
        val name = row.findViewById<TextView>(R.id.tv_center_long_name).text.toString()
        row.performClick(); AppRun.idle()
        assertEquals(R.id.home, destination(m))
        // Only checks that the header has left the placeholder text once a center is chosen.
        assertNotEquals(m.getString(R.string.select_your_main_event), text(m, R.id.tv_select_mainevent))
    }

    @Test
    fun inCenterFromTheDevicesLocation() {
        val m = home()
        shadowOf(m.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Location services must be switched on in the shadow LocationManager as well as the
        // permission granted.
        val gps = shadowOf(m.application.getSystemService(LocationManager::class.java)).apply { setLocationEnabled(true) }
        tab(m, R.id.nav_graph_funcards); tab(m, R.id.nav_graph_home)   // no fix yet: Home asks for updates
        // The fix carries the current time, and the test expects these coordinates to be matched
        // to the Plano center.
        gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 33.01982; longitude = -96.69889; time = System.currentTimeMillis() })
        AppRun.idle()
        assertTrue(m.findViewById<View>(R.id.tv_incenter).isShown)
        assertEquals("In-Center: Plano", text(m, R.id.tv_incenter))
        assertEquals(m.getString(R.string.welcome_to, "Plano"), title())
        answer(DialogInterface.BUTTON_POSITIVE)
        assertEquals("Plano", text(m, R.id.tv_select_mainevent))
    }

    @Test
    fun dinnerBellRingsAndUnringsOnTheBackend() {
        val m = alex()
        click(m, R.id.tv_ring_the_dinner_bell)
        answer(DialogInterface.BUTTON_POSITIVE)
        // Ringing is expected to set FC1's backend status to 5, and unringing to set it back to 1.
        assertEquals(5, status("FC1"))
        assertTrue(m.findViewById<View>(R.id.cl_unring_dinner_bell_card).isShown)
        assertTrue(m.findViewById<View>(R.id.tv_main_funcard_dinner_bell).isShown)
        click(m, R.id.cl_unring_dinner_bell_card)
        assertEquals(1, status("FC1"))
        assertFalse(m.findViewById<View>(R.id.cl_unring_dinner_bell_card).isShown)
    }

    @Test
    fun mainFuncardCardOpensItsDetail() {
        val m = alex()
        assertEquals("Alex's Card", text(m, R.id.tv_main_funcard_name))
        assertEquals("125", text(m, R.id.tv_main_funcard_credits))
        assertEquals("Alex", text(m, R.id.tv_user_welcome))
        assertTrue(m.findViewById<View>(R.id.cl_funcard_promo).isShown)
        click(m, R.id.cl_main_funcard)
        assertEquals(R.id.funcard_detail, destination(m))
    }

    @Test
    fun personalBarcodeOverlayWhenRemoteConfigEnablesIt() {
        // The config file is named through the remoteconfig.data system property, which is cleared
        // in finally so later tests start without it.
        val config = File.createTempFile("remoteconfig", ".json").apply { writeText("{\"personalBarcodeEnabled\": true}"); deleteOnExit() }
        System.setProperty("remoteconfig.data", config.path)
        try {
            alex()
            // A fresh launch after signing in is what the test inspects, since remote config is
            // applied to a later start.
            val m = AppRun.launch() as MainActivity
            click(m, R.id.ibtn_personal_barcode)
            assertEquals(R.id.barcode_overlay, destination(m))
            assertEquals("PBA1001", text(m, R.id.tv_barcode))
            click(m, R.id.cl_barcode_overlay_root)
            assertEquals(R.id.home, destination(m))
        } finally { System.clearProperty("remoteconfig.data") }
    }

    @Test
    fun experiencesAndBookAheadShortcuts() {
        val m = home()
        assertTrue(m.findViewById<LinearLayout>(R.id.ll_popular_exp).childCount > 0)
        for ((prompt, screen) in listOf("Bowling" to R.id.book_bowling, "Virtual Events" to R.id.book_virtual,
                "Birthdays" to R.id.book_birthday, "Party rooms" to R.id.book_party)) {
            val bookable = m.findViewById<LinearLayout>(R.id.ll_bookable_exp)
            val cell = (0 until bookable.childCount).map { bookable.getChildAt(it).findViewById<View>(R.id.cl_bookable_exp_icon) }
                .first { it.findViewById<TextView>(R.id.tv_bookable_prompt).text == prompt }   // the prompt sits on the tap target
            // Each cell must be visible and at least 48 dp tall. At a density of 2.0 that is 96
            // px. The prompt is used as the assertion message, so a failure names the cell.
            assertTrue(prompt, cell.isShown && cell.height >= 48 * m.resources.displayMetrics.density)
            cell.performClick(); AppRun.idle()
            assertEquals(prompt, screen, destination(m))
            // Popping back to home with inclusive false leaves home on top, so the next prompt is
            // looked up on the Home screen.
            Navigation.findNavController(m, R.id.nav_host_fragment).popBackStack(R.id.home, false); AppRun.idle()
        }
    }

    @Test
    fun activeOffersShowBarcodeCouponOrSignIn() = withOffers(offer("HOTBAR", "hot", "barcode", mapOf("cell" to "")),
        offer("HOTCOUP", "hot", "cell", mapOf("cell" to "")), offer("COLD", "cold", "cell", mapOf("cell" to ""))) {
        val m = alex()
        val list = m.findViewById<LinearLayout>(R.id.ll_active_offers)
        waitFor { list.childCount >= 3 }
        val cells = (0 until list.childCount).map { list.getChildAt(it) }
        // Picks the first offer cell whose view with the given id is visible.
        fun cell(id: Int) = cells.first { it.findViewById<View>(id).visibility == View.VISIBLE }
        // Collects the text of every visible TextView under v, depth first. Buttons are TextViews,
        // so their labels count too.
        fun shown(v: View): List<String> = if (!v.isShown) emptyList() else if (v is TextView) listOf(v.text.toString())
            else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { shown(v.getChildAt(it)) } else emptyList()
        assertEquals(listOf("HOTBAR-KEY"), shown(cell(R.id.cl_barcode)))   // each cell shows only its own button
        assertEquals(listOf("BOWL5"), shown(cell(R.id.cl_coupon)))
        assertEquals(listOf("Log In", "Sign Up"), shown(cell(R.id.cl_login_btns)))
        cell(R.id.cl_login_btns).findViewById<View>(R.id.btn_offer_login).performClick(); AppRun.idle()
        // The login button of the cold offer is expected to expand the login bottom sheet.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(m.findViewById<View>(R.id.bottom_sheet_login)).state)
        val coupon = cell(R.id.cl_coupon).findViewById<TextView>(R.id.btn_coupon)
        assertEquals("BOWL5", coupon.text.toString())
        coupon.performClick(); AppRun.idle()
        assertEquals(R.id.book_bowling, destination(m))
    }

    @Test
    fun overlayOfferOnceThenHeroAndDeals() = withOffers(offer("OVER", "any", "overlay",
        mapOf("overlay" to "", "overlayType" to "staticImage", "hero" to ""), "/activities/book/seasonpass/")) {
        val m = home()
        // The overlay opens on its own once offers load, so the test waits for that destination.
        waitFor { destination(m) == R.id.offer_overlay }
        assertEquals(R.id.offer_overlay, destination(m))
        click(m, R.id.btn_login)
        assertEquals(R.id.home, destination(m))
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(m.findViewById<View>(R.id.bottom_sheet_login)).state)
        // Pressing Back here must not bring the overlay back, because it is shown only once.
        m.onBackPressedDispatcher.onBackPressed(); AppRun.idle()
        assertEquals(R.id.home, destination(m))
        assertTrue(m.findViewById<ViewPager>(R.id.viewpager_offers).adapter!!.count >= 2)
        click(m, R.id.iv_hero_offer)
        val again = AppRun.recreate(m) as MainActivity   // a rotation closes the offer's dialog, and a tap opens it again
        // dialog() still returns the dialog shown before the recreation.
        assertFalse(dialog().isShowing)
        click(again, R.id.iv_hero_offer)
        // The buy button inside the reopened dialog is expected to lead to the season pass booking
        // screen, matching the offer's link.
        dialog().findViewById<View>(R.id.btn_buy_passes)!!.performClick(); AppRun.idle()
        assertEquals(R.id.book_seasonpass, destination(again))
    }

    @Test
    fun dealDisclaimerOpensItsLegalDocument() = withOffers(offer("termsOfUse", "any", "cell", mapOf("cell" to ""))) {
        val m = home()
        // The HomeFragment is a child of the nav host fragment, not of the activity's fragment
        // manager.
        val home = m.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        val deals = home.offersAdapter!!
        // Finds the ViewPager page whose deals entry came from the offer coded "termsOfUse".
        val page = (0 until deals.count).first { (deals.getItem(it) as OfferFragment).dealsPerks!!.id == "termsOfUse" }
        m.findViewById<ViewPager>(R.id.viewpager_offers).currentItem = page; AppRun.idle()
        deals.getItem(page).requireView().findViewById<View>(R.id.tv_deals_perks_disclaimer).performClick(); AppRun.idle()
        // Takes started intents until none remain and keeps the last one. last() throws if no
        // activity was started at all.
        assertEquals("http://127.0.0.1/legal/terms", generateSequence { shadowOf(m).nextStartedActivity }.last().dataString)
    }

    @Test
    fun upcomingReservationOnItineraryCard() {
        AppRun.idle(0)
        // Starting two days ahead puts the reservation in the future, so it counts as upcoming.
        val start = java.time.ZonedDateTime.now().plusDays(2)
        BackendServer.reservations["RT1"] = BackendServer.obj("id" to "RT1", "accountId" to "A1001", "centerCode" to "HOU", "kind" to "bowling", "start" to start.toString(),
            "end" to start.plusHours(1).toString(), "assets" to JsonArray().apply { add("Lane 1") }, "partySize" to 4, "confirmationName" to "Alex Rivera", "isCancelled" to false)
        try {
            val m = alex()
            val upcoming = m.findViewById<LinearLayout>(R.id.ll_upcoming_itineraries)
            waitFor { upcoming.childCount > 0 }
            assertTrue(m.findViewById<View>(R.id.cl_upcoming_itineraries).isShown)
            assertEquals("Bowling Reservation", upcoming.getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString())
            upcoming.getChildAt(0).findViewById<View>(R.id.btn_view_details_two_btns).performClick(); AppRun.idle()
            assertEquals(R.id.book_detail, destination(m))
        } finally { BackendServer.reservations.remove("RT1") }
    }

    @Test
    fun twoReservationsShowAsTwoRows() {
        AppRun.idle(0)
        fun res(id: String, start: java.time.ZonedDateTime) = BackendServer.obj("id" to id, "accountId" to "A1001", "centerCode" to "HOU", "kind" to "bowling",
            "start" to start.toString(), "end" to start.plusHours(1).toString(), "assets" to JsonArray().apply { add("Lane 1") }, "partySize" to 4,
            "confirmationName" to "Alex Rivera", "isCancelled" to false)
        BackendServer.reservations["RT2"] = res("RT2", java.time.ZonedDateTime.now().plusDays(2))
        BackendServer.reservations["RT3"] = res("RT3", java.time.ZonedDateTime.now().plusDays(3))
        try {
            val m = alex()
            waitFor { m.findViewById<LinearLayout>(R.id.ll_upcoming_itineraries).childCount > 0 }
            // Listing two reservations before the rebuild lets the test check that loading them
            // again does not add rows twice.
            tab(m, R.id.nav_graph_account); tab(m, R.id.nav_graph_home) // Home built again gets the list again
            val upcoming = m.findViewById<LinearLayout>(R.id.ll_upcoming_itineraries)
            waitFor { upcoming.childCount > 0 }
            // Extra idle passes let any further delivery of the list run, so rows appended twice
            // would show up in the count.
            repeat(3) { AppRun.idle() }
            assertEquals(2, upcoming.childCount)
        } finally { BackendServer.reservations.keys.removeAll(listOf("RT2", "RT3")) }
    }
}
