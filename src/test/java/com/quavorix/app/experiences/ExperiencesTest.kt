/*
 * Walks the experience screens as a guest who skipped sign-in, optionally after choosing Plano as
 * their center through the center chooser. Each step clicks a real view or selects a
 * bottom-navigation tab, then idles the main looper. Results are read from the nav controller's
 * current destination, from the texts on screen or from the last URL a WebView loaded. The menu
 * test moves the user's center between none, Plano as their chosen center and Plano as the center
 * they are in, to check which menu URL wins.
 */
package com.quavorix.app.experiences

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quavorix.app.AppRun
import com.quavorix.app.BuildConfig
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.ui.mycenter.ExperienceMoreAdapter
import com.quavorix.app.util.Utility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Experience jobs from the start (guest): detail, center choosers → event pages, virtual detail, menu. */
@RunWith(RobolectricTestRunner::class)
class ExperiencesTest {
    private lateinit var main: MainActivity
    /**
     * Read on each use, so it always reflects the current NavHostFragment's controller.
     */
    private val nav get() = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    /**
     * The query suffix that the guest runs expect on event-page URLs; it is built with the app's
     * own application id.
     */
    private val token = "?accessToken=null&clientId=${BuildConfig.APPLICATION_ID}"

    /**
     * With the default, Plano is picked through the chooser; null leaves the user without a
     * center.
     */
    private fun start(myCenter: String? = "Plano") {
        main = AppRun.start()
        if (myCenter != null) {
            click(R.id.ibtn_select_mainevent)
            tapRow(R.id.centers_list, myCenter)
        }
    }

    private fun tab(id: Int) { main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = id; AppRun.idle() }

    private fun click(id: Int) { main.findViewById<View>(id).performClick(); AppRun.idle() }

    /**
     * Collects the text of every TextView in the subtree depth-first, hidden ones included, unlike
     * AppRun.visibleTexts.
     */
    private fun texts(v: View): List<String> = mutableListOf<String>().also { l ->
        fun walk(x: View) { if (x is android.widget.TextView) l += x.text.toString(); if (x is ViewGroup) for (i in 0 until x.childCount) walk(x.getChildAt(i)) }
        walk(v)
    }

    /** Taps the child of the list [listId] that shows [text] (or its view [inner]). */
    private fun tapRow(listId: Int, text: String, inner: Int = 0) {
        val list = main.findViewById<ViewGroup>(listId)
        // Measures and lays out a RecyclerView on a 1000 by 5000 area, so its rows exist as
        // children before they are searched; other lists are used as they are.
        if (list is RecyclerView) list.measure(0, 0).also { list.layout(0, 0, 1000, 5000) }
        // Only attached children are searched; the error message lists every text found, to show
        // what was there instead.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) } ?: error("no $text in ${texts(list)}")
        (if (inner == 0) row else row.findViewById(inner)).performClick()
        AppRun.idle()
    }

    private fun url(id: Int) = shadowOf(main.findViewById<WebView>(id)).lastLoadedUrl

    @Test
    fun experienceDetailShowsTitleAndTheCentersSubtypes() {
        start()
        val popular = listOf("Storyrooms", "Virtual Events")
        // The popular row lists exactly these two titles, in this order.
        assertEquals(popular, texts(main.findViewById(R.id.ll_popular_exp)))
        popular.forEach { title ->   // every popular row opens its detail
            tapRow(R.id.ll_popular_exp, title, R.id.iv_popular_exp)
            assertEquals(R.id.experience_detail, nav.currentDestination?.id)
            assertTrue(title in AppRun.visibleTexts(main))
            // Goes back to the list, so the next row is tapped from the same screen.
            nav.popBackStack(); AppRun.idle()
        }
        tapRow(R.id.ll_popular_exp, "Virtual Events", R.id.iv_popular_exp)
        assertEquals(R.id.experience_detail, nav.currentDestination?.id)
        val seen = AppRun.visibleTexts(main)
        assertTrue(seen.toString(), seen.containsAll(listOf("Virtual Events", "Team events online.", "Virtual trivia")))
        assertFalse("subtype the center lacks is hidden", "Virtual bingo" in seen)
        click(R.id.btn_cta_btn)
        assertEquals(R.id.book_virtual, nav.currentDestination?.id)
    }

    @Test
    fun moreExperiencesRowScrollsWhileItsListIsReplaced() {
        start()
        tapRow(R.id.ll_popular_exp, "Virtual Events", R.id.iv_popular_exp)
        val more = main.findViewById<RecyclerView>(R.id.rv_exp_more)
        val adapter = more.adapter as ExperienceMoreAdapter
        // Before the refresh the row can scroll right; after it is cut to one item, a 2000-pixel
        // scroll runs before the adapter's posted update, and the row must end up with one child.
        assertTrue(more.canScrollHorizontally(1))
        val first = adapter.getItem(0)!!
        adapter.clear(); adapter.addItems(arrayListOf(first))   // a refresh, as the activities observer makes it
        more.scrollBy(2000, 0)   // a fling's frame that runs before the posted notification
        AppRun.idle()
        assertEquals(1, more.childCount)
    }

    @Test
    fun birthdayAndPartyChoosersOpenTheCentersEventPage() {
        start()
        tapRow(R.id.ll_bookable_exp, "Birthdays", R.id.cl_bookable_exp_icon)
        tapRow(R.id.rv_centers_list, "Plano")
        assertEquals("http://127.0.0.1/c100/birthdays$token", url(R.id.wv_birthday_event))
        tab(R.id.nav_graph_home)
        tapRow(R.id.ll_bookable_exp, "Birthdays", R.id.cl_bookable_exp_icon)
        tapRow(R.id.rv_centers_list, "Houston")
        // Houston has no birthdays link, so the page falls back to the fixed booking URL, with the
        // same token suffix.
        assertEquals("no birthdays link: fallback", "https://venue.example/book/birthday$token", url(R.id.wv_birthday_event))
        tab(R.id.nav_graph_home)
        tapRow(R.id.ll_bookable_exp, "Party rooms", R.id.cl_bookable_exp_icon)
        // The your-center entry picks the chosen center, Plano, without going through the list.
        click(R.id.cl_your_center)
        assertEquals("http://127.0.0.1/c100/playrooms", url(R.id.wv_party_event))
    }

    @Test
    fun virtualChooserOpensTheVirtualEventPage() {
        start()
        tapRow(R.id.ll_bookable_exp, "Virtual Events", R.id.cl_bookable_exp_icon)
        click(R.id.cl_your_center)
        assertEquals(R.id.virtual_event, nav.currentDestination?.id)
        assertEquals("http://127.0.0.1/c100/virtual$token", url(R.id.wv_virtual_event))
    }

    @Test
    fun virtualDetailShowsTheVirtualExperienceLabels() {
        start(null)
        tab(R.id.nav_graph_account)
        nav.navigate(R.id.virtual_detail) // no click reaches it (see README)
        AppRun.idle()
        assertTrue(AppRun.visibleTexts(main).containsAll(listOf("Plan a virtual event", "After booking", "We send the link")))
    }

    @Test
    fun menuUrlFollowsInCenterThenMyCenterThenFallback() {
        start(null)
        click(R.id.ibtn_restaurant_menu)
        // With no center chosen, the menu uses the fixed fallback.
        assertEquals("https://menu.example/", url(R.id.wv_menu))
        tab(R.id.nav_graph_home)
        click(R.id.ibtn_select_mainevent)
        tapRow(R.id.centers_list, "Plano")
        click(R.id.ibtn_restaurant_menu)
        // With Plano chosen as the user's center, its menu-at-home link is used.
        assertEquals("http://127.0.0.1/c100/menu-at-home", url(R.id.wv_menu))
        tab(R.id.nav_graph_home)
        val utility = Utility()
        // readMyCenter returns the Plano choice saved by the tap above, so it is not null here.
        val plano = utility.readMyCenter()!!
        utility.saveInCenter(plano) // the phone's location puts the user in the center
        click(R.id.ibtn_restaurant_menu)
        assertEquals("http://127.0.0.1/c100/menu", url(R.id.wv_menu))
        tab(R.id.nav_graph_home)
        // The same center with its links removed shows that a center without a menu link falls
        // through to the fallback.
        utility.saveInCenter(plano.copy(links = null))
        click(R.id.ibtn_restaurant_menu)
        assertEquals("in a center without a menu link: fallback", "https://menu.example/", url(R.id.wv_menu))
    }
}
