/*
 * Exercises the funcard features end to end. Each test signs in through the real login sheet or
 * skips it, opens the funcards tab and drives views, bottom sheets and alert dialogs. It then
 * checks both the screen and the backend's in-memory cards, owners and carts. reseed runs before
 * and after every test, so each one starts from the seed data. The local waitFor idles the main
 * looper up to 40 times and fails the test if its condition never holds, which is how calls over
 * loopback are awaited. withReloadStatus supplies a remote config file through a system property
 * for the tests that need a reload status.
 */
package com.quavorix.app.funcards

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import backend.BackendServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quavorix.app.AppRun
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.google.firebase.messaging.FirebaseMessaging
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.quavorix.app.ui.SystemStatusDialogFragment
import com.quavorix.app.ui.funcards.FuncardReloadBottomSheetFragment
import com.quavorix.app.ui.funcards.FuncardRingBottomSheetFragment
import me.dm7.barcodescanner.zxing.ZXingScannerView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Funcard jobs from the start (SplashActivity → MainActivity → funcards tab) against the loopback backend. */
@RunWith(RobolectricTestRunner::class)
class FuncardJobsTest {
    @Before @After fun reseed() {   // a freshly seeded backend for each test and for whoever runs next
        // Calling hashCode on AppRun runs its init block first, so the backend is up before reset
        // reseeds it.
        AppRun.hashCode(); BackendServer.reset()
    }

    /**
     * Returns the live card object from the backend, so a change made here is what the app later
     * fetches.
     */
    private fun card(id: String) = BackendServer.funcards[id]!!
    private fun host(a: MainActivity) = a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    private fun dest(a: MainActivity) = host(a).navController.currentDestination!!.id
    /**
     * Waits until a fragment of type T is attached, then returns the first one.
     */
    private inline fun <reified T : DialogFragment> sheet(a: MainActivity): T { waitFor { a.supportFragmentManager.fragments.any { it is T } }
        return a.supportFragmentManager.fragments.first { it is T } as T }
    private fun press(f: DialogFragment, id: Int) { f.requireDialog().findViewById<View>(id).performClick(); AppRun.idle() }
    private fun <T : View> v(a: Activity, id: Int): T = a.findViewById(id)
    private fun click(a: Activity, id: Int) { v<View>(a, id).performClick(); AppRun.idle() }
    private fun type(a: Activity, id: Int, s: String) { v<EditText>(a, id).setText(s); AppRun.idle() }
    /**
     * Throws if the latest dialog is not an AlertDialog or none was shown; the waits below wrap
     * title checks in runCatching for that reason.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    /**
     * Reads the title from the appcompat title view; the non-null assertion fails if the dialog
     * has no title view.
     */
    private fun title(d: AlertDialog) = d.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()
    private fun answer(which: Int) { dialog().getButton(which).performClick(); AppRun.idle() }
    /**
     * Idles for one second per round, so it waits roughly 40 seconds of looper time before the
     * final assert fails the test.
     */
    private fun waitFor(what: () -> Boolean) { repeat(40) { if (what()) return; AppRun.idle(1) }; assertTrue(what()) }
    private fun tab(a: MainActivity) { v<BottomNavigationView>(a, R.id.bottom_navigation).selectedItemId = R.id.nav_graph_funcards; AppRun.idle() }

    /** Logs in through the login sheet on screen (email/password of a backend seed user). */
    private fun logIn(a: Activity) {
        click(a, R.id.btn_login)
        type(a, R.id.et_signin_email, "alex@example.com"); type(a, R.id.et_signin_password, "Passw0rd!")
        click(a, R.id.btn_sheet_login)
    }

    /** Starts the app signed in as Alex and opens the funcards tab. */
    private fun signedIn(): MainActivity {
        val main = AppRun.start("alex@example.com", "Passw0rd!")
        // Waits until the funcard list is stored, then opens the tab and waits until the header
        // shows a card name.
        waitFor { main.utility.readHasFuncards() }
        tab(main)
        waitFor { dest(main) == R.id.funcards && v<TextView>(main, R.id.tv_header_funcard_name).text.isNotEmpty() }
        return main
    }

    @Test
    fun tabSignedOutLeadsToLoginThenListsTheCards() {
        val now = java.time.Instant.now()   // a time play of two whole hours, under way
        // The time play starts one hour before now and ends one hour after it, so it is under way
        // when the card is shown.
        card("FC1").addProperty("timePlayStartTime", now.minusSeconds(3600).toString()); card("FC1").addProperty("timePlayEndTime", now.plusSeconds(3600).toString())
        val main = AppRun.start()
        tab(main)
        // A signed-out user who selects the funcards tab lands on the login prompt instead of the
        // list.
        assertEquals(R.id.login_cta, dest(main))
        logIn(main)
        waitFor { main.mainEventAPI.isAuthenticated() && main.utility.readHasFuncards() }
        // The tab is selected again after sign-in, so that it is rebuilt with the user's cards.
        tab(main)
        waitFor { dest(main) == R.id.funcards && v<TextView>(main, R.id.tv_header_funcard_name).text == "Alex's Card" }
        assertEquals("125", v<TextView>(main, R.id.tv_credits).text)   // (20 cash + 5 bonus) / 0.2
        assertTrue(v<View>(main, R.id.ibtn_time_play).isShown)
        click(main, R.id.cl_selected_funcard)
        assertEquals(R.id.funcard_detail, dest(main))
        assertTrue(v<View>(main, R.id.ibtn_time_play).isShown)
    }

    @Test
    fun addFuncardByNumberPinAndNickname() {
        val main = signedIn()
        click(main, R.id.cv_add_new)
        assertEquals(R.id.add_funcard, dest(main))
        type(main, R.id.et_funcard_pin, "3333"); type(main, R.id.et_funcard_nickname, "Arcade")
        assertFalse("no number yet", v<View>(main, R.id.btn_add_funcard).isEnabled)
        type(main, R.id.et_funcard_number, "6001000000000003")
        // The number field groups its 16 digits into fours as they are typed: 6001000000000003
        // shows as 6001 0000 0000 0003.
        assertEquals("6001 0000 0000 0003", v<EditText>(main, R.id.et_funcard_number).text.toString())
        type(main, R.id.et_funcard_pin, "")
        assertFalse("empty PIN", v<View>(main, R.id.btn_add_funcard).isEnabled)
        type(main, R.id.et_funcard_pin, "9999")
        click(main, R.id.btn_add_funcard)
        // PIN 9999 does not match card FC3, so adding fails with this dialog; runCatching covers
        // the moments when no matching dialog is showing yet.
        waitFor { runCatching { title(dialog()) == "Add Funcard Failed" }.getOrDefault(false) }
        answer(AlertDialog.BUTTON_POSITIVE)
        type(main, R.id.et_funcard_pin, "3333")
        click(main, R.id.btn_add_funcard)
        // Success needs both the backend owner change for FC3 and the all-set dialog.
        waitFor { BackendServer.owners["FC3"] == "A1001" && runCatching { dialog().isShowing && title(dialog()) == main.getString(R.string.all_set) }.getOrDefault(false) }
        answer(AlertDialog.BUTTON_POSITIVE)
        waitFor { dest(main) == R.id.funcards && "Arcade" in AppRun.visibleTexts(main) }
    }

    @Test
    fun scanFillsTheAddFormOnceTheCameraIsAllowed() {
        val main = signedIn()
        click(main, R.id.cv_add_new)
        click(main, R.id.ibtn_camera_scan)
        // Closes the numbers help dialog that opens before the scanner.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_got_it).performClick(); AppRun.idle()   // numbers help
        assertEquals(R.id.scan_funcard, dest(main))
        val scanner = v<ZXingScannerView>(main, R.id.scanner)
        val code = Result("6001000000000004", null, null, BarcodeFormat.ITF)
        // Before the camera is allowed the scanner accepts no result, and the app has asked for
        // exactly one permission: CAMERA.
        assertFalse("no camera before permission", scanner.deliverResult(code))
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions.single())
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        // Grants the permission in the shadow and then delivers the result that the system would
        // send to the activity.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        AppRun.idle()
        // The same code now fills the add form, grouped into fours.
        assertTrue(scanner.deliverResult(code)); AppRun.idle()
        assertEquals(R.id.add_funcard, dest(main))
        assertEquals("6001 0000 0000 0004", v<EditText>(main, R.id.et_funcard_number).text.toString())
    }

    @Test
    fun detailRenamesRecoloursAndListsHistory() {
        val main = signedIn()
        click(main, R.id.cl_selected_funcard)
        val history = v<RecyclerView>(main, R.id.rv_transaction_list)
        waitFor { (history.adapter?.itemCount ?: 0) == 2 }   // the seed card's history
        // Both history rows must be laid out with a height above zero, not only counted by the
        // adapter.
        assertEquals(2, (0 until history.childCount).count { history.getChildAt(it).let { r -> r.isShown && r.height > 0 } })   // drawn, not only counted
        assertTrue(AppRun.visibleTexts(main).containsAll(listOf("New Card Created - KIOSK-1", "$20.00", "100 Credits", "Tickets Earned - KIOSK-1", "+120 PTS")))
        // Rename stays disabled until a new name has been typed.
        assertFalse(v<View>(main, R.id.tv_rename).isEnabled)
        type(main, R.id.et_funcard_name, "Prize Card")
        click(main, R.id.tv_rename)
        waitFor { card("FC1")["funCardName"].asString == "Prize Card" }
        assertEquals("Prize Card", main.utility.readMainFuncard()!!.funCardName)
        click(main, R.id.iv_color3)
        // Picking the third colour writes a single bgColor customization with the value Orange.
        waitFor { card("FC1")["cardCustomizations"].toString() == """[{"customType":"bgColor","customValue":"Orange"}]""" }
    }

    @Test
    fun detailSetsTheMainCardAndRemovesACard() {
        // FC3 is given to the seed account and named Spare before sign-in, so it is listed beside
        // the main card.
        BackendServer.owners["FC3"] = "A1001"; card("FC3").addProperty("funCardName", "Spare")
        val main = signedIn()
        waitFor { "Spare" in AppRun.visibleTexts(main) }
        val card = v<android.view.ViewGroup>(main, R.id.ll_funcards).let { l -> (0 until l.childCount).map { l.getChildAt(it) } }
            .first { it.findViewById<TextView>(R.id.tv_funcard_name)?.text?.toString() == "Spare" }.findViewById<View>(R.id.cv_funcard)
        // The tapped card must be on screen and at least 48dp tall.
        assertTrue(card.isShown && card.height >= 48 * main.resources.displayMetrics.density)
        assertEquals("Spare", card.findViewById<TextView>(R.id.tv_funcard_name).text.toString())   // the name is on the card tapped
        card.performClick(); AppRun.idle()
        assertEquals(R.id.funcard_detail, dest(main))
        click(main, R.id.cb_my_main_card)
        assertEquals("FC3", main.utility.readMainFuncard()!!.funCardId)
        click(main, R.id.tv_remove_funcard)
        // The confirmation title is the removal string with the card's name filled in.
        assertEquals(String.format(main.getString(R.string.remove_funcard_named), "Spare"), title(dialog()))
        answer(AlertDialog.BUTTON_POSITIVE)
        waitFor { BackendServer.owners["FC3"] == null && dest(main) == R.id.funcards }
        // Removing the card that was made main also clears the stored main card.
        assertEquals(null, main.utility.readMainFuncard())
    }

    @Test
    fun dinnerBellFreezesACardAndTheDetailUnfreezesIt() {
        val main = signedIn()
        click(main, R.id.btn_ring_dinner_bell_all)
        val ring = sheet<FuncardRingBottomSheetFragment>(main)
        press(ring, R.id.btn_ring)
        assertEquals(main.getString(R.string.are_you_sure_ring), title(dialog()))
        answer(AlertDialog.BUTTON_POSITIVE)
        // Ringing moves FC1's backend status to 5 and shows the ring dialog; unfreezing from the
        // detail sets it back to 1, Active.
        waitFor { card("FC1")["status"].asInt == 5 && title(dialog()) == "RING THE DINNER BELL" }
        answer(AlertDialog.BUTTON_POSITIVE)
        press(ring, R.id.iv_ring_arrow_down)
        waitFor { v<View>(main, R.id.ibtn_main_funcard_dinner_bell).visibility == View.VISIBLE }
        click(main, R.id.cl_selected_funcard)
        click(main, R.id.btn_ring_dinner_bell)
        waitFor { card("FC1")["status"].asInt == 1 && card("FC1")["statusText"].asString == "Active" }
    }

    /** Runs [job] signed in, once the cards and the reload status [status] from the remote config file (which the job may rewrite) are in. */
    private fun withReloadStatus(status: String, job: (MainActivity, File) -> Unit) {
        // Writes the status into a temporary JSON file and points the remoteconfig.data property
        // at it; finally clears the property, so later tests read no status.
        val rc = File.createTempFile("config", ".json").apply { writeText("""{"SystemStatusFunCardsReload":"$status"}""") }
        System.setProperty("remoteconfig.data", rc.path)
        try {
            val main = signedIn()
            waitFor { main.utility.readSystemStatusFuncardsReload() == status && v<android.view.ViewGroup>(main, R.id.ll_funcards).childCount > 0 }
            job(main, rc)
        } finally { System.clearProperty("remoteconfig.data") }
    }

    @Test
    fun sheetsAndTheStatusDialogCloseOnARotationAndOpenAgain() = withReloadStatus("YELLOW") { started, _ ->
        var main = started
        // Recreates the activity, checks that no dialog survived, and reassigns main so that later
        // lookups use the new activity.
        fun rotated(): MainActivity { main = AppRun.recreate(main) as MainActivity; assertFalse(ShadowDialog.getLatestDialog().isShowing); return main }
        click(main, R.id.btn_ring_dinner_bell_all)
        sheet<FuncardRingBottomSheetFragment>(main)
        click(rotated(), R.id.fab_reload)
        // The status dialog is attached to the nav host's child fragment manager, and only one
        // exists at this point.
        host(main).childFragmentManager.fragments.single { it is SystemStatusDialogFragment }
        click(rotated(), R.id.fab_reload)
        // With YELLOW, pressing continue on the status dialog goes on to the reload sheet.
        press(host(main).childFragmentManager.fragments.last { it is SystemStatusDialogFragment } as DialogFragment, R.id.btn_continue)
        sheet<FuncardReloadBottomSheetFragment>(main)
        click(rotated(), R.id.btn_ring_dinner_bell_all)
        press(sheet<FuncardRingBottomSheetFragment>(main), R.id.iv_ring_arrow_down)
        assertFalse(main.supportFragmentManager.fragments.any { it is FuncardRingBottomSheetFragment })
    }

    @Test
    fun reloadPutsTheChosenAmountInACart() {
        val main = signedIn()
        // An empty status means no status dialog, so the reload button opens the sheet directly.
        waitFor { main.utility.readSystemStatusFuncardsReload() == "" && v<android.view.ViewGroup>(main, R.id.ll_funcards).childCount > 0 }
        click(main, R.id.fab_reload)
        val reload = sheet<FuncardReloadBottomSheetFragment>(main)
        press(reload, R.id.imbtn_20); press(reload, R.id.btn_reload_sheet)
        waitFor { dest(main) == R.id.funcard_checkout }
        // The backend holds a single cart with a single item: the chosen 20, with FC1 as the card
        // option.
        val item = BackendServer.carts.values.single()["cartItems"].asJsonArray.single().asJsonObject
        assertEquals(20f, item["listPrice"].asFloat)
        assertEquals("FC1", item["optionSelections"].asJsonArray[0].asJsonObject["value"].asString)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun reloadButtonAndSelectedCardAnswerATap() {
        val main = signedIn()
        waitFor { main.utility.readSystemStatusFuncardsReload() == "" && v<android.view.ViewGroup>(main, R.id.ll_funcards).childCount > 0 }
        val header = v<android.view.ViewGroup>(main, R.id.cl_selected_funcard)
        for (id in listOf(R.id.tv_header_funcard_name, R.id.tv_credits, R.id.tv_points))   // name, credits and points in the card's box
            assertTrue(header.findViewById<View>(id).isShown)
        // AppRun.tap dispatches touch events through the window, so a view covered by another one
        // would not receive them.
        AppRun.tap(v(main, R.id.fab_reload))
        AppRun.tap(sheet<FuncardReloadBottomSheetFragment>(main).requireDialog().findViewById(R.id.iv_reload_arrow_down))
        waitFor { main.supportFragmentManager.fragments.none { it is FuncardReloadBottomSheetFragment } }
        AppRun.tap(header)
        assertEquals(R.id.funcard_detail, dest(main))
        AppRun.tap(v(main, R.id.fab_reload))
        sheet<FuncardReloadBottomSheetFragment>(main)
    }

    @Test
    fun reloadStatusRedBlocksAndYellowWarnsFirst() = withReloadStatus("RED") { main, rc ->
        click(main, R.id.fab_reload)
        val red = host(main).childFragmentManager.fragments.single { it is SystemStatusDialogFragment } as DialogFragment
        // RED blocks reloading: OK closes the dialog, and no reload sheet opens.
        press(red, R.id.cl_ok_btn)
        assertFalse(main.supportFragmentManager.fragments.any { it is FuncardReloadBottomSheetFragment })
        // Rewrites the config file and fetches again, so the app reads YELLOW without a restart.
        rc.writeText("""{"SystemStatusFunCardsReload":"YELLOW"}"""); main.firebaseAPI.fetchRemoteConfig(main)   // the next config fetch
        waitFor { main.utility.readSystemStatusFuncardsReload() == "YELLOW" }
        click(main, R.id.fab_reload)
        press(host(main).childFragmentManager.fragments.last { it is SystemStatusDialogFragment } as DialogFragment, R.id.btn_continue)
        sheet<FuncardReloadBottomSheetFragment>(main)
    }

    @Test
    fun checkoutFromDetailStaysUnpaidUntilPaidThenConfirms() {
        val main = signedIn()
        waitFor { main.utility.readSystemStatusFuncardsReload() == "" }
        click(main, R.id.cl_selected_funcard)
        click(main, R.id.fab_reload)
        press(sheet<FuncardReloadBottomSheetFragment>(main), R.id.btn_reload_sheet)   // default $5
        waitFor { dest(main) == R.id.funcard_checkout }
        // Exactly one cart exists, and its id is in the checkout URL that the WebView loads.
        val (id, cart) = BackendServer.carts.entries.single()
        val web = v<WebView>(main, R.id.wv_funcard_checkout)
        assertEquals("${BackendServer.url}checkout/$id", shadowOf(web).lastLoadedUrl)
        assertFalse(cart["paid"].asBoolean)
        BackendServer.markPaid(id)   // the billing side, paid by this test only
        // Simulates the WebView reaching the order-confirmation page for this cart.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "${BackendServer.url}order-confirmation/$id"); AppRun.idle()
        assertEquals(main.getString(R.string.reload_fun_cards_bonus), title(dialog()))
        assertTrue("revalue_funcard" in FirebaseMessaging.getInstance().topics)
        // The seed card's 20 cash plus the default 5 reload gives 25.
        assertEquals(25, card("FC1")["cashBalance"].asInt)
    }
}
