/*
 * Shows a checkout page in a WebView, loading the URL passed as a navigation argument and
 * restyling the host activity's nav bar for checkout. The fragment observes its own view
 * lifecycle, so pause, resume and destroy reach the WebView, and the destroy step detaches and
 * destroys the WebView and hides the spinner. A progress spinner is shown before the load and
 * hidden when the page reports full progress. The nested web client checks each URL the page
 * navigates to: an order-confirmation URL subscribes the device to a messaging topic and shows a
 * bonus dialog, while any other URL is loaded in the same WebView.
 */
package com.quavorix.app.ui.funcards

import android.graphics.Color
import android.os.Bundle
import android.util.Log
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
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.databinding.FragmentFuncardCheckoutBinding
import com.quavorix.app.appComponent
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.util.Utility
import javax.inject.Inject

class FuncardCheckoutFragment : Fragment(R.layout.fragment_funcard_checkout),
    LifecycleObserver {

    /**
     * Assigned in onCreateView before the observer is added, so the lifecycle callbacks below
     * always find it set.
     */
    private lateinit var binding: FragmentFuncardCheckoutBinding

    /**
     * Read lazily, so the checkout URL is parsed on first access in onViewCreated, and a missing
     * or null URL throws there.
     */
    private val args: FuncardCheckoutFragmentArgs by navArgs()

    /**
     * Filled by appComponent.inject in onViewCreated, so it can't be used before that.
     */
    @Inject
    lateinit var firebaseAPI: FirebaseAPI

    @Inject
    lateinit var utility: Utility

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun pauseListener() {
        binding.wvFuncardCheckout.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resumeListener() {
        binding.wvFuncardCheckout.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun destroyListener() {
        // these steps detach and clear the WebView
        binding.wvFuncardCheckout.apply {

            // The cast throws if the WebView has no ViewGroup parent. The WebView is taken out of
            // its parent before its own children are removed and it is destroyed.
            val parent = parent as ViewGroup
            parent.removeView(this)

            removeAllViews()
            destroy()
        }

        // Also hides the spinner here, in case the page never reached full progress before the
        // view was torn down.
        utility.hideProgressSpinner(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentFuncardCheckoutBinding.inflate(inflater, container, false)
        val view = binding.root

        // lifecycle observer that forwards pause, resume and destroy to the WebView
        viewLifecycleOwner.lifecycle.addObserver(this)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection runs before firebaseAPI and utility are used below.
        appComponent.inject(this)

        firebaseAPI.logEventScreenView("FuncardCheckoutFragment", "MEEFuncardCheckoutStage")

        // NOTE: for the checkout fragment the nav bar is changed to match brand
        val activity = requireActivity() as MainActivity
        // These calls depend on the host being MainActivity, as cast just above, and would throw a
        // ClassCastException under any other activity.
        activity.setNavTitle(R.string.checkout)
        activity.setNavTitleColor(R.color.black_brand)
        activity.setNavBackgroundColor(R.color.body_light)
        activity.setNavBackArrow(R.drawable.arrow_back_light_lg)
        activity.setStatusBarWhite()

        // ******************** STARTUP LOGIC HERE ********************
        val checkoutUrl = args.checkoutUrl

        // NOTE: settings for loading WebView w/ proper formatting are below
        binding.wvFuncardCheckout.setBackgroundColor(Color.TRANSPARENT)

        val webSettings = binding.wvFuncardCheckout.settings
        // JavaScript and DOM storage are on for the checkout page. Pinch zoom works while the
        // on-screen zoom buttons stay hidden, because builtInZoomControls is true and
        // displayZoomControls is false.
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        // With wide viewport and overview mode both off, the page is laid out at device width
        // instead of being zoomed out to fit.
        webSettings.useWideViewPort = false
        webSettings.loadWithOverviewMode = false

        // The client gets the fragment so it can build the dialog from the fragment's context and
        // resources.
        binding.wvFuncardCheckout.webViewClient = CustomWebViewClient(fragment = this)

        binding.wvFuncardCheckout.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, progress: Int) {
                // Only a progress of exactly 100 hides the spinner; any lower value, for example
                // 60, leaves it showing.
                if (progress == 100) {
                    utility.hideProgressSpinner(this@FuncardCheckoutFragment.activity)
                }
            }
        }

        // Shown just before loadUrl, so it covers the whole first load.
        utility.showProgressSpinner(this.activity)

        binding.wvFuncardCheckout.loadUrl(checkoutUrl)
    }

    open class CustomWebViewClient(var fragment: Fragment) : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

            //This is the filter
            if (url.contains("/order-confirmation")) {

                // subscribe to the 'revalue_funcard' topic
                Firebase.messaging.subscribeToTopic("revalue_funcard")
                    .addOnCompleteListener { task ->
                        if(task.isSuccessful){
                            Log.d(TAG, "subscribeToTopic: subscribed to 'revalue_funcard'")
                        } else {
                            Log.e(TAG, "subscribeToTopic: failed to subscribe to 'revalue_funcard'!")
                        }
                    }

                // requireContext throws if the fragment is detached when the confirmation URL
                // arrives. The dialog can't be dismissed by back or an outside tap, and the OK
                // handler is empty, so tapping OK only closes it.
                MaterialAlertDialogBuilder(fragment.requireContext(), R.style.AppMaterialAlertDialog)
                    .setTitle(fragment.resources.getString(R.string.reload_fun_cards_bonus))
                    .setMessage(fragment.resources.getString(R.string.reload_fun_cards_bonus_info))
                    .setCancelable(false)
                    .setPositiveButton(fragment.resources.getString(R.string.ok)) { dialog, which -> }
                    .show()
            } else {
                //Handle the WebView
                view.loadUrl(url)
            }

            // Returning false lets the WebView go on loading the URL itself, so the confirmation
            // page still loads behind the dialog.
            return false
        }
    }

    companion object {
        /**
         * Tag for the topic-subscription log lines above.
         */
        private const val TAG = "FuncardCheckoutFragment"
    }
}
