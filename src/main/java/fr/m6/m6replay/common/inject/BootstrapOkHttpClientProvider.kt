/*
 * Configures a minimal HttpClientProvider with no HTTP cache and no application interceptors.
 * CommonHeadersInterceptor is its only network interceptor and adds the customer-name and
 * client-release headers.
 */
package fr.m6.m6replay.common.inject

import app.policy.DeviceConfig
import app.di.HttpClientProvider
import okhttp3.Cache
import okhttp3.Interceptor
import javax.inject.Inject

class BootstrapOkHttpClientProvider @Inject constructor(appManager: DeviceConfig, private val commonHeadersInterceptor: CommonHeadersInterceptor) :
    HttpClientProvider(appManager) {

    override fun createHttpCache(): Cache? = null

    override fun createApplicationInterceptors(): Array<Interceptor> = emptyArray()

    override fun createNetworkInterceptors(): Array<Interceptor> {
        return arrayOf(commonHeadersInterceptor)
    }
}
