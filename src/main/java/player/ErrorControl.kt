package player

import app.control.ErrorControlContent
import fr.m6.m6replay.media.control.Control

/**
 * The control that shows an error over the player, with its message, icon and actions.
 */
interface ErrorControl : Control {
    fun showErrorContent(content: ErrorControlContent)
}
