package continuouswatching

/**
 * Implemented by ContinuousWatchingServer. Its callers call no member of it.
 */
interface ContinuousWatchingRepository
