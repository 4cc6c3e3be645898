package mediaplayer

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * The views the player is shown in: the whole player, the container kept on while loading, the
 * group holding the player's view, the component area and the splash image.
 */
class MediaPlayerViews(
    @JvmField val viewGroup: ViewGroup,
    @JvmField val playerContainer: View,
    @JvmField val playerGroup: ViewGroup,
    @JvmField val playerComponent: ViewGroup,
    @JvmField val playerSplash: ImageView?
)
