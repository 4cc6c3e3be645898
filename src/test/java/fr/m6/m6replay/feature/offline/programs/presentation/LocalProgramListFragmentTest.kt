/*
 * Walks the downloads navigation inside the real home activity without touching the network. The
 * app's HTTP client is replaced by one that answers every request locally, and one downloaded
 * episode is written straight into storage. The home then opens on its only navigation entry, the
 * downloads. openVideos goes from the programs list to the program's videos list and returns both.
 * deleteFromItsSheet opens a video's download sheet through the given click, presses delete and
 * checks that storage is empty. Fragments are searched through nested child managers because the
 * screens sit several levels below the activity.
 */
package fr.m6.m6replay.feature.offline.programs.presentation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.config.sources.ConfigStateListener
import app.content3.Asset2
import app.content3.Content2
import app.content3.Program2
import app.resources4.BaseApplication
import app.storage.StorageDao
import com.obnomex.shared.mobile.feature.home.presentation.view.HomeActivity
import downloadaction.ContextualDownloadActionFragment
import com.squareup.picasso.PicassoProvider
import fr.m6.m6replay.common.inject.DefaultOkHttpClientProvider
import fr.m6.m6replay.feature.offline.video.presentation.LocalVideoListFragment
import fr.m6.m6replay.manager.AppManager
import fr.m6.m6replay.media.item.ReplayLayoutMediaItemTest
import hu.welnovik.android.rtlmost.Application
import hu.welnovik.android.rtlmost.R
import layout.moshi.BagJsonAdapter
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.config.Module
import java.util.concurrent.TimeUnit

/** The home's downloads entry opens the downloaded programs, a program its downloaded videos, a video its download sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ReplayLayoutMediaItemTest.SoftwareWidevine::class])
class LocalProgramListFragmentTest {

    @After
    fun tearDown() = BagJsonAdapter.registry.clear()

    /**
     * Ten rounds, each advancing the main looper's clock by 500 ms to run the tasks due in that
     * span, then sleeping 50 ms of real time for background work. That is about 5 s of looper time
     * per call.
     */
    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS); Thread.sleep(50) }

    /**
     * Depth first, each fragment listed before its children, so screens nested in child fragment
     * managers are found too.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /**
     * True when the view or any descendant is a TextView showing exactly this text.
     */
    private fun hasText(view: View, text: String): Boolean = (view as? TextView)?.text?.toString() == text ||
        (view is ViewGroup && (0 until view.childCount).any { hasText(view.getChildAt(it), text) })

    /** The home's downloads, the program opened: its videos' list. */
    private fun openVideos(): Pair<HomeActivity, RecyclerView> {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val scope = BaseApplication.getInstance().scope
        // Thirteen service base URL keys, each on localhost with the service name as its path; for
        // example "layout" gives the key layoutBaseUrl. The interceptor answers for all of them.
        val servers = listOf("account", "bundle", "continuousWatching", "customizer", "devices", "geoblocking", "image",
            "jwt", "layout", "middleware", "pairing", "premium", "users").associate { "${it}BaseUrl" to "http://localhost/$it/" }
        scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(servers + mapOf("applaunchReloadTime" to "3600",
            "navigationAutoRefreshDelay" to "0", "layoutAutoRefreshDelay" to "0", "appRatingFrequency" to "0", "appRatingFreezeInterval" to "0",
            "handlePlayerTargetInCatalogOn" to "0", "playerCronetEngineOn" to "0"), emptySet())
        // The layout server's navigation: one entry, the downloads.
        val client = scope.getInstance(DefaultOkHttpClientProvider::class.java).get().newBuilder().addInterceptor { chain ->
            val isNavigation = "/navigation/" in chain.request().url.encodedPath
            // The interceptor never calls proceed, so no request leaves the process. Navigation
            // paths get 200 with one downloads entry; every other path gets 404 with an empty JSON
            // object.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(if (isNavigation) 200 else 404).message("")
                .body((if (isNavigation) """[{"type":"main","entries":[{"id":"downloads","label":"Downloads","groups":[],
                    "target":{"type":"app","value_app":{"section":"main","reference":"account_downloads"}}}]}]""" else "{}").toResponseBody(null)).build()
        }.build()
        // Binds OkHttpClient in the scope's test modules, so components that ask the scope for it
        // get the intercepting client.
        scope.installTestModules(object : Module() {
            init { bind(OkHttpClient::class.java).toInstance(client) }
        })
        AppManager.getInstance().setInitialized(true)
        val program = Program2("p1", "Program 1", null, "About", emptyList(), emptyList())
        // The only stored entry is video v1 of program p1, with an asset; nothing is put in the
        // player's own download index.
        scope.getInstance(StorageDao::class.java).insert(Content2("v1", "main", "video", "d1", "owner", "account", "profile", 1, 1, null,
            program, "Episode 1", null, null, emptyList(), emptyList(), "Episode 1", null, null, null, emptyMap(), emptyList(),
            emptyList(), emptyList(), Asset2("asset-v1", "HD", null), emptyList(), mapOf("youbora_data" to "{}"), true))

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        // single() requires exactly one programs screen among all nested fragments.
        val programs = all(home.supportFragmentManager).filterIsInstance<LocalProgramListFragment>().single()
        val programList = programs.requireView().findViewById<RecyclerView>(R.id.recyclerView_localMedia_programList)
        assertTrue(hasText(programList.getChildAt(0), "Program 1"))

        // Clicking the program's row opens its videos screen.
        programList.getChildAt(0).performClick()
        idle()
        val videos = all(home.supportFragmentManager).filterIsInstance<LocalVideoListFragment>().single()
        val videoList = videos.requireView().findViewById<RecyclerView>(R.id.recyclerView_localMedia_videoList)
        assertTrue(hasText(videoList.getChildAt(0), "Episode 1"))
        return home to videoList
    }

    /** Deletes the video from the download sheet that [open] opens. */
    private fun deleteFromItsSheet(home: HomeActivity, open: () -> Unit) {
        open()
        idle()
        // The sheet the click opened, found among the nested fragments.
        val sheet = all(home.supportFragmentManager).filterIsInstance<ContextualDownloadActionFragment>().single()
        sheet.requireView().findViewById<ViewGroup>(R.id.viewGroup_contextualOffline_buttons).children.map { it as Button }
            .single { it.text == home.getString(R.string.offline_downloadActionDelete_action) }.performClick()
        idle()
        // Deleting removes the one stored entry, leaving storage empty.
        assertEquals(emptyList<Any>(), BaseApplication.getInstance().scope.getInstance(StorageDao::class.java).getAllEntries())
    }

    @Test
    fun theDownloadsEntryListsTheProgramsAndAProgramItsVideos() {
        val (home, videos) = openVideos()
        // A video not in the player's downloads opens its download sheet, which deletes it.
        deleteFromItsSheet(home) { videos.getChildAt(0).performClick() }
    }

    @Test
    fun aVideosDownloadButtonOpensItsSheetWhichDeletesIt() {
        val (home, videos) = openVideos()
        // The row's secondary call-to-action, which must be visible before it is clicked.
        val button = videos.getChildAt(0).findViewById<View>(R.id.callToAction_horizontalcard_secondary2)
        assertTrue(button.isShown)
        deleteFromItsSheet(home) { button.performClick() }
    }
}
