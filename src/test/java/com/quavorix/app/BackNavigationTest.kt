/*
 * Each test starts the app through AppRun and moves by clicks, tab choices, system Back and the
 * toolbar arrow. After each move it checks the NavController's current destination. reseed resets
 * the backend after every test, so sign-ins and data changes do not carry over.
 */
package com.quavorix.app

import android.app.Activity
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import backend.BackendServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quavorix.app.ui.funcards.FuncardReloadBottomSheetFragment
import com.quavorix.app.ui.funcards.FuncardRingBottomSheetFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** System Back and the toolbar's arrow leave the screens under the tabs, and still close an open login sheet first. */
@RunWith(RobolectricTestRunner::class)
class BackNavigationTest {
    private lateinit var main: MainActivity

    @After fun reseed() { BackendServer.reset() }

    /**
     * Reads the destination through the NavHostFragment's controller and fails if there is none.
     */
    private fun dest() = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.currentDestination!!.id
    private fun click(a: Activity, id: Int) { a.findViewById<View>(id).performClick(); AppRun.idle() }
    private fun tab(id: Int) { main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = id; AppRun.idle() }
    /**
     * Goes through the dispatcher, so registered back callbacks run before navigation.
     */
    private fun back() { main.onBackPressedDispatcher.onBackPressed(); AppRun.idle() }
    private fun arrow() {
        // The up arrow is found as the first ImageButton child of the toolbar rather than by id.
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick(); AppRun.idle()
    }
    /**
     * Checks up to 40 times with idle(1) in between, then asserts once more so that a timeout
     * fails the test.
     */
    private fun waitFor(what: () -> Boolean) { repeat(40) { if (what()) return; AppRun.idle(1) }; assertTrue(what()) }
    private fun loginSheetClosesOnBack(at: Int) {
        val sheet = BottomSheetBehavior.from(main.findViewById<View>(R.id.bottom_sheet_login))
        // Expands the sheet directly; Back must then collapse it without leaving the at
        // destination.
        sheet.state = BottomSheetBehavior.STATE_EXPANDED; AppRun.idle()
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.state)
        back()
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.state)
        assertEquals(at, dest())
    }

    @Test
    fun accountScreensAndMenuReturnOnBackAndArrow() {
        main = AppRun.start()
        loginSheetClosesOnBack(R.id.home)
        click(main, R.id.ibtn_restaurant_menu)
        assertEquals(R.id.menu, dest())
        back()
        assertEquals(R.id.home, dest())
        tab(R.id.nav_graph_account)
        loginSheetClosesOnBack(R.id.account)
        // Each row opens its screen. Even indexes return by Back and odd ones by the arrow, so
        // FAQ, about us and app settings use Back, and the other three use the arrow.
        listOf(R.id.cl_faq to R.id.faq, R.id.cl_legal to R.id.legal, R.id.cl_about_us to R.id.about_us,
            R.id.cl_contact_us to R.id.contact_us, R.id.cl_settings_app to R.id.app_settings,
            R.id.cl_settings_personal_details to R.id.personal_details).forEachIndexed { i, (row, screen) ->
            click(main, row)
            assertEquals(screen, dest())
            if (i % 2 == 0) back() else arrow()
            assertEquals(R.id.account, dest())
        }
    }

    @Test
    fun cardDetailReturnsAfterTheRingAndReloadSheets() {
        main = AppRun.start("alex@example.com", "Passw0rd!")
        // Waits until the app records that the user has funcards before the tab is opened.
        waitFor { main.utility.readHasFuncards() }
        tab(R.id.nav_graph_funcards)
        // Also waits for at least one card row, which the later card clicks need.
        waitFor { dest() == R.id.funcards && main.findViewById<View>(R.id.ll_funcards).let { it as android.view.ViewGroup }.childCount > 0 }
        // Opens a bottom sheet and waits for its DialogFragment, then closes it with its arrow,
        // found in the dialog's own window.
        fun closeSheet(opener: Int, type: Class<out DialogFragment>, arrowDown: Int) {
            click(main, opener)
            waitFor { main.supportFragmentManager.fragments.any { type.isInstance(it) } }
            (main.supportFragmentManager.fragments.first { type.isInstance(it) } as DialogFragment).requireDialog().findViewById<View>(arrowDown).performClick()
            AppRun.idle()
        }
        closeSheet(R.id.btn_ring_dinner_bell_all, FuncardRingBottomSheetFragment::class.java, R.id.iv_ring_arrow_down)
        closeSheet(R.id.fab_reload, FuncardReloadBottomSheetFragment::class.java, R.id.iv_reload_arrow_down)
        // With both sheets closed, the selected card opens its detail; Back, and then the arrow,
        // must each return to the list.
        click(main, R.id.cl_selected_funcard)
        assertEquals(R.id.funcard_detail, dest())
        back()
        assertEquals(R.id.funcards, dest())
        click(main, R.id.cl_selected_funcard)
        arrow()
        assertEquals(R.id.funcards, dest())
    }
}
