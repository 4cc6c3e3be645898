package player

import app.control.ReplayControlContent
import fr.m6.m6replay.media.control.Control

/**
 * The control over a playing video, showing its title, chapters, advisory and icons.
 */
interface PlayerControl : Control {
    fun setContent(content: ReplayControlContent)
}
