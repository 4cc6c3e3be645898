/*
 * Replaces the User-Agent header on every outgoing request with one string built once from device,
 * locale and app details. The string is computed when the interceptor is created and reused for
 * each request. The request is then built through New Relic's OkHttp3 instrumentation before the
 * chain continues.
 */
package com.obnomex.plugin.adengine.network

import fr.m6.m6replay.common.inject.annotation.BedrockVersionName
import com.obnomex.utils.platform.inject.CustomerName
import fr.m6.m6replay.common.inject.annotation.VersionCode
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import java.util.Locale
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

@Instrumented
class AdEngineUserAgentInterceptor @Inject constructor(
    @CustomerName customer: String,
    @VersionCode versionCode: Long,
    @BedrockVersionName bedrockVersionName: String
) : Interceptor {

    /**
     * Built once at construction, so later locale or argument changes are not picked up by this
     * instance.
     */
    private val userAgent = buildUserAgent(bedrockVersionName, customer, versionCode)

    /**
     * header() replaces any existing User-Agent value instead of adding a second one.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
            .header("User-Agent", userAgent)
        return chain.proceed(OkHttp3Instrumentation.build(requestBuilder))
    }

    /**
     * For release 13, locale fr_FR, model ModelX, build ID ABC1, bedrock 5.2, customer acme and
     * version code 1234, this gives "Mozilla/5.0 (Android 13; fr-fr; ModelX Build/ABC1)
     * AdEngine/5.2;acme/1234".
     */
    private fun buildUserAgent(bedrockVersionName: String, customer: String, versionCode: Long): String {
        return buildString {
            append("Mozilla/5.0 (")
            append("Android ")
            // An empty release string is replaced by 1.0 so the Android token always has a
            // version.
            if (android.os.Build.VERSION.RELEASE.isNotEmpty()) {
                append(android.os.Build.VERSION.RELEASE)
            } else {
                append("1.0")
            }
            append("; ")
            val locale = Locale.getDefault()
            append(locale.language.lowercase(locale))
            append("-")
            // The hyphen is always written, so a locale with no country gives a value such as
            // "fr-".
            append(locale.country.lowercase(locale))
            // The model and build ID are each left out together with their separator when empty.
            if (android.os.Build.MODEL.isNotEmpty()) {
                append("; ")
                append(android.os.Build.MODEL)
            }
            if (android.os.Build.ID.isNotEmpty()) {
                append(" Build/")
                append(android.os.Build.ID)
            }
            append(") AdEngine/$bedrockVersionName;$customer")
            append("/")
            append(versionCode)
        }
    }
}
