/*
 * Supplies the consent base URL by reading the "usersBaseUrl" key from Config on every access.
 */
package fr.m6.m6replay.feature.consent.inject

import config.Config
import consenturl.ConsentUrlProvider
import javax.inject.Inject

class ConsentUrlProviderImpl @Inject constructor(
    private val config: Config
) : ConsentUrlProvider {

    override val baseUrl: String
        get() = config.getString("usersBaseUrl")

}
