package storyboard

import android.content.Context
import android.graphics.drawable.Drawable
import coil.target.Target
import com.obnomex.feature.player.domain.config.PlayerConfig
import com.obnomex.feature.player.mobile.presentation.control.TouchPlayingControlView

/**
 * Base of the storyboard handlers: keeps the control view the storyboard is loaded for, and the
 * storyboard image that [target] receives from the image loader.
 */
abstract class BaseStoryboardControlHandler(
    protected val context: Context,
    protected val playerConfig: PlayerConfig
) : StoryboardControlHandler {

    var controlView: TouchPlayingControlView? = null

    /**
     * The loaded storyboard image; null until a load succeeds, and again once a new load starts
     * or the handler is released.
     */
    var storyboardImage: Drawable? = null
        private set

    val target: Target = object : Target {
        override fun onStart(placeholder: Drawable?) {
            storyboardImage = null
        }

        override fun onSuccess(result: Drawable) {
            storyboardImage = result
        }
    }

    /**
     * Forgets the control view; the loaded image is kept for the next view.
     */
    fun detach() {
        controlView = null
    }

    /**
     * Forgets the control view and the loaded image.
     */
    fun release() {
        detach()
        storyboardImage = null
    }
}
