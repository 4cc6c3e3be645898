/*
 * Checks the parental code prompt view model against an OkHttp client whose interceptor answers
 * with a chosen status and records each request body, so no network is used. states builds the
 * view model from the real server, use case and configuration classes, plus fakes for the config
 * and user manager. It then records each state emitted, submits code 1234 for a URL target and
 * returns what was seen. The test calls it twice, once with 204 and once with 400, and the bodies
 * list keeps growing across both calls.
 */
package fr.m6.m6replay.feature.parentalcontrol.presentation

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.platform.PlatformConfig
import app.policy.DeviceConfig
import app.resources4.StringResources
import com.obnomex.component.layout.model.Target
import config.Config
import fr.m6.m6replay.feature.parentalcontrol.DefaultParentalControlConfiguration
import fr.m6.m6replay.feature.parentalcontrol.data.api.ParentalControlServer
import fr.m6.m6replay.feature.parentalcontrol.usecase.CheckParentalCodeUseCase
import fr.m6.m6replay.user.User
import fr.m6.m6replay.user.UserManager2
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import testing.fake

/** The parental code prompt: the typed code is checked by the users server before the locked target opens. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = android.app.Application::class)
class ParentalCodePromptViewModelTest {

    /**
     * Shared across calls to states within one test; JUnit builds a new instance for each test, so
     * it starts empty each time.
     */
    private val bodies = mutableListOf<String>()

    /**
     * Removes the io scheduler override that states installs.
     */
    @After
    fun resetSchedulers() = io.reactivex.plugins.RxJavaPlugins.reset()

    private fun states(answer: Int): List<ParentalCodePromptViewModel.State> {
        // The io scheduler becomes trampoline, so the request runs on the calling thread and is
        // finished before submitCode returns its work to the looper.
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val http = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            // Copies the request body into an okio Buffer to read it as UTF-8. The !! fails if the
            // request was sent without a body.
            bodies.add(Buffer().also { request.body!!.writeTo(it) }.readUtf8())
            // The interceptor answers without calling proceed, so no network is used. The status
            // is the given answer, with an empty JSON body.
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(answer).message("")
                .body("".toResponseBody("application/json".toMediaType())).build()
        }.build()
        val config = fake<Config> { if (it == "get" || it == "getString") "https://users.test/v2" else null }
        val device = DeviceConfig().apply { ratingInfo = PlatformConfig(ApplicationProvider.getApplicationContext()) }
        val user = fake<User> { if (it == "getId") "u1" else null }
        val users = fake<UserManager2> { if (it == "getAccount") user else null }
        val viewModel = ParentalCodePromptViewModel(
            CheckParentalCodeUseCase(ParentalControlServer(http, config, device), users),
            DefaultParentalControlConfiguration()
        )
        val seen = mutableListOf<ParentalCodePromptViewModel.State>()
        // observeForever needs no lifecycle owner. Idling the main looper delivers any value that
        // was posted.
        viewModel.state.observeForever { seen.add(it) }
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.submitCode("1234", Target.Url("https://locked.test"))
        shadowOf(Looper.getMainLooper()).idle()
        return seen
    }

    @Test
    fun theRightCodeOpensTheTargetAndAWrongOneSaysSo() {
        val target = Target.Url("https://locked.test")
        assertEquals(
            listOf(ParentalCodePromptViewModel.State.Loading, ParentalCodePromptViewModel.State.ContinueToTarget(target)),
            states(204)
        )
        // Only the last state is checked, so any Loading state that comes before it is ignored;
        // 400 must end in the invalid-code message.
        assertEquals(ParentalCodePromptViewModel.State.Error(StringResources.parentalControl_invalidCode_error), states(400).last())
        // Each submit sends exactly one request, so there are two after the two calls; bodies[0]
        // comes from the 204 run.
        assertEquals(2, bodies.size)
        assertEquals("""{"code":"1234"}""", bodies[0])
    }
}
