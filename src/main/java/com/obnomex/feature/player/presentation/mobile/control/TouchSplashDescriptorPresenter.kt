package com.obnomex.feature.player.presentation.mobile.control

import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import app.cache.Cache2
import com.obnomex.feature.player.domain.queue.item.model.SplashDescriptor
import com.squareup.picasso.Picasso
import fr.m6.m6replay.feature.offline.inject.OfflineImageCache
import javax.inject.Inject
import mediaplayer.MediaPlayerViews
import okio.buffer
import splash.SplashDescriptorPresenter

/**
 * Receives the cache provider bound under the OfflineImageCache qualifier, not the unqualified
 * binding.
 */
class TouchSplashDescriptorPresenter @Inject constructor(
    @OfflineImageCache private val cacheProvider: Cache2
) : SplashDescriptorPresenter {

    /**
     * Shows the splash in the player's splash view: an image address is loaded, a cache key is read
     * from the offline image cache; no descriptor hides the view.
     */
    override fun present(views: MediaPlayerViews?, context: Context, splashDescriptor: SplashDescriptor?) {
        val splash = views?.playerSplash ?: return
        when (splashDescriptor) {
            is SplashDescriptor.Uri -> Picasso.get().load(splashDescriptor.uri).into(splash)
            is SplashDescriptor.Cache -> splash.setImageBitmap(
                cacheProvider[splashDescriptor.cacheKey]?.getSource(0)?.buffer()?.use { BitmapFactory.decodeStream(it.inputStream()) }
            )
            null -> splash.setImageDrawable(null)
        }
        splash.visibility = if (splashDescriptor == null) View.GONE else View.VISIBLE
    }
}
