/*
 * Shows the details of one activity passed in as a navigation argument: a localized title and
 * description, colored tag buttons, header images or a looping hero video, subtypes narrowed to
 * those the saved center offers, a booking button for some activity codes, an auto-paging strip of
 * offers, and a horizontal list of other activities. The fragment observes its own view lifecycle,
 * so start and resume build the ExoPlayer, pause and stop release it, and view destruction cancels
 * the paging timer. heroVideoUri carries the video address across each release and rebuild. Lists
 * are filled from callbacks passed to firebaseAPI. Dagger injection in onViewCreated must run
 * before any injected field is read.
 */
package com.quavorix.app.ui.experiences

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.quavorix.app.MainActivity
import com.quavorix.app.R
import com.quavorix.app.databinding.FragmentExpDetailsBinding
import com.quavorix.app.databinding.ListViewItemTagBtnBinding
import com.quavorix.app.db.models.ActivityFB
import com.quavorix.app.db.models.ActivityOfferFB
import com.quavorix.app.db.models.CenterFB
import com.quavorix.app.db.models.DealsPerksFB
import com.quavorix.app.db.models.HeroOfferFB
import com.quavorix.app.db.models.MediaFB
import com.quavorix.app.db.models.SubtypeFB
import com.quavorix.app.db.viewmodels.ActivityViewModelFB
import com.quavorix.app.getAppComponent
import com.quavorix.app.network.ZenvotoAPI
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.ui.OnItemClickListener
import com.quavorix.app.ui.home.ActivityOfferFragment
import com.quavorix.app.ui.home.VideoPlayer
import com.quavorix.app.ui.mycenter.ExperienceMoreAdapter
import com.quavorix.app.util.Utility
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

/**
 * Implements LifecycleObserver so the annotated private methods below receive view lifecycle
 * events once onCreateView registers this fragment with viewLifecycleOwner.
 */
class ExperiencesDetailFragment : Fragment(R.layout.fragment_exp_details),
    LifecycleObserver {

    /**
     * Assigned in onCreateView and read by every later method, including timer and network
     * callbacks.
     */
    private lateinit var binding: FragmentExpDetailsBinding
    /**
     * Generated navigation arguments; args.activity drives almost all content, and most of
     * onViewCreated is skipped when it is null.
     */
    private val args: ExperiencesDetailFragmentArgs by navArgs()

    /**
     * Supplies the activities LiveData that initRecyclerView observes for the horizontal list.
     */
    @Inject
    lateinit var activityViewModel: ActivityViewModelFB
    /**
     * Logs analytics and runs the asynchronous center, subtype and offer lookups whose results
     * fill this screen.
     */
    @Inject
    lateinit var firebaseAPI: FirebaseAPI
    /**
     * Receives one item-view or category-view tracking call per known activity code in
     * onViewCreated.
     */
    @Inject
    lateinit var zenvotoAPI: ZenvotoAPI
    /**
     * Reads the saved center and location values used to narrow subtypes, activities and offers.
     */
    @Inject
    lateinit var utility: Utility

    /**
     * Built in initRecyclerView and refilled each time the activities LiveData emits.
     */
    lateinit var experienceMoreAdapter: ExperienceMoreAdapter
    /**
     * Only assigned when the activity has a subtypes list, so it must not be read on any other
     * path.
     */
    private lateinit var subtypeAdapter: SubtypeAdapter
    /**
     * Stays null unless the hero media type is "video", so the lifecycle handlers do nothing for
     * image heroes.
     */
    private var videoPlayer: VideoPlayer? = null

    /**
     * Read once in onViewCreated; when null, subtypes and activities are shown without any center
     * filter.
     */
    private var myCenter: CenterFB? = null

    /**
     * Code of the shown activity, used to leave it out of the more-activities list and to match
     * offers to it.
     */
    private var currentCode: String = ""

    /**
     * At most one paging timer exists at a time; updateActivityOffers cancels the old one before
     * making a new one.
     */
    private var pagingTimer: Timer? = null

    /**
     * Hero video address, kept so a rebuilt player can load it again after a release.
     */
    private var heroVideoUri: Uri? = null
    /**
     * Direction flag for auto-paging: true moves to the next index and false moves back, and it
     * flips at either end of the pager.
     */
    private var pagingLeft: Boolean = true

    /**
     * Both start and resume call initVideoPlayers, which does nothing while a player already
     * exists, so the second call builds nothing new.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resumeListener() {
        initVideoPlayers()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun startListener() {
        initVideoPlayers()
    }

    /**
     * Both stop and pause release the player, and the release sets player to null, so the second
     * call finds nothing to free.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun stopListener() {
        releaseVideoPlayers()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun pauseListener() {
        releaseVideoPlayers()
    }

    /**
     * Runs on the view lifecycle's destroy event, which stops the timer thread from posting page
     * changes after the view is gone.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun destroyListener() {
        pagingTimer?.cancel()
        pagingTimer = null
    }

    /**
     * Registers the observer on the view lifecycle rather than the fragment lifecycle, so player
     * and timer handling follow the view being created and destroyed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout using view binding
        binding = FragmentExpDetailsBinding.inflate(inflater, container, false)
        val view: View = binding.root
        viewLifecycleOwner.lifecycle.addObserver(this)
        return view
    }

    /**
     * Order matters: injection runs first because analytics, utility and the API calls below use
     * injected fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup Dagger injection
        this.getAppComponent().inject(this)

        // Firebase analytics
        firebaseAPI.logEventScreenView(TAG, "MEELocationActivityStage")

        // Customize the navigation bar
        (requireActivity() as MainActivity).setNavTitle("")
        (requireActivity() as MainActivity).setNavBackgroundColor(android.R.color.transparent)
        (requireActivity() as MainActivity).setNavBackArrow(R.drawable.arrow_back_dark_lg)
        (requireActivity() as MainActivity).setStatusBarClear()

        // Load the tags
        loadTags()

        // Hide purchase for now
        binding.clPricing.visibility = View.GONE
        // Booking button starts hidden; only some branches of the later when block on the activity
        // code show it again.
        binding.clCtaBtn.visibility = View.GONE

        // Setup the data
        myCenter = utility.readMyCenter()

        // Everything in this block depends on the activity argument; with no activity only the
        // more-activities list is set up.
        args.activity?.let {
            currentCode = it.code
            firebaseAPI.logEventViewItem("Activities", currentCode)
            // All localized maps on the activity are keyed by this converted language code, so
            // each text and URL lookup uses it.
            val languageCode = Utility.convertAndroidLanguageCodeToFirebase(resources)
            // title must be non-null here; the !! throws if it is not, while a missing key gives
            // null text.
            binding.tvExperienceTitle.text = it.title!![languageCode]
            it.about?.let { about ->
                binding.tvExperienceBody.text = about[languageCode]
            }
            // Each of the three image keys must hold a String; a missing key makes the cast throw
            // before Glide is called.
            it.images?.let { images ->
                Glide
                    .with(requireContext())
                    .load(images["heroUrl"] as String)
                    .into(binding.ivExperienceHeader)
                Glide
                    .with(requireContext())
                    .load(images["detail1Url"] as String)
                    .into(binding.ivExperienceImage1)
                Glide
                    .with(requireContext())
                    .load(images["detail2Url"] as String)
                    .into(binding.ivExperienceImage2)
            }

            // The hero media entry can replace the static hero image: its preload image loads
            // first, then a static or animated image, or a video player, takes over the header.
            it.media?.let { media ->
                val mediaFb: MediaFB? = media["hero"]
                mediaFb?.let { mediaHero ->
                    mediaHero.preloadUrl?.let { preloadUrl ->
                        Glide
                            .with(requireContext())
                            .load(preloadUrl[languageCode] as String)
                            .into(binding.ivExperienceHeader)
                    }
                    // Nothing changes past the preload image unless the hero has both a type and a
                    // url map.
                    if (mediaHero.type != null && mediaHero.url != null) {
                        if (mediaHero.type == "staticImage" || mediaHero.type == "animatedImage") {
                            binding.ivExperienceHeader.visibility = View.VISIBLE
                            binding.epvExperienceHeader.visibility = View.GONE
                            val androidLanguageCode =
                                Utility.convertAndroidLanguageCodeToFirebase(resources)
                            Glide
                                .with(requireContext())
                                .load(mediaHero.url!![androidLanguageCode] as String)
                                .into(binding.ivExperienceHeader)

                        } else if (mediaHero.type == "video") {
                            // Wires the player view into a holder; the ExoPlayer itself is created
                            // by initVideoPlayers, called right after.
                            videoPlayer = VideoPlayer(
                                null,
                                binding.epvExperienceHeader
                            )
                            // heroVideoUri is still null during this first build, so
                            // initVideoPlayers creates the player but sets no media, and the lines
                            // below supply it.
                            this.initVideoPlayers()
                            // Runs only if initVideoPlayers actually built a player; otherwise the
                            // image header stays visible.
                            videoPlayer?.player?.let { player ->
                                binding.ivExperienceHeader.visibility = View.GONE
                                binding.epvExperienceHeader.visibility = View.VISIBLE
                                // Media source
                                val mediaSource = ProgressiveMediaSource
                                    .Factory(DefaultDataSourceFactory(requireContext()))
                                    .createMediaSource(Uri.parse(mediaHero.url!![languageCode] as String))
                                // Media item
                                val mediaItem =
                                    MediaItem.fromUri(Uri.parse(mediaHero.url!![languageCode] as String))
                                // Finish setup, and play now
                                player.prepare(mediaSource)
                                player.setMediaItem(mediaItem)
                                player.playWhenReady = true
                                // Saved so that after pause or stop releases the player,
                                // initVideoPlayers can give the rebuilt player the same video.
                                heroVideoUri = Uri.parse(mediaHero.url!![languageCode] as String)
                            }
                        }
                    }
                }
            }

            // With a subtype list the general images are hidden first, and each branch below
            // decides whether to show the subtype list or bring the images back.
            if (it.subtypes != null) {
                binding.clGeneralImages.visibility = View.GONE
                subtypeAdapter = SubtypeAdapter(requireContext())
                // Only show if center has the same subtypes
                if (myCenter != null) {
                    // The center lookup is given the lowercased code, while subtypes are later
                    // matched to the returned strings with exact, case-sensitive equality.
                    val lowercaseCode: String = it.code!!.lowercase(Locale.ROOT)
                    firebaseAPI.getCentersActivitySubtypes(
                        myCenter!!.idFb,
                        lowercaseCode,
                        { codeStrings: ArrayList<String> ->
                            run {
                                // An empty result changes nothing, leaving the general images
                                // hidden and the subtype list as the layout defines it.
                                if (codeStrings.size > 0) {
                                    // Check if one of the codes strings matches one of the subtypes
                                    val viewableSubtypes: ArrayList<SubtypeFB> =
                                        arrayListOf<SubtypeFB>()
                                    // The outer loop runs over the returned strings, so the shown
                                    // order follows the center's order. For example, strings
                                    // ["b","a"] with subtypes a and b give [b, a], and a repeated
                                    // string adds its subtype twice.
                                    for (codeString: String in codeStrings) {
                                        for (subtype: SubtypeFB in it.subtypes!!) {
                                            if (codeString == subtype.code) {
                                                viewableSubtypes.add(subtype)
                                            }
                                        }
                                    }
                                    if (viewableSubtypes.size > 0) {
                                        // The list update is posted to the UI thread, and it is
                                        // skipped if the fragment no longer has an activity.
                                        activity
                                            ?.runOnUiThread {
                                                val linearLayoutManager =
                                                    LinearLayoutManager(context)
                                                linearLayoutManager.orientation =
                                                    LinearLayoutManager.VERTICAL
                                                binding.rvSubtypes.layoutManager =
                                                    linearLayoutManager
                                                binding.rvSubtypes.adapter = subtypeAdapter
                                                subtypeAdapter.setSubtypeList(viewableSubtypes)
                                                binding.rvSubtypes.visibility = View.VISIBLE
                                            }
                                    } else {
                                        // No matching subtype falls back to the general images,
                                        // but only while the fragment is still attached.
                                        if (activity != null) {
                                            binding.clGeneralImages.visibility = View.VISIBLE
                                        }
                                    }
                                }
                            }
                        },
                        { codeString: String ->
                            run {
                                Log.e(
                                    TAG,
                                    "getCentersActivitySubtypes failed: $codeString"
                                )
                                // A failed lookup also falls back to the general images rather
                                // than leaving the section empty.
                                binding.clGeneralImages.visibility = View.VISIBLE
                            }
                        }
                    )
                } else {
                    // Update the ui
                    if (it.subtypes!!.size > 0) {
                        // Without a saved center, every subtype of the activity is shown,
                        // vertically.
                        val linearLayoutManager = LinearLayoutManager(context)
                        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                        binding.rvSubtypes.layoutManager = linearLayoutManager
                        binding.rvSubtypes.adapter = subtypeAdapter
                        subtypeAdapter.setSubtypeList(it.subtypes!!)
                        binding.rvSubtypes.visibility = View.VISIBLE
                    } else {
                        // An empty subtype list also falls back to the general images.
                        binding.clGeneralImages.visibility = View.VISIBLE
                    }
                }
            }

            // Codes not listed here get no booking button and no tracking call. Playrooms,
            // Birthdays and Dining are tracked as categories, the others as items, and Storyrooms
            // gets a button but no tracking.
            when (it.code) {
                "LaserTag" -> {
                    zenvotoAPI.trackItemView(ZenvotoAPI.MEEActivityItem.LASER_TAG)
                }
                "RockClimbing" -> {
                    zenvotoAPI.trackItemView(ZenvotoAPI.MEEActivityItem.ROCK_CLIMBING)
                }
                "MiniGolf" -> {
                    zenvotoAPI.trackItemView(ZenvotoAPI.MEEActivityItem.MINI_GOLF)
                }
                "GravityRopes" -> {
                    zenvotoAPI.trackItemView(ZenvotoAPI.MEEActivityItem.GRAVITY_ROPES)
                }
                "Storyrooms" -> {
                    // CTA button
                    binding.clCtaBtn.visibility = View.VISIBLE
                    binding.btnCtaBtn.text =
                        resources.getString(R.string.experience_storyroom_cta_btn)
                    // Each booking button goes to its own navigation action; the button stays
                    // hidden for codes without a case here.
                    binding.btnCtaBtn.setOnClickListener { _ ->
                        run {
                            findNavController().navigate(R.id.action_experience_detail_to_book_storyroom)
                        }
                    }
                }
                "VirtualReality" -> {
                    zenvotoAPI.trackItemView(ZenvotoAPI.MEEActivityItem.VIRTUAL_REALITY)
                }
                "Billiards" -> {
                    zenvotoAPI.trackItemView(ZenvotoAPI.MEEActivityItem.BILLIARDS)
                }
                "GlowGolf" -> {
                    zenvotoAPI.trackItemView(ZenvotoAPI.MEEActivityItem.GLOW_GOLF)
                }
                "VirtualExperiences" -> {
                    // CTA button
                    binding.clCtaBtn.visibility = View.VISIBLE
                    binding.btnCtaBtn.text =
                        resources.getString(R.string.experience_virtual_events_cta_btn)
                    binding.btnCtaBtn.setOnClickListener { _ ->
                        run {
                            findNavController().navigate(R.id.action_experience_detail_to_book_virtual)
                        }
                    }
                    zenvotoAPI.trackItemView(ZenvotoAPI.MEEActivityItem.VIRTUAL_EXPERIENCES)
                }
                "Games" -> {
                    zenvotoAPI.trackItemView(ZenvotoAPI.MEEActivityItem.GAMES)
                }
                "Playrooms" -> {
                    // CTA button
                    binding.clCtaBtn.visibility = View.VISIBLE
                    binding.btnCtaBtn.text =
                        resources.getString(R.string.experience_parties_events_cta_btn)
                    binding.btnCtaBtn.setOnClickListener { _ ->
                        run {
                            findNavController().navigate(R.id.action_experience_detail_to_book_party)
                        }
                    }
                    zenvotoAPI.trackCategoryView(ZenvotoAPI.MEEActivityCategory.PLAYROOMS)
                }
                "Karaoke" -> {
                    zenvotoAPI.trackItemView(ZenvotoAPI.MEEActivityItem.KARAOKE)
                }
                "Birthdays" -> {
                    // CTA button
                    binding.clCtaBtn.visibility = View.VISIBLE
                    binding.btnCtaBtn.text =
                        resources.getString(R.string.experience_parties_events_cta_btn)
                    binding.btnCtaBtn.setOnClickListener { _ ->
                        run {
                            findNavController().navigate(R.id.action_experience_detail_to_book_birthday)
                        }
                    }
                    zenvotoAPI.trackCategoryView(ZenvotoAPI.MEEActivityCategory.BIRTHDAY)
                }
                "Bowling" -> {
                    binding.clCtaBtn.visibility = View.VISIBLE
                    binding.btnCtaBtn.text =
                        resources.getString(R.string.experience_bowling_cta_btn)
                    binding.btnCtaBtn.setOnClickListener { _ ->
                        run {
                            findNavController().navigate(R.id.action_experience_detail_to_book_bowling)
                        }
                    }
                    zenvotoAPI.trackItemView(ZenvotoAPI.MEEActivityItem.BOWL)
                }
                "Dining" -> {
                    binding.clCtaBtn.visibility = View.VISIBLE
                    binding.btnCtaBtn.text = resources.getString(R.string.experience_eat_cta_btn)
                    binding.btnCtaBtn.setOnClickListener { _ ->
                        run {
                            findNavController().navigate(R.id.action_experience_detail_to_menu)
                        }
                    }
                    zenvotoAPI.trackCategoryView(ZenvotoAPI.MEEActivityCategory.DINING)
                }
            }

            // Setup the activity offer adapter/viewpager
            activityOfferAdapter =
                ActivityOfferViewPagerAdapter(childFragmentManager)
            // The pager adapter starts empty and is attached before updateActivityOffers, which
            // later adds offer fragments and notifies it from the callback.
            binding.viewpagerOffers.adapter = activityOfferAdapter
            updateActivityOffers()
        }

        // Setup the activity recyclerview
        initRecyclerView()
    }

    /**
     * Builds a player only when the holder has none, connects it to the view, makes it loop by
     * seeking to zero when playback ends, and reloads heroVideoUri when one was saved.
     */
    private fun initVideoPlayers() {
        videoPlayer?.let { player ->
            if (player.player == null) {
                // Setup
                player.player = SimpleExoPlayer.Builder(requireContext()).build()
                player.player?.let { simpleExoPlayer ->
                    // Connect the player view to the player
                    player.playerView.player = player.player

                    simpleExoPlayer.addListener(object : Player.EventListener {
                        override fun onPlayerStateChanged(
                            playWhenReady: Boolean,
                            playbackState: Int
                        ) {
                            // Loop the video when it ends
                            if (playbackState == Player.STATE_ENDED) {
                                // Reads the player through the field, not the lambda parameter, so
                                // this relies on videoPlayer and its player being non-null
                                // whenever the ended state arrives.
                                videoPlayer!!.player!!.seekTo(0)
                                videoPlayer!!.player!!.playWhenReady = true
                            }
                        }
                    })
                    // Only set after onViewCreated has prepared the first source, so it affects
                    // rebuilds after a release, not the first build.
                    heroVideoUri?.let { uri ->
                        simpleExoPlayer.setMediaItem(MediaItem.fromUri(uri))
                        simpleExoPlayer.prepare()
                        simpleExoPlayer.playWhenReady = true
                    }
                }
            }
        }
    }

    /**
     * Frees the ExoPlayer and clears the reference, which is what lets initVideoPlayers build a
     * fresh one on the next start or resume.
     */
    private fun releaseVideoPlayers() {
        videoPlayer?.let { player ->
            player.player?.let { simpleExoPlayer ->
                simpleExoPlayer.release()
                player.player = null
            }
        }
    }

    /**
     * Rebuilds the tag row from the activity's tag maps: each map gives a label under the language
     * code and a type, where "safety" is yellow and any other type is turquoise.
     */
    private fun loadTags() {
        // Clearing first keeps repeated calls from stacking duplicate tag buttons.
        binding.glTags.removeAllViews()
        val paddingRightDp = 4 // 4dp
        // Converts 4dp to pixels with truncation, e.g. density 2.75 gives 11.0, so 11 px, and
        // density 3 gives 12 px.
        val paddingRight = (paddingRightDp * requireContext().resources.displayMetrics.density).toInt()
        // Setup the tags
        args.activity?.let {
            it.tags?.let { tags ->
                val code = Utility.convertAndroidLanguageCodeToFirebase(resources)
                for (data: Map<String, String> in tags) {
                    // Setup the views
                    val tagBtnBinding = ListViewItemTagBtnBinding.inflate(
                        LayoutInflater.from(requireContext()),
                        null,
                        false
                    )
                    // Right padding only, which spaces each tag from the next one in the row.
                    tagBtnBinding.root.setPadding(0,0,paddingRight,0)
                    // Set the label
                    tagBtnBinding.btnTag.text = data[code]
                    // Set the color
                    if (data["type"] == "safety") {
                        tagBtnBinding.btnTag.setBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.yellow_brand
                            )
                        )
                    } else {
                        tagBtnBinding.btnTag.setBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.bright_turquoise
                            )
                        )
                    }

                    binding.glTags.addView(tagBtnBinding.root)
                }
            }
        }
    }

    /**
     * Sets up the horizontal list of other activities. Each LiveData emission is filtered and
     * sorted by priority, then narrowed to the saved center's activities when a center exists.
     */
    private fun initRecyclerView() {
        // Create the adapter
        experienceMoreAdapter = ExperienceMoreAdapter(requireContext())
        experienceMoreAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                // Open a child fragment detail
                val activityFB = experienceMoreAdapter.getItem(position)
                // Tapping an item opens this same screen again for that activity through a
                // self-navigation action.
                findNavController().navigate(ExperiencesDetailFragmentDirections.actionExperienceDetailSelf(activityFB))
            }

            override fun onBookAheadClick(position: Int, view: View) {
                // Do nothing
            }
        })
        // Setup the recyclerview
        binding.rvExpMore.layoutManager = lazy {
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            layoutManager
        }.value
        binding.rvExpMore.adapter = experienceMoreAdapter
        // Listen for changes
        activityViewModel.activities.observe(viewLifecycleOwner) {
            // An empty emission leaves the list's current contents unchanged.
            if (it.size > 0) {
                val activities: ArrayList<ActivityFB> = arrayListOf<ActivityFB>()
                // Keeps only highlightable activities other than the one shown; highlightable must
                // be non-null or the !! throws.
                for (activity: ActivityFB in it) {
                    // Remove any activities that don't have highlightable set, or currentCode = code
                    if ((activity.highlightable!!) && (activity.code != currentCode)) {
                        activities.add(activity)
                    }
                }
                // Ascending priority; sortedBy is stable, so equal priorities keep their LiveData
                // order.
                val displayActivities = activities.sortedBy { it.priority }
                if (myCenter != null) {
                    // Center filtering is asynchronous, so the adapter is cleared and refilled
                    // inside the callbacks rather than here.
                    firebaseAPI.getCentersActivities(
                        myCenter!!.idFb,
                        { codeStrings: ArrayList<String> ->
                            run {
                                if (codeStrings.size > 0) {
                                    // Check if one of the codes strings matches one of the activities
                                    val viewableActivities: ArrayList<ActivityFB> =
                                        arrayListOf<ActivityFB>()
                                    // Codes are compared ignoring case, unlike the exact subtype
                                    // match above, and a repeated center code adds its activity
                                    // twice.
                                    for (codeString: String in codeStrings) {
                                        for (activity: ActivityFB in displayActivities) {
                                            if (codeString.equals(
                                                    activity.code,
                                                    ignoreCase = true
                                                )
                                            ) viewableActivities.add(
                                                activity
                                            )
                                        }
                                    }
                                    // Sorted again because the nested loop produced the order of
                                    // the center's codes; the stable sort keeps that order only
                                    // among equal priorities.
                                    val sortedViewableActivities =
                                        viewableActivities.sortedBy { it.priority }
                                    // Update the ui
                                    experienceMoreAdapter.clear()
                                    experienceMoreAdapter.addItems(ArrayList(sortedViewableActivities))
                                } else {
                                    // An empty center list falls back to showing every filtered
                                    // activity rather than none.
                                    experienceMoreAdapter.clear()
                                    experienceMoreAdapter.addItems(ArrayList(displayActivities))
                                }
                            }
                        },
                        { codeString: String ->
                            run {
                                Log.e(
                                    TAG,
                                    "getCentersActivities failed: $codeString"
                                )
                                // A failed lookup also shows the unfiltered list.
                                experienceMoreAdapter.clear()
                                experienceMoreAdapter.addItems(ArrayList(displayActivities))
                            }
                        }
                    )
                } else {
                    experienceMoreAdapter.clear()
                    experienceMoreAdapter.addItems(ArrayList(displayActivities))
                }
            }
        }
    }

    // Offers paging
    private var activityOfferAdapter : ActivityOfferViewPagerAdapter? = null
    /**
     * Loads offers for the saved center, the current center and the location, keeps those tagged
     * with this activity or untagged, adds a pager page for each, and starts a timer that pages
     * back and forth every four seconds.
     */
    private fun updateActivityOffers() {
        // Get the centers
        val myCenterFB : CenterFB? = utility.readMyCenter()
        val myId: String? = myCenterFB?.idFb
        val inCenterFB: CenterFB? = utility.readInCenter()
        val inID: String? = inCenterFB?.idFb
        val locationId = utility.readLocationId()

        // The callback ignores the hero offer and the deals lists and uses only the activity
        // offers.
        firebaseAPI.getOffersDeals(
            myId, inID, locationId,
            { _: HeroOfferFB?, offersActivityFB: ArrayList<ActivityOfferFB>, _: ArrayList<DealsPerksFB> ->
                // Check if fragments are still open
                if (!this.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    // The result arrives later, so it is dropped when the fragment is below
                    // STARTED and its views may be gone.
                    return@getOffersDeals
                }
                // Update the activity offers
                if (offersActivityFB.size > 0) {
                    // Sort and iterate over the list
                    val sortedActivityOffers: List<ActivityOfferFB?> =
                        offersActivityFB.sortedBy { activityFB: ActivityOfferFB? ->
                            activityFB!!.priority
                        }
                    // Iterate over the data and add each fragment
                    var count = 0
                    // count rises once per matching activity string, while offers with no
                    // activities list are still added without raising it.
                    for (activityOfferFB: ActivityOfferFB? in sortedActivityOffers) {
                        // Check if any activities contain this activity
                        var hasCurrentActivity = false
                        if (activityOfferFB!!.activities != null) {
                            for (activity: String in activityOfferFB.activities!!) {
                                if (currentCode.equals(activity, ignoreCase = true)) {
                                    count++
                                    hasCurrentActivity = true
                                }
                            }
                        } else {
                            // An offer with no activity list applies to every activity, so it is
                            // always added.
                            hasCurrentActivity = true
                        }

                        if (hasCurrentActivity) {
                            // The !! means newInstance must return a fragment for every offer, or
                            // this throws.
                            activityOfferAdapter?.addFrag(ActivityOfferFragment.newInstance(activityOfferFB)!!)
                        }
                    }
                    // One notification after all pages are added, so the pager picks up the whole
                    // set at once.
                    activityOfferAdapter?.notifyDataSetChanged()

                    // Setup the timer for scrolling page view every 4s
                    pagingTimer?.cancel()
                    pagingTimer = null
                    // Any earlier timer was cancelled just above, so repeated calls never leave
                    // two tasks paging the same pager.
                    pagingTimer = Timer()
                    val task: TimerTask = object : TimerTask() {
                        // Runs on the timer's own thread, so view changes are posted to the UI
                        // thread, and the state is checked again there because it can change in
                        // between.
                        override fun run() {
                            // Check if fragments are still open
                            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                                return
                            }
                            activity?.runOnUiThread {
                                // Check if fragments are still open
                                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                                    return@runOnUiThread
                                }
                                // Scroll the viewpager
                                val count = activityOfferAdapter?.count!!
                                // Ping-pong paging: with 3 pages from index 0 and pagingLeft true
                                // it goes 1, 2, then at the last index flips to false and goes 1,
                                // 0, then flips back and goes to 1.
                                val index = binding.viewpagerOffers.currentItem
                                if (pagingLeft) {
                                    if (index < count - 1) {
                                        binding.viewpagerOffers.setCurrentItem(index + 1, true)
                                    } else {
                                        pagingLeft = false
                                        binding.viewpagerOffers.setCurrentItem(index - 1, true)
                                    }
                                } else {
                                    if (index > 0) {
                                        binding.viewpagerOffers.setCurrentItem(index - 1, true)
                                    } else {
                                        pagingLeft = true
                                        binding.viewpagerOffers.setCurrentItem(index + 1, true)
                                    }
                                }
                            }
                        }
                    }
                    // A zero delay makes the first page move happen at once, then every 4000 ms
                    // after that.
                    pagingTimer?.schedule(
                        task,
                        0,
                        4000
                    ) // <- paging here, every 4 seconds

                    // Check if fragments are still open
                    if (!this.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        // Checked again before touching views, since the fragment may have dropped
                        // below STARTED during the work above.
                        return@getOffersDeals
                    }
                    // The offers section is only revealed when at least one offer named this
                    // activity's code, so untagged offers alone leave it hidden.
                    if (count > 0) {
                        binding.clOffers.visibility = View.VISIBLE
                    }
                }
            },
            { codeString: String? ->
                Log.e(
                    TAG,
                    "getOffersDeals failed: $codeString"
                )
            }
        )
    }

    companion object {
        /**
         * Used as the log tag and as the screen name in the analytics view event.
         */
        private const val TAG : String = "ExperiencesDetailFragment"
    }
}
