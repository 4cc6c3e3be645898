/*
 * Builds the ad request URL as the host followed, when targeting is present, by key=value pairs.
 */
package app.ads.vast

import fr.m6.m6replay.media.parser.common.model.VastAdRequestUrlData

/**
 * [AdRequestUrlFactory] used for loading the VAST ads.
 */
class VastAdRequestUrlBuilder(private val vastAdRequestUrlData: VastAdRequestUrlData) : AdRequestUrlFactory {

    override fun buildUrl(): String {
        val host = vastAdRequestUrlData.host
        val targeting = vastAdRequestUrlData.targeting
        val builder = StringBuilder(host)
        // Null or empty targeting yields the bare host, without the host separator.
        if (!targeting.isNullOrEmpty()) {
            builder.append(vastAdRequestUrlData.hostTargetingSeparator)
            val separator = vastAdRequestUrlData.targetingKeysSeparator
            var first = true
            // With host "h", separators "?" and "&", and pairs a=1, b=2, the result is
            // "h?a=1&b=2".
            for ((key, value) in targeting) {
                if (!first) {
                    builder.append(separator)
                }
                first = false
                builder.append(key).append("=").append(value)
            }
        }
        return builder.toString()
    }
}
