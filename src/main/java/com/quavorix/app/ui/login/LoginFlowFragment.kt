/*
 * Drives three stacked bottom sheets for logging in, signing up and recovering a password, for
 * host screens that subclass it and supply the view. onCreateView takes the subclass's view.
 * onViewCreated then injects dependencies, wires each sheet and adds a back handler, in that
 * order, because the listeners and the handler read the sheet behaviours that the init methods
 * create. The sign-up and password sheets show web pages: when a page reaches a completion address
 * or follows a sign-in link, that sheet collapses and the login sheet expands half a second later.
 * The login sheet checks its input locally, then chains sign-in, account lookup and profile
 * caching through callbacks, and each path after the request ends in updateUiSuccess or
 * updateUiFailed.
 */
package com.quavorix.app.ui.login

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import com.zenvoto.Zenvoto
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.quavorix.app.BuildConfig
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.SignInActivity
import com.quavorix.app.getAppComponent
import com.quavorix.app.databinding.FragmentBottomSheetForgotPasswordBinding
import com.quavorix.app.databinding.FragmentBottomSheetLoginBinding
import com.quavorix.app.databinding.FragmentBottomSheetSignupBinding
import com.quavorix.app.db.models.CenterFB
import com.quavorix.app.db.viewmodels.ActiveOfferViewModelFB
import com.quavorix.app.db.viewmodels.CentersViewModelFB
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.network.MainEventAPI
import com.quavorix.app.network.ZenvotoAPI
import com.quavorix.app.util.Utility
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

/**
 * contentLayoutId goes to the Fragment constructor, but onCreateView is overridden without calling
 * super, so the view actually shown is the one returned by provideView.
 */
abstract class LoginFlowFragment(@LayoutRes val contentLayoutId: Int): Fragment(contentLayoutId),
    LifecycleObserver
{
    companion object {
        const val TAG = "LoginFlowFragment"
    }
    // These are the tags passed to onBottomSheetEvent. SIGNIN is the tag the sign-up sheet
    // reports, not the login sheet.
    enum class BottomSheetId {
        LOGIN,
        SIGNIN,
        FORGOT_PASSWORD
    }

    @Inject
    lateinit var utility: Utility

    @Inject
    lateinit var firebaseAPI: FirebaseAPI

    @Inject
    lateinit var centersViewModel: CentersViewModelFB

    @Inject
    lateinit var activeOfferViewModel: ActiveOfferViewModelFB

    @Inject
    lateinit var mainEventAPI: MainEventAPI


    // The three bindings are never assigned in this class. They must be set by the time
    // onViewCreated runs, because the init methods read them at once and an unset lateinit throws.
    lateinit var bindingLogin: FragmentBottomSheetLoginBinding
    // Assigned in initLoginBottomSheet. The back handler, the web clients and updateUiSuccess all
    // read it, so none of them may run before that method.
    lateinit var loginBottomSheet: BottomSheetBehavior<NestedScrollView>

    lateinit var bindingSignup: FragmentBottomSheetSignupBinding
    lateinit var signUpBottomSheet: BottomSheetBehavior<ConstraintLayout>

    lateinit var bindingForgotPassword: FragmentBottomSheetForgotPasswordBinding
    lateinit var forgotPasswordSheet: BottomSheetBehavior<ConstraintLayout>

    // Receives every state change of all three sheets, tagged with the sheet's id, before this
    // class reacts to it. When null, the forwarding is skipped.
    protected var onBottomSheetListener: OnBottomSheetEventListener? = null

    // Set by the email and password watchers and read only by toggleLoginButton. They track
    // non-empty raw text, so whitespace-only input counts as present.
    private var hasEmail = false
    private var hasPassword = false

    // Called from onCreateView before injection happens, so injected fields must not be used here.
    abstract fun provideView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    fun setOnBottomSheetEventListener(onBottomSheetEventListener: OnBottomSheetEventListener){
        this.onBottomSheetListener = onBottomSheetEventListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = provideView(inflater, container, savedInstanceState)
        // The observer is added to the view lifecycle, so it is registered again for each new view
        // and is dropped along with the old one.
        viewLifecycleOwner.lifecycle.addObserver(this@LoginFlowFragment)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection has to come before the init calls. Their listeners use utility and
        // firebaseAPI, and onBackPressedCallback reads the behaviours those init calls assign.
        getAppComponent().inject(this)
        initLoginBottomSheet()
        initSignUpBottomSheet()
        initForgotPasswordSheet()

        // On back pressed do nothing / collapse the bottom sheets
        val onBackPressedCallback = object : OnBackPressedCallback(
            true // default to enabled
        ) {
            // Only the first expanded sheet, checked in the order login, sign-up, forgot password,
            // is collapsed. The callback lives as long as this view, so back is consumed while it
            // shows, even when no sheet is expanded.
            override fun handleOnBackPressed() {
                if (loginBottomSheet.state == BottomSheetBehavior.STATE_EXPANDED) {
                    loginBottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                } else if (signUpBottomSheet.state == BottomSheetBehavior.STATE_EXPANDED) {
                    signUpBottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                } else if (forgotPasswordSheet.state == BottomSheetBehavior.STATE_EXPANDED) {
                    forgotPasswordSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // does not outlive the sheets it collapses.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)


    }
    private fun initLoginBottomSheet(){

        bindingLogin.etSigninEmail.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // Each edit recomputes the button state from both flags, so clearing either field
                // disables login again.
                hasEmail = editable!!.isNotEmpty()
                toggleLoginButton()
            }
        })

        bindingLogin.etSigninPassword.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                hasPassword = editable!!.isNotEmpty()
                toggleLoginButton()
            }
        })

        bindingLogin.tbSigninPrivacy.setOnCheckedChangeListener { buttonView, isChecked ->
            // Keeps the cursor in place
            val selection = bindingLogin.etSigninPassword.selectionEnd
            // The visibility flips by looking at the current transformation, not at isChecked.
            // Swapping the transformation moves the cursor, which is why the selection saved above
            // is restored afterwards.
            if (bindingLogin.etSigninPassword.transformationMethod is PasswordTransformationMethod) {
                bindingLogin.etSigninPassword.transformationMethod = null
            } else {
                bindingLogin.etSigninPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            bindingLogin.etSigninPassword.setSelection(selection)
        }

        // Tapping empty space on the sheet dismisses the keyboard.
        bindingLogin.root.setOnClickListener { view -> Utility.hideKeyboard(view) }

        bindingLogin.btnSheetLogin.setOnClickListener{ view ->
            val activity = requireView()
            Utility.hideKeyboard(activity)
            signIn()
        }

        bindingLogin.tvSignupLogin.setOnClickListener{ view ->
            if (!utility.isOnline()) {
                utility.showNetworkErrorDialog(requireActivity().resources, requireContext()) {
                }
            } else {
                loadWebviewForSignUpBottomSheet()
                signUpBottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // When offline, only the network dialog shows. Otherwise the page is cleared and reloaded,
        // the sign-up sheet expands, and a screen-view event is logged.
        bindingLogin.tvSignupLogin.setOnClickListener{ view ->
            if (!utility.isOnline()) {
                utility.showNetworkErrorDialog(requireActivity().resources, requireContext()) {
                }
            } else {
                loadWebviewForSignUpBottomSheet()
                signUpBottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
                firebaseAPI.logEventScreenView(TAG, "MEESignUpWebStage")
            }
        }

        // Follows the same offline check as sign-up, but for the password recovery sheet. Its page
        // is reloaded on every tap, so any earlier progress in it is discarded.
        bindingLogin.tvForgotPasswordLogin.setOnClickListener{ view ->
            if (!utility.isOnline()) {
                utility.showNetworkErrorDialog(requireActivity().resources, requireContext()) {
                }
            } else {
                loadWebviewForForgotPasswordSheet()
                forgotPasswordSheet.state = BottomSheetBehavior.STATE_EXPANDED
                this.firebaseAPI.logEventScreenView(TAG, "MEEForgotPasswordStage")
            }
        }

        // BottomSheetBehavior.from throws IllegalArgumentException unless the root's layout params
        // carry a BottomSheetBehavior inside a CoordinatorLayout.
        loginBottomSheet = BottomSheetBehavior.from(bindingLogin.root)
        loginBottomSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The listener is told before the local handling below, for every state, including
                // ones this sheet ignores.
                onBottomSheetListener?.onBottomSheetEvent(BottomSheetId.LOGIN, bottomSheet, newState)
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        // Collapsed the sheet!
                    }

                    // Each expansion reapplies the transparent bar style, because another screen
                    // may have changed the bars in the meantime.
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        // Expanded the sheet!
                        applyStatusAndNavBarStyleForLogin()
                    }

                    BottomSheetBehavior.STATE_DRAGGING -> {
                        // Hides the keyboard as soon as a drag starts, so it does not stay over a
                        // sheet that is moving.
                        Utility.hideKeyboard(bottomSheet)
                    }

                    BottomSheetBehavior.STATE_SETTLING -> {
                        // Settling the sheet!
                    }

                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        // Half-Expanded the sheet!
                    }

                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // Hid the sheet!
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    private fun initSignUpBottomSheet() {
        // Tapping outside the web view dismisses the keyboard.
        bindingSignup.root.setOnClickListener { view -> Utility.hideKeyboard(view) }

        signUpBottomSheet = BottomSheetBehavior.from(bindingSignup.root)
        signUpBottomSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Reports SIGNIN, the id used for this sign-up sheet.
                onBottomSheetListener?.onBottomSheetEvent(BottomSheetId.SIGNIN, bottomSheet, newState)
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        // Collapsed the sheet!
                    }

                    BottomSheetBehavior.STATE_EXPANDED -> {
                        // Expanded the sheet!
                        applyStatusAndNavBarStyleForLogin()
                    }

                    BottomSheetBehavior.STATE_DRAGGING -> {
                        Utility.hideKeyboard(bottomSheet)
                    }

                    BottomSheetBehavior.STATE_SETTLING -> {
                        // Settling the sheet
                    }

                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        // Half-Expanded the sheet!
                    }

                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // Hid the sheet!
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        // A transparent background lets the sheet show through until the page paints.
        bindingSignup.wvSignup.setBackgroundColor(Color.TRANSPARENT)
        bindingSignup.wvSignup.settings.apply {
            // Script and DOM storage are enabled because the sign-up form is a web page that runs
            // in this view.
            javaScriptEnabled = true
            domStorageEnabled = true
            // Enabled zoom
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            // With the wide viewport and overview mode both off, the page is laid out at the
            // device width instead of being zoomed out to fit.
            useWideViewPort = false
            loadWithOverviewMode = false
        }
        bindingSignup.wvSignup.webViewClient = SignUpCustomWebViewClient(this)
        bindingSignup.wvSignup.webChromeClient = object : WebChromeClient() {
            // Completion is detected from the finished page's address. For example, a page loaded
            // at ".../register-complete?step=2" matches the substring and counts as a finished
            // sign-up.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (newProgress == 100 && view.url != null) {
                    if (view.url!!.contains("/register-complete")) {
                        val bundle = Bundle()
                        // Logs the standard sign-up event with the sign-up method as a parameter.
                        bundle.putString(FirebaseAnalytics.Param.SIGN_UP_METHOD, "OktaWebview")
                        firebaseAPI.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle)

                        // Collapse first. Then TimerTask.run executes on the timer's own thread,
                        // so the expansion of the login sheet 500 ms later is posted back to the
                        // UI thread.
                        activity?.runOnUiThread {
                            signUpBottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED

                            Timer("pause", false).schedule(object : TimerTask() {
                                override fun run() {
                                    activity?.runOnUiThread {
                                        loginBottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
                                    }
                                }
                            }, 500)



                        }
                    }
                }
            }
        }
    }

    // The blank-document script runs first, so stale content from an earlier visit is not shown
    // while the new page loads. A loadUrl call like this does not pass through
    // shouldOverrideUrlLoading.
    fun loadWebviewForSignUpBottomSheet() {
        bindingSignup.wvSignup.loadUrl("javascript:document.open();document.close();")

        // Only the build type named exactly "debug" uses the development host. Every other build
        // type gets the production one.
        if (BuildConfig.BUILD_TYPE == "debug") {
            bindingSignup.wvSignup.loadUrl("https://dev-id.playhub.example/signin/register")
        } else {
            bindingSignup.wvSignup.loadUrl("https://id.playhub.example/signin/register")
        }
    }


    private fun initForgotPasswordSheet() {
        bindingForgotPassword.root.setOnClickListener { view -> Utility.hideKeyboard(view) }

        // Built the same way as the other two sheets, so the same CoordinatorLayout precondition
        // applies.
        forgotPasswordSheet = BottomSheetBehavior.from(bindingForgotPassword.root)
        forgotPasswordSheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                onBottomSheetListener?.onBottomSheetEvent(BottomSheetId.FORGOT_PASSWORD, bottomSheet, newState)
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        // Collapsed the sheet!
                    }

                    BottomSheetBehavior.STATE_EXPANDED -> {
                        // Expanded the sheet!
                        applyStatusAndNavBarStyleForLogin()
                    }

                    BottomSheetBehavior.STATE_DRAGGING -> {
                        Utility.hideKeyboard(bottomSheet)
                    }

                    BottomSheetBehavior.STATE_SETTLING -> {
                        // Settling the sheet
                    }

                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        // Half-Expanded the sheet!
                    }

                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // Hid the sheet!
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        // Uses the same web view settings as the sign-up sheet, for the same reasons.
        bindingForgotPassword.wvForgotPassword.setBackgroundColor(Color.TRANSPARENT)
        bindingForgotPassword.wvForgotPassword.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            // Enabled zoom
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = false
            loadWithOverviewMode = false
        }
        bindingForgotPassword.wvForgotPassword.webViewClient = ForgotPasswordCustomWebViewClient(this)
        bindingForgotPassword.wvForgotPassword.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (newProgress == 100 && view.url != null) {
                    // Once the page for a sent recovery email has finished loading, the flow
                    // returns to the login sheet, with the same collapse-then-delay pattern as
                    // sign-up.
                    if (view.url!!.contains("/recovery-emailed")) {
                        activity?.runOnUiThread {
                            forgotPasswordSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                            Timer("pause", false).schedule(object : TimerTask() {
                                override fun run() {
                                    activity?.runOnUiThread {
                                        loginBottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
                                    }
                                }
                            }, 500)



                        }
                    }
                }
            }
        }
    }

    // Links inside the sign-up page that contain "/signin" send the user back to login. For
    // example, following a link to ".../signin" collapses this sheet and expands login after 500
    // ms.
    open class SignUpCustomWebViewClient(val loginFlowFragment: LoginFlowFragment): WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.contains("/signin")) {
                loginFlowFragment.activity?.runOnUiThread {
                    loginFlowFragment.signUpBottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED

                    // Pause to let the bottom sheet slide away before bringing up the login sheet
                    Timer("pause", false).schedule(object : TimerTask() {
                        override fun run() {
                            loginFlowFragment.activity?.runOnUiThread {
                                loginFlowFragment.loginBottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
                            }
                        }
                    }, 500)
                }
            } else {
                view.loadUrl(url)
            }
            // Returning false lets the WebView carry on with the navigation in both branches,
            // including the sign-in link that triggered the collapse.
            return false
        }
    }


    // This mirrors SignUpCustomWebViewClient but collapses the forgot-password sheet instead.
    open class ForgotPasswordCustomWebViewClient(val loginFlowFragment: LoginFlowFragment): WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.contains("/signin")) {
                loginFlowFragment.activity?.runOnUiThread {
                    loginFlowFragment.forgotPasswordSheet.state = BottomSheetBehavior.STATE_COLLAPSED

                    // Pause to let the bottom sheet slide away before bringing up the login sheet
                    Timer("pause", false).schedule(object : TimerTask() {
                        override fun run() {
                            loginFlowFragment.activity?.runOnUiThread {
                                loginFlowFragment.loginBottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
                            }
                        }
                    }, 500)
                }
            } else {
                view.loadUrl(url)
            }
            return false
        }
    }

    private fun loadWebviewForForgotPasswordSheet() {
        // Clears the previous page before choosing the host by build type, as the sign-up loader
        // does.
        bindingForgotPassword.wvForgotPassword.loadUrl("javascript:document.open();document.close();")
        if (BuildConfig.BUILD_TYPE == "debug") {
            bindingForgotPassword.wvForgotPassword.loadUrl("https://dev-id.playhub.example/signin/forgot-password")
        } else {
            bindingForgotPassword.wvForgotPassword.loadUrl("https://id.playhub.example/signin/forgot-password")
        }
    }

    private fun toggleLoginButton() {
        val email = bindingLogin.etSigninEmail.text.toString().replace("\\s".toRegex(), "")
        bindingLogin.btnSheetLogin.isEnabled = hasPassword && hasEmail && utility.isValidEmail(email)
    }

    // Does nothing if the fragment has no activity or the host is not MainActivity. The bar
    // changes are posted to the UI thread, because sheet callbacks call this method directly.
    fun applyStatusAndNavBarStyleForLogin() {
        activity?.runOnUiThread {
            if (requireActivity() is MainActivity) {
                val mainActivity: MainActivity = requireActivity() as MainActivity
                mainActivity.setNavTitle("")
                mainActivity.setNavTitleColor(R.color.body_light)
                mainActivity.setNavBackgroundColor(android.R.color.transparent)
                mainActivity.setStatusBarClear()
            }
        }
    }

    // Offline state, the email and an empty password are each checked in turn, and each failure
    // returns before the spinner appears. After the request starts, every callback path ends in
    // updateUiSuccess or updateUiFailed, and both of those hide the spinner.
    private fun signIn() {
        if (!utility.isOnline()) {
            utility.showNetworkErrorDialog(requireActivity().resources, requireContext()) {
            }
            return
        }

        // Uses the same whitespace stripping as toggleLoginButton, so the address that enabled the
        // button is the one sent.
        val email = bindingLogin.etSigninEmail.text.toString().replace("\\s".toRegex(), "")

        if (!utility.isValidEmail(email)) {
            MaterialAlertDialogBuilder(this.requireContext(), R.style.AppMaterialAlertDialog)
                .setTitle(getString(R.string.sign_in_error))
                .setMessage(getString(R.string.sign_in_error_email))
                .setCancelable(false)
                .setPositiveButton(R.string.ok) { _, _ -> }
                .show()
            return
        }

        // The password is sent exactly as typed, without trimming.
        if(bindingLogin.etSigninPassword.text.toString().isEmpty()) {
            MaterialAlertDialogBuilder(this.requireContext(), R.style.AppMaterialAlertDialog)
                .setTitle(getString(R.string.sign_in_error))
                .setMessage(getString(R.string.sign_in_error_password))
                .setCancelable(false)
                .setPositiveButton(R.string.ok) { _, _ -> }
                .show()
            return
        }

        utility.showProgressSpinner(requireActivity())
        // The sign-in result feeds the next request. A failed sign-in shows the failure dialog,
        // while later lookup failures still count as a successful login.
        mainEventAPI.signInCustom(email, bindingLogin.etSigninPassword.text.toString(), signInSuccess = {

            mainEventAPI.getAccounts(getAccountsSuccess = {

                if (it.isNotEmpty()) {
                    // Only the first account is used. With accounts [A, B], only A is saved and
                    // fetched, and its id is saved again from the full record.
                    utility.saveAccountId(it[0].accountId)
                    mainEventAPI.getAccount(
                        it[0].accountId,
                        getAccountSuccess = { account ->
                            utility.saveAccountId(account.accountId)
                            utility.saveUserFirstName(account.firstName)
                            utility.saveUserLastName(account.lastName)
                            utility.saveUserEmail(account.email)
                            utility.saveUserPhoneNumber(account.phone1)
                            utility.saveUserPersonalBarcode(account.personalBarcode)

                            firebaseAPI.setUserId(account.accountId)
                            firebaseAPI.logEvent(FirebaseAnalytics.Event.LOGIN)
                            Zenvoto.setContact(ZenvotoAPI.CONTACT_FIELD_ID, account.accountId)

                            // If there is a preferred center and its legit
                            if(account.preferredCenterId != null && account.preferredCenterId!!.isNotEmpty()) {
                                // Only centers already loaded into the view model are searched. If
                                // its value is still null, no preferred center is saved. The loop
                                // does not break, so if two centers share the code, the last match
                                // is the one left saved.
                                centersViewModel.centers.value?.let { centers ->
                                    for (center: CenterFB in centers) {
                                        if (center.code == account.preferredCenterId) {
                                            utility.saveMyCenter(center)
                                            firebaseAPI.setUserPropertyMyCenter(center.code)
                                        }
                                    }
                                }
                            }

                            activity?.runOnUiThread {
                                // The host's setup call is posted to the UI thread and only made
                                // when the host is MainActivity.
                                if (requireActivity() is MainActivity) {
                                    val mainActivity: MainActivity = requireActivity() as MainActivity
                                    mainActivity.initZenDesk()
                                }
                            }

                            firebaseAPI.refreshReservations(responseCallback = {
                            },faultCallback = { error ->
                                Log.e(TAG, "refreshReservations failed: $error")
                            })


                            activeOfferViewModel.refresh()

                            mainEventAPI.getFuncards(account.accountId, getFuncardsSuccess = { funcards ->

                                if(funcards.size > 0) {
                                    // Only the first funcard is saved as the main one.
                                    utility.saveHasFuncards(true)
                                    utility.saveMainFuncard(funcards[0])

                                    // The funcard name fills the first name only when no first
                                    // name is stored after the account step.
                                    if(utility.readUserFirstName()==null) {
                                        // Try to save the user first name
                                        utility.saveUserFirstName(funcards[0].funCardName)
                                    }
                                }
                            }, getFuncardsError = { error ->
                                Log.e(TAG, "getFuncards failed: $error")
                            })

                            updateUiSuccess()
                        },
                        getAccountError = {
                            Log.e(TAG, "getAccount failed: $it")
                            updateUiSuccess()
                        })
                } else {
                    // An empty account list is still treated as a successful login, with nothing
                    // cached.
                    Log.e(TAG, "getAccounts success but no accounts found!")
                    updateUiSuccess()
                }


            } , getAccountsError = {
                Log.e(TAG, "getAccounts failed: $it")
                updateUiSuccess()
            })


        } , signInError = {
            Log.e(TAG, "Login in failed: $it")
            updateUiFailed(it)
        })

    }


    // The spinner is hidden before the lifecycle check, so it never stays up. The dialog appears
    // only while the fragment is at least STARTED.
    private fun updateUiFailed(message: String) {
        activity?.runOnUiThread{
            utility.hideProgressSpinner(requireActivity())

            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                return@runOnUiThread
            }

            var messageText = getString(R.string.log_in_error)

            // The error text is matched by substring. Any message containing "sessionToken is
            // missing" gets the locked-account text, and every other message gets the generic
            // login error.
            if (message.contains("sessionToken is missing")) {
                messageText = getString(R.string.log_in_error_locked)
            }


            MaterialAlertDialogBuilder(requireContext(), R.style.AppMaterialAlertDialog)
                .setTitle(getString(R.string.log_in_failed))
                .setMessage(messageText)
                .setCancelable(false)
                .setPositiveButton(resources.getString(R.string.ok)) { _, _ -> }
                .show()
        }


    }

    // Below STARTED it only hides the spinner. In SignInActivity it opens MainActivity and finishes. In
    // MainActivity it collapses all three sheets.
    internal fun updateUiSuccess() {
        // Below STARTED, hiding the spinner goes through activity?.let, so a detached fragment
        // does nothing here, where requireActivity would throw.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            activity?.let { utility.hideProgressSpinner(it) }
            return
        }

        if (requireActivity() is SignInActivity) {
            val signInActivity: SignInActivity = requireActivity() as SignInActivity
            utility.hideProgressSpinner(signInActivity)

            // Copying the extras from the intent that started SignInActivity passes them on to
            // MainActivity unchanged.
            val i = Intent(signInActivity, MainActivity::class.java)
            val signInActivityExtras = signInActivity.intent?.extras
            signInActivityExtras?.let {
                i.putExtras(signInActivityExtras)
            }
            startActivity(i)
            signInActivity.finish()


        } else if (requireActivity() is MainActivity) {
            utility.hideProgressSpinner(requireActivity())
            // All three sheets are collapsed, whichever one was open.
            loginBottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
            signUpBottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
            forgotPasswordSheet.state = BottomSheetBehavior.STATE_COLLAPSED

        }

    }

}
