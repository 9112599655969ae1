/*
 * Shows the About Us screen, filling its logo and text views from remote strings fetched on each
 * resume of the fragment's view. The fragment registers itself as an observer of the view
 * lifecycle in onCreateView and receives its injected dependencies in onViewCreated. The ON_RESUME
 * callback then runs the fetch behind a progress spinner. The success callback reads named
 * sections from the returned map, picks each text by the device language key and writes it into
 * the binding, and both callbacks hide the spinner.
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
import com.bumptech.glide.Glide
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.databinding.FragmentAboutUsBinding
import com.quavorix.app.getAppComponent
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.util.Utility
import javax.inject.Inject

class AboutUsFragment : Fragment(R.layout.fragment_about_us), LifecycleObserver {
    /**
     * Injected in onViewCreated, which runs before the ON_RESUME callback that first uses these
     * fields.
     */
    @Inject
    lateinit var firebaseAPI: FirebaseAPI

    @Inject
    lateinit var utility: Utility

    /**
     * Assigned in onCreateView and later written to by the fetch callback.
     */
    private lateinit var binding: FragmentAboutUsBinding

    /**
     * Fires on every resume of the view lifecycle, so returning to the screen fetches the strings
     * again and rewrites the views.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @Suppress("UNUSED")
    private fun resumeListener() {
        // Captured before the request so the spinner can still be hidden through this activity
        // after the fragment is detached, when activity would be null.
        val host = activity
        utility.showProgressSpinner(host)
        firebaseAPI.getStringsAboutUs(
            result@{
                // An answer arriving after the screen was left only clears the spinner.
                if (!isAdded) { utility.hideProgressSpinner(host); return@result }
                // This key picks the localized value out of each title, subtitle and body map. A
                // title or subtitle without that key gets null text.
                val lang = Utility.convertAndroidLanguageCodeToFirebase(resources)

                // The remaining sections are only filled in when the "aboutUs" section exists
                it["aboutUs"]?.let { aboutUsFb->
                    aboutUsFb.logoUrl?.let{
                        Glide.with(requireContext())
                            .load(it).into(binding.ivLogo)
                    }
                    aboutUsFb.title?.let {
                        binding.tvAboutTitle.text = it[lang]
                    }
                    aboutUsFb.body?.let {
                        // Stored text carries literal backslash-n pairs, and each becomes a real
                        // line break, so "One\nTwo" shows on two lines. The body map must hold an
                        // entry for lang.
                        binding.tvAboutBody.text = it[lang]!!.replace("\\n","\n")
                    }
                    // Once aboutUs exists, the whyWeAreHere, ourPurpose, experiences, food,
                    // birthdays and events sections must also be present, because each is
                    // dereferenced with !!. Each section fills its own title, optional subtitle
                    // and body views in the same way.
                    it["whyWeAreHere"]!!.let { whyWeAreHereFb->
                        whyWeAreHereFb.title?.let {
                            binding.tvWhyTitle.text = it[lang]
                        }
                        whyWeAreHereFb.body?.let {
                            binding.tvWhyBody.text = it[lang]!!.replace("\\n","\n")
                        }
                    }
                    it["ourPurpose"]!!.let { aboutUsFb->
                        aboutUsFb.title?.let {
                            binding.tvPurposeTitle.text = it[lang]
                        }
                        aboutUsFb.body?.let {
                            binding.tvPurposeBody.text = it[lang]!!.replace("\\n","\n")
                        }
                    }
                    it["experiences"]!!.let { aboutUsFb->
                        aboutUsFb.title?.let {
                            binding.tvExpTitle.text = it[lang]
                        }
                        aboutUsFb.subTitle?.let {
                            binding.tvExpSubTitle.text = it[lang]
                        }
                        aboutUsFb.body?.let {
                            binding.tvExpBody.text = it[lang]!!.replace("\\n","\n")
                        }
                    }
                    it["food"]!!.let { aboutUsFb->
                        aboutUsFb.title?.let {
                            binding.tvFoodTitle.text = it[lang]
                        }
                        aboutUsFb.subTitle?.let {
                            binding.tvFoodSubTitle.text = it[lang]
                        }
                        aboutUsFb.body?.let {
                            binding.tvFoodBody.text = it[lang]!!.replace("\\n","\n")
                        }
                    }
                    it["birthdays"]!!.let { aboutUsFb->
                        aboutUsFb.title?.let {
                            binding.tvBirthdaysTitle.text = it[lang]
                        }
                        aboutUsFb.subTitle?.let {
                            binding.tvBirthdaysSubTitle.text = it[lang]
                        }
                        aboutUsFb.body?.let {
                            binding.tvBirthdaysBody.text = it[lang]!!.replace("\\n","\n")
                        }
                    }
                    it["events"]!!.let { aboutUsFb->
                        aboutUsFb.title?.let {
                            binding.tvEventsTitle.text = it[lang]
                        }
                        aboutUsFb.subTitle?.let {
                            binding.tvEventsSubTitle.text = it[lang]
                        }
                        aboutUsFb.body?.let {
                            binding.tvEventsBody.text = it[lang]!!.replace("\\n","\n")
                        }
                    }
                }
                // When aboutUs is absent, this is reached at once and the views keep their
                // inflated content.
                utility.hideProgressSpinner(host)
            },
            {
                // On failure the views are left untouched; the error is only logged and the
                // spinner cleared.
                Log.e(TAG, "getStringsAboutUs failed: $it")
                utility.hideProgressSpinner(host)
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAboutUsBinding.inflate(inflater, container, false)
        val root = binding.root
        // Observing the view lifecycle rather than the fragment's own lifecycle ties the resume
        // callback to this view instance, so its events stop once the view is destroyed.
        viewLifecycleOwner.lifecycle.addObserver(this)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dependency Injection - Component, Inject
        getAppComponent(this).inject(this)

        firebaseAPI.logEventScreenView(
            TAG,
            "MEEAccountAboutUsStage"
        )

        // The host must be MainActivity, because the cast throws otherwise. The calls below set
        // this screen's toolbar title, colors and back arrow.
        val navBar = requireActivity() as MainActivity
        navBar.setNavTitle(R.string.about_us)
        navBar.setNavTitleColor(R.color.black_brand)
        navBar.setNavBackgroundColor(R.color.body_light)
        navBar.setNavBackArrow(R.drawable.arrow_back_light_lg)
    }

    companion object {
        /**
         * Serves both as the log tag and as the screen name passed to logEventScreenView.
         */
        private const val TAG = "AboutUsFragment"
    }
}
