package common

import io.reactivex.functions.Action
import nl.PlayerSession

/**
 * Disposes a media item's session; the item runs it off the main thread when it drops the session.
 */
class DisposeAction(private val session: PlayerSession) : Action {
    override fun run() {
        session.dispose()
    }
}
