/*
 * Shows a checkout web page for a booking in a WebView and moves to the booking detail screen once
 * the page tries to open an order confirmation URL. onCreateView inflates the binding and
 * registers the fragment as an observer of the view lifecycle, so the pause, resume and destroy
 * handlers pass those events on to the WebView and tear it down. onViewCreated injects the
 * dependencies first, because everything after it uses firebaseAPI or utility. It then sets up the
 * WebView, shows the progress spinner and loads the URL from the navigation arguments, and the
 * chrome client hides the spinner once loading completes.
 */
package com.quavorix.app.ui.booking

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
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.databinding.FragmentBookCheckoutBinding
import com.quavorix.app.db.models.CartResponse
import com.quavorix.app.getAppComponent
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.util.Utility
import javax.inject.Inject

class BookCheckoutFragment : Fragment(R.layout.fragment_book_checkout), LifecycleObserver {

    @Inject
    lateinit var firebaseAPI: FirebaseAPI

    @Inject
    lateinit var utility: Utility

    private val args: BookCheckoutFragmentArgs by navArgs()
    private lateinit var binding: FragmentBookCheckoutBinding

    /**
     * Handles each URL the page asks to open. A URL containing "/order-confirmation" ends the
     * checkout, and any other URL is loaded into the same WebView.
     */
    class CustomWebViewClient(
            private val navController: NavController,
            val booking: Booking,
            val cartResponse: CartResponse,
            val firebaseAPI: FirebaseAPI
    ): WebViewClient() {
        /**
         * For a confirmation URL it starts a reservations refresh, and navigation does not wait
         * for that refresh's callbacks. It logs a purchase only when cartItems is non-null and has
         * at least one item, then navigates to the booking detail. For example, an empty cartItems
         * list still navigates but logs no purchase.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if(url.contains("/order-confirmation")) {
                // We were redirected to the confirmation page, so redirect to the book detail view

                // Refresh the reservations
                firebaseAPI.refreshReservations({
                }, {error ->
                    Log.e(TAG, "refreshReservations failed: $error")
                })

                booking.let { booking ->
                    cartResponse.cartItems?.let {
                        if(it.isNotEmpty()) {
                            firebaseAPI.logEventPurchase(booking, it, null)
                        }
                    }
                    navController.navigate(BookCheckoutFragmentDirections.actionBookCheckoutToBookDetail(booking))
                }
            } else {
                view.loadUrl(url)
            }
            return false
        }
    }

    /**
     * This handler and the two below run only because onCreateView adds this fragment as an
     * observer of viewLifecycleOwner, so they follow the view's lifecycle rather than the
     * fragment's.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun pauseListener() {
        binding.wvMenu.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resumeListener() {
        binding.wvMenu.onResume()
    }

    /**
     * Removes the WebView from its parent before destroying it. It then hides the spinner in case
     * loading never reached 100.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun destroyListener() {
        if(binding.wvMenu != null) {
            (binding.wvMenu.parent as ViewGroup).removeView(binding.wvMenu)
            binding.wvMenu.removeAllViews()
            binding.wvMenu.destroy()
        }
        utility.hideProgressSpinner(activity)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBookCheckoutBinding.inflate(inflater, container, false)
        // Registering on the view lifecycle ties the observer handlers to this binding's WebView
        // instance.
        viewLifecycleOwner.lifecycle.addObserver(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection happens here, after onCreateView has returned, so firebaseAPI and utility can
        // be used only from this point on.
        getAppComponent(this).inject(this)

        firebaseAPI.logEventScreenView("$TAG", "MEEBookCheckoutStage")

        (requireActivity() as MainActivity).let { activity ->
            activity.setNavTitle(R.string.checkout)
            activity.setNavTitleColor(R.color.black_brand)
            activity.setNavBackgroundColor(R.color.body_light)
            activity.setNavBackArrow(R.drawable.arrow_back_light_lg)
            activity.setStatusBarWhite()
        }

        val url: String = args.checkoutUrl

        // A fully transparent background lets the fragment's own background show until the page
        // draws.
        binding.wvMenu.setBackgroundColor(0x00000000)
        binding.wvMenu.settings.javaScriptEnabled = true
        // Enable the ability for JS to use local storage
        binding.wvMenu.settings.domStorageEnabled = true

        // Zoom settings
        binding.wvMenu.settings.setSupportZoom(true)
        binding.wvMenu.settings.builtInZoomControls = true
        binding.wvMenu.settings.displayZoomControls = false
        binding.wvMenu.settings.useWideViewPort = false
        binding.wvMenu.settings.loadWithOverviewMode = false

        // Without a booking no custom client is set. The confirmation URL is then not intercepted,
        // and no navigation to the detail screen happens.
        args.booking?.let { booking ->
            binding.wvMenu.webViewClient = CustomWebViewClient(findNavController(), booking, args.cartResponse, firebaseAPI)
        }

        binding.wvMenu.apply {
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    // Progress 100 means the current load has finished, which is the only point
                    // where the spinner is hidden.
                    if (newProgress == 100) {
                        utility.hideProgressSpinner(activity)
                    }
                }
            }
        }
        // The spinner is shown before loadUrl, so the chrome client above can hide it when that
        // load reaches 100.
        utility.showProgressSpinner(activity)
        binding.wvMenu.loadUrl(url)
    }

    companion object {
        private const val TAG = "BookCheckoutFragment"
    }
}
