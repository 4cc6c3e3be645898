/*
 * Runs the real profile list view model over the real use case and server client, with every HTTP
 * call answered by an interceptor, and reads the state the view model settles on. Each listState
 * call builds a fresh stack for one user id and one canned response, so the tests vary only the
 * signed-in user, the status code and the body. The interceptor fills the requests field and the
 * assertions read it, so each observed state is tied to whether a request was made and where it
 * went.
 */
package fr.m6.m6replay.feature.settings.profiles.presentation.list

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.click.ProfileListModel
import app.platform.PlatformConfig
import app.platform.Result
import app.policy.DeviceConfig
import config.Config
import fr.m6.m6replay.common.exception.UserNotLoggedException
import fr.m6.m6replay.feature.profiles.data.api.ProfileServer
import fr.m6.m6replay.feature.profiles.data.model.ProfileApiError
import fr.m6.m6replay.feature.profiles.data.model.ProfileApiErrorException
import fr.m6.m6replay.feature.profiles.domain.GetProfileListUseCase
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import testing.fake

/** The profile list of the settings: the users server's profiles, shown by name and avatar. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = android.app.Application::class)
class ProfileListViewModelTest {

    /**
     * Holds the path of each request the interceptor answers, trimmed to its tail. A test that
     * calls listState twice must clear it in between.
     */
    private val requests = mutableListOf<String>()

    @After
    fun resetSchedulers() = io.reactivex.plugins.RxJavaPlugins.reset()

    /**
     * A null userId makes the user manager report no account, which models a signed-out user.
     */
    private fun listState(userId: String?, code: Int, body: String): Result<List<ProfileListModel>> {
        // Io work runs on the calling thread, so the load has finished before the main looper is
        // drained below. The @After reset undoes this for the other tests.
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val http = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            // Drops the first three path segments, so the assertions only see the tail that names
            // the user and the resource.
            requests.add(request.url.pathSegments.drop(3).joinToString("/"))
            // Every request gets this reply, with the test's code and JSON body, so nothing goes
            // to the network.
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        // Only the get and getString lookups return the base URL. Every other config call yields
        // null.
        val config = fake<Config> { if (it == "get" || it == "getString") "https://users.test/v2" else null }
        val device = DeviceConfig().apply { ratingInfo = PlatformConfig(ApplicationProvider.getApplicationContext()) }
        val user = fake<User> { if (it == "getId") userId else null }
        // Returns the account only when an id is given.
        val users = fake<UserManager2> { if (it == "getAccount") userId?.let { user } else null }
        val viewModel = ProfileListViewModel(
            GetProfileListUseCase(ProfileServer(http, config, device), users), fake { null }, fake { null }
        )
        // Runs the work posted to the main thread so that listState holds a settled value. The !!
        // below fails the test if no value was set.
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.listState.value!!
    }

    @Test
    fun theUsersProfilesAreListedWithTheirAvatars() {
        val state = listState("u1", 200, """[
            {"uid":"p1","profile_type":"adult","username":"Anna","avatar":{"id":"a1","name":"Cat","imageExternalKey":"k1"}},
            {"uid":"p2","profile_type":"kid","username":"Ben"}]""")
        assertEquals(
            listOf(ProfileListModel("Anna", "k1", "Cat"), ProfileListModel("Ben", null, null)),
            (state as Result.Success).value
        )
        // single() also fails the test if more than one request went out.
        assertEquals("users/u1/profiles", requests.single())
    }

    @Test
    fun aRefusedRequestOrNoUserEndsInAFailure() {
        // The status and message from the error body come back inside the failure, as an exception
        // equal to the expected one.
        val refused = listState("u1", 403, """{"error":{"status":403,"message":"denied"}}""")
        assertEquals(
            ProfileApiErrorException(ProfileApiError(ProfileApiError.Error(403, "denied"))),
            (refused as Result.Failure).throwable
        )

        // Without this, the request from the first call would remain and the emptiness check would
        // fail.
        requests.clear()
        val noUser = listState(null, 200, "[]")
        assertTrue((noUser as Result.Failure).throwable is UserNotLoggedException)
        // The missing user is caught before any request is built.
        assertTrue(requests.isEmpty())
    }
}
