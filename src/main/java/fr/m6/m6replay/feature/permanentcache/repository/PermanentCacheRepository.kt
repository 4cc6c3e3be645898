package fr.m6.m6replay.feature.permanentcache.repository

import fr.m6.m6replay.feature.permanentcache.data.CachedUrlSharedPreferences
import httpcache.HttpCache
import okhttp3.Response
import java.io.IOException
import javax.inject.Inject

class PermanentCacheRepository @Inject constructor(
    val cache: HttpCache,
    private val cachedUrls: CachedUrlSharedPreferences
) {
    /**
     * With a key, the URL last stored for it is kept; if it changed, this request's entry is
     * dropped before the new response is stored.
     */
    fun cacheResponse(cacheKey: String?, response: Response): Response {
        if (cacheKey != null) {
            val storedUrl = cachedUrls.getCachedUrlForKey(cacheKey)
            val url = response.request.url.toString()

            // Invalidate the cached entry of this request if the URL stored for this key has changed
            if (storedUrl != null && storedUrl != url) {
                cache.remove(response.request)
            }

            // Store the new URL for this key
            cachedUrls.storeUrlForKey(cacheKey, url)
        }
        // Returns what the cache store gives back; if writing fails, the network response is
        // returned unchanged.
        return try {
            cache.store(response)
        } catch (_: IOException) {
            // Ignore
            response
        }
    }
}
