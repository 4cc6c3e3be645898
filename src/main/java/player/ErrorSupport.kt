package player

import ad.playback.PlayableQueueEntry
import app.control.ErrorControlContent

/**
 * The legacy error control's side of [ErrorControl]: it shows an error's content and clears it,
 * and is told when it is shown and when the queue's entry changes. As the player's control it is
 * attached once (init), shown (setup) and cleared when hidden (reset).
 */
interface ErrorSupport : ErrorControl, PlayerOverlay {
    fun showError(content: ErrorControlContent)

    fun resetControl()

    fun onShow()

    fun onEntryChanged(entry: PlayableQueueEntry)

    fun unbindPlayer()

    override fun showErrorContent(content: ErrorControlContent) = showError(content)

    override fun init(mediaPlayer: fr.m6.m6replay.media.MediaPlayer?, mediaPlayerController: app.playback.MediaPlayerController) =
        attachPlayer(mediaPlayer, mediaPlayerController)

    override fun setup() = onShow()

    override fun reset() = resetControl()

    override fun onFullScreenModeChanged(fullScreen: Boolean) = onFlagChanged(fullScreen)

    override fun onLocationOnScreenChanged(x: Int, y: Int, width: Int, height: Int) = onLayout(x, y, x + width, y + height)
}
