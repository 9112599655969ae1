package com.quavorix.app.ui.home

import com.google.android.exoplayer2.Player

/**
 * A video playback listener to restart the loop once the video ends.
 *
 * @param vp The video player to loop.
 */
class HomeFragmentVideoPlayerListener(private val vp: VideoPlayer) : Player.EventListener {

    /**
     * Only STATE_ENDED is handled; every other playback state is ignored.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_ENDED -> {
                // Seeking to 0 and setting playWhenReady restarts playback; !! throws if player is
                // null.
                vp.player!!.seekTo(0)
                vp.player!!.playWhenReady = true
            }
        }
    }
}
