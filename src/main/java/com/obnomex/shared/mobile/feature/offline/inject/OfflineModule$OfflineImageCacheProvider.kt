/*
 * Supplies the offline image cache, a FileCache rooted at the offline_images folder inside the
 * app's files directory.
 */
package com.obnomex.shared.mobile.feature.offline.inject

import android.content.Context
import java.io.File
import app.cache.Cache2
import app.cache.FileCache
import javax.inject.Inject
import javax.inject.Provider

class `OfflineModule$OfflineImageCacheProvider` @Inject constructor(@JvmField val context: Context) : Provider<Cache2> {
    @JvmField
    var cache: FileCache? = null

    /**
     * The first call creates the cache and stores it in cache, and later calls on the same
     * provider return that instance. The cache is therefore shared only while this provider object
     * is reused.
     */
    override fun get(): Cache2 {
        return cache
            ?: FileCache(File(context.filesDir, "offline_images"), 1)
            .also { cache = it }
    }
}
