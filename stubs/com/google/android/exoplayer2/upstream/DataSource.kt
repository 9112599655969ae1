// Stand-in for ExoPlayer 2's DataSource (com.google.android.exoplayer2.upstream): only its Factory type is used.
package com.google.android.exoplayer2.upstream

interface DataSource {
    interface Factory
}
