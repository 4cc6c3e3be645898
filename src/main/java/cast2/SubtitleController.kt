/*
 * Shows the Cast media's subtitle text in a SkipButtonView, refreshing on connect and on each
 * media change. A null result renders as empty text.
 */
package cast2

import com.google.android.gms.cast.framework.CastSession
import app.player.listeners.SkipButtonView
import app.cast.ui.CastUiController

class SubtitleController(val subtitleView: SkipButtonView) : CastUiController<String?>() {

    override fun onSessionConnected(castSession: CastSession) {
        super.onSessionConnected(castSession)
        update(subtitle)
    }

    override fun render(value: String?) {
        subtitleView.setSubtitleText(value.orEmpty())
    }

    // Falls back to the series title when the media has no subtitle.
    val subtitle: String?
        get() {
            var subtitle: String? = null
            remoteMediaClient?.mediaInfo?.metadata?.let {
                // These keys are the string values of the Cast MediaMetadata subtitle and series
                // title constants.
                subtitle = it.getString("com.google.android.gms.cast.metadata.SUBTITLE")
            }
            // Returns null only when neither key has a value or there is no client, media info or
            // metadata.
            return subtitle ?: remoteMediaClient?.mediaInfo?.metadata?.getString("com.google.android.gms.cast.metadata.SERIES_TITLE")
        }

    override fun onMediaChanged() {
        update(subtitle)
    }
}
