/*
 * Loads a storyboard thumbnail into the target inherited from BaseStoryboardControlHandler. It
 * reads the image from the injected offline image cache when an entry exists, and otherwise
 * requests it through an ImageUri built from the image id. loadThumbnail is the single entry
 * point. Both branches enqueue an asynchronous Coil request with the same options, so only the
 * data source differs.
 */
package com.obnomex.feature.player.mobile.presentation.control

import android.content.Context
import coil.imageLoader
import coil.request.ImageRequest
import coil.size.Size
import app.cache.Cache2 as Cache
import com.obnomex.component.layout.domain.core.model.Image
import fr.m6.m6replay.feature.offline.inject.OfflineImageCache
import com.obnomex.feature.player.domain.config.PlayerConfig
import fr.m6.m6replay.helper.image.ImageUri
import javax.inject.Inject
import okio.buffer
import storyboard.BaseStoryboardControlHandler

class TouchStoryboardControlHandler @Inject constructor(
        context: Context,
        playerConfig: PlayerConfig,
        @OfflineImageCache private val imageCache: Cache
) : BaseStoryboardControlHandler(context, playerConfig) {

    fun loadThumbnail(controlView: TouchPlayingControlView, image: Image?) {
        // The view is stored before the null checks, so it is kept even when a null image or id
        // means nothing is loaded.
        this.controlView = controlView

        image?.id?.let { url ->
            // Prefer the thumbnail stored in the offline cache, fall back to the remote image
            val thumbnailImage = imageCache.get(url)?.let { imageCache ->
                imageCache.getSource(0)?.buffer()?.use { it.readByteArray() }
            }
            val imageTarget = target

            if (thumbnailImage != null) {
                // Hardware bitmaps are disabled and the original size is kept, so the result is a
                // software bitmap at the image's own resolution rather than one scaled to the
                // target.
                context.imageLoader.enqueue(
                    ImageRequest.Builder(context)
                        .data(thumbnailImage)
                        .allowHardware(false)
                        .size(Size.ORIGINAL)
                        .target(imageTarget)
                        .build()
                )
            } else {
                val uri = ImageUri
                    .key(url)
                    .toUri()
                context.imageLoader.enqueue(
                    ImageRequest.Builder(context)
                        .data(uri)
                        .allowHardware(false)
                        .size(Size.ORIGINAL)
                        .target(imageTarget)
                        .build()
                )
            }
        }
    }
}
