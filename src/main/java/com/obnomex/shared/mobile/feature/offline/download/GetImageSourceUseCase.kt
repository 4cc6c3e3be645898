package com.obnomex.shared.mobile.feature.offline.download

import fr.m6.m6replay.feature.offline.inject.OfflineImageCache
import app.cache.Cache2
import javax.inject.Inject
import javax.inject.Provider

/**
 * UseCase that retrieve an image from the cache
 */
class GetImageSourceUseCase @Inject constructor(
    @OfflineImageCache private val cacheProvider: Provider<Cache2>
)
