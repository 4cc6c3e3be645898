/*
 * Turns image URIs of a custom scheme into image-service URIs for Coil. The image key and query
 * options are read into an ImageRequest. Coil's requested pixel size and scale then override those
 * options before toUri builds the result. The mapper holds no state, so one instance can serve all
 * loads.
 */
package fr.m6.m6replay.helper.image

import android.graphics.Point
import android.net.Uri
import android.view.Gravity

import coil.map.Mapper
import coil.request.Options
import coil.size.Dimension
import coil.size.Scale

import image.ImageRequest
import image.ImageMask
import image.ImageParams

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CoilAutoImageMapper @Inject constructor() : Mapper<Uri, Uri> {
    override fun map(data: Uri, options: Options): Uri? {
        // Returning null tells Coil this mapper does not apply, so other URIs pass through
        // untouched.
        if (data.scheme != "bedrock_image") return null
        // The image key is the path segment right before "raw"
        val imageRequestBuilder =
            ImageRequest(data.pathSegments?.let {
                // takeIf rejects -1 (no raw segment) and 0 (nothing before it). For segments [abc,
                // raw] the key is abc; when no key is found, an IllegalArgumentException is
                // thrown.
                val rawIndex = it.indexOfFirst { segment -> segment == "raw" }.takeIf { it > 0 }
                rawIndex?.let { index -> it[index - 1]  }
            } ?: throw IllegalArgumentException("Image key not found in $data"))

        // -1 marks the size as unset when the parameter is missing or is not a number.
        imageRequestBuilder.width = data.getQueryParameter("width")?.toIntOrNull() ?: -1
        imageRequestBuilder.height = data.getQueryParameter("height")?.toIntOrNull() ?: -1

        imageRequestBuilder.fit =
            data.getQueryParameter("fit")?.let { fitKey -> Fit.values().firstOrNull { it.getValue() == fitKey } }
        imageRequestBuilder.maskPosition = ImageParams.stringToGravity(data.getQueryParameter("maskposition"))

        imageRequestBuilder.format =
            data.getQueryParameter("format")?.let { fitKey -> Format.values().firstOrNull { it.getValue() == fitKey } }

        // Quality is clamped to 0..100, so 150 becomes 100; a missing or non-numeric value falls
        // back to 60.
        imageRequestBuilder.quality = data.getQueryParameter("quality")?.toIntOrNull()?.coerceIn(0, 100) ?: 60
        imageRequestBuilder.interlace = data.getQueryParameter("interlace") == "1"

        val mask = data.getQueryParameter("mask")?.let {
            ImageMask(it).apply {
                position = ImageParams.stringToGravity(data.getQueryParameter("maskposition"))
                data.getQueryParameter("masksize")?.let {
                    // A masksize of 300,200 sets the mask to 300 by 200. Any other shape, or
                    // non-integer parts, leaves the mask size unset.
                    it.split(',').takeIf { it.size == 2 }?.let {
                        try {
                            Point(it[0].toInt(), it[1].toInt())
                        } catch (e: NumberFormatException) {
                            null
                        }
                    }
                }?.let {
                    width = it.x
                    height = it.y
                }
            }
        }
        imageRequestBuilder.mask = mask
        imageRequestBuilder.blur = data.getQueryParameter("blur")?.toIntOrNull() ?: 0

        (options.size.width as? Dimension.Pixels)?.let {
            imageRequestBuilder.width = it.px
        }
        (options.size.height as? Dimension.Pixels)?.let {
            imageRequestBuilder.height = it.px
        }
        val gravity = (options.parameters.entry("centerCropGravity")?.value as? Int) ?: Gravity.CENTER
        // Scale FILL forces a cropping fit and replaces the query mask position with the
        // centerCropGravity parameter, which defaults to centre; FIT forces MAX.
        when (options.scale) {
            Scale.FILL -> {
                imageRequestBuilder.fit = Fit.SCALE_CROP
                imageRequestBuilder.maskPosition = gravity
            }
            Scale.FIT -> {
                imageRequestBuilder.fit = Fit.MAX
            }
            else -> {}
        }
        return imageRequestBuilder.toUri()
    }
}
