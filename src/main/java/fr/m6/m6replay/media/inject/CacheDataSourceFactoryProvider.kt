/*
 * Builds the cache-backed data source factory: reads go to the injected Cache first through a
 * FileDataSource. They fall back upstream to a DefaultDataSource, which sends HTTP traffic through
 * the injected HttpDataSource.Factory.
 */
package fr.m6.m6replay.media.inject

import android.content.Context
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import javax.inject.Inject
import javax.inject.Provider

class CacheDataSourceFactoryProvider @Inject constructor(
        private val cache: Cache,
        private val context: Context,
        private val httpDataSourceFactory: HttpDataSource.Factory) : Provider<CacheDataSource.Factory> {
    override fun get(): CacheDataSource.Factory {
        val defaultDataSourceFactory = DefaultDataSource.Factory(context, httpDataSourceFactory)
        // FLAG_IGNORE_CACHE_ON_ERROR makes a read that fails on the cache continue from upstream
        // instead of failing.
        return CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(defaultDataSourceFactory)
            .setCacheReadDataSourceFactory(FileDataSource.Factory())
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }
}
