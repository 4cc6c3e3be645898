/*
 * An OkHttp interceptor that applies a persistent cache to Retrofit calls whose method carries a
 * TrackEvent annotation with a pattern found in the request URL. For those calls, a fresh 200
 * network response is written through PermanentCacheRepository. If the response is not successful,
 * or the call throws, the stored copy is served instead. Requests with no annotation or no match
 * pass straight through.
 */
package fr.m6.m6replay.feature.permanentcache.interceptor

import fr.m6.m6replay.feature.permanentcache.repository.PermanentCacheRepository
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import retrofit2.Invocation
import tracking2.TrackEvent
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

class PermanentCacheInterceptor @Inject constructor(
    private val repository: PermanentCacheRepository
) : Interceptor {
    /**
     * Compiled regexes keyed by their pattern text, so each pattern is compiled once and reused
     * across calls that may run on several threads.
     */
    private val patternMatchers: MutableMap<String, Regex> = ConcurrentHashMap()

    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain

        val request = realChain.request()
        // An empty key is turned into null, so the repository skips its key-to-URL bookkeeping.
        val cacheKey = getCacheAnnotation(request)?.key?.takeIf(String::isNotEmpty)
        // A missing annotation or pattern yields false. For example, the pattern "/v2/" matches
        // any URL containing that text.
        val matchesCachePattern = getCacheAnnotation(request)?.pattern?.let {
            patternMatchers.getOrPut(it) {
                Regex(it)
            }
        }?.containsMatchIn(request.url.toString()) ?: false

        if (!matchesCachePattern) {
            return realChain.proceed(request)
        }

        try {
            val networkResponse = realChain.proceed(request)
            // A non-null networkResponse means the body came over the network and not from
            // OkHttp's own cache, so only fresh data is stored.
            if (networkResponse.code == 200 && networkResponse.networkResponse != null) {
                // We received a fresh response
                try {
                    return repository.cacheResponse(
                        cacheKey,
                        networkResponse
                    )
                } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
                    // If saving to cache fails, return the original response
                    e.localizedMessage
                    return networkResponse
                }
            }

            // Other successful codes, such as a 204 or a 200 served without a network response,
            // are returned untouched and not stored.
            if (networkResponse.isSuccessful) {
                return networkResponse
            }

            // fallback to stored cache
            val cacheResponse = try {
                // Looked up with the request that actually reached the network, which may differ
                // from the one this interceptor received.
                repository.cache.get(networkResponse.request)
            } catch (_: IOException) {
                null
            }
            if (cacheResponse != null) {
                // The unused network response is closed before its replacement is returned, which
                // releases its body.
                networkResponse.close()
                return cacheResponse
            }
            return networkResponse
        } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
            // If anything goes wrong, return the response from the cache
            e.toString()
            val fallback = try {
                repository.cache.get(request)
            } catch (_: IOException) {
                null
            }
            // If there is no stored copy, the original exception propagates, so callers still see
            // the failure.
            return fallback ?: throw e
        }
    }

    /**
     * The result is null for requests built without a Retrofit Invocation tag, or when the method
     * lacks the annotation.
     */
    fun getCacheAnnotation(request: Request): TrackEvent? {
        return request.tag(Invocation::class.java)?.method()?.getAnnotation(TrackEvent::class.java)
    }
}
