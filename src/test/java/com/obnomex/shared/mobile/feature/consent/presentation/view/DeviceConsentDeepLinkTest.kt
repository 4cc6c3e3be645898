/*
 * Checks that the app's device consent link reaches the consent screen, going through the home
 * screen and the consent entry. The test first does what the splash would: it provides Picasso's
 * context, hands the config listener a launch config pointing every server at localhost, and swaps
 * in an HTTP client that serves a one-entry navigation and answers 404 to everything else. It
 * marks the app as initialized, launches the link, and starts the home screen with the intent the
 * launch produced. It then steps the looper so that home starts the entry, and the entry starts
 * DummyConsentActivity.
 */
package com.obnomex.shared.mobile.feature.consent.presentation.view

import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.config.sources.ConfigStateListener
import app.resources4.BaseApplication
import com.obnomex.plugin.consent.dummy.mobile.DummyConsentActivity
import com.obnomex.shared.mobile.feature.home.presentation.view.HomeActivity
import com.squareup.picasso.PicassoProvider
import fr.m6.m6replay.common.inject.DefaultOkHttpClientProvider
import fr.m6.m6replay.deeplink.UriLauncher
import fr.m6.m6replay.manager.AppManager
import fr.m6.m6replay.media.item.ReplayLayoutMediaItemTest
import hu.welnovik.android.rtlmost.Application
import layout.moshi.BagJsonAdapter
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.config.Module
import java.util.concurrent.TimeUnit

/** The device-consent link of the app's scheme opens the consent screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ReplayLayoutMediaItemTest.SoftwareWidevine::class])
class DeviceConsentDeepLinkTest {

    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    @Test
    fun theDeviceConsentLinkOpensTheConsentScreen() {
        val scope = BaseApplication.getInstance().scope
        // Robolectric does not create manifest providers; this one gives Picasso its context.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val servers = listOf("account", "bundle", "continuousWatching", "customizer", "devices", "geoblocking", "image",
            "jwt", "layout", "middleware", "pairing", "premium", "users").associate { "${it}BaseUrl" to "http://localhost/$it/" }
        // Zero delays turn off navigation and layout auto-refresh and the app-rating prompt; no
        // keys are passed as removed.
        scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(servers + mapOf("applaunchReloadTime" to "3600",
            "navigationAutoRefreshDelay" to "0", "layoutAutoRefreshDelay" to "0", "appRatingFrequency" to "0", "appRatingFreezeInterval" to "0",
            "handlePlayerTargetInCatalogOn" to "0", "playerCronetEngineOn" to "0"), emptySet())
        // The layout server's navigation: one entry.
        val client = scope.getInstance(DefaultOkHttpClientProvider::class.java).get().newBuilder().addInterceptor { chain ->
            val isNavigation = "/navigation/" in chain.request().url.encodedPath
            // A single main entry, home, whose target is the frontspace layout "home".
            val navigation = """[{"type":"main","entries":[{"id":"home","label":"Home","groups":[],
                "target":{"type":"layout","value_layout":{"section":"main","type":"frontspace","id":"home"}}}]}]"""
            // Navigation paths get 200 with the JSON above; any other path gets 404 with an empty
            // object.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(if (isNavigation) 200 else 404).message("")
                .body((if (isNavigation) navigation else "{}").toResponseBody(null)).build()
        }.build()
        // Replaces the scope's OkHttpClient, so the app's calls go through the interceptor above.
        scope.installTestModules(object : Module() {
            init { bind(OkHttpClient::class.java).toInstance(client) }
        })
        // Marks the app as initialized, so the home screen starts as it would after the splash.
        AppManager.getInstance().setInitialized(true)

        // The link, launched as the app launches links; the home screen takes it.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The launcher starts an activity from the application context; its intent is what the
        // home screen is built with.
        scope.getInstance(UriLauncher::class.java).launchUri(app, Uri.parse("sampleapp://deviceConsent"), false)
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Ten rounds, each moving the looper 500 ms in virtual time and sleeping 50 ms in real
        // time, so work done off the main thread can post back.
        for (i in 0 until 10) { shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS); Thread.sleep(50) }

        // Home should have started the consent entry for the link.
        val entry = shadowOf(home).nextStartedActivity
        assertEquals(DeviceConsentEntryActivity::class.java.name, entry?.component?.className)
        val flow = Robolectric.buildActivity(DeviceConsentEntryActivity::class.java, entry).setup().get()
        // The entry, once created, starts the consent screen.
        assertEquals(DummyConsentActivity::class.java.name, shadowOf(flow).nextStartedActivity?.component?.className)
    }
}
