package com.obnomex.shared.common.feature.permanentcache.inject

import android.content.Context

import java.io.File

import javax.inject.Inject

import cache.CacheProvider
import cache.FileHttpCache
import httpcache.HttpCache

class PermanentCacheModule {
  class OkHttpPermanentCacheProvider @Inject constructor(private val context: Context) :
    CacheProvider {

    private var cache: FileHttpCache? = null
    /**
     * Builds the file cache on the first call and returns that same instance afterwards, for this
     * provider instance.
     */
    override fun get(): HttpCache {
      if (cache != null)
        return cache!!

      // The cache lives under filesDir rather than cacheDir, so system cache trimming does not
      // remove it.
      cache = FileHttpCache(
        File(context.filesDir, "permanent_cache"),
        2
      )

      return cache!!
    }

  }
}
