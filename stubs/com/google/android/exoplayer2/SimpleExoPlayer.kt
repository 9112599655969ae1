// Stand-in for ExoPlayer 2's SimpleExoPlayer (com.google.android.exoplayer2), a renderer: it decodes nothing, it keeps
// its media item, play state, position and repeat mode and tells its listeners of state changes.
package com.google.android.exoplayer2

import android.content.Context
import com.google.android.exoplayer2.source.MediaSource

class SimpleExoPlayer private constructor() : Player {
    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        fun build() = SimpleExoPlayer()
    }

    private val listeners = ArrayList<Player.EventListener>()
    var currentMediaItem: MediaItem? = null
        private set
    var playbackState = Player.STATE_IDLE
        private set
    var currentPosition = 0L
        private set
    var repeatMode = Player.REPEAT_MODE_OFF
    var released = false
        private set
    var playWhenReady = false
        set(value) { if (field != value) { field = value; listeners.toList().forEach { it.onPlayerStateChanged(value, playbackState) } } }
    val isPlaying get() = playWhenReady && playbackState == Player.STATE_READY

    fun addListener(listener: Player.EventListener) { listeners.add(listener) }
    /**
     * Goes straight to STATE_READY and tells listeners at once in this stub; ExoPlayer prepares
     * asynchronously and passes through STATE_BUFFERING first.
     */
    fun prepare(mediaSource: MediaSource) { currentMediaItem = mediaSource.mediaItem; setState(Player.STATE_READY) }
    fun prepare() { if (currentMediaItem != null) setState(Player.STATE_READY) }
    fun setMediaItem(mediaItem: MediaItem) { currentMediaItem = mediaItem; currentPosition = 0 }
    fun seekTo(positionMs: Long) { currentPosition = positionMs }
    fun release() { released = true; listeners.clear(); playbackState = Player.STATE_IDLE }

    private fun setState(state: Int) {
        if (state == playbackState) return
        playbackState = state
        listeners.toList().forEach { it.onPlayerStateChanged(playWhenReady, state); it.onPlaybackStateChanged(state) }
    }
}
