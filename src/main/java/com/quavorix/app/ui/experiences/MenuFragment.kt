/*
 * Shows a menu web page inside a WebView and ties that WebView to the fragment's view lifecycle.
 * onCreateView inflates the binding and registers the fragment as an observer of the view
 * lifecycle, so the annotated listeners can forward pause, resume and destroy to the WebView.
 * onViewCreated injects dependencies and logs the screen view. It then restyles the activity's nav
 * bar, picks a URL from the stored center's links, configures the WebView and loads the page with
 * a progress spinner showing.
 */
package com.quavorix.app.ui.experiences

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.databinding.FragmentMenuBinding
import com.quavorix.app.db.models.CenterFB
import com.quavorix.app.getAppComponent
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.util.Utility
import javax.inject.Inject

/**
 * Implements LifecycleObserver so the annotated listeners below follow the view lifecycle
 * registered in onCreateView, not the fragment's own lifecycle.
 */
class MenuFragment : Fragment(R.layout.fragment_menu), LifecycleObserver {

    private lateinit var binding: FragmentMenuBinding

    @Inject
    lateinit var utility: Utility

    @Inject
    lateinit var firebaseAPI: FirebaseAPI

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun pauseListener() {
        // Lets the WebView pause its page work while the view is not in the foreground.
        binding.wvMenu.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resumeListener() {
        binding.wvMenu.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun destroyListener() {
        // Detaches the WebView from its parent before destroying it. The spinner is hidden
        // afterwards, in case the page never reached full progress.
        if (binding.wvMenu != null) {
            (binding.wvMenu.parent as ViewGroup).removeView(binding.wvMenu)
            binding.wvMenu.removeAllViews()
            binding.wvMenu.destroy()
        }
        utility.hideProgressSpinner(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assigned before addObserver, because the listeners read binding as soon
        // as lifecycle events arrive.
        binding = FragmentMenuBinding.inflate(inflater, container, false)
        val view = binding.root
        viewLifecycleOwner.lifecycle.addObserver(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection happens only here, so utility and firebaseAPI are not set until onViewCreated
        // has run.
        getAppComponent().inject(this)
        // Log firebase screen view.
        firebaseAPI.logEventScreenView("MenuFragment", "MEEBookDiningStep2Stage")

        // Update nav bar
        (requireActivity() as MainActivity).apply {
            setNavTitleColor(R.color.body_light)
            setNavBackgroundColor(android.R.color.transparent)
            setNavBackArrow(R.drawable.arrow_back_dark_lg)
            setStatusBarClear()
        }
        // Used whenever no matching link is found in the stored center data.
        val fallbackUrl = "https://menu.example/"
        var webCenter: CenterFB?
        var webURL = fallbackUrl
        // The in-center lookup decides the branch. For example, if readInCenter returns a center
        // whose links lack menuUrl, webURL stays the fallback and readMyCenter is never consulted.
        webCenter = utility.readInCenter()
        if (webCenter != null) // Prefer the menu of the center the user is in.
        {
            if (webCenter.links != null && webCenter.links?.get("menuUrl") != null) {
                webURL = webCenter.links?.get("menuUrl").toString()
            }
        } else {
            // Reached only when readInCenter returned null. A null result here also leaves the
            // fallback in place.
            webCenter = utility.readMyCenter() // Otherwise use the at-home menu of the user's center.
            if (webCenter?.links != null && webCenter.links?.get("menuAtHomeUrl") != null) {
                webURL = webCenter.links?.get("menuAtHomeUrl").toString()
            }
        }

        // Transparent background
        binding.wvMenu.setBackgroundColor(Color.TRANSPARENT)
        // Enable Javascript
        val webSettings: WebSettings = binding.wvMenu.getSettings()
        // The menu page gets JavaScript and DOM storage, since it is rendered as a web app.
        webSettings.setJavaScriptEnabled(true)
        webSettings.setDomStorageEnabled(true)
        // Enable Zooming
        webSettings.setSupportZoom(true)
        // Pinch zoom is allowed, but the on-screen zoom buttons stay hidden.
        webSettings.setBuiltInZoomControls(true)
        webSettings.setDisplayZoomControls(false)
        // With wide viewport and overview mode off, the page is laid out at the WebView's own
        // width rather than zoomed out to fit.
        webSettings.setUseWideViewPort(false)
        webSettings.setLoadWithOverviewMode(false)

        // Keep link navigation inside the WebView.
        binding.wvMenu.setWebViewClient(CustomWebViewClient())

        // Progress listener tells us when to show/hide progress spinner
        binding.wvMenu.setWebChromeClient(object : WebChromeClient() {
            // Only the value 100 hides the spinner; intermediate progress values are ignored.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // progress reaches 100 when page is fully loaded.
                if (newProgress == 100) {
                    // This pairs with the showProgressSpinner call made just before loadUrl, so
                    // the spinner covers the whole first load.
                    utility.hideProgressSpinner(activity)
                }
            }
        })
        // Show progress spinner until WebView is loaded.
        utility.showProgressSpinner(activity)
        // Load the target url.
        binding.wvMenu.loadUrl(webURL)
    }

    // Loads all URLs into the WebView.
    class CustomWebViewClient : WebViewClient() {
        /**
         * Asks the same WebView to load the requested address. It returns false, so the navigation
         * stays in this WebView instead of going to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Returning true would cancel the load.
            view.loadUrl(url)
            return false
        }
    }
}
