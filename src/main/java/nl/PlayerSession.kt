package nl

/**
 * The state a media item keeps while its queue plays, disposed when the item is cleared.
 */
interface PlayerSession {
    fun dispose()
}
