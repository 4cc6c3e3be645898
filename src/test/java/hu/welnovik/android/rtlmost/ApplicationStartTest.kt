/*
 * Starts the app's Application under Robolectric and checks what its start wires up. These are the
 * ad handler registrations, deep link matching, the device headers its HTTP client adds, a
 * signed-out user's subscription stream, the push switch, and the launcher's hand-off to the home
 * screen. Each test reads its objects from the application's scope, which exists because the
 * runner creates the application before each test body.
 */
package hu.welnovik.android.rtlmost

import android.net.Uri
import android.os.Looper
import app.auth3.AuthenticationRequest
import app.config.sources.ConfigStateListener
import app.data.ApiClient
import androidx.test.core.app.ApplicationProvider
import app.resources4.BaseApplication
import app.ui2.AppSettings
import com.obnomex.shared.mobile.activity.SplashActivity
import com.obnomex.shared.mobile.feature.home.presentation.view.HomeActivity
import com.urbanairship.UAirship
import com.obnomex.component.deeplink.model.DeepLinkDestination
import fr.m6.m6replay.ads.DisplayAdHandlerLocator
import fr.m6.m6replay.displayad.gemius.interstitial.GemiusInterstitialAdHandler
import fr.m6.m6replay.feature.authentication.AuthenticationType
import fr.m6.m6replay.feature.premium.domain.subscription.usecase.ObserveUserSubscriptionsUseCase
import fr.m6.m6replay.media.ad.vmap.GenericVmapAdHandlerFactory
import layout.moshi.BagJsonAdapter
import matcher.DeepLinkMatcher
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import player.breaks.AdHandlerRegistry
import splash.SplashTaskNode
import splash.SplashTaskTree
import toothpick.config.Module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Optional
import java.util.concurrent.TimeUnit

/** The program's start: its own Application installs its modules and registers its ad handlers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApplicationStartTest {

    // Each test starts the application again; the bag types are registered once per process.
    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    @Test
    fun theApplicationStartsAndRegistersItsAdHandlers() {
        // The context the test framework gives and the instance the base class keeps are the same
        // object, so the app stored itself on start.
        assertSame(ApplicationProvider.getApplicationContext<Application>(), BaseApplication.instance)
        // The factory is looked up by the key "genericAdEngine"; a missing key gives null, which
        // fails the is check.
        assertTrue(AdHandlerRegistry.factories["genericAdEngine"] is GenericVmapAdHandlerFactory)
        assertTrue(DisplayAdHandlerLocator.Interstitial.get() is GemiusInterstitialAdHandler)
    }

    @Test
    fun aLayoutLinkOfTheAppsSchemeLeadsToThatLayout() {
        // The matcher comes from the app scope, so it carries the patterns the app installed.
        val matcher = BaseApplication.getInstance().scope.getInstance(DeepLinkMatcher::class.java)
        // The path comes in name/value pairs: layoutSection main, layoutType video, layoutId 123.
        val link = matcher.findDeepLink(Uri.parse("sampleapp://layoutSection/main/layoutType/video/layoutId/123"))
        // A link that does not match gives null through the safe call, which fails the equality.
        assertEquals(DeepLinkDestination.Layout("main", "video", "123"), link?.destination)
    }

    @Test
    fun onlyADeviceTaggedRequestCarriesTheDeviceHeaders() {
        // The app launch config arrives as its loader hands it on.
        BaseApplication.getInstance().scope.getInstance(ConfigStateListener::class.java)
            .onConfigStateChanged(mapOf("preferInstallationIdAsDeviceId" to "0", "applaunchReloadTime" to "3600"), emptySet())
        // Requests are kept in the order they reach the added interceptor.
        val sent = mutableListOf<Request>()
        // The app's own client, answered here instead of by a server.
        val client = ApiClient.httpClient.newBuilder().addInterceptor { chain ->
            sent.add(chain.request())
            // A 200 response with an empty JSON body is returned without proceeding on the chain,
            // so nothing goes to the network. The interceptor is appended after the client's own,
            // so it sees the headers those added.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{}".toResponseBody(null)).build()
        }.build()
        // The request is tagged under the AuthenticationRequest class with the Device type, the
        // marker the device headers depend on.
        client.newCall(Request.Builder().url("http://localhost/device")
            .tag(AuthenticationRequest::class.java, AuthenticationRequest(AuthenticationType.Device)).build()).execute().close()
        // Same client, no tag.
        client.newCall(Request.Builder().url("http://localhost/plain").build()).execute().close()

        // Calls run synchronously one after the other, so index 0 is the tagged request and index
        // 1 the plain one.
        assertTrue(sent[0].header("X-Auth-device-id") != null && sent[0].header("X-Auth-Token") != null)
        assertNull(sent[1].header("X-Auth-device-id"))
    }

    @Test
    fun aSignedOutUserHasNoSubscriptions() {
        val useCase = BaseApplication.getInstance().scope.getInstance(ObserveUserSubscriptionsUseCase::class.java)
        // The test observer must hold exactly one empty Optional and no completion, since the
        // stream stays open after its first value.
        useCase.execute().test()
            .assertValues(Optional.empty())
            .assertNotComplete()
    }

    @Test
    fun thePushSwitchOfTheSettingsReachesThePushSolution() {
        AppSettings.setPushNotificationEnabled(ApplicationProvider.getApplicationContext(), true)
        // The setting must be visible on the push SDK's shared instance right after it is written.
        assertTrue(UAirship.shared().pushManager.userNotificationsEnabled)
    }

    @Test
    fun theLauncherOpensTheHomeScreenOnceWhenItsTasksEnd() {
        // The real tasks need Play services and the app-launch servers, which this machine lacks: the launcher with no task.
        BaseApplication.getInstance().scope.installTestModules(object : Module() {
            init {
                // A tree with no nodes, so the splash has nothing to run before it finishes.
                bind(SplashTaskTree::class.java).toInstance(object : SplashTaskTree {
                    override val nodes: Set<SplashTaskNode> get() = emptySet()
                })
            }
        })
        // setup() takes the activity through create, start and resume.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash ends on a background thread; the main looper hands its result on.
        val deadline = System.currentTimeMillis() + 20_000
        // The wait is at most 20 s of real time.
        while (!splash.isFinishing && System.currentTimeMillis() < deadline) {
            // Each round moves the main looper's clock by 500 ms, then sleeps 100 ms so background
            // work can post back.
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
            Thread.sleep(100)
        }
        // The splash's start of the home screen is the only one: a signed-out user's first state opens nothing.
        val started = generateSequence { shadowOf(splash).nextStartedActivity }.map { it.component?.className }.toList()
        // Started intents are drained until none is left, so any second start would fail the
        // one-item list.
        assertEquals(listOf(HomeActivity::class.java.name), started)
    }
}
