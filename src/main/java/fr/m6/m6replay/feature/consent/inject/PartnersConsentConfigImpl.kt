/*
 * Tells whether partners consent is enabled by checking the "partnersConsent" flag in Config each
 * time it is read.
 */
package fr.m6.m6replay.feature.consent.inject

import config.Config
import javax.inject.Inject
import partnersconsent.PartnersConsentConfig

class PartnersConsentConfigImpl @Inject constructor(
    private val config: Config
) : PartnersConsentConfig {

    override val partnersConsentEnabled: Boolean
        get() = config.isFlagSet("partnersConsent")
}
