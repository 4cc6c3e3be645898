/*
 * Gives BaseCastErrorDialog the parts for a DisplayableContent read from the arguments: its title,
 * an unavailable message, and its details as the cast action. The message is the live one for a
 * LayoutCastableLive and the content one for anything else.
 */
package app.cast.dialog

import android.os.Bundle
import app.resources4.StringResources
import fr.m6.m6replay.feature.cast.widget.dialog.DisplayableContent
import fr.m6.m6replay.feature.cast.widget.dialog.LayoutCastableLive

class ReplayErrorDialog : BaseCastErrorDialog() {
    private lateinit var displayableContent: DisplayableContent

    override fun getUnavailableMessage() =
        if (displayableContent is LayoutCastableLive)
            getString(StringResources.cast_liveUnavailable_message)
        else
            getString(StringResources.cast_contentUnavailable_message)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        displayableContent = requireArguments().getParcelable(ARG_CASTABLE_CONTENT)!!
    }

    // Titles longer than 60 characters are cut and end with an ellipsis
    override fun getMediaTitle(): String = (displayableContent.getTitle() ?: "").let {
        // Example: a 70-character title becomes its first 59 characters plus the ellipsis, 60 in
        // all, and the trailing space makes 61. A null title yields a single space.
        if (it.length > 60) {
            (it.substring(0, 59) + '…')
        } else it
        } + ' '

    override fun castCurrentMedia() {
        showContentDetails(displayableContent)
    }

    companion object ReplayErrorCompanion {
        private const val ARG_CASTABLE_CONTENT = "ARG_CASTABLE_CONTENT"
    }
}
