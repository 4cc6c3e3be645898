package adcontrol

import android.view.View

/**
 * The controls shown over a playing ad: its play/pause button.
 */
interface AdPlayingControl {

    fun setPlayPauseOnClickListener(onClickListener: View.OnClickListener)

    fun setPlayPauseButtonVisibility(visibility: Int)
}
