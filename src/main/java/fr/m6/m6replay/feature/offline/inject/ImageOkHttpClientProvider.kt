package fr.m6.m6replay.feature.offline.inject

import httpclient.normalizeSettings
import interceptor.AppManagerInterceptor
import javax.inject.Inject
import javax.inject.Provider
import manager.AppManager
import q80.z_2
import java.util.concurrent.TimeUnit

class ImageOkHttpClientProvider @Inject constructor(
    val appManager: AppManager
) : Provider<z_2> {
    /**
     * Each call builds a fresh instance. Any sharing has to come from the binding, not from this
     * provider.
     */
    override fun get(): z_2 {
        return z_2(z_2.a_2().apply {
            b(10, TimeUnit.SECONDS)
            c(20, TimeUnit.SECONDS)
            a(AppManagerInterceptor(appManager))
            normalizeSettings()
        })
    }
}
