/*
 * Wraps the Beaconstac SDK so the rest of the app receives beacon sightings as local broadcasts.
 * initialize must run first, because it creates the SDK instance and the LocalBroadcastManager
 * that every later call relies on. startScanning then installs one callbacks object and one
 * NearbyBeaconBroadcastReceiver, keeps both for reuse, and starts the scan. Each SDK callback
 * becomes a Parcelable Beacon tagged with a BeaconEventTypes value and sent under
 * ACTION_BEACON_EVENT in EXTRA_BEACON_EVENT. _isScanning records the intended state: it is set on
 * start and cleared on stop or on any reported failure.
 */
package com.quavorix.app.beacons

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.quavorix.app.MainEventApplication
import com.quavorix.app.util.or
import com.zensadex.beaconstac.Beaconstac
import com.zensadex.beaconstac.core.MSException
import com.zensadex.beaconstac.interfaces.BeaconScannerCallbacks
import com.zensadex.beaconstac.models.MBeacon
import com.zensadex.beaconstac.models.MRule
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class BeaconScanner {
    @Inject
    lateinit var context: Context

    /**
     * Injection runs in the constructor, so context is set before any method can use it.
     */
    init {
        (MainEventApplication.appContext as MainEventApplication).appComponent.inject(this)
    }

    private var localBroadcastManager: LocalBroadcastManager? = null
    private var beaconstac: Beaconstac? = null
    private var beaconScannerCallbacks: BeaconScannerCallbacks? = null
    private var nearbyBeaconBroadcastReceiver: NearbyBeaconBroadcastReceiver? = null

    /**
     * This flag reflects intent rather than confirmed scanning. startScanning sets it before
     * anything can fail, and only error callbacks or stopScanning clear it.
     */
    private val _isScanning: AtomicBoolean = AtomicBoolean(false)

    fun initialize() {
        // A second call does nothing, so the existing callbacks and receiver stay bound to the
        // same instance.
        beaconstac?.let {
            Log.d(TAG, "Beaconstac already initialized - no action taken.")
            return
        }
        try {
            beaconstac = Beaconstac.initialize(
                    context.applicationContext,
                    DEVELOPER_TOKEN) {
                Log.e(TAG, "Beaconstac Initialization failed!")
                _isScanning.set(false)
            }
            localBroadcastManager = LocalBroadcastManager.getInstance(context)
        } catch (e: MSException) {
            e.printStackTrace()
            _isScanning.set(false)
        }
    }

    fun startScanning() {
        Log.d(TAG, "startScanning")

        // The flag is set before the null check, and each failure path below resets it to false.
        _isScanning.set(true)

        beaconstac
                ?.let { mBeaconstac ->
                    // Register to receive beacon scanning callbacks.
                    if (null == beaconScannerCallbacks) {
                        beaconScannerCallbacks = object : BeaconScannerCallbacks {
                            override fun onScannedBeacons(rangedBeacons: ArrayList<MBeacon>) {
                                Log.d(TAG, "Beaconstac onScannedBeacons:")
                                for (beacon in rangedBeacons) {
                                    broadcastBeaconWithEventType(beacon, BeaconEventTypes.BEACON_SCANNED)
                                }
                            }

                            override fun onCampedBeacon(beacon: MBeacon) {
                                Log.d(TAG, "Beaconstac onCampedBeacon: '${beacon.name}'")
                                broadcastBeaconWithEventType(beacon, BeaconEventTypes.BEACON_CAMPED)
                            }

                            override fun onExitedBeacon(beacon: MBeacon) {
                                Log.d(TAG, "Beaconstac onExitedBeacon: '${beacon.name}'")
                                broadcastBeaconWithEventType(beacon, BeaconEventTypes.BEACON_EXITED)
                            }

                            override fun onRuleTriggered(rule: MRule) {
                                Log.d(TAG, "Beaconstac onRuleTriggered: '${rule.name}'")
                            }
                        }
                        mBeaconstac.setBeaconScannerCallbacks(beaconScannerCallbacks)
                    }

                    if (null == nearbyBeaconBroadcastReceiver) {
                        nearbyBeaconBroadcastReceiver = NearbyBeaconBroadcastReceiver()
                    }

                    // The receiver subscribes on every start, and stopScanning unsubscribes this
                    // same receiver instance, so start and stop calls should be paired.
                    nearbyBeaconBroadcastReceiver?.also { receiver ->
                        mBeaconstac.subscribeForBackgroundUpdates(context, receiver)
                    }

                    mBeaconstac.startScanningBeacons(context) {
                        Log.e(TAG, "startScanningBeacons error")
                        _isScanning.set(false)
                    }
                } or {
                    Log.e(TAG, "startScanning failed: beaconstac instance null")
                    _isScanning.set(false)
                }
    }

    /**
     * Copies the SDK beacon into the Parcelable model. A null eddystoneUrl becomes an empty string
     * because Beacon requires non-null strings, and the timestamp is the local time of the
     * callback.
     */
    private fun broadcastBeaconWithEventType(mbeacon: MBeacon, eventType: BeaconEventTypes) {
        broadcastLocalEvent(
                Beacon(
                        eventType,
                        mbeacon.name,
                        mbeacon.rssi,
                        mbeacon.serialNumber,
                        mbeacon.id,
                        mbeacon.placeName,
                        mbeacon.placeId,
                        mbeacon.eddystoneUrl ?: "",
                        mbeacon.isFar,
                        mbeacon.isCampedOn,
                        System.currentTimeMillis()
                )
        )
    }

    private fun broadcastLocalEvent(beacon: Beacon) {
        val intent = Intent(ACTION_BEACON_EVENT).also { intent ->
            intent.putExtra(EXTRA_BEACON_EVENT, beacon)
        }
        // If initialize never succeeded, the manager is null and the event is dropped.
        localBroadcastManager?.sendBroadcast(intent)
    }

    fun stopScanning() {
        Log.d(TAG, "stopScanning")

        // The flag is cleared first, so it reads false even when the instance is null or stopping
        // fails.
        _isScanning.set(false)

        beaconstac?.let { mBeaconstac ->
            nearbyBeaconBroadcastReceiver?.also { receiver ->
                mBeaconstac.unsubscribeFromBackgroundUpdates(context.applicationContext, receiver)
            }

            mBeaconstac.stopScanningBeacons(context.applicationContext) {
                Log.e(TAG, "stopScanningBeacons failed: ${it.errorMessage}")
            }
        } or {
            Log.e(TAG, "stopScanning failed: beaconstac instance null")
        }
    }

    enum class BeaconEventTypes {
        BEACON_SCANNED, BEACON_CAMPED, BEACON_EXITED
    }

    fun isScanning(): Boolean = _isScanning.get()

    companion object {
        internal const val TAG = "BeaconScanner"
        const val ACTION_BEACON_EVENT: String = "com.quavorix.app.ACTION_BEACON_EVENT"
        const val DEVELOPER_TOKEN: String = "YOUR_BEACONSTAC_DEVELOPER_TOKEN"
        const val EXTRA_BEACON_EVENT: String = "com.quavorix.app.EXTRA_BEACON_EVENT"
    }
}
