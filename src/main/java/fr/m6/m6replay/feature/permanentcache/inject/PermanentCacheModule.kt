/*
 * The module binds a named `Cache2` for `OkHttpDiskCache` to a provider, and `HttpCache` to
 * `OkHttpCacheImpl` as a singleton. The provider clears old journal files from a directory under
 * the app's files storage before wrapping that directory in a `FileCache`.
 */
package fr.m6.m6replay.feature.permanentcache.inject

import android.content.Context
import app.cache.Cache2
import app.cache.FileCache
import fr.m6.m6replay.feature.httpcache.OkHttpCacheImpl
import fr.m6.m6replay.feature.httpcache.OkHttpDiskCache
import httpcache.HttpCache
import java.io.File
import java.io.IOException
import javax.inject.Inject
import javax.inject.Provider
import toothpick.config.Module

class PermanentCacheModule : Module() {

    init {
        // Named binding, so only injections qualified with `OkHttpDiskCache` receive this cache.
        // `providesSingleton` keeps the first `get()` result, so the journal cleanup runs once.
        bind(Cache2::class.java).withName(OkHttpDiskCache::class.java).toProvider(PermanentCacheCacheProvider::class.java).providesSingleton()
        bind(HttpCache::class.java).to(OkHttpCacheImpl::class.java).singleton()
    }

    class PermanentCacheCacheProvider @Inject constructor(private val context: Context) : Provider<Cache2> {
        override fun get(): Cache2 {
            // Kept under `filesDir` rather than the cache directory, so the system does not clear
            // it when storage runs low.
            val cacheDir = File(context.filesDir, "permanent_cache")
            // Remove any journal files before the cache is created
            val journalFiles = listOf(
                File(cacheDir, "journal"),
                File(cacheDir, "journal.tmp"),
                File(cacheDir, "journal.bkp")
            )
            // `delete()` returns false instead of throwing, and that result is not checked, so a
            // file that cannot be removed stays in place silently.
            journalFiles.forEach {
                try {
                    if (it.exists()) {
                        it.delete()
                    }
                } catch (ignored: IOException) {
                }
            }
            // Built over the same directory whose journal files were just removed.
            return FileCache(cacheDir, 2)
        }
    }
}
