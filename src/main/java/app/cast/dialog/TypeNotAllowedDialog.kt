package app.cast.dialog

import android.os.Bundle
import app.resources4.StringResources
import fr.m6.m6replay.feature.cast.widget.dialog.CastableMedia

/**
 * A warning dialog shown when the media type is not allowed to be cast.
 */
class TypeNotAllowedDialog : BaseCastErrorDialog() {

    private lateinit var castableMedia: CastableMedia

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must carry "ARG_CASTABLE_MEDIA". If it is absent, the non-null assertion
        // throws.
        castableMedia = requireArguments().getParcelable("ARG_CASTABLE_MEDIA")!!
    }

    override fun castCurrentMedia() {
        showContentDetails(castableMedia)
    }

    override fun getUnavailableMessage(): String {
        return getString(StringResources.cast_contentUnavailable_message)
    }

    override fun getMediaTitle(): String {
        // A title over 60 chars is cut to 57 plus "...", so 80 chars becomes 60. A trailing space is
        // always appended.
        var mediaTitle = castableMedia.getTitle()
        if (mediaTitle.length > 60) {
            mediaTitle = mediaTitle.substring(0, 57) + "..."
        }
        return "$mediaTitle "
    }

    companion object
}
