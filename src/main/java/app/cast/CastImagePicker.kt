/*
 * Picks the image the Cast framework shows for media. It first reads an "images" array from the
 * current session's media customData, parses it into images by role and keys each image by its
 * role's nominal aspect ratio in a TreeMap, cached per customData object. The key closest to the
 * ratio requested in the hints becomes a sized JPEG request URI. When that gives nothing, it falls
 * back to the metadata image with the lowest score, and then to the superclass's choice.
 */
package app.cast

import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.common.images.WebImage
import fr.m6.m6replay.helper.image.Fit
import fr.m6.m6replay.helper.image.Format
import com.obnomex.feature.cast.domain.helper.Image
import fr.m6.m6replay.parser.MoshiSimpleJsonReader
import fr.m6.m6replay.parser.SimpleJsonReaderFactory
import fr.m6.m6replay.parser.JsonModelParsers
import image.ImageRequest
import java.util.TreeMap
import java.util.WeakHashMap
import org.json.JSONObject

class CastImagePicker : ImagePicker() {

    /**
     * Weak keys let an entry go once its customData object is no longer referenced. getOrPut
     * treats a null value as absent, so customData without images is parsed again on every call.
     */
    private val jsonImageCache = WeakHashMap<JSONObject, TreeMap<Float, Image?>?>()

    // Lower score means a closer match to the requested size and aspect ratio
    private fun imageScore(image: WebImage, hints: ImageHints): Float {
        val imageAspectRatio = CastImageUtils.aspectRatio(hints)
        val args = 0f
        // A hint ratio of 0 gives a difference of 1, and an image with zero height counts as ratio
        // 0.
        val aspectRatioDiff =
            if (imageAspectRatio > 0) (1f - (if (image.height > 0) image.width / image.height.toFloat() else args) / CastImageUtils.aspectRatio(hints)) else 1f
        val widthDiff = if (hints.widthInPixels > 0) (1f - (image.width / hints.widthInPixels.toFloat())) else 1f
        val heightDiff = if (hints.heightInPixels > 0) (1f - (image.height / hints.heightInPixels.toFloat())) else 1f
        // For hints of 1280x720 and an image of 640x360: aspect diff 0, width diff 0.5 and height
        // diff 0.5, so the score is 0.25 + 0.25 = 0.5.
        return aspectRatioDiff * aspectRatioDiff + widthDiff * widthDiff + heightDiff * heightDiff
    }

    override fun onPickImage(mediaMetadata: MediaMetadata?, hints: ImageHints): WebImage? {
        // No shared context, session, client, media info or customData makes the whole chain null
        // and leads to the fallback.
        var image = CastContext.getSharedInstance()?.sessionManager?.currentCastSession?.remoteMediaClient?.mediaInfo?.customData?.let { customData ->
            jsonImageCache.getOrPut(customData) {
                customData.optJSONArray("images")?.let { imageArray ->
                    val jsonReader = MoshiSimpleJsonReader(SimpleJsonReaderFactory.jsonReaderAdapter.fromJsonValue(SimpleJsonReaderFactory.toList(imageArray))!!)
                    val images = mutableMapOf<Image.Role, Image?>()
                    if (jsonReader.optBeginArray()) {
                        while (jsonReader.hasNext()) {
                            JsonModelParsers.readImage(jsonReader, images, true)
                        }
                        jsonReader.endArray()
                    }

                    images.entries
                        .sortedWith(Comparator(RoleOrderComparator))
                        .fold(TreeMap<Float, Image?>()) { acc, entry ->
                            val role = entry.key
                            val image = entry.value
                            acc[when (role) {
                                Image.Role.MAINSTREET -> 16f / 9
                                Image.Role.MEA -> 16f / 9

                                Image.Role.TOTEM -> 0.40518638f
                                Image.Role.CAROUSEL -> 1f
                                Image.Role.MEA_HD -> 16f / 9

                                Image.Role.VIGNETTE -> 16f / 9
                                Image.Role.VIGNETTE_43 -> 4f / 3
                                Image.Role.VIGNETTE_43_NOLOGO -> 4f / 3

                                Image.Role.BACKGROUND -> 1f

                                // JAQUETTE and LOGO share key 0, which is closest only when the
                                // hint ratio is near 0, as with hints of zero height.
                                Image.Role.JAQUETTE -> 0f
                                Image.Role.LOGO -> 0f
                            }] = image
                            acc
                        }
                }
            }
        }?.let { imageByAspectRatio ->
            val ideal = CastImageUtils.aspectRatio(hints)
            // floorEntry and ceilingEntry give the nearest keys at or below and at or above the
            // target, and either may be null.
            val under = imageByAspectRatio.floorEntry(ideal)
            val above = imageByAspectRatio.ceilingEntry(ideal)
            // A null side has distance Float.MAX_VALUE and never wins. A tie goes to above. For a
            // target of 1.5 with keys 1 and 1.78, the distances are 0.5 and 0.28, so 1.78 is
            // chosen.
            val closest = if (CastImageUtils.distanceToKey(under, ideal) < CastImageUtils.distanceToKey(above, ideal)) under else above
            closest?.let { imageEntry ->
                ImageRequest.create(imageEntry.value!!.externalKey)
                    .apply {
                        this.width = hints.widthInPixels
                        this.height = hints.heightInPixels
                        this.fit = Fit.SCALE_CROP
                        this.format = Format.JPEG
                        this.quality = 80
                    }
                    .toUri()
            }?.let { imageUri ->
                WebImage(imageUri, hints.widthInPixels, hints.heightInPixels)
            }
        }

        if (image == null) {
            image = mediaMetadata?.images?.let { images ->
                images.reduceOrNull { acc, webImage ->
                    if (imageScore(acc, hints) > imageScore(webImage, hints))
                        webImage
                    else
                        acc
                }
            } ?: super.onPickImage(mediaMetadata, hints)
        }

        return image
    }
}
