package drmlevel

import app.media.SecurityLevel
import app.media.querySecurityLevel

/**
 * The device's Widevine security level, read once from MediaDrm on first use ("L1", "L3", ...),
 * or the reason it could not be read.
 */
object DrmLevelSource {

    @Volatile
    private var cached: DrmLevelState? = null

    fun state(): DrmLevelState =
        cached ?: when (val securityLevel = querySecurityLevel()) {
            is SecurityLevel.Known -> DrmLevelReady(securityLevel.level)
            is SecurityLevel.Unknown -> DrmLevelError(securityLevel.reason)
        }.also { cached = it }

    fun currentState(): DrmLevelState = state()

    fun getDrmLevel(): DrmLevelState = state()
}

sealed class DrmLevelState {
    /** The security level, or for an error the reason. */
    abstract val level: String

    val drmLevel: String
        get() = level
}

class DrmLevelReady(override val level: String) : DrmLevelState() {
    val securityLevel: String
        get() = level
}

class DrmLevelError(override val level: String) : DrmLevelState()
