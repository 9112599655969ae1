/*
 * Displays one deal or perk offer that arrives as a parcelable argument. newInstance stores the
 * offer in the arguments bundle, and onCreate reads it back into dealsPerks. onViewCreated then
 * injects dependencies and fills the minimal or the verbose layout, the disclaimer, the images and
 * the content click handler. Tapping the disclaimer fetches the legal documents and opens each one
 * whose name equals the offer id. Tapping the content shows an action dialog, and its dismissal
 * may navigate to season pass booking.
 */
package com.quavorix.app.ui.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.quavorix.app.R
import com.quavorix.app.databinding.FragmentOfferBinding
import com.quavorix.app.db.models.DealsPerksFB
import com.quavorix.app.getAppComponent
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.util.Utility
import javax.inject.Inject

class OfferFragment : Fragment(R.layout.fragment_offer) {

    @Inject
    lateinit var firebaseAPI: FirebaseAPI

    /**
     * Stays null until onCreate copies it from the arguments, so it is only usable from onCreate
     * onward.
     */
    var dealsPerks: DealsPerksFB? = null
    private lateinit var binding: FragmentOfferBinding

    companion object {
        const val TAG = "OfferFragment"
        fun newInstance(dealsPerks: DealsPerksFB): OfferFragment {
            val args = Bundle()
            // The key must match the one read in onCreate, or dealsPerks stays null.
            args.putParcelable("dealsPerks", dealsPerks)
            val fragment = OfferFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            dealsPerks = getParcelable("dealsPerks")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentOfferBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection happens here, so firebaseAPI cannot be used before the view is created; the
        // click listeners below only run after this point.
        getAppComponent().inject(this)
        Utility.convertAndroidLanguageCodeToFirebase(resources)

        // A missing offer or body throws a NullPointerException here, so the screen needs both.
        val body: String? = dealsPerks!!.body!!

        // Offer text shorter than 150 characters uses the minimal layout, longer text the verbose one
        binding.clMinimalLayout.visibility = View.INVISIBLE
        // Both layouts are hidden first so that only the branch taken below becomes visible; for
        // example, a 149-character body picks the minimal layout and a 150-character body picks
        // the verbose one.
        binding.clVerboseLayout.visibility = View.INVISIBLE
        binding.run {

            if (body != null && body.length < 150) {
                tvDealsPerksIntroMinimalUi.text = dealsPerks!!.title!!
                tvDealsPerksOfferMinimalUi.text = body
                clMinimalLayout.visibility = View.VISIBLE
            } else {
                tvDealsPerksIntroVerboseUi.text = dealsPerks!!.title!!
                tvDealsPerksOfferVerboseUi.text = body
                clVerboseLayout.visibility = View.VISIBLE
            }


            // Disclaimer
            if (dealsPerks!!.disclaimer != null) {
                tvDealsPerksDisclaimer.text =
                    dealsPerks!!.disclaimer!!
                tvDealsPerksDisclaimer.visibility = View.VISIBLE
                tvDealsPerksDisclaimer.setOnClickListener {
                    // Load Legal Documents from Firebase
                    firebaseAPI.getLegalDocuments(
                        {
                            for (v in it) {
                // isAdded stops startActivity from running after the fragment has detached while
                // the request was in flight; each matching document opens its own ACTION_VIEW
                // intent.
                if (v.name == this@OfferFragment.dealsPerks!!.id && isAdded) {
                                    val i = Intent(Intent.ACTION_VIEW)
                                    i.data = Uri.parse(v.url)
                                    startActivity(i)
                                }
                            }
                        },
                        { errorData ->
                            Log.e(
                                TAG, "getLegalDocuments failed: $errorData"
                            )
                        })
                }
            } else {
                // INVISIBLE keeps the disclaimer's space in the layout rather than collapsing it.
                tvDealsPerksDisclaimer.visibility = View.INVISIBLE
            }

            // Binding Image data
            ivTitleMinimalUi.visibility = View.GONE
            if (dealsPerks!!.images != null) {
                // Binding deals perks image
                val rightsideURL: String?
                var titleMinimalUrl: String? = null
                rightsideURL =
                    dealsPerks!!.images!!.get("rightSide")
                titleMinimalUrl =
                    dealsPerks!!.images!!.get("title")

                if (rightsideURL != null) {
                    Glide.with(requireContext())
                        .load(rightsideURL)
                        .into(ivDealsPerks)
                }

                if (titleMinimalUrl != null && titleMinimalUrl.isNotEmpty()) {
                    // The title image is only loaded when the minimal layout was chosen, using the
                    // same 150-character rule as above.
                    if (body != null && body.length < 150) {
                        Glide.with(requireContext())
                            .load(titleMinimalUrl)
                            .into(ivTitleMinimalUi)
                    }
                    ivTitleMinimalUi.visibility = View.VISIBLE
                }
            }


            // Set OnClick listener for Deals Perks Entity
            if (dealsPerks!!.action != null) {
                if (dealsPerks!!.action!!.deepLink != null) {
                    // The deep link is captured once at setup and compared later inside the
                    // dismiss callback.
                    val deepLink = dealsPerks!!.action!!.deepLink

                    clContent.setOnClickListener {
                        val dialog =
                            OfferActionDialogFragment(dealsPerks!!.action!!)
                        dialog.setOnDismissListener(
                            object : OfferActionDialogFragment.OnDismissListener {
                                override fun onDismiss(buttonId: Int) {
                                    // Navigation only happens when the dialog reports buttonId 2
                                    // and the deep link exactly equals the season pass path.
                                    if (buttonId == 2) {
                                        if (deepLink == "/activities/book/seasonpass/") {
                                            try {
                                                findNavController().navigate(
                                                    R.id.action_home_to_book_seasonpass
                                                )
                                            } catch (e: IllegalArgumentException) {
                                                // navigate throws IllegalArgumentException when the
                                                // action cannot be resolved from the current
                                                // destination; it is logged here instead of
                                                // crashing.
                                                e.printStackTrace()
                                            }
                                        }
                                    }
                                }
                            })
                        // The dialog goes on the parent fragment's child manager, so
                        // requireParentFragment throws if this fragment has no parent fragment.
                        dialog.show(
                            requireParentFragment().childFragmentManager,
                            "OfferActionDialogFragment"
                        )
                    }

                }
            }
        }
    }

}
