package com.obnomex.shared.mobile.feature.offline.inject

import android.content.Context
import java.io.File
import javax.inject.Inject
import ud.Cache
import ud.CacheProvider
import ud.DiskCache

class `OfflineModule$OfflineImageCacheProvider` @Inject constructor(@JvmField val context: Context) : CacheProvider {
    @JvmField
    var cache: DiskCache? = null

    /**
     * The first call creates the disk cache under filesDir/offline_images; later calls on this
     * provider return that same cache.
     */
    override fun get(): Cache {
        return cache
            ?: DiskCache(File(context.filesDir, "offline_images"), 1)
            .also { cache = it }
    }
}
