/*
 * Supplies a FileCache rooted at the "permanent_cache" folder inside the app's files directory. It
 * creates the cache on the first get() and returns that same instance on later calls to this
 * provider.
 */
package com.obnomex.shared.common.feature.permanentcache.inject

import android.content.Context

import java.io.File

import javax.inject.Inject
import javax.inject.Provider

import app.cache.Cache2
import app.cache.FileCache

class PermanentCacheModule {
  class OkHttpPermanentCacheProvider @Inject constructor(private val context: Context) :
    Provider<Cache2> {

    private var cache: FileCache? = null
    override fun get(): Cache2 {
      if (cache != null)
        return cache!!

      cache = FileCache(
        File(context.filesDir, "permanent_cache"),
        2
      )

      return cache!!
    }

  }
}
