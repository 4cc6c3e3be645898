/*
 * Supplies CacheDataSource factories that serve media from an on-disk LRU cache, fetch misses
 * through a DefaultDataSource built on the injected HTTP factory, and write fetched data back into
 * the cache. The cache is a field created when the provider is constructed, so factories from one
 * provider share it, while each new provider opens its own SimpleCache over the same
 * "player_engine_cache" directory.
 */
package com.obnomex.plugin.exoplayer.inject

import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import com.obnomex.feature.player.domain.annotation.PlayerEngineHttpDataSourceFactory
import java.io.File
import javax.inject.Inject
import javax.inject.Provider

class PlayerEngineCacheDataSourceFactoryProvider @Inject constructor(
    private val context: Context,
    @PlayerEngineHttpDataSourceFactory private val httpDataSourceFactory: HttpDataSource.Factory,
) : Provider<CacheDataSource.Factory> {

    /**
     * Built once per provider instance, not per get(), so every factory returned shares it. The
     * limit passed to LeastRecentlyUsedCacheEvictor is 400L * 1024 * 1024 = 419,430,400.
     */
    private val cache = SimpleCache(
        File(context.cacheDir, "player_engine_cache"),
        LeastRecentlyUsedCacheEvictor(400L * 1024 * 1024),
        StandaloneDatabaseProvider(context)
    )

    override fun get(): CacheDataSource.Factory {
        // DefaultDataSource reads non-HTTP URIs such as files, assets and content URIs itself and
        // passes http(s) requests to the injected factory.
        val upstreamFactory = DefaultDataSource.Factory(context, httpDataSourceFactory)
        val cacheWriteDataSinkFactory = CacheDataSink.Factory().setCache(cache)
        val cacheReadDataSourceFactory = FileDataSource.Factory()

        return CacheDataSource.Factory()
            .setCache(cache)
            .setCacheWriteDataSinkFactory(cacheWriteDataSinkFactory)
            .setCacheReadDataSourceFactory(cacheReadDataSourceFactory)
            .setUpstreamDataSourceFactory(upstreamFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }
}
