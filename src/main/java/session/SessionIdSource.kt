package session

/**
 * Implemented by SessionIdStore. Its callers call no member of it.
 */
interface SessionIdSource
