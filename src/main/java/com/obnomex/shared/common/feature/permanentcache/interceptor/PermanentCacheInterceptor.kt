package com.obnomex.shared.common.feature.permanentcache.interceptor

import bq0.r_2

import com.obnomex.shared.common.feature.permanentcache.repository.PermanentCacheRepository

import java.io.IOException
import java.util.LinkedHashMap

import javax.inject.Inject

import ln0.q_2

import permanentcache.PermanentCache

import po0.q1_2
import po0.x0_2

import vo0.f_2

/**
 * Intercetpor allowing to cach a file forever if you add an annotation to the request
 */
class PermanentCacheInterceptor @Inject constructor(
  private val repository: PermanentCacheRepository
) : x0_2 {
  /**
   * Keeps one pattern object per pattern string, so each pattern is built only once.
   */
  private val patternCache = LinkedHashMap<String, q_2>()

  override fun a(chain: f_2): q1_2 {
    val request = chain.e
    val tag = r_2::class.java.cast(request.e[r_2::class.java])?.a?.getAnnotation(PermanentCache::class.java)
    // An empty annotation key is passed on as null.
    val cacheKey = tag?.key?.takeIf { it.isNotEmpty() }

    // Caching applies only when the annotation is present and its pattern matches request.a.b().
    val shouldCache = r_2::class.java.cast(request.e[r_2::class.java])?.a?.getAnnotation(PermanentCache::class.java)?.let { annotation ->
      val pattern = annotation.pattern
      val regex = patternCache.getOrPut(pattern) {
        q_2(annotation.pattern)
      }
      regex.d(request.a.b())
    } ?: false

    return if (!shouldCache) {
      chain.b(request)
    } else {
      try {
        val cachedResponse = chain.b(request)
        // A 200 with non-null k is stored. If storing throws, the network response is returned
        // anyway.
        if (cachedResponse.g == 200 && cachedResponse.k != null) {
          try {
            repository.cacheRequest(cacheKey, cachedResponse)
          } catch (e: Exception) {
            cachedResponse
          }
        } else when (cachedResponse.c()) {
          true -> cachedResponse
          else -> {
            val cachedResponseFromCache = try {
              repository.cache.getCachedResponse(cachedResponse.d)
            } catch (e: IOException) {
              null
            }
            cachedResponseFromCache ?: cachedResponse
          }
        }
      } catch (e: Exception) {
        val cachedResponseFromCache = try {
          repository.cache.getCachedResponse(request)
        } catch (e: IOException) {
          null
        }
        when (cachedResponseFromCache) {
          null -> throw e
          else -> cachedResponseFromCache
        }
      }
    }
  }
}
