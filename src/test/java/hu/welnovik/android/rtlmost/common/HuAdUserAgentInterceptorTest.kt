/*
 * Drives the interceptor through a fake chain and reads the User-Agent of the request it passes
 * on, first with the app's agent set and then with it cleared.
 */
package hu.welnovik.android.rtlmost.common

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** Ad requests go out with the app's own user agent; without one, the request's header stays. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HuAdUserAgentInterceptorTest {

    /**
     * Returns the User-Agent of the request the interceptor proceeds with, or null if it never
     * proceeds.
     */
    private fun sentAgent(interceptor: Interceptor): String? {
        val request = Request.Builder().url("https://ads.test/vmap").header("User-Agent", "okhttp").build()
        var sent: Request? = null
        // A dynamic proxy implements the chain: request() gives the request above, proceed()
        // records what it gets and answers 200, and any other method answers null.
        val chain = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Interceptor.Chain::class.java)) { _, method, args ->
            when (method.name) {
                "request" -> request
                "proceed" -> {
                    sent = args[0] as Request
                    Response.Builder().request(sent!!).protocol(Protocol.HTTP_1_1).code(200).message("OK").build()
                }
                else -> null
            }
        } as Interceptor.Chain
        interceptor.intercept(chain)
        return sent?.header("User-Agent")
    }

    @Test
    fun adRequestsCarryTheAppLabelVersionAndEngine() {
        val interceptor = HuAdUserAgentInterceptor(ApplicationProvider.getApplicationContext<Context>())
        // The !! fails the test if nothing was sent on.
        val agent = sentAgent(interceptor)!!
        // The agent is passed as the message, so a failure shows it.
        assertTrue(agent, agent.contains(" AdEngine/1.0 "))
        assertEquals(interceptor.userAgent, agent)
        // With no agent set, the request's own header is kept.
        interceptor.userAgent = null
        assertEquals("okhttp", sentAgent(interceptor))
    }
}
