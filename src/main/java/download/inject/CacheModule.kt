/*
 * Wires media caching and download objects into a Toothpick scope. It reads the Context from the
 * given scope, builds one database provider and one SimpleCache on top of it, and binds both as
 * ready-made instances. The HTTP and cache data source factories, the bandwidth meter and the
 * ExoPlayer download manager are bound to provider classes as singletons, so each is created once
 * per scope on first request. DownloadManager2 is bound to a no-op downloader here.
 */
package download.inject

import android.content.Context
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import download.DownloadManager2
import fr.m6.m6replay.feature.downloader.NoOpVideoDownloader
import fr.m6.m6replay.media.inject.BandwidthMeterProvider
import fr.m6.m6replay.media.inject.CacheDataSourceFactoryProvider
import fr.m6.m6replay.media.inject.DownloadManagerProvider
import fr.m6.m6replay.media.inject.HttpDataSourceFactoryProvider
import toothpick.Scope
import toothpick.config.Module

/**
 * The Context must already be bound in the given scope, and the database provider is built before
 * the cache because the cache keeps its index in it.
 */
class CacheModule(scope: Scope) : Module() {
    init {
        val context: Context = scope.getInstance(Context::class.java)
        val databaseProvider = StandaloneDatabaseProvider(context)
        bind(DatabaseProvider::class.java).toInstance(databaseProvider)

        // Falls back to the internal files dir when no external storage is available
        val cache = SimpleCache(context.getExternalFilesDir(null) ?: context.filesDir, NoOpCacheEvictor(), databaseProvider)
        // NoOpCacheEvictor never evicts, so cached content stays until it is removed explicitly.
        bind(Cache::class.java).toInstance(cache)
        bind(HttpDataSource.Factory::class.java).toProvider(HttpDataSourceFactoryProvider::class.java).providesSingleton()
        bind(CacheDataSource.Factory::class.java).toProvider(CacheDataSourceFactoryProvider::class.java).providesSingleton()
        bind(BandwidthMeter::class.java).toProvider(BandwidthMeterProvider::class.java).providesSingleton()
        bind(DownloadManager::class.java).toProvider(DownloadManagerProvider::class.java).providesSingleton()
        // Within this module, DownloadManager2 resolves to NoOpVideoDownloader, one shared
        // instance per scope.
        bind(DownloadManager2::class.java).to(NoOpVideoDownloader::class.java).singleton()
    }
}
