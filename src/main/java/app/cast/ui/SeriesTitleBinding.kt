package app.cast.ui

import android.view.View
import android.widget.TextView
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastSession

/**
 * Lie les éléments d'une [TextView] avec le le titre de la série du média diffusé via le client vidéo [remoteMediaClient].
 */
class SeriesTitleBinding(private val textView: TextView) : CastUiController<String?>() {

    override fun render(value: String?) {
        textView.text = value
        // INVISIBLE rather than GONE keeps the view's space when the series title is null or
        // empty.
        textView.visibility = if (value != null && value.isNotEmpty()) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Null when the client, media info, metadata or series title is missing.
     */
    val seriesTitle: String?
        get() {
            return remoteMediaClient?.mediaInfo?.metadata?.getString(MediaMetadata.KEY_SERIES_TITLE)
        }

    public override fun onSessionConnected(castSession: CastSession) {
        super.onSessionConnected(castSession)
        update(seriesTitle)
    }

    override fun onMediaChanged() {
        update(seriesTitle)
    }
}
