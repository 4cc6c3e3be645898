package fr.m6.m6replay.component.config

/**
 * Read-only player flags; each implementation decides where the values come from.
 */
interface PlayerConfig {

    val isRefreshClipTimecodesOnPlayEnabled: Boolean

    val isHdEnabled: Boolean

    val wsHeartbeatUrl: String

    /** The device models that play DRM content at software level only, or null when none is set. */
    fun whitelistDrm(): Set<String>?

}
