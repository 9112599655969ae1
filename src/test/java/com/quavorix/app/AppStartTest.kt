/*
 * Two Robolectric runs of the start path. One skips sign-in and visits each bottom tab; the other
 * signs in through the splash screen's API and expects the next launch to bypass SignInActivity.
 */
package com.quavorix.app

import android.app.Activity
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start: SplashActivity → SignInActivity (new user) → skip → MainActivity, and each tab's start screen. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun newUserSkipsSignInAndReachesEachTab() {
        val signIn = AppRun.launch()
        assertTrue(signIn is SignInActivity)
        println("Reached ${signIn.javaClass.simpleName}: ${AppRun.visibleTexts(signIn)}")
        // After this click, a new launch from SplashActivity is expected to reach MainActivity.
        signIn.findViewById<View>(R.id.tv_skip).performClick()
        AppRun.idle()
        val main = AppRun.launch()
        assertTrue(main is MainActivity)
        main as MainActivity
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        val nav = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Signed out, the funcards tab sends the user to the login call-to-action.
        val starts = listOf(R.id.nav_graph_mycenter to R.id.my_mainevent, R.id.nav_graph_funcards to R.id.login_cta,
            R.id.nav_graph_account to R.id.account, R.id.nav_graph_home to R.id.home)
        for ((item, start) in starts) {
            // Setting selectedItemId acts as a tab tap; each tab's graph must open at the paired
            // start destination.
            tabs.selectedItemId = item
            AppRun.idle()
            assertEquals(start, nav.currentDestination!!.id)
        }
        println("Reached ${main.javaClass.simpleName}: ${AppRun.visibleTexts(main)}")
    }

    @Test
    fun signedInUserGoesStraightToMainActivity() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Before sign-in, creating the splash screen starts SignInActivity.
        assertEquals(SignInActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        var signedIn = false
        splash.mainEventAPI.signInCustom("alex@example.com", "Passw0rd!", { signedIn = true }, {})
        // Idles at most 50 times, and only while the sign-in callback has not run.
        repeat(50) { if (!signedIn) AppRun.idle() }
        assertTrue(signedIn)
        // The new launch from SplashActivity now goes straight to MainActivity.
        assertTrue(AppRun.launch() is MainActivity)
    }
}
