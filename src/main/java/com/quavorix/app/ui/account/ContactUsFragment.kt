/*
 * Shows the contact-us screen as six topic rows, and each row opens the create-ticket destination
 * with that topic's localized text as the subject. The view binding is inflated in onCreateView.
 * The fragment then observes its own view lifecycle so that the keyboard is hidden on every
 * resume. Injection, screen-view logging and toolbar styling on the host activity all happen in
 * onViewCreated, after the view exists.
 */
package com.quavorix.app.ui.account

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
import com.quavorix.app.databinding.FragmentContactUsBinding
import com.quavorix.app.getAppComponent
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.util.Utility
import javax.inject.Inject

/**
 * Implements LifecycleObserver only so that the annotated resume handler below receives view
 * lifecycle events.
 */
class ContactUsFragment :  Fragment(R.layout.fragment_contact_us), LifecycleObserver {

    /**
     * Filled in by getAppComponent().inject(this) in onViewCreated; because it is lateinit,
     * reading it before then throws.
     */
    @Inject
    lateinit var firebaseAPI: FirebaseAPI
    private lateinit var binding : FragmentContactUsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Binding is assigned here, before onViewCreated, so the click listeners set there can
        // reach its rows.
        binding = FragmentContactUsBinding.inflate(inflater, container, false)

        // Registered on viewLifecycleOwner rather than on the fragment, so resume callbacks only
        // arrive while a view exists, which keeps requireView() in resumeListener from throwing.
        viewLifecycleOwner.lifecycle.addObserver(this)
        return binding.root
    }





    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resumeListener(){
        Utility.hideKeyboard(requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getAppComponent().inject(this)
        firebaseAPI.logEventScreenView("ContactUsFragment", "MEEAccountContactUsStage")

        (requireActivity() as MainActivity).apply {
            setNavTitle(R.string.contact_us)
            setNavTitleColor(R.color.black_brand)
            setNavBackgroundColor(R.color.body_light)
            setNavBackArrow(R.drawable.arrow_back_light_lg)
        }

        binding.clAppErrorOccured.setOnClickListener{
            findNavController().navigate(ContactUsFragmentDirections.actionContactUsToCreateTicket(resources.getString(
                    R.string.app_error_occured)))
        }

        binding.clConcernsWithACenter.setOnClickListener{
            findNavController().navigate(ContactUsFragmentDirections.actionContactUsToCreateTicket(resources.getString(
                    R.string.concerns_with_a_center)))
        }

        binding.clFuncardDifficulties.setOnClickListener{
            findNavController().navigate(ContactUsFragmentDirections.actionContactUsToCreateTicket(resources.getString(
                    R.string.fun_card_difficulties)))
        }

        binding.clSomethingIsntWorking.setOnClickListener{
            findNavController().navigate(ContactUsFragmentDirections.actionContactUsToCreateTicket(resources.getString(
                    R.string.something_isnt_working)))
        }

        binding.clGeneralSuggestions.setOnClickListener{
            findNavController().navigate(ContactUsFragmentDirections.actionContactUsToCreateTicket(resources.getString(
                    R.string.general_suggestions)))
        }

        binding.clOther.setOnClickListener{
            findNavController().navigate(ContactUsFragmentDirections.actionContactUsToCreateTicket(resources.getString(
                    R.string.other)))
        }
    }
}
