package app.player4

import player.ReplayFactoryRegistry

/**
 * Holds the process-wide replay reporter registry.
 */
object PlayerStateHolder {
    @JvmField
    val replayRegistry = ReplayFactoryRegistry()
}
