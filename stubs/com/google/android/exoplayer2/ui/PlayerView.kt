// Stand-in for ExoPlayer 2's PlayerView (com.google.android.exoplayer2.ui): a plain FrameLayout holding its player.
package com.google.android.exoplayer2.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.exoplayer2.SimpleExoPlayer

class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Unlike ExoPlayer's view, setting it renders nothing.
     */
    var player: SimpleExoPlayer? = null
}
