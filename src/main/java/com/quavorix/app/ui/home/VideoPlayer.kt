/*
 * Pairs a nullable ExoPlayer instance with the PlayerView that displays it.
 */
package com.quavorix.app.ui.home

import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

data class VideoPlayer (
    var player: SimpleExoPlayer?,
    val playerView: PlayerView
)
