package ad.playback

import app.control.ErrorControlContent
import fr.m6.m6replay.media.MediaFragment
import fr.m6.m6replay.media.player.MediaPlayerError
import fr.m6.m6replay.media.queue.item.QueueItem
import player.ErrorControl

/**
 * The queue item a media item puts in its queue when it can't be played: it plays nothing and
 * shows the error, with its title, message and code, in the player's error control.
 */
class MediaError(val error: MediaPlayerError) : QueueItem() {

    override fun start() {
        super.start()
        (controller as? MediaFragment)?.let { fragment ->
            val context = fragment.context
            fragment.showControl(ErrorControl::class.java, this) { control ->
                control.showErrorContent(
                    ErrorControlContent(
                        legacyIconDrawable = legacyErrorIcon(context),
                        title = errorTitle(error, context),
                        message = errorMessage(error, context),
                        code = error.code
                    )
                )
            }
        }
    }
}
