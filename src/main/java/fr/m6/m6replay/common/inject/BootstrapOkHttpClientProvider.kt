package fr.m6.m6replay.common.inject

import manager.AppManager
import app.di.HttpClientProvider
import q80.c_2
import q80.w_2
import javax.inject.Inject

/**
 * This client has no cache and no application interceptors. Only the common headers are added, at
 * network level.
 */
class BootstrapOkHttpClientProvider @Inject constructor(appManager: AppManager, private val commonHeadersInterceptor: CommonHeadersInterceptor) :
    HttpClientProvider(appManager) {

    override fun createHttpCache(): c_2? = null

    override fun createApplicationInterceptors(): Array<w_2> = emptyArray()

    override fun createNetworkInterceptors(): Array<w_2> {
        return arrayOf(commonHeadersInterceptor)
    }
}
