package fr.m6.m6replay.helper.image

import android.net.Uri

/**
 * What [ImageUri] reads to build and sign image URIs.
 */
interface ImageUriConfig {
    val baseUrl: Uri
    val defaultFormat: Format
    val defaultQuality: Int
    val salt: String
}

/**
 * The config until [ImageUri.setConfig] is called: an empty base and no salt.
 */
object EmptyImageUriConfig : ImageUriConfig {
    override val baseUrl: Uri = Uri.EMPTY
    override val defaultFormat: Format
        get() = Format.WEBP
    override val defaultQuality: Int
        get() = 60
    override val salt: String = ""
}
