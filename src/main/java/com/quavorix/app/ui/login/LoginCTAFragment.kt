/*
 * Drives the login call to action on top of LoginFlowFragment. provideView inflates the layout and
 * hands its three bottom-sheet bindings to the parent. onViewCreated injects dependencies, fills a
 * tabbed intro pager and wires the log in, sign up and skip controls. The intro pages depend on
 * whether the host is MainActivity. Skipping saves a flag through Utility, then either starts
 * MainActivity from SignInActivity or pops the back stack. In MainActivity, a log in or sign up
 * sheet that collapses after authentication also pops back.
 */
package com.quavorix.app.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.PagerAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.SignInActivity
import com.quavorix.app.appComponent
import com.quavorix.app.databinding.FragmentLoginCtaBinding

/**
 * Login call to action: intro pages, log in / sign up sheets (LoginFlowFragment) and "skip".
 * First screen of SignInActivity; in MainActivity the destination login_cta.
 */
class LoginCTAFragment : LoginFlowFragment(R.layout.fragment_login_cta) {

    private lateinit var binding: FragmentLoginCtaBinding

    /**
     * Assigns the parent's bindingLogin, bindingSignup and bindingForgotPassword from the sheets
     * included in this layout, then returns the root as the fragment's view.
     */
    override fun provideView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLoginCtaBinding.inflate(inflater, container, false)
        bindingLogin = binding.bottomSheetLogin
        bindingSignup = binding.bottomSheetSignup
        bindingForgotPassword = binding.bottomSheetForgotPassword
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The injected utility and mainEventAPI are read below only inside listeners, which fire
        // after this call has filled them.
        appComponent.inject(this)
        applyStatusAndNavBarStyleForLogin()

        // A MainActivity host gets the funcard pages, and any other host, SignInActivity included,
        // gets the main event pages. Each list holds three layouts.
        val pages = if (requireActivity() is MainActivity) FUNCARD_PAGES else MAINEVENT_PAGES
        binding.viewpagerCallToAction.adapter = CallToActionPagerAdapter(pages)
        // Tabs are built from the adapter set just above, one per page, and follow the pager as it
        // swipes.
        binding.tablayoutCallToAction.setupWithViewPager(binding.viewpagerCallToAction)

        binding.btnLogin.setOnClickListener {
            // When offline, the tap shows the network error dialog with an empty callback and the
            // sheet stays closed.
            if (!utility.isOnline()) {
                utility.showNetworkErrorDialog(requireActivity().resources, requireContext()) {}
                return@setOnClickListener
            }
            applyStatusAndNavBarStyleForLogin()
            loginBottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        }
        binding.btnSignup.setOnClickListener {
            if (!utility.isOnline()) {
                utility.showNetworkErrorDialog(requireActivity().resources, requireContext()) {}
                return@setOnClickListener
            }
            applyStatusAndNavBarStyleForLogin()
            // The sign up web view starts loading before its sheet expands.
            loadWebviewForSignUpBottomSheet()
            signUpBottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // The text and the arrow both lead to the same skip.
        binding.tvSkip.setOnClickListener { skip() }
        binding.ivSkipArrow.setOnClickListener { skip() }

        // In MainActivity a finished log in / sign up returns to the screen that asked for it.
        setOnBottomSheetEventListener(object : OnBottomSheetEventListener {
            override fun onBottomSheetEvent(bottomSheetId: BottomSheetId, bottomSheet: View, newState: Int) {
                // Reacts only to the log in and sign up sheets collapsing, only in MainActivity,
                // and only once MainEventAPI reports an authenticated user. Closing a sheet
                // without signing in keeps this screen.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED && bottomSheetId != BottomSheetId.FORGOT_PASSWORD
                    && requireActivity() is MainActivity && mainEventAPI.isAuthenticated()) {
                    findNavController().popBackStack()
                }
            }
        })
    }

    private fun skip() {
        // The skipped flag is saved before leaving, whichever activity hosts the screen.
        utility.saveHasSkippedLoginCTA(true)
        val activity = requireActivity()
        if (activity is SignInActivity) {
            val i = Intent(activity, MainActivity::class.java)
            // Copies the launching intent's extras so MainActivity receives what SignInActivity
            // was started with.
            activity.intent?.extras?.let { i.putExtras(it) }
            startActivity(i)
            // Finishing SignInActivity keeps it off the back stack, so back from MainActivity does
            // not return here.
            activity.finish()
        } else {
            // Inside MainActivity this screen is a navigation destination, so popping returns to
            // the screen that opened it.
            findNavController().popBackStack()
        }
    }

    /**
     * Static pages with no fragments. instantiateItem inflates the layout at the position, adds it
     * to the container and returns the view as its own key. isViewFromObject compares that key by
     * identity, and destroyItem removes the same view.
     */
    private class CallToActionPagerAdapter(val layouts: List<Int>) : PagerAdapter() {
        override fun getCount() = layouts.size
        override fun isViewFromObject(view: View, obj: Any) = view === obj
        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            LayoutInflater.from(container.context).inflate(layouts[position], container, false).also { container.addView(it) }
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
    }

    companion object {
        /**
         * The page order in each list is the order the pager and its tabs show.
         */
        private val MAINEVENT_PAGES = listOf(R.layout.fragment_login_mainevent_cta_1, R.layout.fragment_login_mainevent_cta_2, R.layout.fragment_login_mainevent_cta_3)
        private val FUNCARD_PAGES = listOf(R.layout.fragment_login_funcard_cta_1, R.layout.fragment_login_funcard_cta_2, R.layout.fragment_login_funcard_cta_3)
    }
}
