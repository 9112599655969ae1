/*
 * Shows and edits the push and email notification opt-ins for the user's first account. Each time
 * the view resumes, it loads the account list, then that account's Preference, and ticks the two
 * checkboxes to match. Toggling a checkbox changes the shared Preference object and sends the
 * whole object back through updatePreference. Dependencies are injected in onViewCreated, before
 * the first resume, so resumeListener can use them.
 */
package com.quavorix.app.ui.account

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.databinding.FragmentAccountAppSettingsBinding
import com.quavorix.app.db.models.Preference
import com.quavorix.app.getAppComponent
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.network.MainEventAPI
import com.quavorix.app.util.Utility
import javax.inject.Inject

class AppSettingsFragment: Fragment(R.layout.fragment_account_app_settings), LifecycleObserver {
    companion object {
        private const val TAG: String = "AppSettingsFragment"
    }
    @Inject lateinit var firebaseAPI: FirebaseAPI
    @Inject lateinit var mainEventAPI: MainEventAPI
    @Inject lateinit var utility: Utility
    private lateinit var binding: FragmentAccountAppSettingsBinding
    /**
     * Both stay null until the resume load succeeds. The checkbox listeners do nothing while
     * either is null.
     */
    private var selectedAccountId: String? = null
    private var selectedPreference: Preference? = null

    /**
     * Fires on every resume of the view lifecycle it was registered on, so returning to the screen
     * reloads the saved opt-ins.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resumeListener() {
        utility.showProgressSpinner(activity)
        mainEventAPI.getAccounts(
                {accounts ->
                    if (accounts.isNotEmpty()) {
                        // Only the first account is used. With an empty list, the spinner is
                        // hidden and the fields keep their previous values.
                        selectedAccountId = accounts[0].accountId
                        mainEventAPI.getAccountPreference(
                                accounts[0].accountId,
                                {preference ->
                                    utility.hideProgressSpinner(activity)
                                    // Binding writes are posted to the UI thread because the
                                    // callback's thread is not guaranteed to be the main thread.
                                    activity?.runOnUiThread {
                                        // If the fragment dropped below STARTED before the reply
                                        // arrived, the result is discarded, and selectedPreference
                                        // is not updated either.
                                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED).not()) return@runOnUiThread
                                        selectedPreference = preference
                                        // A null opt-in leaves that checkbox as it was instead of
                                        // forcing it to unchecked.
                                        preference.pushNotificationOptIn?.let {
                                            binding.cbPushNotifications.isChecked = it
                                        }
                                        preference.emailOptIn?.let {
                                            binding.cbEmailNotifications.isChecked = it
                                        }
                                    }
                                },
                                {message ->
                                    Log.e(TAG, "getAccountPreference failed: $message")
                                    utility.hideProgressSpinner(activity)
                                }
                        )
                    } else {
                        utility.hideProgressSpinner(activity)
                    }
                },
                {message ->
                    Log.e(TAG, "getAccounts failed: $message")
                    utility.hideProgressSpinner(activity)
                }
        )
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAccountAppSettingsBinding.inflate(inflater, container, false)
        // Observing the view lifecycle rather than the fragment's own ties resumeListener to this
        // view instance.
        viewLifecycleOwner.lifecycle.addObserver(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come before any resume, because resumeListener uses utility and
        // mainEventAPI.
        getAppComponent().inject(this)
        firebaseAPI.logEventScreenView("AppSettingsFragment", "MEEAccountAppSettingsStage")
        (requireActivity() as MainActivity).apply {
            setNavTitle(R.string.app_settings)
            setNavTitleColor(R.color.black_brand)
            setNavBackgroundColor(R.color.body_light)
            setNavBackArrow(R.drawable.arrow_back_light_lg)
        }
        /*Handle push notification checkbox interactions*/
        binding.cbPushNotifications.setOnCheckedChangeListener { _, isChecked ->
            selectedAccountId?.let {
                // Changes the same Preference object loaded on resume, so the other flag keeps its
                // loaded value when the full object is sent.
                selectedPreference?.apply {
                    pushNotificationOptIn = isChecked
                    updatePreference()
                }
            }
        }
        /*Handle email checkbox interactions*/
        binding.cbEmailNotifications.setOnCheckedChangeListener { _, isChecked ->
            selectedAccountId?.let {
                selectedPreference?.apply {
                    emailOptIn = isChecked
                    updatePreference()
                }
            }
        }
    }

    /**
     * The non-null assertions hold because both listeners call this only after checking
     * selectedAccountId and selectedPreference.
     */
    private fun updatePreference() {
        utility.showProgressSpinner(activity)
        mainEventAPI.updateAccountPreference(
                selectedAccountId!!,
                selectedPreference!!,
                {
                    utility.hideProgressSpinner(activity)
                },
                {message ->
                    Log.e(TAG, "updateAccountPreference failed: $message")
                    utility.hideProgressSpinner(activity)
                }
        )
    }
}
