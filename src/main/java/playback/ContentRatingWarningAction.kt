package playback

import android.content.Intent
import app.control.ErrorControlContent
import app.playback.MediaPlayerController
import app.res3.StringResources
import fr.m6.m6replay.media.MediaFragment
import fr.m6.m6replay.media.queue.item.ContentRatingWarningQueueItem
import player.ErrorControl
import player.PlayerLockEvent

/**
 * Each touch of the locked player shows the content-rating advisory on the error control: continue
 * ends the warning item, so the queue goes on with the content; cancel leaves for the home screen
 * through the item's deep link creator.
 */
class ContentRatingWarningAction(
    private val controller: MediaPlayerController,
    private val item: ContentRatingWarningQueueItem
) : (PlayerLockEvent) -> Unit {
    override fun invoke(event: PlayerLockEvent) {
        val fragment = controller as MediaFragment
        val activity = fragment.activity
        fragment.showControl(ErrorControl::class.java, item) { control ->
            control.showErrorContent(
                ErrorControlContent(
                    title = activity.getString(StringResources.contentRatingAdvisoryLock_continue_title),
                    message = activity.getString(StringResources.contentRatingAdvisoryLock_continue_message),
                    button1Action = ErrorControlContent.Action(
                        activity.getString(StringResources.contentRatingAdvisoryLock_cancel_action),
                        null,
                        null
                    ) {
                        activity.startActivity(
                            Intent(Intent.ACTION_VIEW, item.deepLinkCreator.createHomeLink())
                                .setPackage(activity.packageName)
                        )
                    },
                    button2Action = ErrorControlContent.Action(
                        activity.getString(StringResources.contentRatingAdvisoryLock_continue_action),
                        null,
                        null
                    ) {
                        fragment.hideControl()
                        item.finish()
                    }
                )
            )
        }
    }
}
