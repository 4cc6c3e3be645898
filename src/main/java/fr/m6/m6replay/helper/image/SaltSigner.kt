package fr.m6.m6replay.helper.image

import android.net.Uri
import crypto.HashUtils

/**
 * Adds the "hash" parameter: hex SHA-1 of the encoded path, "?", the encoded query and the
 * config's salt (the same signature as image.ImageRequest.HashSigner).
 */
class SaltSigner(private val config: ImageUriConfig) : (Uri.Builder) -> Uri.Builder {
    override fun invoke(builder: Uri.Builder): Uri.Builder {
        val uri = builder.build()
        val path = uri.encodedPath
        val query = uri.encodedQuery
        if (path != null && query != null) {
            builder.appendQueryParameter("hash", String(HashUtils.toHex(HashUtils.digest("SHA1", "$path?$query${config.salt}"))))
        }
        return builder
    }
}
