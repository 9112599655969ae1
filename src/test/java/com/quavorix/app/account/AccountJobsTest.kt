/*
 * Drives the account tab of MainActivity from app start under Robolectric. Each test starts the
 * app through AppRun, logs in through the tab's login sheet if it needs to, then taps rows. It
 * checks the navigation destination, the intent that was started, or the state left in the
 * loopback BackendServer and the support provider. The helpers all look up views on the current
 * main and idle after each interaction, so main must be set by accountTab or signedIn before any
 * of them runs. Tests that add reservations reset the backend first, and some remove the entries
 * again in finally blocks.
 */
package com.quavorix.app.account

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.quavorix.app.AppRun
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.ZonedDateTime
import zendesk.belvedere.BelvedereUi
import zendesk.belvedere.MediaResult
import zendesk.support.Support
import zendesk.support.requestlist.RequestListActivity

/** The account jobs, each run from SplashActivity with the loopback backend, the Firestore and Zendesk stand-ins. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * Assigned only by accountTab or signedIn; every helper below throws until one of them has
     * run.
     */
    private lateinit var main: MainActivity

    /**
     * The cast to T is unchecked, so asking for the wrong view class fails with a
     * ClassCastException where the result is used, not here.
     */
    private fun <T : View> v(id: Int): T = main.findViewById(id)
    /**
     * Each interaction idles the main looper afterwards, so listeners, navigation and posted work
     * finish before the next assertion reads the screen.
     */
    private fun click(id: Int) { v<View>(id).performClick(); AppRun.idle() }
    /**
     * setText fires the field's text watchers at once; the idle then lets any work they post run
     * before the caller checks button states.
     */
    private fun type(id: Int, text: String) { v<EditText>(id).setText(text); AppRun.idle() }
    /**
     * isShown is true only when the view and all its ancestors are visible and attached, so a row
     * inside a hidden group counts as not shown.
     */
    private fun shown(id: Int) = v<View>(id).isShown
    /** Idles until [cond] holds (loopback answers take real time), at most ~15 s. */
    private fun until(cond: () -> Boolean): Boolean { repeat(60) { if (cond()) return true; AppRun.idle() }; return cond() }
    private fun texts() = AppRun.visibleTexts(main)
    /**
     * Setting selectedItemId goes through the bottom navigation's selection listener, the same
     * path a tap on that tab takes.
     */
    private fun tab(id: Int) { v<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = id; AppRun.idle() }

    /** SplashActivity → signed in on SignInActivity → MainActivity. */
    private fun signedIn(login: String, password: String) { main = AppRun.start(login, password) }

    /**
     * Read on each call, so it reflects the destination reached after the last idle.
     */
    private fun destination() = main.findNavController(R.id.nav_host_fragment).currentDestination!!.id
    /**
     * The Boolean from popBackStack is dropped, so calling back() with nothing to pop leaves the
     * screen where it is.
     */
    private fun back() { main.findNavController(R.id.nav_host_fragment).popBackStack(); AppRun.idle() }
    /** The row is shown, a finger can hit it (48dp high) and it reads [label]. */
    private fun assertRow(id: Int, label: String) {
        // Cast to ViewGroup because the label is read from the first child, which must be a
        // TextView or the cast below throws.
        val row = v<android.view.ViewGroup>(id)
        // 48dp is turned into pixels with the screen density, so at density 2.0 a row must be at
        // least 96 px high; the label doubles as the failure message.
        assertTrue(label, row.isShown && row.height >= 48 * main.resources.displayMetrics.density)
        assertEquals(label, (row.getChildAt(0) as android.widget.TextView).text.toString())
    }

    /** SplashActivity → skip sign-in → MainActivity → the account tab; logged in through its login sheet if asked. */
    private fun accountTab(login: String? = null, password: String = "") {
        // Starting without credentials lands on MainActivity signed out.
        main = AppRun.start()
        v<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_graph_account
        AppRun.idle()
        // A null login leaves the tab signed out, which the legal, contact, FAQ and about tests
        // use.
        if (login != null) {
            click(R.id.btn_login)
            type(R.id.et_signin_email, login)
            type(R.id.et_signin_password, password)
            click(R.id.btn_sheet_login)
            // The wait's result is not asserted here; tests that need the profile check it
            // themselves or fail at their next lookup.
            until { shown(R.id.cl_profile) }
        }
    }

    @Test
    fun accountTabSignedOutThenLoggedIn() {
        accountTab()
        // Signed out, only the login group is visible and the profile group is hidden.
        assertTrue(shown(R.id.cl_login) && !shown(R.id.cl_profile))
        assertTrue(shown(R.id.btn_login) && shown(R.id.tv_signup_account) && !shown(R.id.btn_logout))
        click(R.id.btn_login)
        type(R.id.et_signin_email, "alex@example.com")
        type(R.id.et_signin_password, "Passw0rd!")
        click(R.id.btn_sheet_login)
        // until waits for the loopback sign-in answer; because && short-circuits, the settings and
        // login checks run only once the profile is shown.
        assertTrue(until { shown(R.id.cl_profile) } && shown(R.id.cl_settings) && !shown(R.id.cl_login))
        assertTrue(shown(R.id.btn_logout) && !shown(R.id.btn_login) && !shown(R.id.tv_signup_account))
        // Comparing with the count taken before the click keeps the check valid even if earlier
        // tests left entries in RequestListActivity.shown.
        val before = RequestListActivity.shown.size
        click(R.id.cl_support_tickets)
        assertEquals(before + 1, RequestListActivity.shown.size)
    }

    @Test
    fun accountRowsShowTheirLabelAndOpenTheirScreen() {
        accountTab("alex@example.com", "Passw0rd!")
        // Each entry is ((row id, label), destination id); destructuring splits the outer pair, so
        // row.first is the id and row.second the label, which is also the assertion message.
        listOf(R.id.cl_profile_itineraries to "Itineraries" to R.id.itineraries,
            R.id.cl_settings_personal_details to "Personal Details" to R.id.personal_details,
            R.id.cl_settings_app to "App Settings" to R.id.app_settings, R.id.cl_contact_us to "Contact Us" to R.id.contact_us,
            R.id.cl_faq to "FAQ" to R.id.faq, R.id.cl_about_us to "About Us" to R.id.about_us, R.id.cl_legal to "Legal" to R.id.legal
        ).forEach { (row, screen) ->
            assertRow(row.first, row.second)
            // Each row must navigate to its own destination inside the nav host.
            click(row.first)
            assertEquals(row.second, screen, destination())
            // Pops back to the account screen so the next row can be found and clicked there.
            back()
        }
        // Support Tickets starts an activity rather than a nav destination, so only its label and
        // height are checked here.
        assertRow(R.id.cl_support_tickets, "Support Tickets")
    }

    @Test
    fun personalDetailsSavedOnBackend() {
        // Logs in as the second seeded account, whose stored last name is Lee.
        accountTab("sam@example.com", "Secret123")
        click(R.id.cl_settings_personal_details)
        // Waits for the form to fill from the backend, because checking the button against an
        // empty form would test nothing.
        assertTrue(until { v<EditText>(R.id.et_last_name).text.toString() == "Lee" })
        // The save button follows whether the fields differ from the loaded values: it is off at
        // first, on after an edit, and off again once the original value is typed back.
        assertFalse(v<View>(R.id.btn_save_changes).isEnabled)
        type(R.id.et_last_name, "Leeds")
        assertTrue(v<View>(R.id.btn_save_changes).isEnabled)
        type(R.id.et_last_name, "Lee")
        assertFalse(v<View>(R.id.btn_save_changes).isEnabled)
        type(R.id.et_last_name, "Leeds")
        type(R.id.et_telephone, "+7135550199")
        click(R.id.btn_save_changes)
        // Saving happens asynchronously, so the backend map is polled until it holds the new name.
        assertTrue(until { BackendServer.accounts["A1002"]!!["lastName"].asString == "Leeds" })
        val saved = BackendServer.accounts["A1002"]!!
        assertEquals("7135550199", saved["phone1"].asString)
        // After a successful save the fields match the loaded values again, so the button is
        // expected to be disabled.
        assertFalse(v<View>(R.id.btn_save_changes).isEnabled)
    }

    @Test
    fun appSettingsOptInChangedOnBackend() {
        accountTab("alex@example.com", "Passw0rd!")
        click(R.id.cl_settings_app)
        val email = v<android.widget.CheckBox>(R.id.cb_email_notifications)
        // Waits for the stored opt-in, which starts true, to tick the box.
        assertTrue(until { email.isChecked })
        email.performClick()
        // Only the email flag may flip; the push flag must stay true, which shows the update did
        // not overwrite the other preference.
        assertTrue(until { !BackendServer.preferences["A1001"]!!["emailOptIn"].asBoolean })
        assertTrue(BackendServer.preferences["A1001"]!!["pushNotificationOptIn"].asBoolean)
    }

    @Test
    fun legalRowsOpenTheirDocuments() {
        // Left signed out, because the legal screen does not need a login.
        accountTab()
        click(R.id.cl_legal)
        listOf(R.id.cl_terms_of_use to "Terms of Use" to "https://www.funcenter.example/terms-of-use",
            R.id.cl_privacy_policy to "Privacy Policy" to "https://www.funcenter.example/privacy-policy",
            R.id.cl_funcard_conditions to "FUNcard Terms & Conditions" to "https://www.funcenter.example/page/funcard-terms",
            R.id.cl_summer_season_pass to "Summer Season Pass Terms" to "https://my.funcenter.example/seasonpassterms/"
        ).forEach { (row, url) ->
            assertRow(row.first, row.second)
            click(row.first)
            // nextStartedActivity takes the oldest intent Robolectric recorded, so each row's
            // click is matched with its own intent; if the click started nothing it is null and
            // the next line throws.
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(url, intent.dataString)
        }
    }

    @Test
    fun contactUsRowsOpenATicketWithTheirSubject() {
        accountTab()
        click(R.id.cl_contact_us)
        // Pairs of (row id, subject), where the subject is both the row's label and the ticket
        // subject it fills in.
        listOf(R.id.cl_app_error_occured to "An app error occurred", R.id.cl_something_isnt_working to "Something isn't working",
            R.id.cl_funcard_difficulties to "FUNcard difficulties", R.id.cl_concerns_with_a_center to "Concerns with a center",
            R.id.cl_general_suggestions to "General suggestions", R.id.cl_other to "Other"
        ).forEach { (row, subject) ->
            assertRow(row, subject)
            click(row)
            // The ticket form's subject field is prefilled with the label of the row that was
            // tapped.
            assertEquals(subject, v<EditText>(R.id.et_subject).text.toString())
            back()
        }
    }

    @Test
    fun faqExpandsAnAnswer() {
        accountTab()
        click(R.id.cl_faq)
        // Questions load asynchronously; no answer text may be visible until a question is tapped.
        assertTrue(until { texts().contains("Do credits expire?") } && !texts().contains("No."))
        assertTrue(texts().containsAll(listOf("Can I share a FUNcard?", "How do I reload a FUNcard?")))
        // Taps the first question in the FUNcard list, whose answer is expected to read No.
        v<RecyclerView>(R.id.rv_faq_funcard).getChildAt(0).performClick()
        AppRun.idle()
        assertTrue(texts().contains("No."))
    }

    @Test
    fun aboutUsSectionsInSortOrder() {
        accountTab()
        click(R.id.cl_about_us)
        val titles = listOf("About us", "Why we are here", "Our purpose", "Experiences", "Food", "Birthdays", "Events")
        // The wait's result is not asserted; a timeout shows up instead as a mismatch on the next
        // line.
        until { texts().contains("Events") }
        // Filtering the visible texts down to the known titles keeps their on-screen order, so the
        // equality checks both that they are present and how they are sorted.
        assertEquals(titles, texts().filter { it in titles })
    }

    class Pictures : ContentProvider() {
        /**
         * lastPathSegment!! throws for a URI with no path.
         */
        private fun file(uri: Uri) = File(System.getProperty("java.io.tmpdir"), uri.lastPathSegment!!)
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/png"
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf("_data")).apply { addRow(arrayOf(file(uri).path)) }
        /**
         * Opened read-only; a missing file makes ParcelFileDescriptor.open throw
         * FileNotFoundException.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun contactUsCreatesTicketWithAttachment() {
        accountTab("alex@example.com", "Passw0rd!")
        click(R.id.cl_contact_us)
        click(R.id.cl_app_error_occured)
        // The tickets the support provider records; checked after each submit below.
        val requests = Support.INSTANCE.provider()!!.requestProvider().requests
        // With no description the create button is disabled, and clicking it anyway must not
        // create a ticket.
        assertFalse(v<View>(R.id.btn_create_new_ticket).isEnabled)
        click(R.id.btn_create_new_ticket)
        assertTrue(requests.isEmpty())
        type(R.id.et_description, "The map does not load")
        assertTrue(v<View>(R.id.btn_create_new_ticket).isEnabled)
        // The image is 64 bytes holding 0 to 63; only the name shot.png is checked later.
        File(System.getProperty("java.io.tmpdir"), "shot.png").writeBytes(ByteArray(64) { it.toByte() })
        // Registers Pictures under the authority used in the content URIs below, so resolving
        // those URIs reaches it.
        Robolectric.setupContentProvider(Pictures::class.java, "account.test.pictures")
        click(R.id.tv_attachment_image)
        // Hands the picker result straight to the app, as if the user had chosen the file.
        BelvedereUi.install(main).select(listOf(MediaResult(Uri.parse("content://account.test.pictures/shot.png"))))
        AppRun.idle()
        click(R.id.btn_create_new_ticket)
        assertTrue(until { requests.size == 1 })
        val sent = requests[0]
        assertEquals("An app error occurred", sent.subject)
        // single() fails unless exactly one upload was made for the one attachment.
        val upload = Support.INSTANCE.provider()!!.uploadProvider().uploads.single()
        // The ticket refers to its attachment only by the upload's token.
        assertEquals(listOf(upload.token), sent.attachments)
        assertEquals("shot.png", upload.attachment.fileName)
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(-1).performClick()
        AppRun.idle()
        click(R.id.cl_concerns_with_a_center)
        click(R.id.et_center)
        // Centers load asynchronously; the first center in the list is then picked to fill the
        // center field.
        until { (v<RecyclerView>(R.id.centers_list).childCount) > 0 }
        v<RecyclerView>(R.id.centers_list).getChildAt(0).performClick()
        AppRun.idle()
        assertTrue(v<EditText>(R.id.et_center).text.isNotEmpty())
        type(R.id.et_description, "Lane 3 was closed")
        assertTrue(v<View>(R.id.btn_create_new_ticket).isEnabled)
        click(R.id.tv_attachment_image)
        BelvedereUi.install(main).select(listOf(MediaResult(Uri.parse("content://account.test.pictures/shot.png"))))
        AppRun.idle()
        click(R.id.btn_create_new_ticket)
        assertTrue(until { requests.size == 2 })
        assertEquals("Concerns with a center", requests[1].subject)
        // uploads.last() is the second upload, so each ticket carries only its own file.
        assertEquals(listOf(Support.INSTANCE.provider()!!.uploadProvider().uploads.last().token), requests[1].attachments)
    }

    /** A bowling reservation of Alex's (A1001) at Plano, as the backend keeps it. */
    private fun reservation(id: String, start: ZonedDateTime) = JsonObject().apply {
        // Start and end are stored as ZonedDateTime strings, with the end one hour after the
        // start.
        listOf("id" to id, "accountId" to "A1001", "code" to id, "centerCode" to "PLA", "kind" to "bowling", "start" to start.toString(),
            "end" to start.plusHours(1).toString(), "name" to "Lane", "confirmationName" to "Alex Rivera").forEach { (k, s) -> addProperty(k, s) }
        // A party of 4 on one asset; the text checked later, bowling -4 People, is built from the
        // kind and this size.
        add("assets", JsonArray().apply { add("Lane 3") }); addProperty("partySize", 4); addProperty("isCancelled", false)
    }

    @Test
    fun itinerariesListReservationsFromBackend() {
        AppRun.idle() // starts the backend before the reservations are added
        // Gives the test a freshly reset backend before the three reservations are added.
        BackendServer.reset()
        BackendServer.reservations["R-UP"] = reservation("R-UP", ZonedDateTime.now().plusDays(3))
        BackendServer.reservations["R-PAST"] = reservation("R-PAST", ZonedDateTime.now().minusDays(3))
        // Starts exactly at the next local midnight, a boundary case the test expects to be listed
        // as upcoming, not past.
        BackendServer.reservations["R-MIDNIGHT"] = reservation("R-MIDNIGHT", ZonedDateTime.now().toLocalDate().plusDays(1).atStartOfDay(ZonedDateTime.now().zone))
        accountTab("alex@example.com", "Passw0rd!")
        click(R.id.cl_profile_itineraries)
        until { v<LinearLayout>(R.id.ll_past_itineraries).childCount > 0 }
        // The past list filling first does not mean the other lists are done, so the test idles
        // three more times.
        repeat(3) { AppRun.idle() }
        assertEquals(2, v<LinearLayout>(R.id.ll_upcoming_itineraries).childCount)   // one starts at tomorrow's midnight
        assertEquals(1, v<LinearLayout>(R.id.ll_past_itineraries).childCount)
        assertTrue(texts().containsAll(listOf("Bowling Reservation", "Plano", "bowling -4 People")))
        // findViewById returns the first matching button in the upcoming list, whichever
        // reservation that row belongs to.
        v<LinearLayout>(R.id.ll_upcoming_itineraries).findViewById<View>(R.id.btn_view_details_one_btn).performClick()
        AppRun.idle()
        assertEquals(R.id.book_detail, main.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
    }

    @Test
    fun todaysReservationsAfterLoginFromTheSheet() {
        AppRun.idle()
        BackendServer.reset()
        // Two reservations that start now, so both count as today's.
        BackendServer.reservations["R-T1"] = reservation("R-T1", ZonedDateTime.now())
        BackendServer.reservations["R-T2"] = reservation("R-T2", ZonedDateTime.now())
        // finally removes both entries even if an assertion fails, so later tests do not see them.
        try {
            accountTab("alex@example.com", "Passw0rd!")
            assertTrue(until { shown(R.id.cl_todays_itineray) })
            // Leaving the tab and coming back builds the account screen again; today's group must
            // show up again.
            tab(R.id.nav_graph_home)
            tab(R.id.nav_graph_account)
            assertTrue(until { shown(R.id.cl_todays_itineray) })
            repeat(3) { AppRun.idle() }
            // Exactly two rows: building the screen again must not add the same reservations
            // twice.
            assertEquals(2, v<LinearLayout>(R.id.ll_todays_itineray).childCount)
        } finally { BackendServer.reservations.keys.removeAll(listOf("R-T1", "R-T2")) }
    }

    @Test
    fun signOutForgetsTheItineraries() {
        AppRun.idle()
        BackendServer.reset()
        BackendServer.reservations["R-T"] = reservation("R-T", ZonedDateTime.now())
        try {
            // Signs in on SignInActivity rather than through the tab's sheet, a different path to
            // the same account screen.
            signedIn("alex@example.com", "Passw0rd!")
            tab(R.id.nav_graph_account)
            assertTrue(until { shown(R.id.cl_todays_itineray) })
            click(R.id.btn_logout)
            (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(-1).performClick()
            AppRun.idle()
            // Signing out empties today's list as well as hiding its group.
            assertTrue(shown(R.id.cl_login) && !shown(R.id.cl_todays_itineray) && v<LinearLayout>(R.id.ll_todays_itineray).childCount == 0)
            // A second account signs in; the first account's reservation must not come back on its
            // screen.
            signedIn("sam@example.com", "Secret123")
            repeat(3) { AppRun.idle() }
            assertFalse(shown(R.id.cl_todays_itinerary))
            tab(R.id.nav_graph_account)
            repeat(3) { AppRun.idle() }
            assertTrue(shown(R.id.cl_profile) && !shown(R.id.cl_todays_itineray))
        } finally { BackendServer.reservations.remove("R-T") }
    }

    @Test
    fun reservationShowsOnlyTheButtonsOfItsBox() {
        AppRun.idle()
        BackendServer.reset()
        // One minute ahead: today, but not yet started.
        BackendServer.reservations["R-TODAY"] = reservation("R-TODAY", ZonedDateTime.now().plusMinutes(1))
        accountTab("alex@example.com", "Passw0rd!")
        click(R.id.cl_profile_itineraries)
        val current = v<LinearLayout>(R.id.ll_current_itineraries)
        assertTrue(until { current.childCount > 0 })
        // On the itineraries screen this reservation is listed under current and shows only the
        // single details button.
        assertTrue(current.findViewById<View>(R.id.btn_view_details_one_btn).isShown)
        assertFalse(current.findViewById<View>(R.id.btn_view_details_two_btns).isShown || current.findViewById<View>(R.id.btn_view_full_itinerary).isShown)
        back() // to the account screen, built signed in: it lists today's reservations
        val today = v<LinearLayout>(R.id.ll_todays_itineray)
        assertTrue(until { today.childCount > 0 && today.isShown })
        // The same reservation on the account screen shows the two-button pair instead, and the
        // single button is hidden.
        assertTrue(today.findViewById<View>(R.id.btn_view_details_two_btns).isShown && today.findViewById<View>(R.id.btn_view_full_itinerary).isShown)
        assertFalse(today.findViewById<View>(R.id.btn_view_details_one_btn).isShown)
    }
}
