/*
 * Shows a parties-and-events form page in a WebView, choosing the page from the center passed as a
 * navigation argument. Lifecycle events from the view lifecycle are forwarded to the WebView
 * through the annotated listeners, which depend on binding being set in onCreateView first.
 * onViewCreated injects dependencies and logs the screen. It then sets a light nav bar and
 * configures and loads the WebView, with a spinner shown until progress reaches 100.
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
import androidx.navigation.fragment.navArgs
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.databinding.FragmentPartyEventBinding
import com.quavorix.app.db.models.CenterFB
import com.quavorix.app.getAppComponent
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.util.Utility
import javax.inject.Inject

class PartyEventFragment : Fragment(R.layout.fragment_party_event), LifecycleObserver {

    private lateinit var binding: FragmentPartyEventBinding

    @Inject
    lateinit var utility: Utility

    @Inject
    lateinit var firebaseAPI: FirebaseAPI

    /**
     * navArgs reads the fragment's arguments lazily on first access, which happens when the center
     * is read in onViewCreated.
     */
    private val args: PartyEventFragmentArgs by navArgs()
    /**
     * Set only when a center argument is present; otherwise it stays null.
     */
    private var myCenter: CenterFB? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun pauseListener() {
        // Pauses the page's work in the WebView while the view is paused.
        binding.wvPartyEvent.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resumeListener() {
        // Resumes the WebView once the view is back in the foreground.
        binding.wvPartyEvent.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun destroyListener() {
        // The WebView is removed from its parent, cleared of child views and then destroyed. The
        // spinner is hidden last so it cannot outlive the screen.
        if (binding.wvPartyEvent != null) {
            (binding.wvPartyEvent.parent as ViewGroup).removeView(binding.wvPartyEvent)
            binding.wvPartyEvent.removeAllViews()
            binding.wvPartyEvent.destroy()
        }
        utility.hideProgressSpinner(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPartyEventBinding.inflate(inflater, container, false)
        val view = binding.root
        // Observes the view lifecycle rather than the fragment's, so the listeners stop when the
        // view is torn down.
        viewLifecycleOwner.lifecycle.addObserver(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injected here, so utility and firebaseAPI cannot be used earlier in the fragment's
        // lifecycle.
        getAppComponent().inject(this)
        // Log firebase screen view.
        firebaseAPI.logEventScreenView(
            "PartyEventFragment",
            "MEEBookPlayroomStep2Stage"
        )

        // Update nav bar
        (requireActivity() as MainActivity).apply {
            setNavTitle(R.string.parties_and_events)
            setNavTitleColor(R.color.black_brand)
            setNavBackgroundColor(R.color.body_light)
            setNavBackArrow(R.drawable.arrow_back_light_lg)
            setStatusBarWhite()
        }
        val fallbackUrl = "https://party-forms.example/app-form/"
        var webURL = fallbackUrl
        // For example, a null center or a center without a playroomsUrl link leaves webURL at the
        // fallback.
        val center = args.center
        if (center != null) {
            myCenter = center
            if (myCenter?.links != null && myCenter?.links?.get("playroomsUrl") != null) {
                webURL = myCenter?.links?.get("playroomsUrl").toString()
            }
        }
        // Transparent background
        binding.wvPartyEvent.setBackgroundColor(Color.TRANSPARENT)
        // Enable Javascript.
        val webSettings: WebSettings = binding.wvPartyEvent.settings
        // The form page needs JavaScript and DOM storage to work.
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        // Enable Zooming
        webSettings.setSupportZoom(true)
        // Built-in pinch zoom stays on, while the zoom buttons are not drawn.
        webSettings.setBuiltInZoomControls(true)
        webSettings.setDisplayZoomControls(false)
        // The page is laid out at the WebView's own width instead of a wide, zoomed-out viewport.
        webSettings.useWideViewPort = false
        webSettings.loadWithOverviewMode = false

        // Keep link navigation inside the WebView.
        binding.wvPartyEvent.webViewClient = CustomWebViewClient()

        // Progress listener tells us when to show/hide progress spinner
        binding.wvPartyEvent.setWebChromeClient(object : WebChromeClient() {
            // Intermediate progress is ignored; only the final value of 100 hides the spinner.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // progress reaches 100 when page is fully loaded.
                if (newProgress == 100) {
                    utility.hideProgressSpinner(activity)
                }
            }
        })
        // Show progress spinner until WebView is loaded.
        utility.showProgressSpinner(activity)
        // Load the target url.
        binding.wvPartyEvent.loadUrl(webURL)
    }

    // Loads all URLs into the WebView.
    class CustomWebViewClient : WebViewClient() {
        /**
         * Loads the requested address in this same WebView and returns false, so the navigation
         * stays inside the app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Returning true would cancel the load.
            view.loadUrl(url)
            return false
        }
    }
}
