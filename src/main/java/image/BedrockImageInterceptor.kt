/*
 * Rewrites Picasso requests whose URI uses the wrapper scheme into image-service URIs, and passes
 * every other request through unchanged. It takes the image key from the path segment just before
 * "raw". It copies the query parameters onto a fresh ImageRequest, then lets Picasso's own resize
 * and crop settings override size and fit. The rebuilt request produces the final URI, signed by
 * its default signer with the current settings' salt.
 */
package image

import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import fr.m6.m6replay.helper.image.Fit
import fr.m6.m6replay.helper.image.Format

class BedrockImageInterceptor : Picasso.RequestTransformer {

    override fun transformRequest(request: Request): Request {
        val uri = request.uri
        if (uri.scheme != ImageRequestWrapper.SCHEME) {
            return request
        }
        // Example: segments ["abc", "raw"] give key "abc"; if "raw" is missing or sits at index 0,
        // the key is null and an exception follows.
        val key = uri.pathSegments?.let { segments ->
            val idx = segments.indexOf("raw")
            if (idx > 0) {
                segments[idx - 1]
            } else {
                null
            }
        }
        if (key == null) {
            throw IllegalArgumentException("Image key not found in $uri")
        }

        val imageRequest = ImageRequest.create(key)
        // A missing or non-numeric width or height stays -1, and toUri then leaves it out.
        imageRequest.width = ImageParams.getIntParam(uri, "width", -1)
        imageRequest.height = ImageParams.getIntParam(uri, "height", -1)
        // An unknown fit or format value becomes null, so that parameter is dropped from the
        // output URI.
        imageRequest.fit = uri.getQueryParameter("fit")?.let { value ->
            Fit.values().find { it.getValue() == value }
        }
        imageRequest.maskPosition = ImageParams.stringToGravity(uri.getQueryParameter("crop"))
        imageRequest.format = uri.getQueryParameter("format")?.let { value ->
            Format.values().find { it.getValue() == value }
        }
        ImageRequest.settings.clear()
        // setQuality clamps to 0..100, and a missing "quality" gives 60.
        imageRequest.setQuality(ImageParams.getIntParam(uri, "quality", 60))
        // Only "1" enables interlacing and anything else sets false, so the output always carries
        // interlace=0 or 1.
        imageRequest.interlace = uri.getQueryParameter("interlace") == "1"
        imageRequest.mask = uri.getQueryParameter("mask")?.let { maskKey ->
            ImageMask(maskKey).also { mask ->
                mask.position = ImageParams.stringToGravity(uri.getQueryParameter("maskposition"))
                // masksize must be exactly two comma-separated integers such as "200,100";
                // otherwise the mask size stays -1 and is omitted.
                uri.getQueryParameter("masksize")?.let { maskSize ->
                    val parts = maskSize.split(',')
                    if (parts.size == 2) {
                        try {
                            val width = parts[0].toInt()
                            val height = parts[1].toInt()
                            mask.width = width
                            mask.height = height
                        } catch (nfe: NumberFormatException) {
                            // ignore
                        }
                    }
                }
            }
        }
        imageRequest.blur = ImageParams.getIntParam(uri, "blur", 0)

        // Override size if available
        val size: Int = request.targetWidth
        val imageSize: Int = request.targetHeight
        // Picasso's target size replaces the URI's size only when both sides are positive;
        // center-crop also carries over Picasso's crop gravity.
        if (size > 0 && imageSize > 0) {
            imageRequest.width = size
            imageRequest.height = imageSize
            if (request.centerCrop) {
                imageRequest.fit = Fit.SCALE_CROP
                imageRequest.maskPosition = request.centerCropGravity
            } else if (request.centerInside) {
                imageRequest.fit = Fit.MAX
            } else {
                imageRequest.fit = Fit.SCALE
            }
        }

        // buildUpon keeps Picasso's other request options while only the URI is replaced.
        val builder = request.buildUpon()
        builder.setUri(imageRequest.toUri())
        return builder.build()
    }
}
