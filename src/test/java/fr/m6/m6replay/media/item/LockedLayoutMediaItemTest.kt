/*
 * Checks that opening a replay whose only video is behind a freemium lock ends on the home screen
 * showing an OnBoardingFragment. The test points every server base URL at localhost and swaps the
 * injected HTTP client for one that answers only the navigation and premium layout calls. It then
 * starts the player, waits for the home screen intent the player starts, runs that screen and
 * scans its whole fragment tree. The config, the client binding and the initialized flag must all
 * be in place before the player starts, since the player and home screen read them.
 */
package fr.m6.m6replay.media.item

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import com.obnomex.component.layout.model.Action
import com.obnomex.component.layout.model.Block
import com.obnomex.component.layout.model.BlockContent
import com.obnomex.component.layout.model.Branding
import com.obnomex.component.layout.model.Entity
import com.obnomex.component.layout.model.EntityMetadata
import com.obnomex.component.layout.model.Layout
import com.obnomex.component.layout.model.LayoutMetadata
import com.obnomex.component.layout.model.Pagination
import com.obnomex.component.layout.model.Target
import com.obnomex.component.layout.model.Theme
import com.obnomex.component.layout.model.VideoItem
import com.obnomex.component.layout.model.player.Features
import com.obnomex.component.layout.model.player.Images
import com.obnomex.component.layout.model.player.Progress
import com.obnomex.component.layout.model.player.Video
import com.obnomex.shared.mobile.feature.home.presentation.view.HomeActivity
import app.config.sources.ConfigStateListener
import app.resources4.BaseApplication
import fr.m6.m6replay.common.inject.DefaultOkHttpClientProvider
import fr.m6.m6replay.manager.AppManager
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import toothpick.config.Module
import fr.m6.m6replay.feature.onboarding.OnBoardingFragment
import fr.m6.m6replay.media.MediaPlayerActivity
import hu.welnovik.android.rtlmost.Application
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** A replay whose video is locked behind a freemium pack, opened in the player. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ReplayLayoutMediaItemTest.SoftwareWidevine::class])
class LockedLayoutMediaItemTest {

    /**
     * Kept in a field so that tearDown can close the screen even when the test fails midway.
     */
    private lateinit var player: ActivityController<MediaPlayerActivity>

    @After
    fun tearDown() {
        // The player screen is closed, so that no work it started ends in the next test.
        if (::player.isInitialized) player.pause().stop().destroy()
        // Runs the work the destroy calls posted to the main looper before the next test starts.
        shadowOf(Looper.getMainLooper()).idle()
        // The registry is static, so entries from this test would otherwise carry into the next
        // one.
        BagJsonAdapter.registry.clear()
    }

    @Test
    fun aFreemiumLockedVideoLeadsToThePremiumOffers() {
        // The app as the splash leaves it, with its servers at this machine: the layout server answers the navigation and the premium screen.
        val scope = BaseApplication.getInstance().scope
        scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(listOf("account", "bundle", "continuousWatching", "customizer", "devices",
            "geoblocking", "image", "jwt", "layout", "middleware", "pairing", "premium", "users")
            .associate { "${it}BaseUrl" to "http://localhost/$it/" } + mapOf("applaunchReloadTime" to "3600", "navigationAutoRefreshDelay" to "0",
            "layoutAutoRefreshDelay" to "0", "appRatingFrequency" to "0", "appRatingFreezeInterval" to "0",
            "handlePlayerTargetInCatalogOn" to "0", "playerCronetEngineOn" to "0", "playerPictureInPictureEnabled" to "0",
            "smadProhibStart" to "", "smadProhibStop" to "", "contentRatingParentalControlMaxLevelCode" to "", "contentRatingWarningLevelCode" to ""), emptySet())
        // The interceptor answers every request itself, so no call leaves the machine.
        val client = scope.getInstance(DefaultOkHttpClientProvider::class.java).get().newBuilder().addInterceptor { chain ->
            val path = chain.request().url.encodedPath
            val body = when {
                "/navigation/" in path -> """[{"type":"main","entries":[{"id":"home","label":"Home","groups":[],
                    "target":{"type":"layout","value_layout":{"section":"main","type":"frontspace","id":"home"}}}]}]"""
                path.endsWith("/app/premium/layout") -> """{"blocks":[],"entity":{"id":"premium","type":"app","metadata":{"code":"premium","title":"Premium"}},
                    "layout":{"id":"premium","title":"Premium","theme":{},"branding":{}}}"""
                else -> null
            }
            // A matched path gets 200 with its JSON; any other path gets 404 with an empty "{}"
            // body.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(if (body != null) 200 else 404).message("")
                .body((body ?: "{}").toResponseBody(null)).build()
        }.build()
        // Binding the client before the player starts ensures every injected OkHttpClient is this
        // one.
        scope.installTestModules(object : Module() {
            init { bind(OkHttpClient::class.java).toInstance(client) }
        })
        AppManager.getInstance().setInitialized(true)
        val theme = Theme(null, null, null, null)
        // The lock names the pack and offer codes and carries a premium target in the "main"
        // section.
        val lock = Target.Lock.FreemiumLock(Target.Lock.FreemiumLock.Attributes(listOf("pack"), listOf("offer")),
            Target.App.Premium("main", Target.App.Premium.Details(emptyList())))
        // The video has no assets, so nothing can be played and the lock is all the player has to
        // act on.
        val video = Video(Images(null, null, null, null), emptyList(), emptyList(), Progress("", "", null, null), Features(false, false, null), 60L, null)
        // The item's action carries the lock instead of a play target.
        val videoItem = VideoItem(Action("Play", null, lock, null), null, "v1", null, emptyList(), null, null, "Episode 1", null, null, null, video)
        val block = Block(null, "f", "b1", theme, null, "t", BlockContent(listOf(videoItem), Pagination(1, null, 1), "Player"), null)
        val layout = Layout(listOf(block), Entity("v1", EntityMetadata("c", "t"), "video"), LayoutMetadata("l", theme, "t", Branding(null, null)), null, null)

        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // setup takes the activity through create, start and resume.
        player = Robolectric.buildActivity(MediaPlayerActivity::class.java, MediaPlayerActivity.createIntent(app, ReplayLayoutMediaItem("main", layout))).setup()
        // The player hands the lock's target to the home screen.
        var next = shadowOf(app).nextStartedActivity
        // Polling stops after 10 seconds of wall time at most, whatever intent was last seen.
        val deadline = System.currentTimeMillis() + 10_000
        // nextStartedActivity removes each intent it returns, so intents for other activities are
        // dropped while polling.
        while (next?.component?.className != HomeActivity::class.java.name && System.currentTimeMillis() < deadline) {
            // The real sleep gives background threads time to post results that the looper then
            // runs.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(app).nextStartedActivity
        }
        // The home screen is built from the exact intent the player started, with the lock's
        // target in it.
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        // Twenty rounds of 500 ms advance the looper clock by 10 seconds in total, with about 1
        // second of real sleep, so that delayed and background work can finish.
        for (i in 0 until 20) { shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS); Thread.sleep(50) }
        // Lists each fragment followed, depth first, by all fragments nested under it.
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        assertTrue(all(home.supportFragmentManager).any { it is OnBoardingFragment })
    }
}
