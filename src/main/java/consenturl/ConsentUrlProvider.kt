package consenturl

/**
 * Gives the base URL of the consent server.
 */
interface ConsentUrlProvider {
    val baseUrl: String
}
