/*
 * Decodes URL-safe Base64 text, written without padding or line breaks, into bytes with Android's
 * Base64 utility.
 */
package com.obnomex.feature.consent.device.utils

import android.util.Base64
import decoding.Base64Decoder
import javax.inject.Inject

class AndroidBase64Decoder @Inject constructor() : Base64Decoder {
    /**
     * Android's decoder throws IllegalArgumentException on malformed input.
     */
    override fun decode(encoded: String): ByteArray = Base64.decode(encoded, Base64.NO_PADDING.or(Base64.NO_WRAP).or(Base64.URL_SAFE))
}
