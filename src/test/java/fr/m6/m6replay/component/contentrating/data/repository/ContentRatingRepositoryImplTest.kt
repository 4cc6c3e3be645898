/*
 * Builds ContentRatingRepositoryImpl over a real ContentRatingServer whose OkHttp client never
 * reaches the network. An interceptor records each requested path and answers with the given
 * status and JSON. The tests check three things: the server's ratings come back ordered by age, a
 * second read is served without a second request, and a failed request falls back to the rating
 * named in the app's resources.
 */
package fr.m6.m6replay.component.contentrating.data.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import config.Config
import fr.m6.m6replay.component.contentrating.data.api.ContentRatingServer
import fr.m6.m6replay.component.contentrating.data.localstorage.LocalContentRatingProvider
import hu.welnovik.android.rtlmost.R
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

/** The content ratings the player and the parental control check items against. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class ContentRatingRepositoryImplTest {

    /**
     * JUnit creates a new test instance for each test, so each test starts with an empty list.
     */
    private val requested = mutableListOf<String>()

    private fun repository(code: Int, body: String): ContentRatingRepositoryImpl {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            requested += chain.request().url.encodedPath
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        // The config answers every lookup with the same base URL, so the recorded path alone shows
        // what the server built.
        val config = fake<Config> { "http://middleware.test/" }
        val server = ContentRatingServer(client, config, "m6web", "m6")
        return ContentRatingRepositoryImpl(server, LocalContentRatingProvider(ApplicationProvider.getApplicationContext()))
    }

    @Test
    fun theServersRatingsComeByAgeAndAreKept() {
        val repository = repository(200, """[{"id":2,"code":"CSA_16","label":"-16","age":16},{"id":1,"code":"CSA_10","label":"-10","age":10}]""")

        // The server sends age 16 before age 10, and the repository returns them ordered by age.
        assertEquals(listOf("CSA_10", "CSA_16"), repository.getContentRatings().blockingGet().map { it.code })
        assertEquals(listOf("CSA_10", "CSA_16"), repository.getContentRatings().blockingGet().map { it.code })
        // Two reads record only one path, so the second list is kept from the first request. The
        // path holds the two codes given to the server.
        assertEquals(listOf("/platforms/m6web/services/m6/csas"), requested)
    }

    @Test
    fun withoutTheServerTheAppsOwnRatingIsGiven() {
        val repository = repository(500, "")

        // The 500 answer yields a single rating whose code is the default_csa string.
        val default = ApplicationProvider.getApplicationContext<Application>().getString(R.string.default_csa)
        assertEquals(listOf(default), repository.getContentRatings().blockingGet().map { it.code })
    }
}
