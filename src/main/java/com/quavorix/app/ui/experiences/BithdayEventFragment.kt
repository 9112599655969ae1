/*
 * Shows a birthday booking page in a WebView, appending the controller's access token and client
 * id as query parameters to either the center's birthday link or a default URL. onCreateView
 * inflates the binding and registers the fragment as an observer of the view lifecycle, so the
 * pause, resume and destroy handlers pass those events to the WebView and tear it down.
 * onViewCreated must inject dependencies before using them. It then logs the screen view, styles
 * the host activity's nav bar, configures the WebView, shows the spinner and loads the page. The
 * spinner is hidden when loading reaches 100 percent or when the view is destroyed.
 */
package com.quavorix.app.ui.experiences

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.navigation.fragment.navArgs
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.databinding.FragmentBirthdayEventBinding
import com.quavorix.app.db.models.CenterFB
import com.quavorix.app.getAppComponent
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.network.MainEventAPI
import com.quavorix.app.util.Utility
import com.okta.oidc.Tokens
import javax.inject.Inject

class BithdayEventFragment : Fragment(R.layout.fragment_birthday_event), LifecycleObserver {

    /*
        binding and args properties Start
     */
    private lateinit var binding: FragmentBirthdayEventBinding
    /**
     * Read lazily from the fragment's arguments on first access; center is null when the caller
     * passed none.
     */
    private val args: BithdayEventFragmentArgs by navArgs()
    /**
     * Set only in onViewCreated, from args.center.
     */
    private var myCenter: CenterFB? = null

    /*
        binding and args properties end
     */

    /*
        injectables  start
    */
    @Inject
    lateinit var firebaseAPI: FirebaseAPI

    @Inject
    lateinit var mainEventAPI: MainEventAPI

    @Inject
    lateinit var utility: Utility

    /*
        injectables  end
    */

    /*
        lifecycle listeners start
    */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun pauseListener() {
        // Runs through the observer registered in onCreateView, so binding has already been
        // assigned.
        binding.wvBirthdayEvent.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resumeListener() {
        binding.wvBirthdayEvent.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun destroyListener() {
        // The WebView is removed from its parent before destroy(), so it is no longer in the view
        // hierarchy when it is destroyed.
        binding.wvBirthdayEvent.let { webView ->
            val parent = webView.parent as ViewGroup
            parent.removeView(webView)
            webView.removeAllViews()
            webView.destroy()
        }

        // Hides the spinner even when the page was left before progress reached 100.
        utility.hideProgressSpinner(activity)
    }

    /*
        lifecycle listeners end
    */

    /*
        onCreateView start
    */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBirthdayEventBinding.inflate(inflater, container, false)
        val view = binding.root
        // Observing the view lifecycle rather than the fragment's means the handlers follow each
        // recreated view and its binding.
        viewLifecycleOwner.lifecycle.addObserver(this)
        return view
    }
    /*
        onCreateView end
    */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before any use of firebaseAPI, mainEventAPI or utility, because reading a
        // lateinit property that was never set throws.
        getAppComponent().inject(this)

        // log screen view
        firebaseAPI.logEventScreenView(
            "BithdayEventFragment",
            "MEEBookBirthdayStep2Stage"
        )

        // setup nav properties
        val mainActivity = requireActivity() as MainActivity
        mainActivity.setNavTitle(R.string.birthday)
        mainActivity.setNavTitleColor(R.color.black_brand)
        mainActivity.setNavBackgroundColor(R.color.body_light)
        mainActivity.setNavBackArrow(R.drawable.arrow_back_light_lg)
        mainActivity.setStatusBarWhite()

        // get center details
        var birthdayUrl = "https://venue.example/book/birthday"
        // The default URL stays unless a center, its links map and a "birthdaysUrl" entry are all
        // present.
        args.center?.let {
            myCenter = it
            myCenter?.links?.let { links ->
                links["birthdaysUrl"]?.let { event ->
                    birthdayUrl = event
                }
            }
        }
        // get controller tokens
        val tokens: Tokens? = mainEventAPI.tokens
        // With no tokens this is null, and string interpolation writes it as the text "null",
        // giving ...?accessToken=null&clientId=<id>.
        val accessToken = tokens?.accessToken
        val clientId = mainEventAPI.CLIENT_ID
        val updatedLink = "$birthdayUrl?accessToken=$accessToken&clientId=$clientId"

        binding.apply {
            wvBirthdayEvent.setBackgroundColor(Color.TRANSPARENT)
            val setup = wvBirthdayEvent.settings
            // JavaScript and DOM storage are turned on for the loaded booking page.
            setup.javaScriptEnabled = true
            setup.domStorageEnabled = true
            // Pinch zoom works, but the on-screen zoom buttons stay hidden.
            setup.setSupportZoom(true)
            setup.builtInZoomControls = true
            setup.displayZoomControls = false
            // With both flags false, the page is laid out at the WebView's own width and is not
            // scaled down to fit.
            setup.useWideViewPort = false
            setup.loadWithOverviewMode = false
            wvBirthdayEvent.webViewClient = CustomWebViewClient()
            wvBirthdayEvent.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, progress: Int) {
                    // Progress runs from 0 to 100, so the spinner is hidden only once loading
                    // completes.
                    if (progress == 100) {
                        utility.hideProgressSpinner(activity)
                    }
                }
            }

            // Shown before loadUrl so it covers the whole load; it is cleared by progress 100 or
            // by destroyListener.
            utility.showProgressSpinner(activity)

            wvBirthdayEvent.loadUrl(updatedLink)
        }
    }

    class CustomWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Loads each navigated URL in this same WebView instead of handing it to another app.
            view.loadUrl(url)
            return false
        }
    }
}
