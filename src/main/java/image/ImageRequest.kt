/*
 * Describes one image and turns it into a URI made of baseUri/key/raw plus only the parameters
 * that are set, then passes it through a signer. Base URI, default format and salt come from the
 * shared companion settings, so a request built before those settings are assigned uses the
 * fallback ones. The default signer appends a SHA-1 hash of path, query and salt, and other
 * signers such as SchemeSetter replace that step.
 */
package image

import android.net.Uri
import crypto.HashUtils
import fr.m6.m6replay.helper.image.Fit
import fr.m6.m6replay.helper.image.Format

class ImageRequest(@JvmField val key: String, @JvmField val signer: (Uri.Builder) -> Uri.Builder = HashSigner) {

    @JvmField
    var width: Int = -1

    @JvmField
    var height: Int = -1

    @JvmField
    var fit: Fit? = null

    @JvmField
    var format: Format? = settings.format

    /**
     * Property initialisers and this block run in declaration order, so clear is called after
     * format is read and before the remaining fields are set.
     */
    init {
        settings.clear()
    }

    @JvmField
    var quality: Int = 60

    @JvmField
    var interlace: Boolean? = null

    @JvmField
    var maskPosition: Int = 0

    @JvmField
    var blur: Int = 0

    @JvmField
    var mask: ImageMask? = null

    fun setQuality(value: Int): ImageRequest {
        // Example: 150 becomes 100 and -5 becomes 0; a quality of 0 is then left out of the URI.
        this.quality = value.coerceIn(0, 100)
        return this
    }

    fun toUri(): Uri {
        // Example: key "abc" with width 300 and the default format and quality gives
        // <base>/abc/raw?width=300&format=<WebP value>&quality=60 before signing.
        var builder: Uri.Builder = settings.baseUri.buildUpon().appendPath(this.key).appendPath("raw")
        if (this.width > 0) {
            builder = builder.appendQueryParameter("width", this.width.toString())
        }
        if (this.height > 0) {
            builder = builder.appendQueryParameter("height", this.height.toString())
        }
        val fit: Fit? = this.fit
        if (fit != null) {
            builder = builder.appendQueryParameter("fit", fit.getValue())
        }
        if (this.maskPosition != 0) {
            builder = builder.appendQueryParameter("crop", ImageParams.gravityToString(this.maskPosition))
        }
        val format: Format? = this.format
        if (format != null) {
            builder = builder.appendQueryParameter("format", format.getValue())
        }
        if (this.quality > 0) {
            builder = builder.appendQueryParameter("quality", this.quality.toString())
        }
        val interlace: Boolean? = this.interlace
        if (interlace != null) {
            builder = builder.appendQueryParameter("interlace", if (interlace) "1" else "0")
        }
        if (this.mask != null) {
            val mask: ImageMask = this.mask!!
            builder = builder.appendQueryParameter("mask", mask.key)
            if (mask.position != 0) {
                builder = builder.appendQueryParameter("maskposition", ImageParams.gravityToString(mask.position))
            }
            if (mask.width > 0 && mask.height > 0) {
                // Written only when both sides are positive, as "width,height".
                builder = builder.appendQueryParameter("masksize", "" + mask.width + "," + mask.height)
            }
        }
        if (this.blur > 0) {
            builder = builder.appendQueryParameter("blur", this.blur.toString())
        }
        // The signer runs last on the full builder, so any hash it adds covers every parameter
        // above.
        return this.signer.invoke(builder).build()
    }

    /**
     * Builds and signs a fresh URI on each call.
     */
    override fun toString(): String {
        return toUri().toString()
    }

    object HashSigner : (Uri.Builder) -> Uri.Builder {
        /**
         * Reads the salt from the current settings at each call rather than at construction.
         */
        override fun invoke(builder: Uri.Builder): Uri.Builder = sign(builder, ImageRequest.Companion.settings.salt)

        /**
         * Signs [builder] with [salt]; the image URIs of the other chain sign with their config's
         * salt through it too.
         */
        @JvmStatic
        fun sign(builder: Uri.Builder, salt: String): Uri.Builder {
            // Builds once to read the encoded path and query, hashes path + "?" + query + salt,
            // and appends the hex digest as a final "hash" parameter; a builder with no path or no
            // query is returned unchanged.
            val query: Uri
            query = builder.build()
            val path: String? = query.getEncodedPath()
            val encodedQuery: String? = query.getEncodedQuery()
            if (path != null && encodedQuery != null) {
                builder.appendQueryParameter("hash", String(HashUtils.toHex(HashUtils.digest("SHA1", "" + path + "?" + encodedQuery + salt))))
            }
            return builder
        }
    }

    companion object {
        /**
         * Shared by all requests and the interceptor; replacing it changes the base URI, default
         * format and salt for requests built and signed afterward.
         */
        var settings: ImageSettings = EmptyImageSettings

        @JvmStatic
        fun create(key: String): ImageRequest {
            return ImageRequest(key)
        }
    }

}
