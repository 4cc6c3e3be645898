/*
 * Decodes text in the URL-safe Base64 alphabet, without padding or line wraps, using
 * android.util.Base64.
 */
package fr.m6.m6replay.feature.consent

import android.util.Base64

import decoding.Base64Decoder

internal class AndroidBase64Decoder : Base64Decoder {

    override fun decode(encoded: String): ByteArray {
        return Base64.decode(encoded, Base64.NO_WRAP or Base64.NO_PADDING or Base64.URL_SAFE)
    }
}
