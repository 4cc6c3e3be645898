package app.cast.ui

import android.view.View
import android.widget.TextView
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastSession
import fr.m6.m6replay.model.Service

/**
 * Lie les éléments d'une [TextView] avec le le titre du média diffusé via le client vidéo [remoteMediaClient].
 *
 * @param tintBackground    Si true, mettre à jour la couleur d'arrière plan.
 */
class TitleBinding(private val textView: TextView, private val tintBackground: Boolean = true) : CastUiController<String?>() {

    override fun render(value: String?) {
        textView.text = value

        // The background follows the current service's theme and is reapplied on every render.
        if (tintBackground) {
            val theme = Service.getTheme(currentService())
            textView.setBackgroundColor(theme.c1Color)
        }

        // INVISIBLE keeps the view's space when the title is null or empty.
        textView.visibility = if (value != null && value.isNotEmpty()) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Null when the client, media info, metadata or title is missing.
     */
    val title: String?
        get() {
            return remoteMediaClient?.mediaInfo?.metadata?.getString(MediaMetadata.KEY_TITLE)
        }

    public override fun onSessionConnected(castSession: CastSession) {
        super.onSessionConnected(castSession)
        update(title)
    }

    override fun onMediaChanged() {
        update(title)
    }
}
