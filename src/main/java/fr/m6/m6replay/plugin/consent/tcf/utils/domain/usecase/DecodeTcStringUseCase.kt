package fr.m6.m6replay.plugin.consent.tcf.utils.domain.usecase

import com.iabtcf.decoder.base64.Base64Decoder
import javax.inject.Inject
import decoding.DecodedTcString
import consent.ConsentRequest
import util.function.Transformer

/**
 * Every construction replaces the decoder assigned in init with its own, so the most recently
 * built instance's decoder is the one in effect.
 */
class DecodeTcStringUseCase @Inject constructor(decoder : Base64Decoder) : Transformer<ConsentRequest, DecodedTcString> {

    init {
        bk.c_2.a = decoder
    }

    /**
     * Both the expired and the missing cases yield NoDecodedTcString, so callers cannot tell them
     * apart from the result.
     */
    override fun apply(param: ConsentRequest): DecodedTcString =
        try {
            when (param) {
                is ConsentRequest.ValidConsentString ->
                    ak.b_2
                        .a(param.value)
                        .toDecodedTcString()
                ConsentRequest.NoConsentString,
                ConsentRequest.ExpiredConsentString -> DecodedTcString.NoDecodedTcString
            }
        } catch (ex : Exception) {
            DecodedTcString.NoDecodedTcString
        }

    private fun ak.c_2.toDecodedTcString() =
        DecodedTcString.DecodedTcStringData(
            purposeConsents = b().b(),
            vendorConsents = e().b(),
            purposeLegitimateInterests = m().b(),
            specialFeatureOptIns = h().b(),
            publisherConsents = i().b(),
            version = r(),
            vendorLegitimateInterests = u().b(),
            publisherLegitimateInterests = s().b(),
            publisherRestrictions = w().b(),
            vendorRestrictions = a().b(),
            created = d())

}
