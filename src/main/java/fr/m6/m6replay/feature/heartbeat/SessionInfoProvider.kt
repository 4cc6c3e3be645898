package fr.m6.m6replay.feature.heartbeat

/**
 * Holds the single session-info strategy; setStrategy must run before getSessionInfo.
 */
object SessionInfoProvider {

    private var _strategy: SessionInfoStrategy? = null

    private val strategy: SessionInfoStrategy
    get() = _strategy ?: throw IllegalArgumentException("SessionInfoStrategy not provided")

    fun setStrategy(strategy: SessionInfoStrategy) {
        _strategy = strategy
    }

    fun getSessionInfo(): SessionInfo {
        return strategy.getSessionInfo()
    }
}
