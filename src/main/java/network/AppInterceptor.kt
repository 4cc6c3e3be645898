package network

import app.policy.DeviceConfig
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app's user agent (platform code, version code, SDK level and model, as the application
 * sets it in [DeviceConfig.name]) with every request. Until it is set, requests go out unchanged.
 */
class AppInterceptor(private val deviceConfig: DeviceConfig) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val userAgent = deviceConfig.name ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
    }
}
