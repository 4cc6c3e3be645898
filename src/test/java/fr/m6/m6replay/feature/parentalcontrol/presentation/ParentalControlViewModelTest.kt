/*
 * Tests the parental control screen in two ways. The unit tests build ParentalControlViewModel
 * over the real use cases, with an OkHttp interceptor that returns a fixed restriction body, a
 * two-entry rating list and fixed texts; they read the view state after idling the main looper.
 * The integration test runs the whole app: a local HttpServer serves the ratings and the
 * restriction, a new account is registered and signed in through the Gigya SDK, and the screen is
 * built from its navigation target. The requests list is filled by both the interceptor and the
 * server handler, and RxJava hooks and the adapter registry are reset after each test.
 */
package fr.m6.m6replay.feature.parentalcontrol.presentation

import android.os.Looper
import android.widget.TextView
import account2.AccountRepository
import androidx.appcompat.app.AppCompatActivity
import app.config.sources.ConfigStateListener
import app.layout3.DestinationFactory
import app.layout3.FragmentDestination
import app.resources4.BaseApplication
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaLoginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.obnomex.component.layout.model.Target
import com.obnomex.component.navigation.domain.LoadedAppDestination
import com.sun.net.httpserver.HttpServer
import hu.welnovik.android.rtlmost.R
import layout.moshi.BagJsonAdapter
import org.robolectric.Robolectric
import testing.awaitUntil
import java.net.InetSocketAddress
import androidx.test.core.app.ApplicationProvider
import app.platform.PlatformConfig
import app.policy.DeviceConfig
import config.Config
import fr.m6.m6replay.component.contentrating.domain.usecase.GetContentRatingUseCase
import fr.m6.m6replay.feature.parentalcontrol.data.api.ParentalControlServer
import fr.m6.m6replay.feature.parentalcontrol.usecase.GetParentalControlContentRatingUseCase
import fr.m6.m6replay.feature.parentalcontrol.usecase.GetParentalControlUseCase
import fr.m6.m6replay.model.replay.rating.ContentRating
import fr.m6.m6replay.model.replay.rating.ContentRatingImpl
import fr.m6.m6replay.user.User
import fr.m6.m6replay.user.UserManager2
import io.reactivex.Single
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
import parentalcontrol.ParentalControlResourceProvider
import repository.ContentRatingRepository
import org.robolectric.annotation.Config as RobolectricConfig
import testing.fake

/** The parental control screen: the user's restriction from the users server, matched in the rating list. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = android.app.Application::class)
class ParentalControlViewModelTest {

    /**
     * The interceptor stores each path without its first three segments, while the server handler
     * stores the full path.
     */
    private val requests = mutableListOf<String>()

    @After
    fun reset() {
        io.reactivex.plugins.RxJavaPlugins.reset()
        BagJsonAdapter.registry.clear()
    }

    /**
     * Fixed texts let the tests compare plain strings. getProtectedContentMessage puts in the
     * number it is given, so 12 gives "Up to 12".
     */
    private val texts = object : ParentalControlResourceProvider {
        override fun getActiveTitle() = "On"
        override fun getInactiveTitle() = "Off"
        override fun getConfigurationInfoMessage() = "Set it on the site"
        override fun getProtectedContentMessage(maxAutoritizedCsa: Int) = "Up to $maxAutoritizedCsa"
        override fun getRestrictionLoadingError() = "Failed"
        override fun getProtectedContentAuthorizedMessage() = "Everything"
    }

    /**
     * A null userId means getAccount gives null, so there is no signed-in user. Every request is
     * answered 200 with the restriction string as its body.
     */
    private fun viewModel(userId: String?, restriction: String): ParentalControlViewModel {
        // With a trampoline io scheduler the request runs on the calling thread, so one looper
        // idle in shown is enough.
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val http = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            // The first segment dropped is v2 from the base URL below, and
            // noRestrictionShowsEverythingUnlocked expects what remains to read
            // users/u1/parentalRestriction.
            requests.add(request.url.pathSegments.drop(3).joinToString("/"))
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("")
                .body(restriction.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val config = fake<Config> { if (it == "get" || it == "getString") "https://users.test/v2" else null }
        // The rating info is built from the test application context.
        val device = DeviceConfig().apply { ratingInfo = PlatformConfig(ApplicationProvider.getApplicationContext()) }
        val user = fake<User> { if (it == "getId") userId else null }
        // The user is returned only when an id was given; otherwise the use case sees no account.
        val users = fake<UserManager2> { if (it == "getAccount") userId?.let { user } else null }
        // Two ratings: ALL at index 0 and 12 at index 2. Their sortOrder is set after
        // construction. The restriction {"max_csa_id":"0","maxCsaCode":"ALL"} used below names the
        // first one and leads to Unlocked.
        val ratings = listOf<ContentRating>(
            ContentRatingImpl(index = 0, code = "ALL").apply { sortOrder = 0 },
            ContentRatingImpl(index = 2, code = "12").apply { sortOrder = 12 }
        )
        // Gives the list as an already-completed Single, so ratings need no scheduler.
        val repository = object : ContentRatingRepository {
            override fun getContentRatings(): Single<List<ContentRating>> = Single.just(ratings)
        }
        val useCase = GetParentalControlContentRatingUseCase(
            GetContentRatingUseCase(repository),
            GetParentalControlUseCase(ParentalControlServer(http, config, device), users)
        )
        return ParentalControlViewModel(useCase, texts)
    }

    /**
     * Idles the main looper so the posted state is delivered. The !! fails the test if no state
     * was set by then.
     */
    private fun ParentalControlViewModel.shown(): ParentalControlViewModel.ViewState {
        shadowOf(Looper.getMainLooper()).idle()
        return state.value!!
    }

    @Test
    @RobolectricConfig(application = hu.welnovik.android.rtlmost.Application::class)
    fun theSettingsEntryShowsTheSignedInUsersRestrictionFromTheUsersServer() {
        // The users server gives the restriction, the middleware server the ratings.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
            // Paths ending in /csas get the rating list; every other path gets a restriction of id
            // 2, code 12. Both are sent with status 200 and their exact length.
            createContext("/") { exchange ->
                requests.add(exchange.requestURI.path)
                val body = (if (exchange.requestURI.path.endsWith("/csas")) """[{"id":0,"code":"ALL","age":0,"sort_index":0},{"id":2,"code":"12","age":12,"sort_index":2}]"""
                    else """{"max_csa_id":"2","maxCsaCode":"12"}""").toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        // The finally block stops the server even when the sign-in or an assert fails.
        try {
            val scope = BaseApplication.getInstance().scope
            val url = "http://localhost:${server.address.port}/"
            // The users and middleware base URLs both point at the same local server, so one
            // handler serves the restriction and the ratings.
            scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(mapOf("applaunchReloadTime" to "3600",
                "usersBaseUrl" to url, "middlewareBaseUrl" to url, "domainNameWebSite" to "example.com"), emptySet())
            // nanoTime makes the e-mail unique on each run, so registering does not clash with an
            // account made by an earlier run.
            val email = "restricted${System.nanoTime()}@example.com"
            // Registering reports errors by throwing from the callback. The logout that follows
            // leaves the sign-in to the app's own account repository below.
            Gigya.getInstance().register(email, "Right-pass1", emptyMap(), object : GigyaLoginCallback<GigyaAccount>() {
                override fun onSuccess(obj: GigyaAccount) = Unit
                override fun onError(error: GigyaError) = throw AssertionError(error.localizedMessage)
            })
            Gigya.getInstance().logout()
            // The result is not observed; the test instead waits until the user manager reports an
            // account.
            scope.getInstance(AccountRepository::class.java).loginWithPassword(email, "Right-pass1").subscribe()
            val users = scope.getInstance(UserManager2::class.java)
            awaitUntil { users.getAccount() != null }
            // The signed-in uid is read back so the restriction request path can be checked
            // against it.
            val uid = users.getAccount()!!.id

            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            // The cast fails the test if the factory gives anything other than a fragment
            // destination for this target.
            val screen = scope.getInstance(DestinationFactory::class.java).createDestination(activity,
                LoadedAppDestination(Target.App.AccountParentalControl("main"), null, null), false, false) as FragmentDestination
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen.fragment).commitNow()
            val title = screen.fragment.requireView().findViewById<TextView>(R.id.textview_parentalcontrol_title)
            // The title stays empty until the restriction has loaded, so a non-empty title means
            // the load finished.
            awaitUntil { title.text.isNotEmpty() }

            // The served restriction caps at 12 rather than ALL, so the active title is expected.
            assertEquals(activity.getString(R.string.parentalControlInfo_active_title), title.text.toString())
            assertTrue(requests.any { it.endsWith("/users/$uid/parentalRestriction") })
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun noRestrictionShowsEverythingUnlocked() {
        // Id 0, code ALL matches the lowest rating, and the result is expected to be Unlocked with
        // the "everything" message.
        val unlocked = viewModel("u1", """{"max_csa_id":"0","maxCsaCode":"ALL"}""").shown()
        assertTrue(unlocked is ParentalControlViewModel.ViewState.Content2.Unlocked)
        assertEquals("Everything", (unlocked as ParentalControlViewModel.ViewState.Content2.Unlocked).message)
        // Exactly one request, for user u1's restriction.
        assertEquals("users/u1/parentalRestriction", requests.single())
    }

    @Test
    fun withNoUserNothingIsAskedAndTheLoadingErrorShows() {
        // With no account the view model shows the loading-error text, and no request is sent.
        assertEquals(ParentalControlViewModel.ViewState.Error("Failed"), viewModel(null, "{}").shown())
        assertTrue(requests.isEmpty())
    }
}
