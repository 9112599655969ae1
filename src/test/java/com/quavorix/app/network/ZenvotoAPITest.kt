/*
 * Checks that starting the application has already configured the Zenvoto SDK. The config must
 * point at this application with ZenvotoAPI's code, the app's single zenvotoAPI must be registered
 * for every event kind, and the default notification channel must exist under its resource name.
 */
package com.quavorix.app.network

import android.app.NotificationManager
import com.quavorix.app.MainEventApplication
import com.quavorix.app.R
import com.zenvoto.Zenvoto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The marketing SDK is set up by MainEventApplication.onCreate (contact on sign-in: FirebaseMessagingServiceTest). */
@RunWith(RobolectricTestRunner::class)
class ZenvotoAPITest {

    @Test
    fun applicationStartSetsUpZenvotoWithItsHandlersAndChannel() {
        val app = RuntimeEnvironment.getApplication() as MainEventApplication
        assertSame(app, Zenvoto.config.application)
        assertEquals(ZenvotoAPI.APPLICATION_CODE, Zenvoto.config.applicationCode)
        val handler = app.zenvotoAPI
        listOf(Zenvoto.getInApp().eventHandler, Zenvoto.push.notificationEventHandler, Zenvoto.push.silentMessageEventHandler,
            Zenvoto.getGeofence().eventHandler, Zenvoto.getOnEventAction().eventHandler).forEach { assertSame(handler, it) }
        // getNotificationChannel gives null if the channel was never created, which makes
        // channel.name throw and fail the test.
        val channel = app.getSystemService(NotificationManager::class.java).getNotificationChannel(app.getString(R.string.zenvoto_default_channel_id))
        assertEquals(app.getString(R.string.zenvoto_default_channel_name), channel.name)
    }
}
