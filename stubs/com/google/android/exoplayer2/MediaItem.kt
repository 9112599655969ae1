// Stand-in for ExoPlayer 2's MediaItem (com.google.android.exoplayer2): the uri to play.
package com.google.android.exoplayer2

import android.net.Uri

data class MediaItem(val uri: Uri) {
    companion object {
        @JvmStatic fun fromUri(uri: Uri) = MediaItem(uri)
    }
}
