/*
 * Calls the two entry points the system would use, onMessageReceived and onNewToken, on services
 * built by Robolectric. It then checks the effects in MainActivity, at the backend and in the
 * Zenvoto SDK. A plain notification message opens an AlertDialog whose OK button follows the
 * message's deepLink. A message flagged zenvoto opens no dialog but still navigates. A new token
 * reaches Zenvoto either way, but it is stored and sent to the backend only while signed in.
 */
package com.quavorix.app.services

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import backend.BackendServer
import com.google.firebase.messaging.RemoteMessage
import com.quavorix.app.AppRun
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.zenvoto.Zenvoto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Push messages and tokens reach the app through the messaging service the system starts; MainActivity acts on them. */
@RunWith(RobolectricTestRunner::class)
class FirebaseMessagingServiceTest {

    private fun skipToMain() = AppRun.start()

    /**
     * Each call builds a new service, so the one made after sign-in sees the signed-in state.
     */
    private fun service() = Robolectric.buildService(FirebaseMessagingService::class.java).create().get()

    /**
     * Gives null when the nav controller has no current destination.
     */
    private fun destination(main: MainActivity) = Navigation.findNavController(main, R.id.nav_host_fragment).currentDestination?.id

    @Test
    fun pushMessageIsShownByMainActivityAndOkFollowsItsDeepLink() {
        val main = skipToMain()
        // The deep link travels in the data map; the notification carries a title and a body.
        service().onMessageReceived(RemoteMessage(mapOf("deepLink" to "/activities/book/seasonpass/"),
            RemoteMessage.Notification("Season pass", "Passes are on sale")))
        AppRun.idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The dialog shows the notification body, not the title, as its message.
        assertEquals("Passes are on sale", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.idle()
        assertEquals(R.id.book_seasonpass, destination(main))
    }

    @Test
    fun zenvotoMessageGoesToTheSdkWhoseDeepLinkEventMainActivityFollows() {
        val main = skipToMain()
        // Keeping the latest dialog from before the message lets the check below prove that no new
        // dialog was opened.
        val before = ShadowDialog.getLatestDialog()
        // The zenvoto flag routes the message to the SDK; the u field carries the JSON with the
        // deep link.
        service().onMessageReceived(RemoteMessage(mapOf("zenvoto" to "1", "u" to "{\"deepLink\":\"/activities/book/seasonpass/\"}"),
            RemoteMessage.Notification("Sale", "Not an in-app message")))
        AppRun.idle()
        assertSame(before, ShadowDialog.getLatestDialog())
        assertEquals(R.id.book_seasonpass, destination(main))
    }

    @Test
    fun newTokenIsSavedSentToTheBackendAndHandedToZenvoto() {
        val signedOut = service()
        signedOut.onNewToken("fcm-signed-out")
        AppRun.idle()
        // Signed out, no token is stored locally, yet Zenvoto still receives it.
        assertNull(signedOut.utility.readPushToken())
        assertEquals("fcm-signed-out", Zenvoto.push.pushToken)

        val signIn = AppRun.launch()
        // Signs in through the real sign-in screen, so the app sets the Zenvoto contact as it does
        // for a user.
        signIn.findViewById<View>(R.id.btn_login).performClick()
        signIn.findViewById<EditText>(R.id.et_signin_email).setText("alex@example.com")
        signIn.findViewById<EditText>(R.id.et_signin_password).setText("Passw0rd!")
        signIn.findViewById<View>(R.id.btn_sheet_login).performClick()
        // Idles up to 20 times and stops once the sign-in activity is finishing.
        repeat(20) { if (!signIn.isFinishing) AppRun.idle() }
        assertEquals("A1001", Zenvoto.contactFieldValue)  // contact set on sign-in

        val service = service()
        assertTrue(service.mainEventAPI.isAuthenticated())
        service.onNewToken("fcm-1")
        AppRun.idle()
        // The device id is the key under which the backend keeps the token; !! fails the test if
        // none was stored.
        val deviceId = service.utility.readDeviceId()!!
        assertEquals("fcm-1", service.utility.readPushToken())
        // Reads the backend's in-memory map directly, in the same process as the test.
        assertEquals("fcm-1", BackendServer.pushTokens[deviceId])
        assertEquals("fcm-1", Zenvoto.push.pushToken)

        service.onNewToken("fcm-2")  // a rotated token replaces the stored one at the backend
        AppRun.idle()
        assertEquals("fcm-2", service.utility.readPushToken())
        assertEquals("fcm-2", BackendServer.pushTokens[deviceId])
        assertEquals("fcm-2", Zenvoto.push.pushToken)
    }
}
