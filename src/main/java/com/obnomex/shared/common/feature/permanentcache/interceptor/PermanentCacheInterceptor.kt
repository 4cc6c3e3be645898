/*
 * OkHttp interceptor for Retrofit calls whose method has the PermanentCache annotation and whose
 * pattern matches the URL. For those calls it sends the request, stores 200 network responses
 * through the repository, and serves a stored copy when the call fails or returns an error status.
 * All other calls pass straight through.
 */
package com.obnomex.shared.common.feature.permanentcache.interceptor

import retrofit2.Invocation

import com.obnomex.shared.common.feature.permanentcache.repository.PermanentCacheRepository

import java.io.IOException
import java.util.LinkedHashMap

import javax.inject.Inject

import kotlin.text.Regex

import tracking2.TrackEvent as PermanentCache

import okhttp3.Response
import okhttp3.Interceptor

import okhttp3.Interceptor.Chain

/**
 * Intercetpor allowing to cach a file forever if you add an annotation to the request
 */
class PermanentCacheInterceptor @Inject constructor(
  private val repository: PermanentCacheRepository
) : Interceptor {
  /**
   * Compiled regexes keyed by pattern text; the map is shared between calls, so access to it is
   * synchronized.
   */
  private val patternCache = LinkedHashMap<String, Regex>()

  override fun intercept(chain: Chain): Response {
    val request = chain.request()
    val tag = request.tag(Invocation::class.java)?.method()?.getAnnotation(PermanentCache::class.java)
    // An empty key becomes null before it reaches cacheRequest.
    val cacheKey = tag?.key?.takeIf { it.isNotEmpty() }

    // Caching applies only when the annotation is present and its pattern matches request.url.b().
    val shouldCache = request.tag(Invocation::class.java)?.method()?.getAnnotation(PermanentCache::class.java)?.let { annotation ->
      val pattern = annotation.pattern
      val regex = synchronized(patternCache) {
        patternCache.getOrPut(pattern) {
          Regex(annotation.pattern)
        }
      }
      // containsMatchIn accepts a match anywhere in the string, not only a full match.
      regex.containsMatchIn(request.url.b())
    } ?: false

    return if (!shouldCache) {
      chain.proceed(request)
    } else {
      try {
        val cachedResponse = chain.proceed(request)
        // A 200 with non-null networkResponse is stored. If storing throws, the network response is returned
        // anyway.
        if (cachedResponse.code == 200 && cachedResponse.networkResponse != null) {
          try {
            repository.cacheRequest(cacheKey, cachedResponse)
          } catch (e: Exception) {
            cachedResponse
          }
        } else when (cachedResponse.isSuccessful) {
          // Other successes, such as 204, or a 200 with no network response, are returned without
          // being stored.
          true -> cachedResponse
          else -> {
            // For an error status such as 404, a stored response replaces the 404 and the 404 is
            // closed; if nothing is stored or the lookup throws IOException, the 404 is returned.
            val cachedResponseFromCache = try {
              repository.cache.getCachedResponse(cachedResponse.request)
            } catch (e: IOException) {
              null
            }
            cachedResponseFromCache?.also { cachedResponse.close() } ?: cachedResponse
          }
        }
      } catch (e: Exception) {
        // Exceptions thrown above end up here; the stored response for the original request is
        // served, or else the exception is rethrown.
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
