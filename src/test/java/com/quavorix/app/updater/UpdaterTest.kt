/*
 * Checks the app-version dialog that MainActivity shows from remote config rules compared with the
 * installed version. Each test writes a config JSON to a temp file named by the remoteconfig.data
 * system property. It then leaves the sign-in screen as a guest and launches MainActivity twice
 * more, inspecting the last one. The dialog is found by its fragment tag, and the labels of its
 * visible buttons are collected by walking its view tree. The property is cleared after every test
 * so that no config carries over.
 */
package com.quavorix.app.updater

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.quavorix.app.AppRun
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.ui.AppVersionDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** MainActivity checks the installed version (1.0) against the rules remote config gave at the previous start. */
@RunWith(RobolectricTestRunner::class)
class UpdaterTest {
    @After fun clearConfig() { System.clearProperty("remoteconfig.data") }

    private fun start(): MainActivity = AppRun.launch() as MainActivity

    /** First start: skip sign-in; MainActivity fetches remote config. Returns the next start's MainActivity. */
    private fun startTwiceWith(config: String): MainActivity {
        System.setProperty("remoteconfig.data", File.createTempFile("remoteconfig", ".json").apply { writeText(config) }.path)
        // Tapping skip on the first screen continues as a guest without signing in.
        AppRun.launch().findViewById<View>(R.id.tv_skip).performClick()
        AppRun.idle()
        start()
        // Only the last of the two launches is returned and inspected.
        return start()
    }

    /**
     * The nullable cast yields null when no fragment with that tag is attached.
     */
    private fun dialog(main: MainActivity) = main.supportFragmentManager.findFragmentByTag("AppVersionDialogFragment") as AppVersionDialogFragment?

    private fun shownButtons(dialog: AppVersionDialogFragment): List<String> {
        fun walk(v: View): List<String> = if (!v.isShown) emptyList() else if (v is Button) listOf(v.text.toString())
            else if (v is ViewGroup) (0 until v.childCount).flatMap { walk(v.getChildAt(it)) } else emptyList()
        return walk(dialog.requireView())
    }

    @Test
    fun oldVersionGetsTheForcedUpdateDialogWhoseButtonOpensTheStore() {
        val first = startTwiceWith("""{"androidMinVersionName":"2.0","androidVersionEnable":true,"versionMajorUpdateRules":"critical"}""")
        // A critical major rule with a minimum of 2.0, above the installed 1.0, leaves Update as
        // the only visible button.
        assertEquals(listOf("Update"), shownButtons(dialog(first)!!))
        val main = AppRun.recreate(first) as MainActivity   // after a rotation the dialog is shown again, its button still working
        val dialog = dialog(main)!!
        assertEquals(listOf("Update"), shownButtons(dialog))
        // Here btn_3 is expected to open the store page for the app's package and close the
        // dialog.
        dialog.requireView().findViewById<View>(R.id.btn_3).performClick()
        AppRun.idle()
        assertEquals("market://details?id=${main.packageName}", shadowOf(main).nextStartedActivity.dataString)
        assertNull(dialog(main))
    }

    @Test
    fun currentVersionGetsNoDialog() {
        // A minimum equal to the installed 1.0 shows no dialog.
        assertNull(dialog(startTwiceWith("""{"androidMinVersionName":"1.0","androidVersionEnable":true,"versionMajorUpdateRules":"critical"}""")))
    }

    @Test
    fun skippedVersionIsNotOfferedAgain() {
        val main = startTwiceWith("""{"androidMinVersionName":"2.0","androidVersionEnable":true,"versionMajorUpdateRules":"relaxed","versionMinorUpdateRules":"annoying"}""")
        val dialog = dialog(main)!!
        // A relaxed major rule with an annoying minor rule offers three choices.
        assertEquals(listOf("Next Time", "Update", "Skip This Version"), shownButtons(dialog))
        dialog.requireView().findViewById<View>(R.id.btn_3).performClick()
        AppRun.idle()
        assertNull(dialog(start()))  // "annoying" checks at every start, but this version was skipped
    }
}
