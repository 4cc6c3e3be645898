package adpause

import android.widget.FrameLayout

/**
 * The pause-ad view (TouchAdPauseControlView): the theme colours of its gradient, the container
 * the pause ad is put in, and the ad playing control it embeds.
 */
interface AdPauseControl {
    val colorTertiary60: Int
    val colorTertiary30: Int
    val container: FrameLayout
    val adPlayingControlViewDelegate: AdPlayingControlViewDelegate
}
