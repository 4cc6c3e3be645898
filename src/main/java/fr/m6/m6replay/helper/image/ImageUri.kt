/*
 * Builds signed image URLs of the form baseUrl/key/raw, with optional query parameters for size,
 * fit, crop, format, quality, interlace, mask and blur. A shared companion config supplies the
 * base URL and defaults. The signer gets the builder only after every parameter has been appended.
 * Set the config before creating instances: format and quality are copied from it at construction,
 * while the base URL and the signer read it when toUri runs.
 */
package fr.m6.m6replay.helper.image

import android.net.Uri
import image.ImageMask as Mask
import image.ImageParams

class ImageUri(
    private val key: String,
    private val signer: (Uri.Builder) -> Uri.Builder
) {
    /**
     * A value of zero or below, such as the default -1, leaves width out of the URL; height
     * follows the same rule.
     */
    @JvmField
    var width: Int = -1
    @JvmField
    var height: Int = -1
    @JvmField
    var fit: Fit? = null
    private var crop: Int = 0
    private var format: Format? = config.defaultFormat
    private var quality: Int = config.defaultQuality
    private var interlace: Boolean? = null
    private var mask: Mask? = null
    private var blur: Int = 0

    /**
     * Sets the quality of the image. The quality ranges 0 (lower quality) to 100 (higher quality).
     */
    fun quality(quality: Int) = apply {
        // Clamped, so 150 becomes 100 and -5 becomes 0; a quality of 0 leaves the parameter out of
        // toUri entirely.
        this.quality = quality.coerceIn(0, 100)
    }

    fun format(format: Format) = apply {
        this.format = format
    }

    override fun toString() = toUri().toString()

    fun toUri(): Uri {
        val builder = config.baseUrl
            .buildUpon()
            .appendPath(key)
            .appendPath("raw")

        if (width > 0) {
            builder.appendQueryParameter("width", width.toString())
        }

        if (height > 0) {
            builder.appendQueryParameter("height", height.toString())
        }

        fit?.let {
            builder.appendQueryParameter("fit", it.getValue())
        }

        if (crop != 0) {
            builder.appendQueryParameter("crop", ImageParams.gravityToString(crop))
        }

        format?.let {
            builder.appendQueryParameter("format", it.getValue())
        }

        if (quality > 0) {
            builder.appendQueryParameter("quality", quality.toString())
        }

        interlace?.let {
            builder.appendQueryParameter("interlace", if (it) "1" else "0")
        }

        mask?.let {
            builder.appendQueryParameter("mask", it.key)
            if (it.position != 0) {
                builder.appendQueryParameter("maskposition", ImageParams.gravityToString(it.position))
            }
            // The size is sent only when both dimensions are positive, so 300 by 200 gives
            // masksize=300,200.
            if (it.width > 0 && it.height > 0) {
                builder.appendQueryParameter("masksize", "${it.width},${it.height}")
            }
        }

        if (blur > 0) {
            builder.appendQueryParameter("blur", blur.toString())
        }

        return signer(builder).build()
    }

    companion object {

        /**
         * Holds EmptyImageUriConfig until setConfig replaces it, and is shared by every instance.
         */
        private var config: ImageUriConfig = EmptyImageUriConfig

        /**
         * Sets a new config of the service
         */
        @JvmStatic
        fun setConfig(config: ImageUriConfig) {
            ImageUri.config = config
        }

        /**
         * Returns an [ImageUri] with the specified [key].
         */
        @JvmStatic
        fun key(key: String): ImageUri = ImageUri(key) { SaltSigner(config)(it) }
    }

}
