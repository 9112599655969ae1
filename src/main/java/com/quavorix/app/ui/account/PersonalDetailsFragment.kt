/*
 * Shows and edits the signed-in user's personal details, and hosts a forgot-password web page in a
 * bottom sheet. Each time the view resumes it fetches the account list, loads the first account,
 * fills the fields and records the loaded values as baselines. Text watchers then enable Save only
 * while a watched field differs from its baseline. Save builds an Account from the fields plus
 * values kept from the loaded account, sends it, and on success moves the baselines to the sent
 * values. Expanding the sheet restyles the activity's navigation bar, and collapsing it, by drag
 * or by Back, restores the light styling.
 */
package com.quavorix.app.ui.account

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quavorix.app.BuildConfig
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.getAppComponent
import com.quavorix.app.databinding.FragmentAccountPersonalDetailsBinding
import com.quavorix.app.db.models.Account
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.network.MainEventAPI
import com.quavorix.app.ui.login.LoginFlowFragment
import com.quavorix.app.ui.login.OnBottomSheetEventListener
import com.quavorix.app.util.Utility
import javax.inject.Inject

/**
 * Registers itself in onCreateView as an observer of the view lifecycle, so the annotated resume,
 * pause and destroy methods follow the view rather than the fragment.
 */
class PersonalDetailsFragment : Fragment(R.layout.fragment_account_personal_details), LifecycleObserver {
    /**
     * Injected in onViewCreated through the app component, so these fields are unset during
     * onCreateView.
     */
    @Inject
    lateinit var firebaseAPI: FirebaseAPI

    @Inject
    lateinit var mainEventAPI: MainEventAPI

    @Inject
    lateinit var utility: Utility

    private lateinit var binding: FragmentAccountPersonalDetailsBinding
    /**
     * Account from the last successful load. It stays null until a resume finishes loading, and
     * Save does nothing while it is null.
     */
    private var selectedAccount: Account? = null
    private var onBottomSheetListener: OnBottomSheetEventListener? = null

    /**
     * Baselines that toggleSaveChangesButton compares the fields against. They start empty,
     * matching the empty fields, so Save starts disabled.
     */
    private var currentFirstName = ""
    private var currentLastName = ""
    private var currentBirthday = ""
    private var currentTelephone = ""
    /**
     * Assigned in onViewCreated and read by the change-password button and the Back handler.
     */
    lateinit var forgotPasswordSheet: BottomSheetBehavior<ConstraintLayout>

    /**
     * Keeps link navigation inside the sheet's WebView by loading the requested URL into the same
     * view instead of handing it to another app.
     */
    open class CustomWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAccountPersonalDetailsBinding.inflate(inflater, container, false)
        val root = binding.root
        // Observing the view lifecycle ties the WebView pause, resume and destroy calls to this
        // view's lifetime.
        this.viewLifecycleOwner.lifecycle.addObserver(this)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before any injected field is used. The first use is the screen-view log on the
        // next line.
        getAppComponent(this).inject(this)
        firebaseAPI.logEventScreenView(TAG, "MEEAccountPersonalDetailsStage")

        // Light navigation styling. The sheet's collapsed state repeats these five calls, so keep
        // both sets in step.
        val mainActivity = requireActivity() as MainActivity
        mainActivity.setNavTitle(R.string.personal_details)
        mainActivity.setNavTitleColor(R.color.black_brand)
        mainActivity.setNavBackgroundColor(R.color.body_light)
        mainActivity.setNavBackArrow(R.drawable.arrow_back_light_lg)
        mainActivity.setStatusBarWhite()

        // Each of the four watched fields re-checks Save on every edit. The email field has no
        // watcher, so editing only the email does not enable Save.
        binding.etFirstName.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) { toggleSaveChangesButton() }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.etLastName.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) { toggleSaveChangesButton() }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.etBirthday.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) { toggleSaveChangesButton() }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.etTelephone.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) { toggleSaveChangesButton() }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // With all fields and baselines still empty, this leaves Save disabled.
        toggleSaveChangesButton()

        forgotPasswordSheet = BottomSheetBehavior.from(binding.bottomSheetForgotPassword.root)
        forgotPasswordSheet.addBottomSheetCallback(object: BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Forwards every state change to the listener, when one is set, before the local
                // handling below.
                onBottomSheetListener?.onBottomSheetEvent(LoginFlowFragment.BottomSheetId.FORGOT_PASSWORD, bottomSheet, newState)

                when (newState) {
                    // Collapsed: restores the light styling that the change-password button
                    // replaced.
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        val mainActivity = requireActivity() as MainActivity
                        mainActivity.setNavTitle(R.string.personal_details)
                        mainActivity.setNavTitleColor(R.color.black_brand)
                        mainActivity.setNavBackgroundColor(R.color.body_light)
                        mainActivity.setNavBackArrow(R.drawable.arrow_back_light_lg)
                        mainActivity.setStatusBarWhite()
                    }
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        // Hides the keyboard as soon as the user starts dragging the sheet.
                        Utility.hideKeyboard(bottomSheet)
                    }
                }
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        binding.btnSaveChanges.setOnClickListener {
            // Ignored until a load has set selectedAccount.
            if (selectedAccount != null) {
                Utility.hideKeyboard(this.requireView())
                utility.showProgressSpinner(activity)

                // Preferred center is the code of the locally stored center, or null when
                // readMyCenter returns null. It is sent with every save, not only when a name
                // changes.
                val myCenter = utility.readMyCenter()
                val updatedAccount = Account(
                    accountId = selectedAccount!!.accountId,
                    username = selectedAccount?.username,
                    email = binding.etEmail.text.toString().replace("\\s".toRegex(), ""),
                    firstName = binding.etFirstName.text.toString(),
                    lastName = binding.etLastName.text.toString(),
                    phone1 = binding.etTelephone.text.toString().let {
                        // Strips every plus sign, so "+1 555 0100" becomes "1 555 0100".
                        if (it.contains("+")) it.replace("\\+".toRegex(), "") else it
                    },
                    birthday = selectedAccount!!.birthday,
                    phone1IsMobile = selectedAccount!!.phone1IsMobile,
                    preferredCenterId = myCenter?.code,
                    personalBarcode = selectedAccount!!.personalBarcode
                )

                // The success path switches to the UI thread before it touches views or baselines.
                mainEventAPI.updateAccount(selectedAccount!!.accountId, updatedAccount, {
                    activity?.runOnUiThread {
                        // After a successful update the baselines are set to the values sent, so
                        // Save stays on only while a field differs from what was saved.
                        currentFirstName = binding.etFirstName.text.toString()
                        currentLastName = binding.etLastName.text.toString()
                        // The birthday baseline comes from the loaded account, which is the value
                        // that was sent.
                        currentBirthday = selectedAccount?.birthday ?: ""
                        currentTelephone = binding.etTelephone.text.toString()

                        toggleSaveChangesButton()
                        // Updates the locally stored name and phone. Email is stored only on load.
                        utility.saveUserFirstName(currentFirstName)
                        utility.saveUserLastName(currentLastName)
                        utility.saveUserPhoneNumber(currentTelephone)

                        utility.hideProgressSpinner(activity)
                    }
                }, { error: String ->
                    Log.e(TAG, "updateAccount failed: $error")
                    // On failure, fields and baselines are left as they were, so Save stays
                    // enabled for a retry.
                    utility.hideProgressSpinner(activity)
                })
            }
        }

        binding.btnChangePassword.setOnClickListener {
            val mainActivity = requireActivity() as MainActivity
            // Transparent bar, dark arrow and clear status bar while the sheet is open. The
            // collapsed branch of the sheet callback undoes this.
            mainActivity.setNavTitle("")
            mainActivity.setNavTitleColor(R.color.body_light)
            mainActivity.setNavBackgroundColor(android.R.color.transparent)
            mainActivity.setNavBackArrow(R.drawable.arrow_back_dark_lg)
            mainActivity.setStatusBarClear()

            forgotPasswordSheet.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Bound to viewLifecycleOwner, so it is removed with the view. It is always enabled, so it
        // handles every Back press on this screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back collapses an expanded sheet, which triggers the collapsed styling above;
                // with no sheet open it leaves the screen.
                if (forgotPasswordSheet.state == BottomSheetBehavior.STATE_EXPANDED) {
                    forgotPasswordSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                } else findNavController().navigateUp()
            }
        })

        // Setup ForgotPassword WebView
        binding.bottomSheetForgotPassword.wvForgotPassword.setBackgroundColor(Color.TRANSPARENT)
        // JavaScript and DOM storage are on for the page. Pinch zoom works with the on-screen zoom
        // controls hidden, and wide viewport and overview mode are off.
        binding.bottomSheetForgotPassword.wvForgotPassword.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = false
            loadWithOverviewMode = false
        }
        binding.bottomSheetForgotPassword.wvForgotPassword.webViewClient = CustomWebViewClient()
        binding.bottomSheetForgotPassword.wvForgotPassword.webChromeClient = object: WebChromeClient() {
            // Progress updates are ignored.
            override fun onProgressChanged(view: WebView, newProgress: Int) {}
        }
        // Debug builds load the forgot-password page from the development host. All other build
        // types load it from the production host.
        if (BuildConfig.BUILD_TYPE == "debug") {
            binding.bottomSheetForgotPassword.wvForgotPassword.loadUrl("https://dev-id.funcenter.example/signin/forgot-password")
        } else {
            binding.bottomSheetForgotPassword.wvForgotPassword.loadUrl("https://id.funcenter.example/signin/forgot-password")
        }
    }

    /**
     * Enables Save when any of the four watched fields differs from its baseline. For example,
     * with baseline first name "Ann", typing "Anna" enables it, and deleting back to "Ann" with
     * the rest unchanged disables it again.
     */
    private fun toggleSaveChangesButton() {
        binding.btnSaveChanges.isEnabled = !(
                binding.etFirstName.text.toString() == currentFirstName &&
                        binding.etLastName.text.toString() == currentLastName &&
                        binding.etBirthday.text.toString() == currentBirthday &&
                        binding.etTelephone.text.toString() == currentTelephone
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resumeListener() {
        // Resumes the sheet's WebView together with the view. pauseListener pauses it again.
        binding.bottomSheetForgotPassword.wvForgotPassword.onResume()

        // Every path below hides this spinner: an empty list, either error, or the end of the
        // account callback.
        utility.showProgressSpinner(activity)

        mainEventAPI.getAccounts({ accounts: ArrayList<Account> ->
            if (accounts.isNotEmpty()) {
                // Only the first account in the list is used. A second request fetches its full
                // record.
                mainEventAPI.getAccount(accounts[0].accountId, { account: Account ->
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        activity?.runOnUiThread {
                            // Kept for Save, which copies several fields from it. Baselines are
                            // set before setText, so each watcher that setText fires compares
                            // equal and Save ends up disabled. A null name or phone shows as empty
                            // text and matches the empty baseline.
                            selectedAccount = account

                            // Set currentFirstName, currentLastName, currentBirthday, and currentTelephone
                            currentFirstName = account.firstName ?: ""
                            currentLastName = account.lastName ?: ""
                            currentBirthday = account.birthday ?: ""
                            currentTelephone = account.phone1 ?: ""

                            // Set the EditText components, so this data is ready to be edited
                            binding.etFirstName.setText(account.firstName)
                            binding.etLastName.setText(account.lastName)
                            binding.etEmail.setText(account.email)
                            binding.etBirthday.setText(account.birthday)
                            binding.etTelephone.setText(account.phone1)

                            // Save the loaded user data
                            utility.saveUserFirstName(account.firstName)
                            utility.saveUserLastName(account.lastName)
                            utility.saveUserEmail(account.email)
                            utility.saveUserPhoneNumber(account.phone1)
                        }
                    }
                    // Runs even when the result was dropped. It can also run before the UI-thread
                    // block above has executed.
                    utility.hideProgressSpinner(activity)
                }, { error: String ->
                    Log.e(TAG, "getAccount failed: $error")
                    utility.hideProgressSpinner(activity)
                })
            } else {
                // No accounts: fields and selectedAccount keep their previous values.
                utility.hideProgressSpinner(activity)
            }
        }, { error: String ->
            Log.e(TAG, "getAccounts failed: $error")
            utility.hideProgressSpinner(activity)
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun pauseListener() {
        // Pauses the WebView while the view is paused.
        binding.bottomSheetForgotPassword.wvForgotPassword.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun destroyListener() {
        // Runs when the view lifecycle is destroyed. It detaches the WebView from its parent,
        // clears its children and then destroys it. The WebView must still have a ViewGroup parent
        // here, or the cast throws.
        binding.bottomSheetForgotPassword.wvForgotPassword?.let { webView ->
            (webView.parent as ViewGroup).removeView(webView)
            binding.bottomSheetForgotPassword.wvForgotPassword.removeAllViews()
            binding.bottomSheetForgotPassword.wvForgotPassword.destroy()
        }
    }

    companion object {
        /**
         * Used for log messages and as the screen name in the screen-view event.
         */
        private const val TAG = "PersonalDetailsFragment"
    }
}
