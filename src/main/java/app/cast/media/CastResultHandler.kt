package app.cast.media

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import fr.m6.m6replay.media.control.widget.tornado.live.TouchLiveControl
import fr.m6.m6replay.media.item.CastMediaItem
import util.APIHelper

internal class CastResultHandler(private val control: TouchLiveControl) : (RemoteMediaClient.MediaChannelResult?) -> Unit {
    override fun invoke(mediaChannelResult: RemoteMediaClient.MediaChannelResult?) {
        // Off Android TV, a successful result loads a cast item locally and skips the stop
        // handling.
        if (mediaChannelResult != null && mediaChannelResult.status.isSuccess && !APIHelper.isAndroidTV(control.hostContext)) {
            control.mediaPlayer.loadMediaItem(CastMediaItem())
            return
        }

        // A null result, a failure, or a success on Android TV stops casting; only cancellation
        // differs.
        if (mediaChannelResult != null && mediaChannelResult.status.isCanceled) {
            control.onCastCanceled()
        } else {
            control.castController?.stopCasting()
        }
    }
}
