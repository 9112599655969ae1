// Stand-in for ExoPlayer 2's DefaultDataSourceFactory (com.google.android.exoplayer2.upstream).
package com.google.android.exoplayer2.upstream

import android.content.Context

class DefaultDataSourceFactory(@Suppress("UNUSED_PARAMETER") context: Context) : DataSource.Factory
