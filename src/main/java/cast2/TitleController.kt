/*
 * Shows the Cast media's metadata title in a SkipButtonView, set on connect and on each media
 * change. A missing client, media info or title renders as empty text.
 */
package cast2

import com.google.android.gms.cast.framework.CastSession
import app.player.listeners.SkipButtonView
import app.cast.ui.CastUiController

class TitleController(val titleView: SkipButtonView) : CastUiController<String?>() {

    override fun onSessionConnected(castSession: CastSession) {
        super.onSessionConnected(castSession)
        update(title)
    }

    override fun render(value: String?) {
        titleView.setTitleText(value.orEmpty())
    }

    val title: String?
        get() {
            return remoteMediaClient?.mediaInfo?.metadata?.getString("com.google.android.gms.cast.metadata.TITLE")
        }

    override fun onMediaChanged() {
        update(title)
    }
}
