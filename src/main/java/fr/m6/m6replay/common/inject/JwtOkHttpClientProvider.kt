/*
 * Sets up an OkHttpClientProvider with no response cache, the authentication headers interceptor
 * at application level and the common headers interceptor at network level, passing the user agent
 * interceptor to the base class.
 */
package fr.m6.m6replay.common.inject

import okhttp3.Cache
import com.obnomex.utils.network.useragent.UserAgentInterceptor
import fr.m6.m6replay.common.inject.OkHttpClientProvider
import javax.inject.Inject
import okhttp3.Interceptor

class JwtOkHttpClientProvider @Inject constructor(
    userAgentInterceptor: UserAgentInterceptor,
    private val commonHeadersInterceptor: CommonHeadersInterceptor,
    private val authenticationHeadersInterceptor: AuthenticationHeadersInterceptor
) : OkHttpClientProvider(userAgentInterceptor) {

    override fun cache(): Cache? = null

    override fun applicationInterceptors(): Array<Interceptor> = arrayOf(
        authenticationHeadersInterceptor
    )

    override fun networkInterceptors(): Array<Interceptor> = arrayOf(
        commonHeadersInterceptor
    )
}
