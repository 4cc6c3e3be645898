package fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase

import fr.m6.m6replay.feature.gdpr.model.DeviceConsent as ConsentData
import deviceconsent.ConsentRequest
import deviceconsent.ConsentStringHolder

class ConsentStringToDeviceConsentFunction(
    private val deviceConsent: ConsentData
) : (ConsentRequest.ValidConsentString) -> ConsentData {

    /**
     * Keeps the existing device consent map and replaces only the consent string.
     */
    override fun invoke(consentString: ConsentRequest.ValidConsentString): ConsentData {
        return ConsentData(
            deviceConsent.deviceConsentMap,
            consentString = ConsentStringHolder(consentString)
        )
    }
}
