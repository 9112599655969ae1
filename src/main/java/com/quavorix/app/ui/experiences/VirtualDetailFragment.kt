/*
 * Shows the virtual-experience detail screen. After the view is created, it injects dependencies,
 * logs a screen view and restyles the host's navigation bar, then observes the view model's
 * activity list. Each emitted list is scanned for bookable activities coded "VirtualExperiences".
 * Their header image and three language-keyed labels are written into the bound views. The
 * observer follows the view lifecycle, so each emission repeats the scan until the view is
 * destroyed.
 */
package com.quavorix.app.ui.experiences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.databinding.FragmentVirtualDetailBinding
import com.quavorix.app.db.models.ActivityFB
import com.quavorix.app.db.viewmodels.ActivityViewModelFB
import com.quavorix.app.getAppComponent
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.network.MainEventAPI
import com.quavorix.app.util.Utility
import javax.inject.Inject

class VirtualDetailFragment : Fragment(R.layout.fragment_virtual_detail) {
    private lateinit var binding: FragmentVirtualDetailBinding
    @Inject
    lateinit var activityViewModel: ActivityViewModelFB
    @Inject
    lateinit var utility: Utility
    @Inject
    lateinit var mainEventAPI: MainEventAPI
    @Inject
    lateinit var firebaseAPI: FirebaseAPI

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is assigned here, before onViewCreated reads it, and stays in this lateinit
        // field for the fragment's lifetime.
        binding = FragmentVirtualDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection runs here, so the @Inject fields are uninitialised until this call and must
        // not be touched earlier.
        getAppComponent(this)
            .inject(this)
        firebaseAPI.logEventScreenView("VirtualDetailFragment", "MEEBookDetailStage")
        (requireActivity() as MainActivity).apply {
            // The cast requires the host activity to be MainActivity; any other host makes
            // requireActivity() as MainActivity throw.
            setNavTitle("")
            setNavTitleColor(R.color.body_light)
            setNavBackgroundColor(android.R.color.transparent)
            setNavBackArrow(R.drawable.arrow_back_dark_lg)
            setStatusBarClear()
        }

        // Get observable ACTIVITIES
        activityViewModel.activities.observe(viewLifecycleOwner, Observer { activities ->
            if (activities.isNotEmpty()) {
                // Computed once per emitted list and used as the key into each per-language label
                // map below.
                val language = Utility.convertAndroidLanguageCodeToFirebase(resources)
                for (act: ActivityFB in activities) {
                    val bookable: Map<String, Any>? = act.bookable
                    if (bookable != null) {
                        // Every matching activity overwrites the same views, so if two qualify,
                        // the later one in the list wins.
                        if (act.code.equals("VirtualExperiences")) {
                            val images: MutableMap<String, String>? = act.images
                            if (images != null) {
                                // The header image URL is read from the "bookingUrl" entry of the
                                // activity's images map and loaded by Glide into the header view.
                                if (images["bookingUrl"] != null) {
                                    Glide.with(requireContext())
                                        .load(images["bookingUrl"])
                                        .into(binding.ivDetailHeader)
                                }
                            }

                            if (bookable["reservationLabel"] != null) {
                                // The cast assumes the stored value is a map from language key to
                                // text. If it has no entry for the current language, the view
                                // keeps its previous text.
                                val map: MutableMap<String, String>? = bookable["reservationLabel"] as MutableMap<String, String>?
                                if (map?.get(language) != null) {
                                    binding.tvReservationLabel.text = bookable["reservationLabel"]?.let {
                                        map[language]
                                    }
                                }
                            }
                            if (bookable["afterTitleLabel"] != null) {
                                val map: MutableMap<String, String>? = bookable["afterTitleLabel"] as MutableMap<String, String>?
                                if (map?.get(language) != null) {
                                    binding.tvArriveLabel.text = bookable["afterTitleLabel"]?.let {
                                        map[language]
                                    }
                                }
                            }
                            if (bookable["afterLabel"] != null) {
                                val map: MutableMap<String, String>? = bookable["afterLabel"] as MutableMap<String, String>?
                                if (map?.get(language) != null) {
                                    binding.tvMeetUsNote.text = bookable["afterLabel"]?.let {
                                        map[language]
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
    }
}
