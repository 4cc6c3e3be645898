/*
 * Checks that BroadcastServer turns an HTTP 404 with a JSON error body into a failed single whose
 * message carries the parsed code and message. An interceptor answers every request with that
 * response. AppManager and Service are given a platform read from config and one service with one
 * channel, enough for the request to be built.
 */
package fr.m6.m6replay.component.tvprogram.data.api

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import config.Config
import fr.m6.m6replay.manager.AppManager
import fr.m6.m6replay.model.PlatformFromConfig
import fr.m6.m6replay.model.Service
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig
import testing.fake

@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class BroadcastServerTest {

    @Test
    fun anErrorStatusFailsWithTheServersCodeAndMessage() {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(404).message("")
                .body("""{"code":404,"message":"No live"}""".toResponseBody("application/json".toMediaType())).build()
        }.build()
        val manager = AppManager().apply { mPlatform = PlatformFromConfig(ApplicationProvider.getApplicationContext()) }
        val service = Service.ServiceBuilder().service.apply { code = "m6"; channels.add(Service.ServiceChannel().apply { code = "m6" }) }

        // await blocks until the single ends, and single fails the test unless exactly one error
        // was emitted.
        val error = BroadcastServer(client, fake<Config> { "http://middleware.test/" }, manager).getBroadcast(service).test().await().errors().single()

        // The message embeds the parsed body's printed form, so renaming its fields changes this
        // text.
        assertEquals("Broadcast api error: BroadcastApiError(code=404, message=No live)", error.message)
    }
}
