package player

import app.control.ReplayControlContent
import fr.m6.m6replay.media.control.Control

/**
 * The control over a playing replay: the replay layout item shows it and hands it the replay's
 * content.
 */
interface ReplayControl : Control {
    fun onReplayControlContent(content: ReplayControlContent)
}
