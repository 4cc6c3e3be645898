/*
 * Player HTTP settings: an optional client, a builder hook that disables redirects and enables
 * connection retries, and a retry limit.
 */
package app.player.config

import okhttp3.OkHttpClient
import app.baseconfig.ConfigBase

class PlayerConfig: ConfigBase() {
    var config: OkHttpClient? = null
    var configurer: OkHttpClient.Builder.() -> Unit = {
            followRedirects(false)
            followSslRedirects(false)
            retryOnConnectionFailure(true)
        }
    var maxRetries: Int = 10
}
