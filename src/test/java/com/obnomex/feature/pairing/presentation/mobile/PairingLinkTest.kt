/*
 * Launches two pairing links in turn, each with its own code, and checks that each one makes the
 * home screen send a box link request for the signed-in user carrying that code. The app is set up
 * only as far as it needs: base URLs for layout, pairing and users, an OkHttp client whose
 * interceptor answers every call locally, a signed-in fake user u1, and the app manager marked
 * initialised. Requests whose path ends in /box are recorded with their body and answered with a
 * box; every other call gets 404.
 */
package com.obnomex.feature.pairing.presentation.mobile

import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.config.sources.ConfigStateListener
import app.resources4.BaseApplication
import com.obnomex.shared.mobile.feature.home.presentation.view.HomeActivity
import com.squareup.picasso.PicassoProvider
import fr.m6.m6replay.deeplink.UriLauncher
import fr.m6.m6replay.manager.AppManager
import fr.m6.m6replay.media.item.ReplayLayoutMediaItemTest
import fr.m6.m6replay.user.User
import fr.m6.m6replay.user.UserManager2
import hu.welnovik.android.rtlmost.Application
import layout.moshi.BagJsonAdapter
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.fake
import toothpick.config.Module
import java.util.concurrent.TimeUnit
import fr.m6.m6replay.common.inject.DefaultOkHttpClientProvider

/** A pairing link with a code (the TV's QR code) opens the home screen, which links the box to the signed-in user; a later link, its own box. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ReplayLayoutMediaItemTest.SoftwareWidevine::class])
class PairingLinkTest {

    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    @Test
    fun eachPairingLinkLinksItsBoxToTheSignedInUser() {
        val scope = BaseApplication.getInstance().scope
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(listOf("layout", "pairing", "users")
            .associate { "${it}BaseUrl" to "http://localhost/$it/" } + mapOf("applaunchReloadTime" to "3600", "navigationAutoRefreshDelay" to "0",
            "layoutAutoRefreshDelay" to "0", "appRatingFrequency" to "0", "appRatingFreezeInterval" to "0", "playerCronetEngineOn" to "0"), emptySet())
        // The pairing server links the box; the other calls find nothing.
        val linked = mutableListOf<String>()
        // Built on the app's default client, whose interceptors newBuilder keeps, with one more
        // added that never calls proceed.
        val client = scope.getInstance(DefaultOkHttpClientProvider::class.java).get().newBuilder().addInterceptor { chain ->
            val request = chain.request()
            val isBox = request.url.encodedPath.endsWith("/box")
            // Each entry is the path, a space and the body as text, which the regexes below match.
            if (isBox) linked += "${request.url.encodedPath} ${Buffer().also { request.body!!.writeTo(it) }.readUtf8()}"
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(if (isBox) 200 else 404).message("")
                .body((if (isBox) """{"boxId":"b1","boxType":"sfr"}""" else "{}").toResponseBody(null)).build()
        }.build()
        val user = fake<User> { if (it == "getId") "u1" else null }
        // The test modules replace the client and the user manager in the application scope, so
        // lookups there get them.
        scope.installTestModules(object : Module() {
            init {
                bind(OkHttpClient::class.java).toInstance(client)
                bind(UserManager2::class.java).toInstance(fake<UserManager2> { when (it) { "getAccount" -> user; "isConnected" -> true; else -> null } })
            }
        })
        AppManager.getInstance().setInitialized(true)

        // The link, launched as the app launches links: it starts the home screen. A second link, later in the same run, links its own code.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        for ((n, code) in listOf("ABCDE", "FGHIJ").withIndex()) {
            // The launcher starts an activity, which is recorded on the application's shadow; the
            // next line builds the home screen from that intent.
            scope.getInstance(UriLauncher::class.java).launchUri(app, Uri.parse("sampleapp://pairingCodeMobile/$code"), false)
            Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            // Waits for this link's request: up to 20 rounds of 500 ms looper time plus 50 ms real
            // sleep, stopping once linked holds n + 1 entries.
            for (i in 0 until 20) { if (linked.size > n) break; shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS); Thread.sleep(50) }
        }

        assertEquals(2, linked.size)
        // The platform segment may be anything; the body carries the code as pair_token.
        assertEquals(true, linked[0].matches(Regex("/pairing/platforms/[^/]+/users/u1/box pair_token=ABCDE")))
        assertEquals(true, linked[1].matches(Regex("/pairing/platforms/[^/]+/users/u1/box pair_token=FGHIJ")))
    }
}
