/*
 * Shows a full-screen offer overlay as either an image loaded with Glide or a looping ExoPlayer
 * video, chosen by the offer's "overlayType" image entry. The fragment observes its own view
 * lifecycle. Start and resume build the player through initPlayer, while pause and stop tear it
 * down through releasePlayer. The nullable player field is the only state these share.
 * onViewCreated injects dependencies, logs a screen view, fills the chosen view and wires taps
 * that navigate back to home with an optional button selection.
 */
package com.quavorix.app.ui.home

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.quavorix.app.R
import com.quavorix.app.databinding.FragmentOfferOverlayBinding
import com.quavorix.app.getAppComponent
import com.quavorix.app.network.FirebaseAPI
import com.quavorix.app.network.MainEventAPI
import javax.inject.Inject

class OfferOverlayFragment : Fragment(R.layout.fragment_offer_overlay), LifecycleObserver {
    @Inject
    lateinit var firebaseAPI: FirebaseAPI

    /**
     * Both injected fields are filled only by the inject call in onViewCreated, so neither may be
     * read before that point.
     */
    @Inject
    lateinit var mainEventAPI: MainEventAPI

    private lateinit var binding: FragmentOfferOverlayBinding
    private val args: OfferOverlayFragmentArgs by navArgs()
    /**
     * Null whenever no player is live; initPlayer fills it, releasePlayer empties it, and both
     * check it first so repeated lifecycle callbacks are harmless.
     */
    private var player: SimpleExoPlayer? = null

    /**
     * ON_START and ON_RESUME both call initPlayer; once one has built a player, the null check
     * turns the other into a no-op.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun resumeListener() {
        initPlayer()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun startListener() {
        initPlayer()
    }

    /**
     * Pause and stop both release; whichever comes first frees the player and the other finds null
     * and returns.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun stopListener() {
        releasePlayer()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun pauseListener() {
        releasePlayer()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOfferOverlayBinding.inflate(inflater, container, false)
        val v = binding.root
        // Observing the view lifecycle ties player setup and release to the views held by the
        // binding, which must be assigned before any callback reaches initPlayer.
        viewLifecycleOwner.lifecycle.addObserver(this)

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The two @Inject fields become usable only from here on.
        getAppComponent().inject(this)

        firebaseAPI.logEventScreenView(
            "OfferOverlayFragment",
            "MEEHomeOfferOverlayStage"
        )

        val activeOffer = args.activeOffer

        // "staticImage" or "animatedImage" shows the ImageView and "video" shows the player view.
        // Any other or missing value matches neither branch and leaves both views as inflated.
        if (activeOffer.images["overlayType"] == "staticImage" || activeOffer.images["overlayType"] == "animatedImage") {
            binding.ivOfferOverlay.visibility = View.VISIBLE
            binding.epvOfferOverlay.visibility = View.GONE

            Glide.with(requireContext()).load(activeOffer.images["overlay"])
                .into(binding.ivOfferOverlay)
        } else if (activeOffer.images["overlayType"] == "video") {
            binding.ivOfferOverlay.visibility = View.GONE
            binding.epvOfferOverlay.visibility = View.VISIBLE

            // The player is created here before use below, so the later ON_START call finds it set
            // and does nothing.
            initPlayer()

            val dataSourceFactory = DefaultDataSourceFactory(requireContext())

            // This is the MediaSource representing the media to be played
            val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.parse(activeOffer.images["overlay"]))

            // Prepare the player with the source
            player!!.prepare(videoSource)

            player!!.setMediaItem(MediaItem.fromUri(Uri.parse(activeOffer.images["overlay"])))

            player!!.playWhenReady = true
        }

        // The sign-up and log-in buttons get click handlers only for a signed-out user; when
        // authenticated, no handlers are set here.
        if (!mainEventAPI.isAuthenticated()) {
            binding.btnSignup.setOnClickListener {
                // Navigates home with no center and overlayBtnSelection "signup"; the login
                // handler below differs only in passing "login".
                findNavController().navigate(
                    OfferOverlayFragmentDirections.actionOfferOverlayToHome(
                        null,
                        "signup"
                    )
                )
            }

            binding.btnLogin.setOnClickListener {
                findNavController().navigate(
                    OfferOverlayFragmentDirections.actionOfferOverlayToHome(
                        null,
                        "login"
                    )
                )
            }
        }

        // Tapping the image returns home with both arguments null, so no button selection is
        // passed.
        binding.ivOfferOverlay.setOnClickListener {
            findNavController().navigate(
                OfferOverlayFragmentDirections.actionOfferOverlayToHome(
                    null,
                    null
                )
            )
        }
    }

    /**
     * Builds a player only when none exists and attaches it to the player view. For a video offer,
     * it loads the overlay URI and starts playback at once.
     */
    private fun initPlayer() {
        if (player == null) {
            player = SimpleExoPlayer.Builder(requireContext()).build()
            binding.epvOfferOverlay.player = player

            if (args.activeOffer.images["overlayType"] == "video") {
                player!!.setMediaItem(MediaItem.fromUri(Uri.parse(args.activeOffer.images["overlay"])))
                player!!.prepare()
                player!!.playWhenReady = true
            }

            // Whenever playback reaches STATE_ENDED, the listener seeks to position 0 and plays
            // again, looping for as long as this player lives.
            player!!.addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    // loop video
                    if (playbackState == Player.STATE_ENDED) {
                        player!!.seekTo(0)
                        player!!.playWhenReady = true
                    }
                }
            })
        }
    }

    /**
     * Release frees the player's resources, and clearing the field afterwards lets the next start
     * or resume build a fresh one through initPlayer.
     */
    private fun releasePlayer() {
        if (player == null) return
        player!!.release()
        player = null
    }
}
