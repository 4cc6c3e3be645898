/*
 * Gives the Gigya uid as session info, falling back to the next strategy.
 */
package fr.m6.m6replay.feature.heartbeat

import fr.m6.m6replay.manager.M6GigyaManager
import javax.inject.Inject
import toothpick.Scope
import toothpick.Toothpick

class GigyaUserIdStrategy(private val scope: Scope,
                          private val next: SessionInfoStrategy) : SessionInfoStrategy {

    @Inject
    lateinit var gigyaManager: M6GigyaManager

    init {
        // Fills gigyaManager from the Toothpick scope at construction, before getSessionInfo can
        // read it.
        Toothpick.inject(this, scope)
    }

    override fun getSessionInfo(): SessionInfo {
        return if (gigyaManager.isConnected) {
            // A connected user with no account or uid also falls through to next.
            gigyaManager.getAccount()?.getUid()?.run(SessionInfo::GigyaSessionInfo) ?: next.getSessionInfo()
        } else {
            next.getSessionInfo()
        }
    }
}
