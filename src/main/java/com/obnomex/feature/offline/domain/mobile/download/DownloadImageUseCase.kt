/*
 * Downloads one image over a dedicated OkHttpClient and streams it into the offline image cache.
 * The request goes to the address GetImageUrlUseCase derives from the given URL, but the cache key
 * is the URL as received.
 */
package com.obnomex.feature.offline.domain.mobile.download

import fr.m6.m6replay.feature.offline.download.GetImageUrlUseCase
import fr.m6.m6replay.feature.offline.inject.OfflineImageCache
import fr.m6.m6replay.feature.offline.inject.OfflineImageOkHttpClient
import app.cache.Cache2 as Cache
import app.cache.SourceWriter
import java.io.IOException
import javax.inject.Inject
import okhttp3.OkHttpClient

class DownloadImageUseCase @Inject constructor(
    @OfflineImageOkHttpClient val client: OkHttpClient,
    val getImageUrlUseCase: GetImageUrlUseCase,
    @OfflineImageCache val cache: Cache
) {
    @Throws(IOException::class)
    fun downloadImage(url: String) {
        // A cache hit returns before any network request is made.
        if (cache[url] != null) return

        val request = okhttp3.Request.Builder()
            .url(getImageUrlUseCase(url).toString())
            .build()

        val response = client.newCall(request).execute()
        if (!response.isSuccessful) {
            // The response is closed before throwing so that it does not hold its connection.
            // error() then raises IllegalStateException.
            response.close()
            error("Download has failed with code ${response.code}: ${response.message}")
        }
        // Closing the body source releases the underlying connection
        response.body!!.source().use { source ->
            cache.edit(url, SourceWriter(source))
        }
    }
}
