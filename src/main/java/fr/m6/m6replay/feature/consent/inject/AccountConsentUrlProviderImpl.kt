/*
 * Exposes two account consent links, privacy and data processing, each read from Config by key on
 * every property access.
 */
package fr.m6.m6replay.feature.consent.inject

import accountconsent.AccountConsentUrlProvider
import config.Config
import javax.inject.Inject

class AccountConsentUrlProviderImpl @Inject constructor(
    private val config: Config
) : AccountConsentUrlProvider {

    override val privacyUrl: String
        get() = config.getString("accountPrivacyUrl")

    override val dataProcessingUrl: String
        get() = config.getString("accountDataProcessingUrl")

}
