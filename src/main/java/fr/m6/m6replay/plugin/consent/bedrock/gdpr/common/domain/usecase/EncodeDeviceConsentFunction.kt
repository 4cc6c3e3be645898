/*
 * Turns a consent state paired with a global vendor list into an encoded TC string through the
 * encoder held by the device consent use case.
 */
package fr.m6.m6replay.plugin.consent.bedrock.gdpr.common.domain.usecase

import app.consent.model.ConsentState
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.EncodeTcStringUseCase
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data.GlobalVendorList

class EncodeDeviceConsentFunction(
    private val deviceConsentUseCase: GetDeviceConsentUseCase
) : (Pair<ConsentState.Content2, GlobalVendorList>) -> String
{
    override fun invoke(data: Pair<ConsentState.Content2, GlobalVendorList>): String {
        // Only the list's vendor list version and TCF policy version reach the encoder, passed in
        // that order after the consent state.
        return deviceConsentUseCase.encodeTcStringUseCase.execute(EncodeTcStringUseCase.EncodeParam(
            data.first,
            data.second.vendorListVersion,
            data.second.tcfPolicyVersion
        ))
    }
}
