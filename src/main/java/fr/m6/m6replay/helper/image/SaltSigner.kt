package fr.m6.m6replay.helper.image

import android.net.Uri
import image.ImageRequest

/**
 * Adds the "hash" parameter with the config's salt: the signature of image.ImageRequest.HashSigner.
 */
class SaltSigner(private val config: ImageUriConfig) : (Uri.Builder) -> Uri.Builder {
    override fun invoke(builder: Uri.Builder): Uri.Builder = ImageRequest.HashSigner.sign(builder, config.salt)
}
