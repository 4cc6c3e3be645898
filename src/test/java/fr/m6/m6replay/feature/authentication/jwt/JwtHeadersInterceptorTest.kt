/*
 * Runs a real OkHttpClient whose chain is JwtHeadersInterceptor followed by backend, an
 * interceptor that answers every request itself. backend records JWT requests and API requests in
 * separate lists and pops status codes from apiCodes. timeRepository returns a fixed clock and
 * sets synced when syncTime runs. The config is a ConfigImpl over a settings map, so each test
 * chooses whether a JWT base URL exists. The assertions count JWT fetches and read the
 * Authorization header of each API request.
 */
package fr.m6.m6replay.feature.authentication.jwt

import app.auth3.AuthenticationStrategyChain
import app.request.RequestTag
import com.obnomex.component.config.domain.ConfigImpl
import com.obnomex.component.config.domain.applaunch.AppLaunchLocalDataSource
import com.obnomex.component.config.domain.applaunch.usecase.GetLocalAppLaunchUseCase
import configstate.ConfigState
import configstate.ConfigStateSupplier
import androidx.test.core.app.ApplicationProvider
import fr.m6.m6replay.feature.authentication.strategy.PlatformHeadersStrategy
import fr.m6.m6replay.feature.platform.DeviceModelProviderImpl
import fr.m6.m6replay.feature.platform.ScreenSizeProviderImpl
import fr.m6.m6replay.feature.time.api.TimeRepository
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.TimeZone

/** The app's tagged API calls carry a JWT fetched once from the JWT server, refetched after a 498. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JwtHeadersInterceptorTest {

    /**
     * Milliseconds; now / 1000 gives 1000 seconds.
     */
    private var now = 1_000_000L
    private var synced = false
    private val jwtCalls = mutableListOf<Request>()
    private val apiCalls = mutableListOf<Request>()
    private val apiCodes = ArrayDeque<Int>()

    /**
     * The token's middle part is the base64url of a JSON payload holding an expiry one hour after
     * now and the fetch number. With now = 1_000_000 and n = 1, the payload is
     * {"exp":4600.0,"n":1}. n makes the tokens of different fetches unequal.
     */
    private fun jwt(n: Int) = "h." + """{"exp":${now / 1000 + 3600}.0,"n":$n}""".encodeUtf8().base64Url() + ".s"

    /** Stands for the network: the JWT server hands out a new token per call, the API answers the queued codes. */
    private val backend = Interceptor { chain ->
        val request = chain.request()
        // Matched by path alone, so the JWT host the config names does not matter here.
        val (code, body) = if (request.url.encodedPath == "/platforms/android/getJwt") {
            jwtCalls += request
            // The size is read after the request was added, so the first fetch gets jwt(1) and the
            // second jwt(2).
            200 to """{"token":"${jwt(jwtCalls.size)}"}"""
        } else {
            // API requests take the next queued code, or 200 once the queue is empty.
            apiCalls += request
            (apiCodes.removeFirstOrNull() ?: 200) to "{}"
        }
        // OkHttp requires a message to build a Response, hence the empty one.
        Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("")
            .body(body.toResponseBody()).build()
    }

    private val timeRepository = object : TimeRepository {
        override fun currentTimeMillis() = now
        override fun setTimeZone(timeZone: TimeZone) = Unit
        override fun getTimeZone(): TimeZone = TimeZone.getDefault()
        override fun setFallbackTimeZone(fallbackTimeZone: TimeZone) = Unit
        override fun getFallbackTimeZone(): TimeZone = TimeZone.getDefault()
        // Only records that a sync ran; the clock stays at now.
        override fun syncTime() = Completable.fromAction { synced = true }
        override fun isTimeSynced() = synced
    }

    private fun client(settings: Map<String, String>): OkHttpClient {
        // The settings map is served as the app launch; "jwtBaseUrl" decides whether a JWT server
        // exists.
        val config = ConfigImpl("android", GetLocalAppLaunchUseCase(object : AppLaunchLocalDataSource {
            override fun getAppLaunch() = settings
        }), object : ConfigStateSupplier {
            // No config state, and never expired.
            override val state = MutableStateFlow<ConfigState?>(null)
            override fun isExpired() = false
        })
        // The first test expects the version "5.2.0" to appear on the JWT request as "v5.2.0".
        val platformHeaders = PlatformHeadersStrategy("5.2.0", ScreenSizeProviderImpl(ApplicationProvider.getApplicationContext()), DeviceModelProviderImpl(), "15")
        val interceptor = JwtHeadersInterceptor("android", config, AuthenticationStrategyChain(platformHeaders), timeRepository)
        // backend is added last and never calls proceed, so it ends the chain; the JWT interceptor
        // sees each request before it and each response after it.
        return OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor(backend).build()
    }

    /**
     * Only tagged requests carry RequestTag; closing the response releases it.
     */
    private fun OkHttpClient.call(tagged: Boolean = true) = newCall(
        Request.Builder().url("http://api.test/layout").apply { if (tagged) tag(RequestTag::class.java, RequestTag) }.build()
    ).execute().close()

    @Test
    fun taggedCallsCarryOneFetchedTokenSignedByTheStrategies() {
        val client = client(mapOf("jwtBaseUrl" to "http://jwt.test"))
        client.call()
        client.call()
        client.call(tagged = false)

        // One fetch serves both tagged calls, and the untagged call triggers none.
        assertEquals(1, jwtCalls.size)
        assertEquals("v5.2.0", jwtCalls[0].header("X-Auth-Frontstate-App-Version"))
        assertEquals("Bearer ${jwt(1)}", apiCalls[0].header("Authorization"))
        assertEquals("Bearer ${jwt(1)}", apiCalls[1].header("Authorization"))
        // The untagged request gets no token.
        assertNull(apiCalls[2].header("Authorization"))
    }

    @Test
    fun expiredAnswerSyncsTimeAndRetriesOnceWithANewToken() {
        val client = client(mapOf("jwtBaseUrl" to "http://jwt.test"))
        // The first answer 498 makes the interceptor sync the time, fetch a second token and
        // retry. The retry also gets 498 and no further attempt follows, as the counts of two
        // show.
        apiCodes += listOf(498, 498)
        client.call()

        assertEquals(true, synced)
        assertEquals(2, jwtCalls.size)
        assertEquals(2, apiCalls.size)
        // The retry carries the token from the second fetch.
        assertEquals("Bearer ${jwt(2)}", apiCalls[1].header("Authorization"))
    }

    @Test
    fun noJwtServerConfiguredSendsNoToken() {
        // Without "jwtBaseUrl" the request still goes out, but nothing is fetched.
        client(emptyMap()).call()

        assertEquals(0, jwtCalls.size)
        assertNull(apiCalls[0].header("Authorization"))
    }
}
