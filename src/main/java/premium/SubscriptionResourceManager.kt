package premium

/**
 * Error texts of the in-app subscription, by billing response code.
 */
interface SubscriptionResourceManager {
    val genericErrorMessage: String

    fun getErrorMessage(errorResponseCode: Int): String
}
