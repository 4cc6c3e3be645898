package player.breaks

import java.util.concurrent.ConcurrentHashMap

/**
 * The ad handler factories, by the ad handler key that the player configuration names.
 */
object AdHandlerRegistry {
    @JvmField
    val factories: MutableMap<String, BreakSourceFactory> = ConcurrentHashMap()
}
