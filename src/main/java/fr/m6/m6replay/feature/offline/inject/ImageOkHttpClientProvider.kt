/*
 * Builds a new OkHttpClient on each get(), with a 10 s connect timeout, a 20 s read timeout and a
 * UserAgentInterceptor built from AppManager.
 */
package fr.m6.m6replay.feature.offline.inject

import httpclient.normalizeSettings
import com.obnomex.utils.network.useragent.UserAgentInterceptor as AppManagerInterceptor
import javax.inject.Inject
import javax.inject.Provider
import fr.m6.m6replay.manager.AppManager
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class ImageOkHttpClientProvider @Inject constructor(
    val appManager: AppManager
) : Provider<OkHttpClient> {
    override fun get(): OkHttpClient {
        return OkHttpClient.Builder().apply {
            connectTimeout(10, TimeUnit.SECONDS)
            readTimeout(20, TimeUnit.SECONDS)
            addInterceptor(AppManagerInterceptor(appManager))
            // normalizeSettings is called last, so where its settings overlap the ones above, its
            // settings take effect.
            normalizeSettings()
        }.build()
    }
}
