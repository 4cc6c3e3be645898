package player

import android.content.Context
import android.content.res.Configuration
import android.view.View
import app.playback.MediaPlayerController
import fr.m6.m6replay.media.MediaPlayer
import fr.m6.m6replay.media.control.Control

/**
 * A touch control over the player: it creates its view once, when the player attaches it (init),
 * is then told of the player (onMediaPlayerAttached), updates its content each time it is shown
 * (setup) and drops its state when hidden (reset).
 */
abstract class AbstractTouchControl : Control {
    lateinit var context: Context
    lateinit var mediaPlayer: MediaPlayer
    lateinit var mediaPlayerController: MediaPlayerController
    private lateinit var rootView: View

    /**
     * The part of the control's view that holds its buttons (the cast control's playing view
     * content).
     */
    var contentView: View? = null

    abstract fun createView(context: Context): View

    override fun getView(): View = rootView

    override fun init(mediaPlayer: MediaPlayer, mediaPlayerController: MediaPlayerController) {
        context = mediaPlayerController.context
        rootView = createView(context)
        onMediaPlayerAttached(mediaPlayer, mediaPlayerController)
    }

    open fun onMediaPlayerAttached(mediaPlayer: MediaPlayer, mediaPlayerController: MediaPlayerController) {
        this.mediaPlayer = mediaPlayer
        this.mediaPlayerController = mediaPlayerController
    }

    open fun updateErrorContent() {}

    /**
     * Called when the control lets go of the player's views; the touch controls hold no more
     * than their own view.
     */
    open fun detachControls() {}

    open fun resetState() {}

    override fun setup() = updateErrorContent()

    override fun reset() = resetState()

    override fun onPause() {}

    override fun onResume() {}

    override fun onFullScreenModeChanged(fullScreen: Boolean) {}

    override fun onLocationOnScreenChanged(x: Int, y: Int, width: Int, height: Int) {}

    override fun onConfigurationChanged(newConfig: Configuration) {}
}
