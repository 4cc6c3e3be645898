package session

/**
 * Implemented by SessionRequestManagerImpl. Its callers call no member of it.
 */
interface SessionRequestManager
