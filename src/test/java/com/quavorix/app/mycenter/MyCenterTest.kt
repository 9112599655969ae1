/*
 * Covers choosing a center and the My Center tab under Robolectric: the center list's ordering by
 * distance and its text filter, saving the choice to the backend account, the tab's activities and
 * their detail screens, the details sheet with a week of hours, the local cache that can serve the
 * center list, and the offline error. Helpers drive the UI by view id and read the list straight
 * from CentersItemsAdapter, rendering each center as its name plus the distance its row shows.
 * Here waitFor idles in short steps and fails the test itself when the condition never holds.
 */
package com.quavorix.app.mycenter

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.BackendServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quavorix.app.AppRun
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.db.AppRoomDatabase
import com.quavorix.app.db.models.CenterFB
import com.quavorix.app.ui.CentersItemsAdapter
import com.quavorix.app.ui.mycenter.ActivitiesAdapter
import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.Executors

/** Choosing a center, the My Center tab, the center details sheet, the center list cache. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MyCenterTest {
    private fun <T : View> v(a: MainActivity, id: Int) = a.findViewById<T>(id)
    private fun text(a: MainActivity, id: Int) = v<TextView>(a, id).text.toString()
    private fun click(a: MainActivity, id: Int) { v<View>(a, id).performClick(); AppRun.idle() }
    private fun dest(a: MainActivity) = a.findNavController(R.id.nav_host_fragment).currentDestination?.id
    private fun tab(a: MainActivity, id: Int) { v<BottomNavigationView>(a, R.id.bottom_navigation).selectedItemId = id; AppRun.idle() }
    /**
     * Tries 30 times with AppRun.idle(1), then asserts the condition, so a timeout fails at the
     * wait instead of at a later assertion.
     */
    private fun waitFor(what: () -> Boolean) { repeat(30) { if (what()) return; AppRun.idle(1) }; assertTrue(what()) }

    /** Starts the app (signed in as Alex through the login sheet, or skipping it) and returns MainActivity. */
    private fun main(signIn: Boolean = false) = if (signIn) AppRun.start("alex@example.com", "Passw0rd!") else AppRun.start()

    /** Location permission granted and the device (its GPS) at [lat],[lng], fresh. */
    private fun giveLocation(main: MainActivity, lat: Double, lng: Double) {
        // Grants permission, enables the provider and stamps the fix with the current time so it
        // counts as fresh.
        shadowOf(main.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(main.application.getSystemService(LocationManager::class.java)).apply { setLocationEnabled(true) }
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() })
    }

    private fun list(a: MainActivity) = v<RecyclerView>(a, R.id.centers_list)
    /** The centers the list holds, in order, each with the distance its row shows. */
    private fun rows(a: MainActivity) = (list(a).adapter as CentersItemsAdapter).centers.map { c -> c.name + (c.distance?.let { " $it mi" } ?: "") }
    /**
     * Waits for a row starting with the name, then finds the exact name's index and scrolls to it
     * so a view holder exists to click; an unbound holder fails the non-null assertion.
     */
    private fun choose(a: MainActivity, name: String) {
        waitFor { rows(a).any { it.startsWith(name) } }
        val i = (list(a).adapter as CentersItemsAdapter).centers.indexOfFirst { it.name == name }
        list(a).scrollToPosition(i)
        AppRun.idle()
        list(a).findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        AppRun.idle()
    }

    /** Signed-out start, a center chosen from the My Center tab. */
    private fun withCenter(name: String): MainActivity {
        val main = main()
        tab(main, R.id.nav_graph_mycenter)
        click(main, R.id.tv_select_center)
        choose(main, name)
        return main
    }

    @Test
    fun chooseCenterNearestFirstFilterAndSaveForAccount() {
        val main = main(signIn = true)
        giveLocation(main, 33.0, -96.7)
        tab(main, R.id.nav_graph_mycenter)
        click(main, R.id.tv_select_center)
        assertEquals(R.id.select_mainevent, dest(main))
        // With the device near Plano, the nearer center comes first.
        waitFor { rows(main) == listOf("Plano 1 mi", "Houston 237 mi") }
        main.onBackPressedDispatcher.onBackPressed(); AppRun.idle()
        // Moving the device near Houston and reopening the list must reverse the order.
        giveLocation(main, 29.8, -95.4)
        click(main, R.id.tv_select_center)
        waitFor { rows(main) == listOf("Houston 3 mi", "Plano 235 mi") }   // hidden Dallas left out
        // The lowercase filter still matches Plano, so matching ignores case.
        v<EditText>(main, R.id.et_city_state_zip).setText("plano")
        AppRun.idle()
        assertEquals(listOf("Plano 235 mi"), rows(main))
        // Clearing the filter brings both centers back.
        v<EditText>(main, R.id.et_city_state_zip).setText("")
        AppRun.idle()
        assertEquals(2, rows(main).size)
        choose(main, "Houston")
        waitFor { dest(main) == R.id.my_mainevent && text(main, R.id.tv_my_center) == "Houston" }
        // The choice is saved on the signed-in account A1001 as the center code HOU.
        assertEquals("HOU", BackendServer.accounts["A1001"]!!["preferredCenterId"].asString)
        tab(main, R.id.nav_graph_home)
        // The Home header follows the center chosen on My Center.
        assertEquals("Houston", text(main, R.id.tv_select_mainevent))
    }

    @Test
    fun myCenterTabShowsCenterAndItsActivities() {
        val main = main()
        tab(main, R.id.nav_graph_mycenter)
        // With no center chosen the tab shows the select prompt.
        assertEquals("Select Your Main Event", text(main, R.id.tv_my_center))
        click(main, R.id.tv_my_center)
        assertEquals(R.id.select_mainevent, dest(main))
        choose(main, "Plano")   // no location permission: the list comes unsorted, without distances
        assertEquals("Plano", text(main, R.id.tv_my_center))
        val list = v<RecyclerView>(main, R.id.rv_my_mainevents)
        // Plano offers bowling, storyrooms and virtual events; birthdays is not at Plano
        val titles = listOf("Bowling", "Storyrooms", "Virtual Events")
        // Compares the English titles of the adapter's items with the expected activities, in
        // order.
        waitFor { (list.adapter as ActivitiesAdapter).getItems()!!.map { it.title["en"] } == titles }
        AppRun.idle()
        list.getChildAt(0).findViewById<View>(R.id.btn_book_ahead).performClick()
        AppRun.idle()
        assertEquals(R.id.book_bowling, dest(main))
        titles.forEachIndexed { i, title ->   // every row opens its detail
            main.onBackPressedDispatcher.onBackPressed()
            AppRun.idle()
            // Back rebuilds the list, so the test waits for every row before clicking row i.
            waitFor { v<RecyclerView>(main, R.id.rv_my_mainevents)?.childCount == titles.size }
            v<RecyclerView>(main, R.id.rv_my_mainevents).getChildAt(i).performClick()
            AppRun.idle()
            assertEquals(R.id.experience_detail, dest(main))
            assertEquals(title, text(main, R.id.tv_experience_title))
        }
    }

    @Test
    fun detailsSheetShowsEachListedCentersWeekOfHoursAndAlerts() {
        // The hours in the data: Houston Mon-Thu 12-22, Fri 12-23, Sat 10-23, Sun 10-20 (closed flag set on Sunday);
        // Plano Mon-Thu 11-23, Fri 11-0, Sat 10-0 (open past midnight), Sun 10-22
        val weeks = mapOf("Houston" to listOf("12pm - 10pm", "12pm - 10pm", "12pm - 10pm", "12pm - 10pm", "12pm - 11pm", "10am - 11pm", "10am - 8pm"),
            "Plano" to listOf("11am - 11pm", "11am - 11pm", "11am - 11pm", "11am - 11pm", "11am - 12am", "10am - 12am", "10am - 10pm"))
        val main = main()
        tab(main, R.id.nav_graph_mycenter)
        // Joda's dayOfWeek runs from 1 for Monday to 7 for Sunday, so today is 0 for Monday
        // through 6 for Sunday, matching the Monday-first week lists.
        val today = LocalDateTime.now().dayOfWeek - 1
        val ids = listOf(R.id.tv_my_center_hour1, R.id.tv_my_center_hour2, R.id.tv_my_center_hour3, R.id.tv_my_center_hour4,
            R.id.tv_my_center_hour5, R.id.tv_my_center_hour6, R.id.tv_my_center_hour7)
        weeks.forEach { (name, week) ->
            click(main, R.id.tv_select_center)
            choose(main, name)
            click(main, R.id.tv_my_center)
            waitFor { text(main, R.id.tv_my_center_hour1).isNotEmpty() }
            assertEquals(name, text(main, R.id.tv_my_center_name))
            // The first hour row shows today and the rest follow, wrapping past Sunday; on a
            // Saturday (5) the rows show week[5], week[6], week[0] and so on.
            assertEquals(ids.indices.map { week[(today + it) % 7] }, ids.map { text(main, it) })
            // The closed button is shown only for Houston on a Sunday, the day its closed flag is
            // set.
            assertEquals(if (name == "Houston" && today == 6) View.VISIBLE else View.GONE, v<View>(main, R.id.btn_closed).visibility)
            waitFor { AppRun.visibleTexts(main).contains("Welcome to $name") }   // the backend's alert for this center
        }
    }

    @Test
    fun centerNameTappedBelowTheToolbarOpensDetailsSheetItsArrowClosesIt() {
        val main = withCenter("Plano")
        val sheet = BottomSheetBehavior.from(v<View>(main, R.id.bottom_sheet_location_details))
        // AppRun.tap is used here instead of performClick, so the sheet opens from a tap on the
        // center name.
        AppRun.tap(v(main, R.id.tv_my_center))
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.state)
        AppRun.tap(v(main, R.id.iv_arrow_down))
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.state)
    }

    @Test
    fun centerListServedFromRoomCacheWithinAMinute() {
        val main = withCenter("Plano")
        // Opens the same database file the app reads, so rows written here reach the center list.
        val db = Room.databaseBuilder(main.applicationContext, AppRoomDatabase::class.java, "maineventapp.db").build()
        // Queries run on a single background thread because Room rejects main-thread queries
        // unless they are allowed.
        val io = Executors.newSingleThreadExecutor()
        // Restamps every cached center with the given time and adds a row only the cache holds;
        // get blocks until the writes finish.
        fun store(stamp: DateTime) = io.submit { db.centerDaoFB().getAll().forEach { db.centerDaoFB().insert(it.copy(timeStamp = stamp)) }
            db.centerDaoFB().insert(CenterFB("zz1", 9L, "CCH", "Cached Only", "9 Cache Rd", "", "", 0.0, 0.0, null, null, null, arrayListOf(), null, null, null, stamp)) }.get()
        fun pullToRefresh() {
            val sr = v<SwipeRefreshLayout>(main, R.id.sr_centers_list)
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(sr) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            AppRun.idle()
        }
        click(main, R.id.tv_select_center)
        store(DateTime.now())
        pullToRefresh()
        waitFor { rows(main).contains("Cached Only") }   // a fresh cache is served, Firestore not asked
        // A stamp two minutes old is outside the one-minute window, so the list reloads without
        // the cache-only row and, with no location, without distances.
        store(DateTime.now().minusMinutes(2))
        pullToRefresh()
        waitFor { rows(main).sorted() == listOf("Houston", "Plano") }   // a stale cache: Firestore's list again
        db.close()
    }

    @Test
    fun offlineCenterListShowsNetworkError() {
        val main = main()
        tab(main, R.id.nav_graph_mycenter)
        // A null active network puts the device offline.
        shadowOf(main.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        click(main, R.id.tv_select_center)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(main.getString(R.string.network_error_message), dialog.findViewById<TextView>(android.R.id.message).text.toString())
        // After the network error the list stays empty.
        assertEquals(emptyList<String>(), rows(main))
    }
}
