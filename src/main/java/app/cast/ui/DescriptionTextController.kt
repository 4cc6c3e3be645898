/*
 * Shows the "description" string from the current media's custom data in a TextView. It re-reads
 * the string on session connect and on every metadata change, and hides the view when the string
 * is null or empty.
 */
package app.cast.ui

import android.view.View
import android.widget.TextView
import com.google.android.gms.cast.framework.CastSession

class DescriptionTextController(
        private val textView: TextView
): CastUiController<String?>() {
    override fun render(value: String?) {
        textView.text = value
        textView.visibility = when {
            value.isNullOrEmpty() -> View.GONE
            else -> View.VISIBLE
        }
    }

    private fun getDescription(): String? {
        // A missing key gives an empty string rather than null, so render's isNullOrEmpty check
        // hides the view.
        return remoteMediaClient?.takeIf { it.hasMediaSession() }?.mediaInfo?.customData?.optString("description")
    }

    override fun onSessionConnected(castSession: CastSession) {
        super.onSessionConnected(castSession)
        update(value = this.getDescription())
    }

    override fun onMediaChanged() {
        update(value = this.getDescription())
    }
}
