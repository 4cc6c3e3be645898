/*
 * An API client whose base URL comes from the usersBaseUrl config entry.
 */
package api.client

import config.Config
import okhttp3.OkHttpClient

abstract class UsersApiClient<T : Any>(
    apiClass: Class<T>,
    httpClient: OkHttpClient,
    private val config: Config,
) : ApiClient<T>(apiClass, httpClient) {

    override val baseUrl: String
        get() = config["usersBaseUrl"]
}
