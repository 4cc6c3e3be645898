/*
 * Builds a new device consent from a valid consent string, keeping the consent details of the
 * device consent supplied at construction and wrapping the string as its vendor consent details.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase

import fr.m6.m6replay.feature.gdpr.model.DeviceConsent as ConsentData
import fr.m6.m6replay.feature.tcf.model.ConsentString as ConsentRequest
import fr.m6.m6replay.feature.gdpr.model.VendorConsentDetails as ConsentStringHolder

class ConsentStringToDeviceConsentFunction(
    private val deviceConsent: ConsentData
) : (ConsentRequest.ValidConsentString) -> ConsentData {

    override fun invoke(consentString: ConsentRequest.ValidConsentString): ConsentData {
        return ConsentData(
            deviceConsent.consentDetails,
            vendorConsentDetails = ConsentStringHolder(consentString)
        )
    }
}
