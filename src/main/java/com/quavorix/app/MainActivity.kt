/*
 * Single activity for the signed-in app: a NavHostFragment holds the tab graphs, the bottom bar
 * navigates between them, and a destination listener keeps the bar's checked item in step with
 * wherever navigation lands. Injected services are filled by appComponent.inject at the start of
 * onCreate, before any of them is used. A local broadcast receiver, registered in onCreate and
 * removed in onDestroy, turns in-app messages, deep-link events and beacon camp-on events into a
 * dialog, a navigation or an offer refresh. Fragments call the public setters to style the shared
 * toolbar and status bar for their screen.
 */
package com.quavorix.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quavorix.app.beacons.Beacon
import com.quavorix.app.beacons.BeaconScanner
import com.quavorix.app.db.viewmodels.ActiveOfferViewModelFB
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.network.MainEventAPI
import com.quavorix.app.updater.Updater
import com.quavorix.app.util.Utility
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.Support
import javax.inject.Inject

/**
 * Hosts the four tab graphs (bottom navigation item ids = graph ids) under a toolbar the fragments style.
 */
class MainActivity : AppCompatActivity() {

    /**
     * Set by appComponent.inject in onCreate; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var utility: Utility
    @Inject lateinit var mainEventAPI: MainEventAPI
    @Inject lateinit var firebaseAPI: FirebaseAPI
    @Inject lateinit var beaconScanner: BeaconScanner
    @Inject lateinit var activeOfferViewModel: ActiveOfferViewModelFB

    private lateinit var toolbar: Toolbar
    private lateinit var bottomNavigation: BottomNavigationView
    private lateinit var navController: NavController

    /**
     * Id of the checked tab, which is also that tab's graph id; readable only after onCreate has
     * run.
     */
    val bottomNavigationSelectedId: Int
        get() = bottomNavigation.selectedItemId

    /**
     * Registered with LocalBroadcastManager, so it gets only broadcasts sent inside this process,
     * delivered on the main thread where dialogs and navigation may run.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                // Missing extras arrive as null; the dialog then shows without that text, and with
                // no deep link the OK button only closes it.
                IN_APP_MESSAGE_EVENT -> showInAppMessage(intent.getStringExtra(EXTRA_IN_APP_TITLE_EVENT),
                    intent.getStringExtra(EXTRA_IN_APP_BODY_EVENT), intent.getStringExtra(EXTRA_IN_APP_DEEP_LINK_EVENT))
                DEEP_LINK_EVENT -> intent.getStringExtra(EXTRA_DEEP_LINK_EVENT)?.let { followDeepLink(it) }
                BeaconScanner.ACTION_BEACON_EVENT -> {
                    // A missing beacon extra gives null, which never equals BEACON_CAMPED, so
                    // nothing is refreshed.
                    val beacon = intent.getParcelableExtra<Beacon>(BeaconScanner.EXTRA_BEACON_EVENT)
                    // A camped-on beacon means a new place: offers depend on where the user is.
                    if (beacon?.eventType == BeaconScanner.BeaconEventTypes.BEACON_CAMPED) activeOfferViewModel.refresh()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes first so the listeners and calls below find their fields set.
        appComponent.inject(this)
        setContentView(R.layout.activity_main)
        toolbar = findViewById(R.id.toolbar)
        // The toolbar arrow goes through the back dispatcher, so it acts like the system back
        // button, including any callbacks fragments registered.
        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        bottomNavigation = findViewById(R.id.bottom_navigation)
        // Throws ClassCastException if the nav_host_fragment container holds anything but a
        // NavHostFragment.
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        bottomNavigation.setOnItemSelectedListener { item ->
            navController.navigate(item.itemId, null, navOptions {
                launchSingleTop = true
                popUpTo(navController.graph.findStartDestination().id)
            })
            // Returning true lets the bar show the item as selected.
            true
        }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            // Screens below a tab's start set their own back arrow.
            toolbar.navigationIcon = null
            // Walks from the new destination up through its parent graphs and checks the first
            // that is a menu item, e.g. a detail screen inside a tab's graph checks that tab; this
            // keeps the bar right after deep links and in-screen navigation.
            destination.hierarchy.firstOrNull { bottomNavigation.menu.findItem(it.id) != null }?.let {
                bottomNavigation.menu.findItem(it.id).isChecked = true
            }
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter().apply {
            addAction(IN_APP_MESSAGE_EVENT)
            addAction(DEEP_LINK_EVENT)
            addAction(BeaconScanner.ACTION_BEACON_EVENT)
        })
        // The remote config fetch and version check run on every onCreate, recreations included.
        firebaseAPI.fetchRemoteConfig(this)
        Updater(this).checkVersion()
        // The beacon SDK throws without fine and coarse location.
        if (com.zensadex.beaconstac.utils.Util.checkLocationPermission(this)) {
            beaconScanner.initialize()
            beaconScanner.startScanning()
        }
        // Zendesk is set up on each creation with whatever user details are stored at that moment.
        initZenDesk()

        // Launch extras forwarded by SplashActivity / SignInActivity (push payload)
        if (savedInstanceState == null) intent?.extras?.getString("deepLink")?.let { followDeepLink(it) }
    }

    /**
     * The receiver is removed before the activity goes, so no broadcast reaches a destroyed
     * activity; the scanner started in onCreate is stopped too.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        beaconScanner.stopScanning()
        super.onDestroy()
    }

    /**
     * Fragments call these to style the shared toolbar; each setting stays until something sets it
     * again, since the destination listener clears only the navigation icon.
     */
    fun setNavTitle(title: String) { toolbar.title = title }

    fun setNavTitle(@StringRes title: Int) { toolbar.setTitle(title) }

    fun setNavTitleColor(@ColorRes color: Int) { toolbar.setTitleTextColor(ContextCompat.getColor(this, color)) }

    fun setNavBackgroundColor(@ColorRes color: Int) { toolbar.setBackgroundColor(ContextCompat.getColor(this, color)) }

    fun setNavBackArrow(@DrawableRes arrow: Int) { toolbar.setNavigationIcon(arrow) }

    fun setStatusBarClear() {
        // Together with the two layout flags below, content draws under the now transparent status
        // bar without the layout shifting.
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    fun setStatusBarWhite() {
        window.statusBarColor = Color.WHITE
        // Assigning the flags rather than or-ing them drops the fullscreen layout flags
        // setStatusBarClear set, leaving only dark status-bar icons on white.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /** Zendesk identity from the stored user (anonymous when signed out). */
    fun initZenDesk() {
        Zendesk.INSTANCE.init(this, ZENDESK_URL, ZENDESK_APP_ID, ZENDESK_CLIENT_ID)
        // Null parts are dropped before joining: only a first name gives just that name, and when
        // both are missing the empty result is turned into null before being passed on.
        val name = listOfNotNull(utility.readUserFirstName(), utility.readUserLastName()).joinToString(" ")
        Zendesk.INSTANCE.setIdentity(AnonymousIdentity.Builder().withNameIdentifier(name.ifEmpty { null })
            .withEmailIdentifier(utility.readUserEmail()).build())
        // Support is initialised only after Zendesk has been set up and given its identity.
        Support.INSTANCE.init(Zendesk.INSTANCE)
    }

    private fun showInAppMessage(title: String?, body: String?, deepLink: String?) {
        MaterialAlertDialogBuilder(this, R.style.AppMaterialAlertDialog).setTitle(title).setMessage(body)
            .setPositiveButton(R.string.ok) { _, _ -> deepLink?.let { followDeepLink(it) } }.show()
    }

    /** Links may be bare paths ("/activities/book/seasonpass/"); the graph's deep links match any https host. */
    private fun followDeepLink(link: String) {
        val uri = Uri.parse(link).let { if (it.scheme == null) Uri.parse("https://$packageName/${link.trimStart('/')}") else it }
        // A link that no destination in the graph matches is dropped without navigating.
        if (navController.graph.hasDeepLink(uri)) navController.navigate(uri)
    }

    companion object {
        /**
         * Action and extra names senders must use for the receiver above to handle their
         * broadcasts.
         */
        const val IN_APP_MESSAGE_EVENT = "com.quavorix.app.IN_APP_MESSAGE_EVENT"
        const val EXTRA_IN_APP_TITLE_EVENT = "com.quavorix.app.EXTRA_IN_APP_TITLE_EVENT"
        const val EXTRA_IN_APP_BODY_EVENT = "com.quavorix.app.EXTRA_IN_APP_BODY_EVENT"
        const val EXTRA_IN_APP_DEEP_LINK_EVENT = "com.quavorix.app.EXTRA_IN_APP_DEEP_LINK_EVENT"
        const val DEEP_LINK_EVENT = "com.quavorix.app.DEEP_LINK_EVENT"
        const val EXTRA_DEEP_LINK_EVENT = "com.quavorix.app.EXTRA_DEEP_LINK_EVENT"
        // The Zendesk account values are not in the tree.
        private const val ZENDESK_URL = ""
        private const val ZENDESK_APP_ID = ""
        private const val ZENDESK_CLIENT_ID = ""
    }
}
