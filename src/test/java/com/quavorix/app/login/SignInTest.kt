/*
 * Exercises the sign-in screen under Robolectric at a fixed phone size: the call-to-action pager,
 * the login sheet's form rules, the sign-up and forgot-password web sheets, and sign-out from the
 * account tab. logIn reproduces a user's taps through AppRun.tap and then polls until the sign-in
 * activity finishes or a dialog appears, so each test can tell success from refusal. After a
 * successful sign-in, a new AppRun.launch returns the MainActivity it started.
 */
package com.quavorix.app.login

import android.app.Activity
import android.content.DialogInterface
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.quavorix.app.AppRun
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.ui.login.LoginFlowFragment
import com.quavorix.app.ui.login.OnBottomSheetEventListener
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Sign-in jobs from the start: login call-to-action, log in, sign up / forgot password sheets, back, sign out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SignInTest {
    /**
     * Setting both fields fires their text watchers, which decide whether the login button is
     * enabled.
     */
    private fun type(a: Activity, email: String, password: String) {
        a.findViewById<EditText>(R.id.et_signin_email).setText(email)
        a.findViewById<EditText>(R.id.et_signin_password).setText(password)
    }

    /** Logs in as a person does: taps on the sheet's form. */
    private fun logIn(email: String, password: String): Activity = AppRun.launch().also {
        AppRun.tap(it.findViewById(R.id.btn_login))
        AppRun.tap(it.findViewById(R.id.et_signin_email))
        type(it, email, password)
        AppRun.tap(it.findViewById(R.id.btn_sheet_login))
        // Polls up to 50 times with 100 ms sleeps; return@also only ends the polling, so the
        // activity is returned whether it finished, showed a dialog or timed out.
        repeat(50) { _ -> if (it.isFinishing || ShadowDialog.getLatestDialog() != null) return@also; AppRun.idle(); Thread.sleep(100) }
    }

    private fun sheet(a: Activity, id: Int) = BottomSheetBehavior.from(a.findViewById<View>(id))
    /**
     * The cast is nullable, so absence of a dialog yields null instead of a cast failure.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog?

    @Test
    fun callToActionPagesAndLoginButtonRules() {
        val a = AppRun.launch()
        // The call-to-action pager holds three pages.
        assertEquals(3, a.findViewById<ViewPager>(R.id.viewpager_call_to_action).adapter!!.count)
        a.findViewById<View>(R.id.btn_login).performClick(); AppRun.idle()
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet(a, R.id.bottom_sheet_login).state)
        val button = a.findViewById<View>(R.id.btn_sheet_login)
        // The button stays disabled for an email without a top-level domain or for an empty
        // password, and is enabled only when both are valid.
        type(a, "alex@example", "x"); assertFalse(button.isEnabled)
        type(a, "alex@example.com", ""); assertFalse(button.isEnabled)
        type(a, "alex@example.com", "x"); assertTrue(button.isEnabled)
        val password = a.findViewById<EditText>(R.id.et_signin_password)
        // The first privacy toggle tap reveals the password by clearing its transformation, and
        // the second click masks it again.
        AppRun.tap(a.findViewById(R.id.tb_signin_privacy))
        assertNull(password.transformationMethod)
        a.findViewById<View>(R.id.tb_signin_privacy).performClick()
        assertTrue(password.transformationMethod is PasswordTransformationMethod)
    }

    @Test
    fun logInWithBackendUserOpensMainWithProfile() {
        val signIn = logIn("alex@example.com", "Passw0rd!")
        // A finishing sign-in activity is how a successful login shows.
        assertTrue(signIn.isFinishing)
        val main = AppRun.launch()
        assertTrue(main is MainActivity)
        val texts = AppRun.visibleTexts(main)
        assertTrue(texts.toString(), "Alex" in texts && "Alex's Card" in texts)
    }

    @Test
    fun wrongPasswordIsRefusedWithTheCodesMessage() {
        val signIn = logIn("alex@example.com", "wrong")
        // A refused login keeps the activity open, shows the error dialog with its message and
        // starts no activity.
        assertFalse(signIn.isFinishing)
        assertEquals("Log In Error", dialog()!!.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals("Log in failed. Please check your email and password.", dialog()!!.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        assertNull(shadowOf(signIn).nextStartedActivity)
    }

    @Test
    fun signUpAndForgotPasswordSheetsFollowTheIdentityPages() {
        val a = AppRun.launch() as androidx.appcompat.app.AppCompatActivity
        val events = mutableListOf<Int>()
        val fragment = a.supportFragmentManager.fragments.filterIsInstance<LoginFlowFragment>().first()
        // Records every state change of any bottom sheet, checked at the end for both collapsed
        // and expanded states.
        fragment.setOnBottomSheetEventListener(object : OnBottomSheetEventListener {
            override fun onBottomSheetEvent(bottomSheetId: LoginFlowFragment.BottomSheetId, bottomSheet: View, newState: Int) { events += newState }
        })
        a.findViewById<View>(R.id.btn_signup).performClick(); AppRun.idle()
        val signup = a.findViewById<WebView>(R.id.wv_signup)
        // The sign-up button loads the registration page into the sheet's WebView and expands that
        // sheet.
        assertEquals("https://dev-id.playhub.example/signin/register", shadowOf(signup).lastLoadedUrl)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet(a, R.id.bottom_sheet_signup).state)
        signup.loadUrl("https://dev-id.playhub.example/signin/register-complete")
        // Reporting full progress on the completion page makes the fragment collapse the sign-up
        // sheet and expand login.
        shadowOf(signup).webChromeClient.onProgressChanged(signup, 100)
        // The 700 ms sleep before idling gives time-based work posted after the progress callback
        // a chance to run.
        Thread.sleep(700); AppRun.idle()
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet(a, R.id.bottom_sheet_signup).state)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet(a, R.id.bottom_sheet_login).state)
        a.findViewById<View>(R.id.tv_forgot_password_login).performClick(); AppRun.idle()
        val forgot = a.findViewById<WebView>(R.id.wv_forgot_password)
        assertEquals("https://dev-id.playhub.example/signin/forgot-password", shadowOf(forgot).lastLoadedUrl)
        // Navigating the forgot-password WebView back to the sign-in page closes its sheet.
        shadowOf(forgot).webViewClient.shouldOverrideUrlLoading(forgot, "https://dev-id.playhub.example/signin")
        AppRun.idle()
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet(a, R.id.bottom_sheet_forgot_password).state)
        // With only the login sheet left open, back collapses it.
        a.onBackPressedDispatcher.onBackPressed()
        AppRun.idle()
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet(a, R.id.bottom_sheet_login).state)
        assertTrue(events.toString(), BottomSheetBehavior.STATE_COLLAPSED in events && BottomSheetBehavior.STATE_EXPANDED in events)
    }

    @Test
    fun signOutReturnsToSignedOutAccount() {
        logIn("alex@example.com", "Passw0rd!")
        val main = AppRun.launch() as MainActivity
        // Subscribing to a topic first lets the test prove that sign-out unsubscribes from it.
        Firebase.messaging.subscribeToTopic("revalue_funcard")
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_graph_account
        AppRun.idle()
        main.findViewById<View>(R.id.btn_logout).performClick()
        // Sign-out happens only after the confirmation dialog's positive button.
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.idle()
        assertTrue(main.getString(R.string.lets_get_started) in AppRun.visibleTexts(main))
        assertFalse(main.findViewById<View>(R.id.cl_logout).isShown)
        assertFalse("revalue_funcard" in Firebase.messaging.topics)
        // After sign-out the next launch opens SignInActivity again.
        assertTrue(AppRun.launch() is com.quavorix.app.SignInActivity)
    }
}
