package player

import app.control.LiveControlContent
import app.control.ReplayControlContent
import fr.m6.m6replay.media.control.Control

/**
 * The control over a playing video, showing its title, chapters, advisory and icons, or a live
 * programme's titles and times.
 */
interface PlayerControl : Control {
    fun setContent(content: ReplayControlContent)

    fun setContent(content: LiveControlContent)
}
