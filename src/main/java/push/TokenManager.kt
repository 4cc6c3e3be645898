package push

/**
 * Fetches the push token and hands it to the push manager.
 */
interface TokenManager {
    fun fetchPushToken()
}
