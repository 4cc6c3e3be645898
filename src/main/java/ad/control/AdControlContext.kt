package ad.control

import android.content.Context
import android.widget.FrameLayout
import app.tracking2.AdListener
import control.PlayerCallbacks

/**
 * A context for providing common dependencies to different parts of the controller.
 */
class AdControlContext(
    /** A context for accessing Android APIs. */
    val context: Context,
    /** The tagging plan. */
    val taggingPlan: AdListener,
    /** A control callback telling whether the media can be resumed. */
    val controlCallback: ControlCallback,
    /** The player callbacks. */
    val playerCallbacks: PlayerCallbacks,
    /** The media container. */
    val container: FrameLayout
) {

    /**
     * A callback interface to provide functionality to the pause ads controller.
     */
    fun interface ControlCallback {
        /**
         * Tells whether the controller can resume the media or not.
         *
         * @return True if the media can be resumed, false otherwise.
         */
        fun canResume(): Boolean
    }
}
