/*
 * Turns a consent request into a decoded TC string summary with the IAB TCF decoder library, after
 * installing the injected Base64 decoder into that library's provider. A valid string is decoded
 * and copied field by field into DecodedTcStringData. Missing or expired requests, and any
 * decoding failure, yield NoDecodedTcString.
 */
package fr.m6.m6replay.plugin.consent.tcf.utils.domain.usecase

import decoding.Base64Decoder
import javax.inject.Inject
import app.consent.decoder.DecodedTcString
import fr.m6.m6replay.feature.tcf.model.ConsentString as ConsentRequest
import util.function.Transformer

class DecodeTcStringUseCase @Inject constructor(decoder : Base64Decoder) : Transformer<ConsentRequest, DecodedTcString> {

    /**
     * The decoder is installed through a static call, so each new instance replaces the decoder
     * that later TCString.decode calls use, including calls made through other instances.
     */
    init {
        com.iabtcf.decoder.base64.Base64DecoderProvider.setDecoder(decoder)
    }

    override fun apply(param: ConsentRequest): DecodedTcString =
        try {
            when (param) {
                is ConsentRequest.ValidConsentString ->
                    com.iabtcf.decoder.TCString
                        .decode(param.value)
                        .toDecodedTcString()
                ConsentRequest.NoConsentString,
                ConsentRequest.ExpiredConsentString -> DecodedTcString.NoDecodedTcString
            }
        } catch (ex : Exception) {
            DecodedTcString.NoDecodedTcString
        }

    /**
     * Each bit-field accessor is turned into a Kotlin set with toSet(), while
     * publisherRestrictions and the version and timestamp values are passed through as returned.
     */
    private fun com.iabtcf.decoder.TCString.toDecodedTcString() =
        DecodedTcString.DecodedTcStringData(
            purposeConsents = getPurposesConsent().toSet(),
            vendorConsents = getVendorConsent().toSet(),
            purposeLegitimateInterests = getPurposesLITransparency().toSet(),
            specialFeatureOptIns = getSpecialFeatureOptIns().toSet(),
            publisherConsents = getPubPurposesConsent().toSet(),
            version = getVersion(),
            vendorLegitimateInterests = getVendorLegitimateInterest().toSet(),
            publisherLegitimateInterests = getPubPurposesLITransparency().toSet(),
            publisherRestrictions = getPublisherRestrictions(),
            vendorRestrictions = getAllowedVendors().toSet(),
            created = getCreated(),
            lastUpdated = getLastUpdated())

}
