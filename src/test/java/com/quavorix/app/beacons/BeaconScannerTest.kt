/*
 * Drives the app's beacon path under Robolectric against the loopback backend. Beacons and rules
 * seeded there are synced by the beacon SDK. A hand-built advertisement is then fed to every
 * callback the shadow BLE scanner holds, and the camp and exit broadcasts, the notification and
 * the webhook call that follow are checked. runStartedServices plays the system's part for
 * services the app asks to start, and waitFor polls while loopback calls and SDK database threads
 * finish. Each test reaches MainActivity through AppRun, whose first use starts the backend.
 */
package com.quavorix.app.beacons

import android.Manifest
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
import android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
import android.app.Service
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Process
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import backend.BackendServer
import backend.BeaconBackend
import com.google.android.gms.nearby.Nearby
import com.google.android.gms.nearby.messages.Message
import com.google.android.gms.nearby.messages.MessagesClient
import com.quavorix.app.AppRun
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.zensadex.beaconstac.Beaconstac
import com.zensadex.beaconstac.MSBLEService
import com.zensadex.beaconstac.DB.AnalyticsDB
import com.zensadex.beaconstac.DB.BeaconsDB
import com.zensadex.beaconstac.DB.NotificationsDB
import com.zensadex.beaconstac.DB.PendingWebhookDB
import com.zensadex.beaconstac.DB.RuleBeaconCorrelation
import com.zensadex.beaconstac.DB.RuleDB
import com.zensadex.beaconstac.DB.RulePlaceCorrelation
import com.zensadex.beaconstac.DB.WebhookDB
import com.zensadex.beaconstac.core.MSException
import com.zensadex.beaconstac.interfaces.MSSyncListener
import com.zensadex.beaconstac.utils.MSConstants
import com.zensadex.beaconstac.utils.MSSharedPreference
import com.zensadex.beaconstac.utils.UrlConnectionBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothLeScanner
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.UUID

/** A beacon synced from the SDK's server, seen by the (shadow) BLE radio, reaches MainActivity as a camped Beacon; then the Nearby wake-up. */
@RunWith(RobolectricTestRunner::class)
class BeaconScannerTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Service controllers keyed by class name, so each service class is created once and later
     * starts reach that same instance.
     */
    private val running = HashMap<String, ServiceController<Service>>()

    /** Does what the system does with the services the app started: create each once, then deliver each start. */
    private fun runStartedServices() {
        // Drains the shadow's queue one intent at a time and stops when it is empty, so starts
        // queued while an earlier start runs are handled in the same call.
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            @Suppress("UNCHECKED_CAST") val type = Class.forName(intent.component!!.className) as Class<Service>
            // Attaches the intent before startCommand so onStartCommand sees what the app sent;
            // every start uses flags 0 and start id 1.
            running.getOrPut(type.name) { Robolectric.buildService(type, intent).create() }.withIntent(intent).startCommand(0, 1)
            AppRun.idle(1)
        }
    }

    /** The SDK keeps its database helpers in static fields; they are dropped after each test, so the next one opens its own files. */
    @After fun dropSdkDatabases() = listOf(AnalyticsDB::class, BeaconsDB::class, NotificationsDB::class, PendingWebhookDB::class, RuleBeaconCorrelation::class,
        RuleDB::class, RulePlaceCorrelation::class, WebhookDB::class).forEach { it.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, WeakReference(null)) }

    /** Loopback calls and the SDK's database threads take real time. */
    private fun waitFor(done: () -> Boolean): Boolean { repeat(30) { if (done()) return true; AppRun.idle(1); Thread.sleep(100) }; return false }

    /**
     * The 9 fixed prefix bytes, 16 UUID bytes as two big-endian longs, major and minor as
     * big-endian shorts and one final byte fill the 30-byte buffer exactly, so array() has no
     * unused tail; major 7 becomes the bytes 00 07.
     */
    private fun iBeaconAdvert(uuid: String, major: Int, minor: Int): ByteArray = UUID.fromString(uuid).let {
        ByteBuffer.allocate(30).put(byteArrayOf(2, 1, 6, 0x1A, 0xFF.toByte(), 0x4C, 0, 2, 0x15)).putLong(it.mostSignificantBits)
            .putLong(it.leastSignificantBits).putShort(major.toShort()).putShort(minor.toShort()).put(-59).array()
    }

    @Test
    fun appStartsOnAPhoneWithoutBluetoothLowEnergy() {
        // Location is granted, so the missing BLE feature is the only thing that can keep scanning
        // off.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false)
        Beaconstac::class.java.getDeclaredField("beaconstac").apply { isAccessible = true }.set(null, null)   // no SDK instance left by another test
        val main = AppRun.start()
        assertFalse(main.beaconScanner.isScanning())
    }

    @Test
    fun syncAfterAFailedOneReportsSuccessOnlyOnceBothHalvesAreIn() {
        // Touching AppRun runs its init block, which starts the backend and sets the URL
        // properties; idle(0) then runs only what is already due.
        AppRun.idle(0)   // the stand-ins started, and the SDK's URLs pointed at them
        MSSharedPreference.put(app, "developer_token", "dev-token")
        MSSharedPreference.setFact(app, "DataPresent", false)
        val results = ArrayList<String>()
        val listener = object : MSSyncListener {
            override fun onSuccess() { results += "success" }
            override fun onFailure(e: MSException) { results += "failure" }
        }
        // Each call sends one request; in this test code 44 always goes with the beacon URL and
        // code 55 with the rule or unserved URL.
        fun sync(code: Int, url: String) = UrlConnectionBuilder(app, listener, "not synced").setRequestCode(code).setUrl(url).request()
        // Returns true once the SDK's beacon table holds the row for the id, which shows that the
        // beacon half was stored.
        fun synced(id: Int) = waitFor { BeaconsDB.getInstance(app).getBeaconByID(id) != null }
        // A failed pair: the rules answer with an error, then the beacons arrive.
        BeaconBackend.addBeacon(501, "Bowling lanes", major = 7, minor = 42)
        // Nothing is served under api/2.0/missing/, so this half fails and the listener records a
        // single failure.
        sync(55, "${BackendServer.url}api/2.0/missing/")
        assertTrue(waitFor { results == listOf("failure") })
        sync(44, MSConstants.API_BEACON_URL)
        assertTrue(synced(501))
        // The next pair: its beacons alone are not a whole sync.
        BeaconBackend.addBeacon(502, "Party room", major = 7, minor = 43)
        sync(44, MSConstants.API_BEACON_URL)
        assertTrue(synced(502))
        // The second pair's beacon half alone adds nothing to the results; success waits until its
        // rule half arrives too.
        assertEquals(listOf("failure"), results)
        sync(55, MSConstants.API_RULE_URL)
        assertTrue(waitFor { results == listOf("failure", "success") })
    }

    @Test
    fun syncedBeaconFoundInAScanReachesMainActivityAsACampedBeacon() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        // Major 7 and minor 42 match the advert built below, and rule 601 ties beacon 501 to a
        // notification title and a loopback webhook.
        BeaconBackend.addBeacon(501, "Bowling lanes", major = 7, minor = 42, placeName = "Dallas")
        BeaconBackend.addRule(601, "Welcome", beaconId = 501, notificationTitle = "Welcome to the lanes", webhookUrl = "${BackendServer.url}webhooks/lanes/")
        val main = AppRun.start()
        assertTrue(main.beaconScanner.isScanning())
        // Starting the scanner registers exactly one Nearby subscription; stopScanning must remove
        // it again.
        assertEquals(1, Nearby.getMessagesClient(app).subscriptions.size)

        val beacons = ArrayList<Beacon>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { beacons += intent.getParcelableExtra<Beacon>(BeaconScanner.EXTRA_BEACON_EVENT)!! }
        }, IntentFilter(BeaconScanner.ACTION_BEACON_EVENT))
        val offers = ArrayList<Any>()
        // Every emission of the active offers is kept, so a refresh after camping shows up as a
        // larger count than seenBefore.
        main.activeOfferViewModel.activeOffers.observeForever { offers.add(it) }
        assertTrue(waitFor { RuleBeaconCorrelation.getInstance(app).getRulesByBeaconID(501, 1).isNotEmpty() })  // synced
        // Delivers the scan service start the app queued, so that a scan callback gets registered
        // with the shadow scanner.
        runStartedServices()
        val seenBefore = offers.size

        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        val record = ScanRecord.parseFromBytes(iBeaconAdvert(BeaconBackend.SDK_UUID, 7, 42))
        fun callbacks() = Shadow.extract<ShadowBluetoothLeScanner>(adapter.bluetoothLeScanner).scanCallbacks
        fun advertise(rssi: Int) {
            // Waits for at most 15 idle rounds while no callback is registered, so the result is
            // not sent to nobody.
            repeat(15) { if (callbacks().isEmpty()) AppRun.idle(1) }  // the scan service pauses between scan windows
            // Every registered callback gets the same result from one fixed device address at the
            // given signal strength.
            callbacks().forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"), record, rssi, 0)) }
        }
        advertise(-60)
        AppRun.idle()

        val camped = beacons.first { it.eventType == BeaconScanner.BeaconEventTypes.BEACON_CAMPED }
        assertEquals(listOf("Bowling lanes", "SN501", "Dallas"), listOf(camped.name, camped.serialNumber, camped.placeName))
        assertEquals(501, camped.id)
        assertTrue("MainActivity refreshes the offers for the new place", offers.size > seenBefore)
        repeat(10) { advertise(-98) }  // walking away: the signal fades below the exit level
        AppRun.idle(1)
        assertEquals(501, beacons.last { it.eventType == BeaconScanner.BeaconEventTypes.BEACON_EXITED }.id)
        // the camp-on rule's actions: a notification and the webhook call
        assertEquals("Welcome to the lanes", shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .last().extras.getString(Notification.EXTRA_TITLE))
        // The webhook call goes over loopback, so it is polled; "lanes" matches the last path
        // segment of the rule's webhook URL.
        assertTrue(waitFor { BeaconBackend.webhookCalls.any { it.getString("_webhook") == "lanes" } })

        main.beaconScanner.stopScanning()
        assertFalse(main.beaconScanner.isScanning())
        assertTrue(Nearby.getMessagesClient(app).subscriptions.isEmpty())
        assertEquals(MSBLEService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        // Empties the queue of started services, so the null check after the foreground message
        // sees only starts that the message caused.
        while (shadowOf(app).nextStartedService != null) continue

        // A Nearby message about a beacon: ignored in the foreground, in the background it syncs and starts scanning
        val found = Intent(app, NearbyBeaconBroadcastReceiver::class.java)
            .putExtra(MessagesClient.EXTRA_FOUND, arrayOf(Message(byteArrayOf(1), "beaconstac-1043", "en")))
        // Replaces the process list with a single entry for this app at the given importance,
        // which is how foreground and cached states are set here.
        fun appProcess(state: Int) = shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(
            ActivityManager.RunningAppProcessInfo(app.packageName, Process.myPid(), arrayOf(app.packageName)).apply { importance = state }))
        appProcess(IMPORTANCE_FOREGROUND)
        NearbyBeaconBroadcastReceiver().onReceive(app, found)
        AppRun.idle()
        assertNull(shadowOf(app).nextStartedService)
        appProcess(IMPORTANCE_CACHED)
        NearbyBeaconBroadcastReceiver().onReceive(app, found)
        assertTrue(waitFor { shadowOf(app).nextStartedService?.component?.className == MSBLEService::class.java.name })
    }
}
