/*
 * Encodes bytes as URL-safe Base64 with no padding and no line wraps, using android.util.Base64.
 */
package fr.m6.m6replay.feature.consent

import android.util.Base64

import encoding.Base64Encoder

internal class AndroidBase64Encoder : Base64Encoder {

    override fun encode(input: ByteArray): String {
        return Base64.encodeToString(input, Base64.NO_WRAP or Base64.NO_PADDING or Base64.URL_SAFE)
    }
}
