/*
 * Reports whether the device consent screen offers reject-all, read live from the
 * "consentShowRejectAll" flag.
 */
package fr.m6.m6replay.feature.consent.inject

import config.Config
import deviceconsent.DeviceConsentConfig
import javax.inject.Inject

class DeviceConsentConfigImpl @Inject constructor(
    private val config: Config
) : DeviceConsentConfig {
    override val showRejectAll: Boolean
        get() = config.isFlagSet("consentShowRejectAll")


}
