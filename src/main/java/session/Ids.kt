package session

/**
 * Takes the id of the current analytics session (SessionCollector implements it and reports the
 * id it was last given).
 */
interface Ids {
    fun setSessionId(id: Long)
}
