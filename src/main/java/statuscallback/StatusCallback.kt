package statuscallback

/**
 * A listener of the player's status: type 0 belongs to the service that owns the player (stopped
 * once playback completes), any other type to a player whose activity finishes once it is emptied.
 */
class StatusCallback(@JvmField val type: Int, @JvmField val owner: Any)
