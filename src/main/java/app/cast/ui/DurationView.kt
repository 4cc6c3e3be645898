/*
 * Shows the current media's duration as formatted text, or hides the view when no duration is
 * known. The value is read on session connect and on each metadata change, and it is sent through
 * update so that the enabled gating applies.
 */
package app.cast.ui

import android.view.View
import android.widget.TextView
import fr.m6.m6replay.util.TimeUtils
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastSession

class DurationView(
        private val textView: TextView
): CastUiController<Long?>() {
    override fun render(value: Long?) {
        when {
            // A null value means there is no session or no data, and a negative value is treated
            // the same way.
            value == null || value < 0 -> {
                textView.text = null
                textView.visibility = View.GONE
            }

            else -> {
                textView.text = TimeUtils.formatDuration(
                        textView.context,
                        value
                )
                textView.visibility = View.VISIBLE
            }
        }
    }

    override fun onSessionConnected(castSession: CastSession) {
        super.onSessionConnected(castSession)
        updateDuration()
    }

    override fun onMediaChanged() {
        updateDuration()
    }

    private fun updateDuration() {
        // The section duration from metadata is preferred, but only when it is greater than zero.
        val sectionDuration = remoteMediaClient
                ?.takeIf { it.hasMediaSession() }
                ?.mediaInfo
                ?.metadata
                ?.getTimeMillis(
                        /* key = */
                        MediaMetadata.KEY_SECTION_DURATION
                )
                ?.takeIf { it > 0 }
        val streamDuration = remoteMediaClient
                ?.takeIf { it.hasMediaSession() }
                ?.streamDuration
        // For example, a section duration of 0 becomes null after takeIf, so the stream duration,
        // such as 5400000 ms, is shown instead.
        update(value = sectionDuration ?: streamDuration)
    }
}
