package com.obnomex.plugin.exoplayer.inject

import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import javax.inject.Inject
import javax.inject.Provider

class DownloadCacheDataSourceFactoryProvider @Inject constructor(
    private val cache: Cache,
) : Provider<CacheDataSource.Factory> {

    /**
     * Every call returns a new CacheDataSource.Factory over the injected cache, which ignores the
     * cache on error.
     */
    override fun get(): CacheDataSource.Factory = CacheDataSource.Factory()
        .setCache(cache)
        .setCacheReadDataSourceFactory(FileDataSource.Factory())
        .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
}
