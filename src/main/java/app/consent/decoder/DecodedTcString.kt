package app.consent.decoder

import com.iabtcf.v2.PublisherRestriction
import java.time.Instant

/**
 * A TC string as decoded: either no usable string (missing, expired or unreadable), or the
 * consents and legitimate interests it holds, by purpose, vendor and special feature id.
 */
sealed class DecodedTcString {

    object NoDecodedTcString : DecodedTcString()

    /**
     * [created] and [lastUpdated] are the string's own dates; the expiry checks read [lastUpdated].
     */
    data class DecodedTcStringData(
        val purposeConsents: Set<Int>,
        val vendorConsents: Set<Int>,
        val purposeLegitimateInterests: Set<Int>,
        val specialFeatureOptIns: Set<Int>,
        val publisherConsents: Set<Int>,
        val version: Int,
        val vendorLegitimateInterests: Set<Int>,
        val publisherLegitimateInterests: Set<Int>,
        val publisherRestrictions: List<PublisherRestriction>,
        val vendorRestrictions: Set<Int>,
        val created: Instant?,
        val lastUpdated: Instant?,
    ) : DecodedTcString()
}
