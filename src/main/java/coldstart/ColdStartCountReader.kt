package coldstart

/**
 * Tells whether this launch counts as a cold start.
 */
interface ColdStartCountReader {
    suspend fun isColdStart(): Boolean
}
