/*
 * Turns bytes into URL-safe Base64 text without padding or line breaks, the same flags
 * AndroidBase64Decoder reads, so its output decodes back unchanged.
 */
package com.obnomex.feature.consent.device.utils

import android.util.Base64 as AndroidBase64
import encoding.Base64Encoder
import javax.inject.Inject

class AndroidBase64Encoder @Inject constructor() : Base64Encoder {
    override fun encode(input: ByteArray): String = AndroidBase64.encodeToString(
        /* input = */ input,
        /* flags = */ AndroidBase64.NO_PADDING.or(AndroidBase64.NO_WRAP).or(AndroidBase64.URL_SAFE),
    )
}
