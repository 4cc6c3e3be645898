/*
 * For a downloaded vendor list, builds the initial TCF state from the decoded purpose config and
 * the existing vendor ids. It encodes and writes that state through the device consent use case's
 * encoder. EncodeTcStringMapper then wraps the encoded string into new consent data. Both steps
 * take their vendor ids from tcfState.
 */
package app.consent.tcf

import fr.m6.m6replay.feature.gdpr.model.DeviceConsent as ConsentData
import app.consent.decoder.DecodedTcString
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.InitialTcfStateFactory
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.EncodeTcStringUseCase
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.domain.usecase.GetDeviceConsentUseCase
import fr.m6.m6replay.plugin.consent.bedrock.tcf.common.model.data.GlobalVendorList
import io.reactivex.Single

/**
 * Encodes the initial TCF state built for the given vendor list and maps the result to
 * [ConsentData].
 */
internal class VendorListMapper(
    private val deviceConsentUseCase: GetDeviceConsentUseCase,
    private val purposeConfig: DecodedTcString,
    private val tcfState: ConsentData
) : Function1<GlobalVendorList, Single<ConsentData>> {

    override fun invoke(vendorList: GlobalVendorList): Single<ConsentData> = deviceConsentUseCase.run {
        val tcfStateFactory: InitialTcfStateFactory = tcfStateFactory
        // The encode parameters take the vendor list and TCF policy versions from the same vendor
        // list the state was built from.
        encodeAndWriteConsentStringUseCase
            .execute(
                param = EncodeTcStringUseCase.EncodeParam(
                    state = tcfStateFactory.createInitialState(
                        purposeConfig,
                        vendorList,
                        bedrockVendorsIds = tcfState.bedrockVendorsIds
                    ),
                    gvlVersion = vendorList.vendorListVersion,
                    tcfPolicyVersion = vendorList.tcfPolicyVersion
                )
            )
            .map(EncodeTcStringMapper(tcfState))
    }
}
