/*
 * Picks the artwork shown for cast media by matching the requested image hints. onPickImage first
 * reads the images array from the JSON object taken from the current session's media info. It
 * parses that array once per JSON object into a ratio-keyed TreeMap kept in cache, then builds a
 * cropped JPEG URI for the entry whose ratio is nearest the hinted one. If that yields nothing, it
 * scores the metadata's own WebImages against the hinted ratio, width and height and keeps the
 * best. The base ImagePicker answers last.
 */
package fr.m6.m6replay.feature.cast

import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.common.images.WebImage

import fr.m6.m6replay.helper.image.Fit
import fr.m6.m6replay.helper.image.Format
import fr.m6.m6replay.helper.image.ImageUri
import fr.m6.m6replay.media.parseImage
import com.obnomex.feature.cast.domain.helper.Image
import fr.m6.m6replay.parser.MoshiSimpleJsonReader
import fr.m6.m6replay.parser.SimpleJsonReaderFactory

import java.util.LinkedHashMap
import java.util.TreeMap
import java.util.WeakHashMap

import kotlin.math.abs

import org.json.JSONObject

class CastImagePicker : ImagePicker() {
    /**
     * Maps each JSON object to its parsed ratio-to-image map. Keys are weak, so an entry
     * disappears once the JSON object is no longer strongly referenced. A stored null reads the
     * same as a missing key, so objects without an images array are checked again on each call.
     */
    val cache = WeakHashMap<JSONObject, TreeMap<Float, Image>?>()

    override fun onPickImage(mediaMetadata: MediaMetadata?, imageHints: ImageHints): WebImage? {
        // Prefer the images listed in the custom data of the media currently being cast
        val castSession = CastContext.getSharedInstance()?.sessionManager?.currentCastSession
        val mediaInfo = castSession?.remoteMediaClient?.mediaInfo
        // Null when there is no session, no remote client or no loaded media; then the session
        // path is skipped and only the metadata images are tried.
        val mediaMetadataMediaInfo = mediaInfo?.zzp

        var webImage = if (mediaMetadataMediaInfo != null) {
            var imageMap = cache[mediaMetadataMediaInfo]
            if (imageMap == null) {
                val images = mediaMetadataMediaInfo.optJSONArray("images")
                if (images != null) {
                    val tmpImages = LinkedHashMap<Image.Role, Image>()
                    // The org.json array is turned into plain values element by element, so the
                    // Moshi-based reader can walk it as a JSON array.
                    val values = List(images.length()) { SimpleJsonReaderFactory.mapJSONValue(images.opt(it)) }
                    val reader = MoshiSimpleJsonReader(SimpleJsonReaderFactory.jsonReaderAdapter.fromJsonValue(values)!!)
                    if (reader.optBeginArray()) {
                        while (reader.hasNext()) {
                            // Each call consumes one array element and records it, keyed by role,
                            // in tmpImages.
                            reader.parseImage(tmpImages, true)
                        }

                        reader.endArray()
                    }

                    // Highest role priority comes first; for example, priorities 3, 1, 2 are
                    // visited as 3, 2, 1.
                    val images = tmpImages.entries
                        .sortedWith(Comparator { a, b -> b.key.priority - a.key.priority })
                    imageMap = TreeMap()

                    // Compute image ratio based on their roles
                    images.forEach { entry ->
                        val ratio = when (entry.key) {
                            // Each role maps to a fixed width-to-height ratio used as the map key;
                            // the when is used as an expression with no else, so it must list
                            // every Role value.
                            Image.Role.ICON_ORIGINAL,
                            Image.Role.ICON_16_9_OVERLAY -> 1F

                            Image.Role.ICON_4_3_CARD,
                            Image.Role.ICON_4_3_OVERLAY -> 4F / 3F

                            Image.Role.ICON_16_9_CARD,
                            Image.Role.ICON_16_9_TV,
                            Image.Role.ICON_16_9_PREVIEW,
                            Image.Role.ICON_BROWSER_SKYLINE -> 16F / 9F

                            Image.Role.ICON_3_4_CARD -> 250F / 617F

                            // Logos get 0, so they win only when no other key is nearer, for
                            // example for a hinted ratio of 0.
                            Image.Role.ICON_SIMPLE_LOGO,
                            Image.Role.ICON_COLOR_LOGO -> 0F
                        }
                        // Roles sharing a ratio overwrite one another, so for a shared ratio the
                        // image put last, the lowest-priority one in this order, is kept.
                        imageMap[ratio] = entry.value
                    }

                }
                cache[mediaMetadataMediaInfo] = imageMap
            }

            if (imageMap != null) {
                val ratio = imageHints.ratio

                // Take the image whose ratio is the closest to the requested one
                val lowerEntry = imageMap.floorEntry(ratio)
                val upperEntry = imageMap.ceilingEntry(ratio)
                // A missing neighbour counts as infinitely far. For example, a hint of 1.5 with
                // keys 1.333 and 1.778 gives deltas 0.167 and 0.278, so the 4/3 image wins; on an
                // exact tie the upper neighbour is taken because the test is strict.
                val deltaLow = if (lowerEntry != null) abs(lowerEntry.key - ratio) else Float.MAX_VALUE
                val deltaUp = if (upperEntry != null) abs(upperEntry.key - ratio) else Float.MAX_VALUE
                (if (deltaLow < deltaUp) lowerEntry else upperEntry)
                    ?.value
                    ?.let { image ->
                        WebImage(
                            ImageUri.Companion.key(image.mKey).apply {
                                // The URI asks for the image at the hinted pixel size, cropped to
                                // fill it, as JPEG at quality 80; the same size is passed to
                                // WebImage.
                                width = imageHints.widthInPixels
                                height = imageHints.heightInPixels
                                fit = Fit.SCALE_CROP
                                format = Format.JPEG
                                quality(80)
                            }.toUri(), imageHints.widthInPixels, imageHints.heightInPixels
                        )
                    }
            } else null
        } else null

        // Reached when there is no session JSON, no images array, no parsed image or no usable
        // entry.
        if(webImage == null) {
            val images = mediaMetadata?.images
            if (!images.isNullOrEmpty()) {
                // reduce compares the best so far with each next image and keeps the lower score;
                // it needs a non-empty list, which the check above ensures.
                webImage = images.reduce { acc, webImage ->
                    // compute ratios
                    val accRatio = if (imageHints.ratio > 0) {
                        val ratio = if (acc.height > 0) acc.width.toFloat() / acc.height else 0F
                        // Each term is 1 minus actual over wanted, so a perfect match gives 0. An
                        // image of zero height gets ratio 0 and so a term of 1, and a hint of zero
                        // or less makes the term a constant 1 for every image.
                        1F - (ratio / imageHints.ratio)
                    } else {
                        1F
                    }
                    val accWidthRatio = if (imageHints.widthInPixels > 0) {
                        1F - acc.width.toFloat() / imageHints.widthInPixels
                    } else {
                        1F
                    }
                    val accHeightRatio = if (imageHints.heightInPixels > 0) {
                        1F - acc.height.toFloat() / imageHints.heightInPixels
                    } else {
                        1F
                    }
                    val webImageRatio = if (imageHints.ratio > 0) {
                        val ratio = if (webImage.height > 0) webImage.width.toFloat() / webImage.height else 0F
                        1F - (ratio / imageHints.ratio)
                    } else {
                        1F
                    }
                    val webImageWidthRatio = if (imageHints.widthInPixels > 0) {
                        1F - webImage.width.toFloat() / imageHints.widthInPixels
                    } else {
                        1F
                    }
                    val webImageHeightRatio = if (imageHints.heightInPixels > 0) {
                        1F - webImage.height.toFloat() / imageHints.heightInPixels
                    } else {
                        1F
                    }

                    // keep the closest
                    val accTotal = accRatio * accRatio + accWidthRatio * accWidthRatio + accHeightRatio * accHeightRatio
                    val webImageTotal = webImageRatio * webImageRatio + webImageWidthRatio * webImageWidthRatio + webImageHeightRatio * webImageHeightRatio
                    // The score is the sum of the three squared terms, and lower is closer. For
                    // hints of 1280x720 (ratio 1.778), a 1280x720 image scores 0, a 640x360 one
                    // scores 0.25 + 0.25 = 0.5, and a 2560x1440 one scores 1 + 1 = 2. On equal
                    // scores the earlier image stays.
                    if (accTotal > webImageTotal) {
                        // keep webImage
                        webImage
                    } else {
                        // keep acc
                        acc
                    }
                }
            }
        }

        // When neither path produced an image, the base ImagePicker decides.
        return webImage ?: super.onPickImage(mediaMetadata, imageHints)
    }
}
