package app.player4

import player.LiveFactoryRegistry

/**
 * Holds the process-wide live reporter registry.
 */
object PlayerHolder {
    @JvmField
    val liveRegistry = LiveFactoryRegistry()
}
