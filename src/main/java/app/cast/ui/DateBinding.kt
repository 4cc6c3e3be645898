package app.cast.ui

import android.view.View
import android.widget.TextView
import com.google.android.gms.cast.framework.CastSession
import java.text.DateFormat
import java.util.Date

/**
 * Lie les éléments d'une [TextView] avec la date d'un média diffusé via le client vidéo [remoteMediaClient].
 *
 * @param format                     Format de la date.
 */
abstract class DateBinding(private val textView: TextView, private val format: DateFormat) : CastUiController<Date?>() {

    /**
     * Supplied by subclasses; read at connection and on each media change.
     */
    abstract val date: Date?
        get

    override fun render(value: Date?) {
        textView.text = if (value != null) format.format(value) else null
        // GONE collapses the view's space when no date is available.
        textView.visibility = if (value != null) View.VISIBLE else View.GONE
    }

    public override fun onSessionConnected(castSession: CastSession) {
        super.onSessionConnected(castSession)
        update(date)
    }

    override fun onMediaChanged() {
        update(date)
    }
}
