// Stand-in for ExoPlayer 2's MediaSource and ProgressiveMediaSource.Factory (com.google.android.exoplayer2.source).
package com.google.android.exoplayer2.source

import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.upstream.DataSource

interface MediaSource {
    val mediaItem: MediaItem
}

class ProgressiveMediaSource private constructor(override val mediaItem: MediaItem) : MediaSource {
    /**
     * Ignores the factory, which ExoPlayer uses to load media.
     */
    class Factory(@Suppress("UNUSED_PARAMETER") dataSourceFactory: DataSource.Factory) {
        fun createMediaSource(uri: Uri) = ProgressiveMediaSource(MediaItem.fromUri(uri))
    }
}
