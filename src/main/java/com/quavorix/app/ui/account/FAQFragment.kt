/*
 * Shows the account FAQ screen as four vertical lists, one per category, each backed by its own
 * FaqAdapter. onCreateView inflates the binding and registers the fragment as an observer of the
 * view lifecycle. onViewCreated injects dependencies, styles the host activity's nav bar and
 * attaches the adapters to their RecyclerViews. On every resume of the view, the FAQs are fetched
 * through firebaseAPI and each category's list is pushed into its adapter on the UI thread, with a
 * progress spinner covering the request.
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
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.databinding.FragmentFaqBinding
import com.quavorix.app.getAppComponent
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.network.MainEventAPI
import com.quavorix.app.util.Utility
import javax.inject.Inject

/**
 * Implements LifecycleObserver so that the annotated resumeListener can be registered on the view
 * lifecycle rather than on the fragment's own lifecycle.
 */
class FAQFragment : Fragment(R.layout.fragment_faq), LifecycleObserver{
    companion object {
        private const val TAG = "FAQFragment"
    }

    private lateinit var binding: FragmentFaqBinding

    @Inject
    lateinit var utility: Utility

    @Inject
    lateinit var mainEventAPI: MainEventAPI

    @Inject
    lateinit var firebaseAPI: FirebaseAPI

    /**
     * The adapters are fields created once with the fragment, so they outlive a destroyed view and
     * are reattached to the new RecyclerViews in onViewCreated. Each keeps the last list it
     * received until the next fetch.
     */
    private val faqFuncardAdapter = FaqAdapter()
    private val faqBowlingAdapter = FaqAdapter()
    private val faqSpecialsAdapter = FaqAdapter()
    private val faqPartyAdapter = FaqAdapter()


    /**
     * This runs on each ON_RESUME of the view lifecycle, which comes after onViewCreated, so
     * injection has already set utility and firebaseAPI. The spinner shown here is hidden in both
     * the success and the failure callback.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resumeListener() {
        utility.showProgressSpinner(activity)
        firebaseAPI.getFAQs(
            {
                // The adapter updates are posted to the UI thread through the activity. If the
                // fragment has no activity when the result arrives, the lists stay unchanged.
                this.activity?.runOnUiThread {
                    faqFuncardAdapter.setFaqList(it.funcardsFaqs)
                    faqBowlingAdapter.setFaqList(it.bowlingFaqs)
                    faqSpecialsAdapter.setFaqList(it.specialsFaqs)
                    // The birthdays category feeds the adapter bound to the party list.
                    faqPartyAdapter.setFaqList(it.birthdaysFaqs)
                }
                utility.hideProgressSpinner(activity)
            },
            {
                Log.e(TAG, "getFAQs failed: $it")
                utility.hideProgressSpinner(activity)
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFaqBinding.inflate(inflater, container, false)
        // Observe the view's lifecycle so resumeListener runs on each resume
        viewLifecycleOwner.lifecycle.addObserver(this)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getAppComponent().inject(this)
        firebaseAPI.logEventScreenView("FAQFragment", "MEEAccountFAQsStage")

        // The cast requires the host to be MainActivity; any other host throws ClassCastException.
        val mainActivity: MainActivity = requireActivity() as MainActivity
        mainActivity.setNavTitle(R.string.faq)
        mainActivity.setNavTitleColor(R.color.black_brand)
        mainActivity.setNavBackgroundColor(R.color.body_light)
        mainActivity.setNavBackArrow(R.drawable.arrow_back_light_lg)
        mainActivity.setStatusBarWhite()

        // Each list gets its own LinearLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews.
        binding.rvFaqFuncard.layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }
        binding.rvFaqFuncard.adapter = faqFuncardAdapter
        binding.rvFaqBowling.layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }
        binding.rvFaqBowling.adapter = faqBowlingAdapter
        binding.rvFaqSpecials.layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }
        binding.rvFaqSpecials.adapter = faqSpecialsAdapter
        binding.rvFaqParty.layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }
        binding.rvFaqParty.adapter = faqPartyAdapter
    }
}
