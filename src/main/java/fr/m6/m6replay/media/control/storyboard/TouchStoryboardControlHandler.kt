/*
 * Loads a storyboard image into the control view through the base storyboard handler's image
 * target. It prefers a copy read from the injected offline image cache and falls back to a URL
 * built from the image key. Both requests disable hardware bitmaps and use an undefined size on
 * both dimensions, then go to the context's image loader. The view is stored before the null
 * check, so a null image still rebinds the control view but loads nothing.
 */
package fr.m6.m6replay.media.control.storyboard

import android.content.Context

import bytestream.source

import cacheutils.getImageSource

import com.obnomex.component.layout.domain.core.model.Image
import fr.m6.m6replay.feature.offline.inject.OfflineImageCache
import com.obnomex.tornado.mobile.player.control.TouchPlayingControlView

import app.cache.Cache2 as Cache

import imageloading.imageLoader

import imagerequest.LoadRequestBuilder

import imagesize.FixedSizeResolver
import imagesize.ImageSize
import imagesize.UndefinedDimension

import imageurl.ImageRequestBuilder

import javax.inject.Inject

import fr.m6.m6replay.component.config.PlayerConfig

import storyboard.BaseStoryboardControlHandler

class TouchStoryboardControlHandler
@Inject
constructor(
    private val context: Context,
    playerConfig: PlayerConfig,
    @OfflineImageCache private val cache: Cache,
) : BaseStoryboardControlHandler(context, playerConfig) {

    // Sets the inherited controlView first so that the target wired below can act on this view
    // when the load completes.
    fun loadStoryboardImage(view: TouchPlayingControlView, image: Image?) {
        controlView = view
        if (image != null) {
            // Prefer the offline copy of the storyboard when it is cached
            val imageFile = cache.getImageSource(image.key)
            // Reads the whole cached file into a byte array, and use closes the stream even if the
            // read throws; with no cached entry imageBinary stays null and the URL branch is
            // taken.
            val imageBinary = imageFile?.let { source(it).use { stream -> stream.readByteArray() } }

            val loader = context.imageLoader
            // The two branches build identical requests except for data, which is either the
            // cached bytes or the remote URI.
            val request = if (imageBinary != null) {
                val builder = LoadRequestBuilder(context)
                builder.data = imageBinary
                builder.allowHardware = false
                // Load the storyboard at its original size
                builder.sizeResolver = FixedSizeResolver(ImageSize(UndefinedDimension, UndefinedDimension))
                builder.resetResolvedValues()
                // target comes from BaseStoryboardControlHandler and receives the decoded image.
                builder.target = target
                builder.resetResolvedValues()
                builder.build()
            } else {
                val builder = LoadRequestBuilder(context)
                // The image key is the only input to the URL, so one key maps to the same cache
                // entry and the same remote address.
                builder.data = ImageRequestBuilder.imageUrl(image.key).toUri()
                builder.allowHardware = false
                builder.sizeResolver = FixedSizeResolver(ImageSize(UndefinedDimension, UndefinedDimension))
                builder.resetResolvedValues()
                builder.target = target
                builder.resetResolvedValues()
                builder.build()
            }

            // Enqueues the request on the loader rather than running it inline, and nothing here
            // keeps a handle to cancel it.
            loader.enqueue(request)
        }
    }
}
