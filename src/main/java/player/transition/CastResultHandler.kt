/*
 * Reacts to the outcome of a remote media request made from the replay control. A successful
 * result with cast enabled queues a new cast media item and stops there. A cancelled result resets
 * the view, but only while child 5 is displayed. Any other outcome stops the cast controller if
 * one exists. That includes a null result and a success with cast disabled.
 */
package player.transition

import app.utils.TextViewUtils
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import fr.m6.m6replay.media.control.widget.tornado.replay.view.TornadoTouchReplayControl as TouchReplayControl
import fr.m6.m6replay.media.item.CastMediaItem

class CastResultHandler(
    private val control: TouchReplayControl
) : (RemoteMediaClient.MediaChannelResult?) -> Unit {
    override fun invoke(result: RemoteMediaClient.MediaChannelResult?) {
        val success = result?.status?.isSuccess == true
        if (success) {
            val touchReplayControl = control
            if (TextViewUtils.isCastEnabled(touchReplayControl.context)) {
                touchReplayControl.mediaController.playNextContent(CastMediaItem())
                return
            }
        }
        if (result?.status?.isCanceled == true) {
            val touchReplayControl2 = control
            // Other displayed children are left as they are when the request is cancelled.
            if (touchReplayControl2.displayedChild == 5) {
                touchReplayControl2.clearDisplayedChild()
                touchReplayControl2.resetToReplayView()
            }
        } else {
            val touchReplayControl3 = control
            val castController = touchReplayControl3.castController
            if (castController != null) {
                castController.stop()
            }
        }
    }
}
