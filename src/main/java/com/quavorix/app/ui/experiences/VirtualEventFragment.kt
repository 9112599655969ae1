/*
 * Shows a center's virtual experiences page inside a WebView, loading a URL built from the
 * center's links plus an access token and client id taken from mainEventAPI. onCreateView
 * registers this fragment as an observer of the view lifecycle, so the pause, resume and destroy
 * handlers follow the view rather than the fragment. onViewCreated injects dependencies, logs the
 * screen, styles the MainActivity bar and configures the WebView. It then starts loading behind a
 * progress spinner.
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
import com.quavorix.app.appComponent
import com.quavorix.app.databinding.FragmentVirtualEventBinding
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.network.MainEventAPI
import com.quavorix.app.util.Utility
import javax.inject.Inject

/**
 * Virtual event booking form of the chosen center in a WebView (as the birthday event screen).
 */
class VirtualEventFragment : Fragment(R.layout.fragment_virtual_event), LifecycleObserver {

    private lateinit var binding: FragmentVirtualEventBinding
    private val args: VirtualEventFragmentArgs by navArgs()

    /**
     * The injected fields are lateinit, so nothing may read them before appComponent.inject runs
     * in onViewCreated; an earlier read throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var utility: Utility

    @Inject
    lateinit var mainEventAPI: MainEventAPI

    @Inject
    lateinit var firebaseAPI: FirebaseAPI

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun pauseListener() {
        binding.wvVirtualEvent.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resumeListener() {
        binding.wvVirtualEvent.onResume()
    }

    /**
     * Tears down the WebView when the view is destroyed; the spinner is hidden here too because
     * onProgressChanged may never report 100 if the user leaves mid-load.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun destroyListener() {
        binding.wvVirtualEvent.let { webView ->
            (webView.parent as ViewGroup).removeView(webView)
            webView.removeAllViews()
            webView.destroy()
        }
        utility.hideProgressSpinner(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVirtualEventBinding.inflate(inflater, container, false)
        viewLifecycleOwner.lifecycle.addObserver(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appComponent.inject(this)
        firebaseAPI.logEventScreenView("VirtualEventFragment", "MEEBookVirtualStep2Stage")

        val mainActivity = requireActivity() as MainActivity
        mainActivity.setNavTitle(R.string.parties_and_events)
        mainActivity.setNavTitleColor(R.color.black_brand)
        mainActivity.setNavBackgroundColor(R.color.body_light)
        mainActivity.setNavBackArrow(R.drawable.arrow_back_light_lg)
        mainActivity.setStatusBarWhite()

        // The default address is replaced only when the center's links hold a
        // virtualExperiencesUrl entry; a null center, null links or a missing key keeps the
        // default.
        var virtualUrl = "https://venue.example/book/virtual"
        args.center?.links?.get("virtualExperiencesUrl")?.let { virtualUrl = it }
        // Example: with link X, access token T and client id C, the page loaded is
        // X?accessToken=T&clientId=C.
        val updatedLink = "$virtualUrl?accessToken=${mainEventAPI.tokens?.accessToken}&clientId=${mainEventAPI.CLIENT_ID}"

        binding.apply {
            wvVirtualEvent.setBackgroundColor(Color.TRANSPARENT)
            val setup = wvVirtualEvent.settings
            setup.javaScriptEnabled = true
            setup.domStorageEnabled = true
            // Pinch zoom stays available while the on-screen zoom buttons are hidden; with wide
            // viewport and overview mode off, the page is laid out at the WebView's own width.
            setup.setSupportZoom(true)
            setup.builtInZoomControls = true
            setup.displayZoomControls = false
            setup.useWideViewPort = false
            setup.loadWithOverviewMode = false
            wvVirtualEvent.webViewClient = CustomWebViewClient()
            wvVirtualEvent.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, progress: Int) {
                    if (progress == 100) utility.hideProgressSpinner(activity)
                }
            }
            utility.showProgressSpinner(activity)
            wvVirtualEvent.loadUrl(updatedLink)
        }
    }

    class CustomWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return false
        }
    }
}
