/*
 * Holds two injectable providers. DatabaseProviderProvider wraps a Context in a new
 * StandaloneDatabaseProvider on each get(), and CacheProvider combines a Context with an injected
 * DatabaseProvider to open a SimpleCache that never evicts.
 */
package com.obnomex.plugin.exoplayer.inject

import androidx.media3.database.DatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import android.content.Context
import javax.inject.Inject
import javax.inject.Provider

class ExoPlayerModule {
    class DatabaseProviderProvider @Inject constructor(
        private val context: Context,
    ) : Provider<DatabaseProvider> {

        override fun get(): DatabaseProvider = StandaloneDatabaseProvider(context)
    }

    class CacheProvider @Inject constructor(
        private val context: Context,
        private val databaseProvider: DatabaseProvider,
    ) : Provider<Cache> {
        override fun get(): Cache {
            // getExternalFilesDir(null) returns null when shared storage is unavailable, and the
            // cache then falls back to the app's internal files directory.
            val cacheDir = context.getExternalFilesDir(null) ?: context.filesDir
            // With a no-op evictor, cached content is never removed automatically, so the cache
            // grows until entries are deleted explicitly.
            val evictor = NoOpCacheEvictor()
            return SimpleCache(cacheDir,
                        evictor,
                        databaseProvider)
        }
    }
}
