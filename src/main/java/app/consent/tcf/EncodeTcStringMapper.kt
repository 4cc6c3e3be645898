package app.consent.tcf

import fr.m6.m6replay.feature.gdpr.model.DeviceConsent as ConsentData
import fr.m6.m6replay.feature.tcf.model.ConsentString
import app.consent.data.ConsentStringWrapper

/**
 * Builds new consent data around the freshly encoded consent string, keeping the vendor ids
 * of [tcStringSource].
 */
internal class EncodeTcStringMapper(private val tcStringSource: ConsentData) :
    Function1<ConsentString.ValidConsentString, ConsentData> {

    /**
     * Only the vendor ids come from the source; its previous consent string is replaced by the
     * encoded one.
     */
    override fun invoke(encodedString: ConsentString.ValidConsentString): ConsentData = tcStringSource.run {
        ConsentData(
            bedrockVendorsIds,
            ConsentStringWrapper(consentString = encodedString)
        )
    }
}
