/*
 * Builds ExoPlayer's DownloadManager from the injected Cache, a DatabaseProvider for its download
 * index and the cache data source factory, so downloaded media is written into that Cache.
 */
package fr.m6.m6replay.media.inject

import android.content.Context
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Provider

class DownloadManagerProvider @Inject constructor(private val cache: Cache,
                                                  private val context: Context,
                                                  private val databaseProvider: DatabaseProvider,
                                                  private val cacheDataSourceFactory: CacheDataSource.Factory) :
        Provider<DownloadManager> {
    /**
     * Each get() makes a new manager with its own fixed pool of six threads that runs its download
     * work; the pool is created here and handed over.
     */
    override fun get(): DownloadManager =
            DownloadManager(context, databaseProvider, cache, cacheDataSourceFactory,
                    Executors.newFixedThreadPool(6))
}
