package timecode

import app.data.ProgramCache
import app.identity.IdentityStrategyHolder
import io.reactivex.functions.Action

/**
 * Reloads the signed-in user's clip timecodes (watch positions) from the network, past the cache, as
 * `RefreshClipTimecodesUseCase` runs it before a replay plays. Does nothing for an anonymous user.
 */
object ClipTimecodesRefreshAction : Action {
    override fun run() {
        ProgramCache.loadClipsHistory(IdentityStrategyHolder.resolve(), false)
    }
}
