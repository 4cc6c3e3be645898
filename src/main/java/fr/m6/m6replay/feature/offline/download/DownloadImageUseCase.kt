/*
 * Downloads an image synchronously and writes its body into the offline image cache, keyed by the
 * URL as given, while the request goes to the URL that getImageUrlWithoutQueryParams returns. The
 * request is built and executed through instrumentation wrappers around the injected OkHttpClient.
 */
package fr.m6.m6replay.feature.offline.download

import app.cache.Cache2 as Cache
import app.cache.SourceWriter
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import fr.m6.m6replay.feature.offline.inject.OfflineImageCache
import fr.m6.m6replay.feature.offline.inject.OfflineImageOkHttpClient
import javax.inject.Inject
import okhttp3.OkHttpClient
import okhttp3.Request

@Instrumented
class DownloadImageUseCase @Inject constructor(
    @OfflineImageOkHttpClient private val client: OkHttpClient,
    private val getImageUrlUseCase: GetImageUrlUseCase,
    @OfflineImageCache private val cache: Cache
) {

  fun downloadImage(urlWithQueryParams: String) {
    // Images already in the cache are not downloaded again
    if (cache[urlWithQueryParams] == null) {
      val urlWithoutQueryParams = getImageUrlUseCase.getImageUrlWithoutQueryParams(urlWithQueryParams)
      val request = OkHttp3Instrumentation.build(
          Request.Builder()
              .url(urlWithoutQueryParams)
      )
      val response = FirebasePerfOkHttpClient.execute(OkHttp3Instrumentation.newCall(client, request))
      // A failed response is closed before throwing so its connection is released; the caller gets
      // an IllegalStateException with code and message, and nothing is cached.
      if (!response.isSuccessful) {
        response.close()
        throw IllegalStateException("Download has failed with code ${response.code}: ${response.message}")
      }

      // use closes the body source even if cache.edit throws.
      response.body!!.source()
          .use { imageSource ->
            cache.edit(urlWithQueryParams, SourceWriter(imageSource))
          }
    }
  }
}
