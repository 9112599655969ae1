/*
 * Connects the app to the Zenvoto SDK for push messages and predict tracking. Construction injects
 * Utility and obtains a LocalBroadcastManager. setup must then be called once to create the
 * notification channel, configure the SDK, set the contact and register this object as its
 * handlers. Push payload events are parsed, and any deepLink value is rebroadcast locally as a
 * DEEP_LINK_EVENT intent.
 */
package com.quavorix.app.network

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zenvoto.Zenvoto
import com.zenvoto.config.ZenvotoConfig
import com.zenvoto.mobileengage.api.event.EventHandler
import com.zenvoto.mobileengage.api.push.NotificationInformation
import com.zenvoto.mobileengage.api.push.NotificationInformationListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quavorix.app.MainEventApplication
import com.quavorix.app.R
import com.quavorix.app.util.Utility
import org.json.JSONObject
import javax.inject.Inject

class ZenvotoAPI : EventHandler, NotificationInformationListener {

    /**
     * Each constant carries the item id string passed to trackItemView, which may differ from the
     * constant name; for example, ROCK_CLIMBING sends "ROCK".
     */
    enum class MEEActivityItem(val itemId: String) {
        FUNCARD("FUNCARDRECHARGE"),
        BOWL("BOWL"),
        VIRTUAL_EXPERIENCES("VE"),
        BILLIARDS("BILLIARDS"),
        GAMES("GAMES"),
        MINI_GOLF("MGOLF"),
        GLOW_GOLF("GGOLF"),
        GRAVITY_ROPES("GRAVITY_ROPES"),
        KARAOKE("KARAOKE"),
        LASER_TAG("LASER_TAG"),
        ROCK_CLIMBING("ROCK"),
        VIRTUAL_REALITY("VR")
    }

    /**
     * Category paths passed to trackCategoryView; PLAYROOMS is reported under the path "Events",
     * not under its own name.
     */
    enum class MEEActivityCategory(val categoryPath: String) {
        DINING("Dining"),
        PLAYROOMS("Events"),
        BIRTHDAY("Birthday")
    }

    companion object {
        const val APPLICATION_CODE = "YOUR_APPLICATION_CODE"
        const val MERHANT_ID = "YOUR_MERCHANT_ID"
        /**
         * Field id under which setup registers the stored account id as the Zenvoto contact.
         */
        const val CONTACT_FIELD_ID = 7213
    }

    @Inject lateinit var utility: Utility
    private var localBroadcastManager: LocalBroadcastManager? = null

    /**
     * Injection has to run here, before setup, because setup reads the lateinit utility and would
     * otherwise throw UninitializedPropertyAccessException.
     */
    init {
        (MainEventApplication.getAppContext() as MainEventApplication).getAppComponent().inject(this)
        localBroadcastManager = LocalBroadcastManager.getInstance(MainEventApplication.getAppContext() as MainEventApplication)
    }

    fun setup() {
        val config: ZenvotoConfig = ZenvotoConfig(
            MainEventApplication.getAppContext() as MainEventApplication,
            APPLICATION_CODE,
            MERHANT_ID
        )

        // The channel is created before Zenvoto.setup, so it already exists once the SDK is
        // configured; on devices below API 26 this step does nothing.
        createZenvotoNotificationChannels()
        Zenvoto.setup(config)
        // The contact is set only when an account id is stored; with none stored, no contact is
        // given to the SDK.
        utility.readAccountId()?.let {accountId ->
            Zenvoto.setContact(CONTACT_FIELD_ID ,accountId )
        }
        setupZenvotoEventHandlers()
    }

    override fun handleEvent(context: Context, eventName: String, payload: JSONObject?) {
        // All registered handlers funnel into this method; only the push:payload event with a
        // non-null payload is acted on, and every other event name is ignored.
        if (eventName == "push:payload" && payload != null) {
            // The "u" field holds a JSON-encoded string that Gson parses into a flat string map.
            val msgData = payload.get("u") as String
            val notificationDataHashMap: Map<String, String> =
                Gson().fromJson(msgData, object : TypeToken<Map<String, String>>() {}.type)
            // A map with a deepLink value sends one local broadcast carrying that value under the
            // deep-link extra; a map without the key sends nothing.
            notificationDataHashMap["deepLink"]?.let { deepLinkUrl ->
                val intent = Intent("com.quavorix.app.DEEP_LINK_EVENT").apply {
                    putExtra(
                        "com.quavorix.app.EXTRA_DEEP_LINK_EVENT",
                        deepLinkUrl.toString()
                    )
                }
                localBroadcastManager?.sendBroadcast(intent)
            }
        }
    }

    /**
     * This functions creates the notification channels needed for push notifications
     */
    private fun createZenvotoNotificationChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val defaultChannelId =
                MainEventApplication.getAppContext()?.getString(R.string.zenvoto_default_channel_id)
            val defaultChannelName =
                MainEventApplication.getAppContext()?.getString(R.string.zenvoto_default_channel_name)
            val defaultChannelDescription =
                MainEventApplication.getAppContext()?.getString(R.string.zenvoto_default_channel_description)

            createZenvotoNotificationChannel(defaultChannelId!!, defaultChannelName!!, defaultChannelDescription!!,
                NotificationManager.IMPORTANCE_HIGH)
        }
    }

    /**
     * This function creates the zenvoto notification channel
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun createZenvotoNotificationChannel(id: String, name: String,
                                                 description: String, importance: Int) {
        val notificationManager = MainEventApplication.getAppContext()?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val mChannel = NotificationChannel(id, name, importance)
        mChannel.description = description
        notificationManager.createNotificationChannel(mChannel)
    }

    override fun onNotificationInformationReceived(notificationInformation: NotificationInformation) {
    }

    /**
     * Registers this same instance for in-app, push, silent, geofence and on-event-action
     * callbacks, so they all reach handleEvent or onNotificationInformationReceived.
     */
    private fun setupZenvotoEventHandlers() {
        Zenvoto.getInApp().setEventHandler(this)
        Zenvoto.getPush().setNotificationEventHandler(this)
        Zenvoto.getPush().setSilentMessageEventHandler(this)
        Zenvoto.getPush().setNotificationInformationListener(this)
        Zenvoto.getPush().setSilentNotificationInformationListener(this)
        Zenvoto.getGeofence().setEventHandler(this)
        Zenvoto.getOnEventAction().setOnEventActionEventHandler(this)
    }

    /**
     * Sends the enum's item id; for example, MINI_GOLF is tracked as "MGOLF".
     */
    fun trackItemView(activityItem: MEEActivityItem) {
        Zenvoto.getPredict().trackItemView(activityItem.itemId)
    }

    fun trackCategoryView(activityCategory: MEEActivityCategory) {
        Zenvoto.getPredict().trackCategoryView(activityCategory.categoryPath)
    }
}
