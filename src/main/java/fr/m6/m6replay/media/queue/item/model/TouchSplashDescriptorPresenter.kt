/*
 * Declares an injectable DescriptorPresenter whose constructor takes the cache qualified by
 * OfflineImageCache.
 */
package fr.m6.m6replay.media.queue.item.model

import app.cache.Cache2 as Cache
import fr.m6.m6replay.feature.offline.inject.OfflineImageCache
import descriptor.DescriptorPresenter
import javax.inject.Inject

class TouchSplashDescriptorPresenter @Inject constructor(
    @OfflineImageCache val cache: Cache
) : DescriptorPresenter
