/*
 * Decides whether a track chooser button is visible during a Cast session, leaving subclasses only
 * the visibility setter. Its lifecycle hooks are final. Connecting and media status updates
 * recompute visibility, while sending a media request and ending the session hide the button
 * outright.
 */
package cast2

import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.uicontroller.UIController

abstract class TrackButtonController : UIController() {
    final override fun onMediaStatusUpdated() {
        refreshTrackButton()
    }

    final override fun onSessionConnected(castSession: CastSession) {
        super.onSessionConnected(castSession)
        refreshTrackButton()
    }

    final override fun onSendingRemoteMediaRequest() {
        super.onSendingRemoteMediaRequest()
        setTrackButtonVisible(false)
    }

    final override fun onSessionEnded() {
        setTrackButtonVisible(false)
        super.onSessionEnded()
    }

    abstract fun setTrackButtonVisible(visible: Boolean)

    // The button is only shown when there is more than one track to choose from.
    fun refreshTrackButton() {
        var mediaTracks: List<MediaTrack>? = null
        val client = remoteMediaClient
        // The button is hidden when there is no client or no media session, or while an ad plays.
        if (client == null || !client.hasMediaSession() || client.isPlayingAd) {
            setTrackButtonVisible(false)
            return
        }

        val mediaInfo = client.mediaInfo
        if (mediaInfo != null) {
            mediaTracks = mediaInfo.mediaTracks
        }
        // Null media info or null tracks hide the button, and so does a single track; two or more
        // tracks show it.
        if (mediaTracks == null || mediaTracks.size <= 1) {
            setTrackButtonVisible(false)
        } else {
            setTrackButtonVisible(true)
        }
    }
}
