/*
 * Supplies the image service settings: WebP at quality 60, a salt read once from resources at
 * construction, and a base URL re-read from the remote config on every access.
 */
package fr.m6.m6replay.helper.image

import android.content.Context
import android.net.Uri

import fr.m6.m6replay.provider.ConfigProvider.sConfig

import hu.welnovik.android.rtlmost.R

class DefaultImageUriConfig(context: Context) : ImageUriConfig {
    override val baseUrl: Uri
        get() = Uri.parse(sConfig["imageBaseUrl"])

    override val defaultFormat: Format
        get() = Format.WEBP

    override val defaultQuality: Int
        get() = 60

    override val salt: String = context.getString(R.string.image_salt)
}
