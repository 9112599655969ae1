/*
 * Handles Nearby Messages intents that arrive while the app is in the background. The intent goes
 * to the Nearby messages client with a listener; a found message starts a fresh Beaconstac
 * initialization, and its success callback starts beacon scanning. The beaconstac field holds the
 * instance from the latest found message, which that success callback then uses to scan. Intents
 * that arrive while the app is in the foreground are ignored.
 */
package com.quavorix.app.beacons

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.android.gms.nearby.Nearby
import com.google.android.gms.nearby.messages.Message
import com.google.android.gms.nearby.messages.MessageListener
import com.zensadex.beaconstac.Beaconstac
import com.zensadex.beaconstac.core.MSException
import com.zensadex.beaconstac.interfaces.MSSyncListener
import com.zensadex.beaconstac.utils.Util

/**
 * Registered with Beaconstac to receive background updates from Nearby Messages.
 * When the app is in the background and a message is found, Beaconstac is initialized
 * (if location permissions are granted) and beacon scanning is started.
 */
class NearbyBeaconBroadcastReceiver : BroadcastReceiver() {

    var beaconstac: Beaconstac? = null

    companion object {
        internal const val TAG = "NearbyBeaconBroadcastReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Only background delivery is handled; in the foreground the intent is never passed to
        // Nearby.
        if (Util.isAppIsInBackground(context.applicationContext)) {
            val mMessageListener = object : MessageListener() {
                override fun onFound(message: Message) {
                    try {
                        // Both fine and coarse location must be granted. If either is missing, the
                        // found message is ignored and no SDK instance is created.
                        if (ContextCompat.checkSelfPermission(context.applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context.applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            beaconstac = Beaconstac.initialize(
                                    context.applicationContext,
                                    BeaconScanner.DEVELOPER_TOKEN,
                                    object : MSSyncListener {
                                        override fun onSuccess() {
                                            // This runs only after initialize has returned and
                                            // assigned the field; scan errors are only logged.
                                            beaconstac!!.startScanningBeacons(context) {
                                                Log.e(TAG, "startScanningBeacons error")
                                            }
                                        }

                                        override fun onFailure(msException: MSException) {
                                        }
                                    }
                            )
                        }
                    } catch (exception: MSException) {
                        exception.printStackTrace()
                    }
                }

                override fun onLost(message: Message) {
                }
            }

            // handleIntent reads the messages carried by the intent and reports each one to the
            // listener's onFound or onLost.
            Nearby.getMessagesClient(context).handleIntent(intent, mMessageListener)
        }
    }
}
