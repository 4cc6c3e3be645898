package com.obnomex.shared.common.feature.permanentcache.repository

import httpcache.HttpCache
import com.obnomex.shared.common.feature.permanentcache.data.CachedUrlSharedPreferences
import java.io.IOException
import javax.inject.Inject
import okhttp3.Request
import okhttp3.Response

class PermanentCacheRepository
@Inject constructor(
    private val cache: HttpCache,
    private val cachedUrlSharedPreferences: CachedUrlSharedPreferences,
) {

    // Stores the request URL under key and caches response. A null key skips the URL bookkeeping
    // but still caches. Use the returned Response: it is the cache's stored one, or response
    // itself if that throws.
    fun cacheRequest(key: String?, response: Response): Response {
        var mResponse = response
        if (key != null) {
            val cachedUrl = cachedUrlSharedPreferences.getCachedUrl(key)
            val url = response.request.url.toString()
            // The key now points to another URL: drop the previously cached entry
            if (cachedUrl != null && cachedUrl != url) {
                try {
                    cache.remove(Request.Builder().url(cachedUrl).build())
                } catch (e: IOException) {
                    // Ignored
                }
            }
            // Stored even when removal failed, so key always maps to the latest URL.
            cachedUrlSharedPreferences.setCachedUrl(key, url)
        }

        try {
            mResponse = cache.store(mResponse)
        } catch (e: IOException) {
            // Ignored, the original response is returned
        }

        return mResponse
    }
}
