/*
 * Shows one activity offer as a pager page. The offer arrives as a Parcelable argument, is read
 * back in onCreate and is drawn in onViewCreated. Body length chooses between a minimal and a
 * verbose layout, and Glide loads the offer images. The disclaimer fetches the legal document list
 * through FirebaseAPI and opens each entry whose name equals the offer id. Tapping the content
 * opens an OfferActionDialogFragment, and its dismiss result may navigate to the season pass
 * booking screen.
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
import com.quavorix.app.appComponent
import com.quavorix.app.databinding.FragmentOfferBinding
import com.quavorix.app.db.models.ActivityOfferFB
import com.quavorix.app.network.FirebaseAPI
import javax.inject.Inject

/**
 * One activity offer page of the experience detail pager (the OfferFragment of ActivityOfferFB).
 */
class ActivityOfferFragment : Fragment(R.layout.fragment_offer) {

    /**
     * Assigned by appComponent.inject inside onViewCreated, so it is unusable before that call.
     * The click listeners set there run only afterwards.
     */
    @Inject
    lateinit var firebaseAPI: FirebaseAPI

    /**
     * Null until onCreate reads the argument. onViewCreated asserts it is non-null, so a fragment
     * created without newInstance crashes there.
     */
    var activityOffer: ActivityOfferFB? = null
    private lateinit var binding: FragmentOfferBinding

    companion object {
        const val TAG = "ActivityOfferFragment"
        fun newInstance(activityOfferFB: ActivityOfferFB): Fragment? = ActivityOfferFragment().apply {
            // The offer travels in the arguments Bundle so a recreated fragment gets it back. The
            // key must match the one read in onCreate.
            arguments = Bundle().apply { putParcelable("activityOffer", activityOfferFB) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This gives null when there are no arguments or nothing is stored under that key.
        activityOffer = arguments?.getParcelable("activityOffer")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOfferBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appComponent.inject(this)
        // Throws NullPointerException when onCreate found no offer.
        val offer = activityOffer!!
        val body = offer.body
        // Minimal requires a non-null body shorter than 150 characters. A body of 149 characters
        // uses the minimal layout, while one of 150 characters or a null body uses the verbose
        // layout.
        val minimal = body != null && body.length < 150
        binding.run {
            // Short offers use the minimal layout, long ones the verbose one
            clMinimalLayout.visibility = if (minimal) View.VISIBLE else View.INVISIBLE
            // Both layouts are hidden with INVISIBLE rather than GONE, so the unused one still
            // takes up its space.
            clVerboseLayout.visibility = if (minimal) View.INVISIBLE else View.VISIBLE
            if (minimal) {
                tvDealsPerksIntroMinimalUi.text = offer.title
                tvDealsPerksOfferMinimalUi.text = body
            } else {
                tvDealsPerksIntroVerboseUi.text = offer.title
                tvDealsPerksOfferVerboseUi.text = body
            }

            // Disclaimer opens the legal document named like this offer
            if (offer.disclaimer != null) {
                tvDealsPerksDisclaimer.text = offer.disclaimer
                tvDealsPerksDisclaimer.visibility = View.VISIBLE
                tvDealsPerksDisclaimer.setOnClickListener {
                    // The document list is fetched again on every tap, and a failed fetch is only
                    // logged. The success lambda receives the list as it.
                    firebaseAPI.getLegalDocuments({
                        for (v in it) {
                            // Every entry whose name matches the offer id starts a view intent, so
                            // matching names each open one. The isAdded check skips startActivity
                            // when the fragment has left its activity before the asynchronous
                            // reply arrives.
                            if (v.name == offer.id && isAdded) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(v.url)))
                        }
                    }, { errorData -> Log.e(TAG, "getLegalDocuments failed: $errorData") })
                }
            } else {
                // INVISIBLE keeps the disclaimer's space reserved even when the offer has none.
                tvDealsPerksDisclaimer.visibility = View.INVISIBLE
            }

            // The title image starts out hidden and is shown only for a non-empty title URL.
            ivTitleMinimalUi.visibility = View.GONE
            offer.images?.let { images ->
                images["rightSide"]?.let { Glide.with(requireContext()).load(it).into(ivDealsPerks) }
                val titleUrl = images["title"]
                if (!titleUrl.isNullOrEmpty()) {
                    // Glide fills the title image only for the minimal layout. The visibility
                    // change that follows applies to any non-empty title URL, whichever layout is
                    // showing.
                    if (minimal) Glide.with(requireContext()).load(titleUrl).into(ivTitleMinimalUi)
                    ivTitleMinimalUi.visibility = View.VISIBLE
                }
            }

            // Offer action: "Buy passes" of the season pass link books a season pass
            val deepLink = offer.action?.deepLink
            // Without a deep link the content gets no click listener, and tapping it does nothing.
            if (deepLink != null) {
                clContent.setOnClickListener {
                    // Non-null here, because deepLink was read from offer.action.
                    val dialog = OfferActionDialogFragment(offer.action!!)
                    dialog.setOnDismissListener(object : OfferActionDialogFragment.OnDismissListener {
                        override fun onDismiss(buttonId: Int) {
                            // Navigation happens only when button id 2 was pressed and the link is
                            // exactly "/activities/book/seasonpass/". Any other combination just
                            // lets the dialog close.
                            if (buttonId == 2 && deepLink == "/activities/book/seasonpass/") {
                                try {
                                    // navigate throws IllegalArgumentException when the current
                                    // destination has no such action. The catch prints it instead
                                    // of crashing.
                                    findNavController().navigate(R.id.action_experience_detail_to_book_seasonpass)
                                } catch (e: IllegalArgumentException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    })
                    // Shown in the parent fragment's child manager. requireParentFragment throws
                    // IllegalStateException if this fragment is not nested in another fragment.
                    dialog.show(requireParentFragment().childFragmentManager, "OfferActionDialogFragment")
                }
            }
        }
    }
}
