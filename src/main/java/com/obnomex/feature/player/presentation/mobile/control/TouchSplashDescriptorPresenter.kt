package com.obnomex.feature.player.presentation.mobile.control

import cache.CacheProvider
import com.obnomex.feature.offline.domain.mobile.inject.OfflineImageCache
import javax.inject.Inject
import splash.SplashDescriptorPresenter

/**
 * Receives the cache provider bound under the OfflineImageCache qualifier, not the unqualified
 * binding.
 */
class TouchSplashDescriptorPresenter @Inject constructor(
    @OfflineImageCache private val cacheProvider: CacheProvider
) : SplashDescriptorPresenter
