/*
 * Checks NorreMexViewModel with the real fetch and update use cases and the real server class. The
 * server's HTTP client ends in an interceptor that records each request's method and path and
 * answers itself: a GET gets a parental filter of true, any other method a 500. Loading shows the
 * server's value. A refused change to false puts the switch back to true, sends one failure event
 * titled with the labels' title and reports no layout invalidation.
 */
package fr.m6.m6replay.feature.norremex.presentation

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.norremex.presentation.NorreMexLabels
import app.platform.PlatformConfig
import app.policy.DeviceConfig
import config.Config
import fr.m6.m6replay.component.refresh.LayoutInvalidationTimeReporter
import fr.m6.m6replay.feature.norremex.data.api.NorreMexServer
import fr.m6.m6replay.feature.norremex.domain.FetchNorreMexUseCase
import fr.m6.m6replay.feature.norremex.domain.UpdateNorreMexUseCase
import fr.m6.m6replay.user.User
import fr.m6.m6replay.user.UserManager2
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import testing.fake

/** The parental filter switch: read from the users server, and put back when the change is refused. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = android.app.Application::class)
class NorreMexViewModelTest {

    /**
     * Each request as its method and its URL path segments joined by slashes.
     */
    private val requests = mutableListOf<String>()
    /**
     * Incremented each time the layout invalidation reporter is called.
     */
    private var invalidations = 0

    @After
    fun resetSchedulers() = io.reactivex.plugins.RxJavaPlugins.reset()

    private fun viewModel(): NorreMexViewModel {
        // Server calls scheduled on io run on the calling thread.
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // The interceptor builds every response itself and never calls proceed, so no network is
        // touched.
        val http = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            requests.add("${request.method} ${request.url.pathSegments.joinToString("/")}")
            // GET gets 200 with parental_filter true; POST and any other method get 500 with an
            // empty object.
            val (code, body) = if (request.method == "GET") 200 to """{"parental_filter":true}""" else 500 to "{}"
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        // The config answers get and getString with the base URL, whose v2 segment starts every
        // expected path.
        val config = fake<Config> { if (it == "get" || it == "getString") "https://users.test/v2" else null }
        // The platform config in the rating info supplies the platform code that goes into the
        // request path.
        val device = DeviceConfig().apply { ratingInfo = PlatformConfig(ApplicationProvider.getApplicationContext()) }
        val server = NorreMexServer(device, http, config)
        // User u1, whose id ends the users segment of the path.
        val user = fake<User> { if (it == "getId") "u1" else null }
        val users = fake<UserManager2> { if (it == "getAccount") user else null }
        val labels = object : NorreMexLabels {
            override val title = "Parental filter"
            override val subtitle = "Failed"
            override val description = "Unavailable"
        }
        val reporter = object : LayoutInvalidationTimeReporter {
            override fun reportLayoutInvalidated() { invalidations++ }
        }
        return NorreMexViewModel(FetchNorreMexUseCase(server, users), labels, UpdateNorreMexUseCase(server, users, reporter))
    }

    @Test
    fun theSwitchShowsTheServersValueAndARefusedChangePutsItBack() {
        val viewModel = viewModel()
        val states = mutableListOf<NorreMexViewModel.State>()
        // observeForever records every state without a lifecycle owner.
        viewModel.state.observeForever { states.add(it) }

        // Load sends the GET.
        viewModel.effects.onNext(NorreMexViewModel.Effect.Load)
        // Idling the main looper delivers the states posted to it.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(NorreMexViewModel.State.Content(isChecked = true, isEnabled = true), states.last())

        viewModel.effects.onNext(NorreMexViewModel.Effect.UpdateNorreMex(false))
        shadowOf(Looper.getMainLooper()).idle()
        // After the 500 the switch shows checked again, the value the server last gave.
        assertEquals(NorreMexViewModel.State.Content(isChecked = true, isEnabled = true), states.last())
        val event = viewModel.events.value!!.getContentIfNotHandled()
        assertEquals(NorreMexViewModel.Event.ShowUpdateFailed("Parental filter"), event)
        // The refused update reports no layout invalidation.
        assertEquals(0, invalidations)
        // Read the same way as the server's rating info, so the expected path uses the same
        // platform code.
        val code = PlatformConfig(ApplicationProvider.getApplicationContext()).platformCode
        // Exactly one GET and one POST, both to the norremex path of user u1.
        assertEquals(listOf("GET", "POST").map { "$it v2/platforms/$code/users/u1/norremex" }, requests)
    }
}
