/*
 * Shows a call-to-action screen for adding a funcard. It sends the user elsewhere based on whether
 * they are logged in and whether they already have funcards. When the view is created, the
 * fragment injects its dependencies, logs the screen view, clears the host's navigation bar
 * styling and wires the add button. Unauthenticated users go straight to login. Once they are
 * authenticated and have funcards, they go to the funcards list on resume.
 */
package com.quavorix.app.ui.funcards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.navigation.fragment.findNavController
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.databinding.FragmentAddFuncardCtaBinding
import com.quavorix.app.getAppComponent
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.network.MainEventAPI
import com.quavorix.app.util.Utility
import javax.inject.Inject

class AddFuncardCTAFragment : Fragment(R.layout.fragment_add_funcard_cta), LifecycleObserver {
    private lateinit var binding: FragmentAddFuncardCtaBinding
    @Inject lateinit var firebaseAPI: FirebaseAPI
    @Inject lateinit var mainEventAPI: MainEventAPI
    @Inject lateinit var utility: Utility

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddFuncardCtaBinding.inflate(inflater, container, false)

        // Observing the view lifecycle rather than the fragment's own ties resumeListener to this
        // view instance. ON_RESUME follows onViewCreated, so the injected fields are ready by
        // then.
        viewLifecycleOwner.lifecycle.addObserver(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection must come before any use of firebaseAPI, mainEventAPI or utility, both here
        // and in resumeListener.
        getAppComponent().inject(this)
        firebaseAPI.logEventScreenView("AddFuncardCTAFragment", "MEEFuncardsEmptyStage")

        val activity = (requireActivity() as MainActivity)
        activity.setNavTitle("")
        activity.setNavTitleColor(R.color.body_light)
        activity.setNavBackgroundColor(android.R.color.transparent)
        activity.setNavBackArrow(R.drawable.arrow_back_dark_lg)
        activity.setStatusBarClear()

        binding.btnAddFuncard.setOnClickListener {
            try {
                // NavController throws IllegalArgumentException when this action is not reachable
                // from the current destination. Catching it leaves the user on this screen.
                findNavController().navigate(R.id.action_add_funcard_cta_to_add_funcard)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }

        // This check runs once per view creation. A login redirect here happens before any resume
        // check.
        if (!mainEventAPI.isAuthenticated()) {
            try {
                findNavController().navigate(R.id.action_add_funcard_cta_to_login_cta)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resumeListener() {
        // Both conditions are read on every resume, so coming back from login or add-card screens
        // can forward the user to the list.
        if (mainEventAPI.isAuthenticated() && utility.readHasFuncards()) {
            try {
                findNavController().navigate(R.id.action_add_funcard_cta_to_funcards)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }
}
