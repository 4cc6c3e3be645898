/*
 * Checks that the ad engine's User-Agent interceptor builds its header from the values bound under
 * its qualifiers. A Toothpick scope binds a customer name, a version code and a version name, and
 * the interceptor is then obtained from that scope. One request runs through an OkHttp client in
 * which a second interceptor records the outgoing User-Agent and answers the request itself, so no
 * server is contacted.
 */
package com.obnomex.plugin.adengine.network

import com.obnomex.utils.platform.inject.CustomerName
import fr.m6.m6replay.common.inject.annotation.BedrockVersionName
import fr.m6.m6replay.common.inject.annotation.VersionCode
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import toothpick.Toothpick
import toothpick.config.Module

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdEngineUserAgentInterceptorTest {

    @Test
    fun theInterceptorIsBuiltFromTheValuesItsQualifiersName() {
        // The scope is keyed by the test instance and is closed below once the call is done.
        val scope = Toothpick.openScope(this).apply {
            installModules(object : Module() {
                init {
                    bind(String::class.java).withName(CustomerName::class.java).toInstance("demo")
                    bind(Long::class.java).withName(VersionCode::class.java).toInstance(42L)
                    bind(String::class.java).withName(BedrockVersionName::class.java).toInstance("5.2.0")
                }
            })
        }
        // Written by the answering interceptor. OkHttp runs application interceptors in the order
        // they were added, so the value it reads already carries the first interceptor's header.
        var userAgent: String? = null
        // The request is answered here instead of by a server.
        OkHttpClient.Builder().addInterceptor(scope.getInstance(AdEngineUserAgentInterceptor::class.java)).addInterceptor { chain ->
            userAgent = chain.request().header("User-Agent")
            // A minimal 200 response with an empty body ends the chain here. The body is closed by
            // the `close()` on the call's response.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("".toResponseBody(null)).build()
        }.build().newCall(Request.Builder().url("http://localhost/vmap").build()).execute().close()
        Toothpick.closeScope(this)

        // Trace: BedrockVersionName "5.2.0", CustomerName "demo" and VersionCode 42 give the
        // ending ") AdEngine/5.2.0;demo/42".
        assertTrue(userAgent!!.endsWith(") AdEngine/5.2.0;demo/42"))
    }
}
