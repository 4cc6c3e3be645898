/*
 * Holds the app id, secret key, base node and base URL as values.
 */
package logging.gelf

data class GelfConfig(
        val appId: String,
        val secretKey: String,
        val baseNode: String,
        val baseUrl: String
)
