package fr.m6.m6replay.feature.offline.download

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.ViewAnimator
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.block.recycler.TemplateAdapter
import app.config.sources.ConfigStateListener
import app.content3.Program2
import app.resources4.BaseApplication
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.squareup.picasso.PicassoProvider
import com.sun.net.httpserver.HttpServer
import fr.m6.m6replay.feature.devicesettings.DeviceSettingsPreferencesManager
import fr.m6.m6replay.feature.offline.programs.presentation.LocalProgramListFragment
import fr.m6.m6replay.media.player.plugin.download.VideoDownloaderService
import fr.m6.m6replay.media.item.ReplayLayoutMediaItemTest
import hu.welnovik.android.rtlmost.Application
import hu.welnovik.android.rtlmost.R
import layout.moshi.BagJsonAdapter
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import toothpick.config.Module
import com.google.android.exoplayer2.offline.DownloadManager as PlayerDownloadManager

/** Downloading a program fetches its video into the player's cache and lists it in the downloads screen; deleting removes both. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ReplayLayoutMediaItemTest.SoftwareWidevine::class])
class ProgramDownloadTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private var service: ServiceController<VideoDownloaderService>? = null

    @After
    fun tearDown() {
        server.stop(0)
        BagJsonAdapter.registry.clear()
    }

    private fun serve(path: String, body: ByteArray) = server.createContext(path) { exchange ->
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    /** Runs the main looper and hands each intent sent to the download service to it, until [done]. */
    private fun runUntil(done: () -> Boolean) {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val intent: Intent? = shadowOf(app).nextStartedService
            if (intent != null) {
                service = (service?.withIntent(intent) ?: Robolectric.buildService(VideoDownloaderService::class.java, intent).create())
                    .startCommand(0, 1)
            }
            Thread.sleep(20)
        }
    }

    @Test
    fun aDownloadedProgramIsListedUntilItIsDeleted() {
        val video = ByteArray(200_000) { it.toByte() }
        serve("/media/v1.mp4", video)
        val port = server.address.port
        serve("/layout/", """{"downloadId":"d1","ownerId":"o1",
            "programContent":{"id":"p1","title":"Program 1","description":"About","pictos":[]},
            "videoContent":{"id":"v1","title":"Episode 1","pictos":[],"video":{"id":"v1","title":"Episode 1","pictos":[],
            "video":{"images":{},"chapters":[],"progress":{"startTitle":"","endTitle":""},"features":{"chromecast":false,"exportable":false},
            "assets":[{"reference":"http://127.0.0.1:$port/media/v1.mp4","quality":"hd","format":"mp4","provider":"video","container":"mp4"}]}}}}"""
            .toByteArray())
        server.start()

        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
        val scope = BaseApplication.getInstance().scope
        // The app's media client speaks TLS only: this one reaches the test's plain HTTP server.
        scope.installTestModules(object : Module() {
            init { bind(HttpDataSource.Factory::class.java).toInstance(OkHttpDataSource.Factory(OkHttpClient())) }
        })
        scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(
            mapOf("applaunchReloadTime" to "3600", "layoutBaseUrl" to "http://127.0.0.1:$port/layout/", "playerCronetEngineOn" to "0", "drmServerBaseUrl" to "http://127.0.0.1:$port/drm/",
                "playerParameters" to """{"video_mp4_mp4":{"name":"mp4","value":"native","rank":1}}"""), emptySet()
        )
        // The device setting the user turns on to download over the mobile network.
        scope.getInstance(DeviceSettingsPreferencesManager::class.java).allowDownloadOnAllNetworks = true
        val downloads = scope.getInstance(DownloadManager::class.java)
        val cache = scope.getInstance(PlayerDownloadManager::class.java)

        downloads.enqueue("v1", "video", "main", true)
        runUntil { downloads.getStatus("v1") is DownloadManager.Status.Ready }
        assertEquals(DownloadManager.Status.Ready(null), downloads.getStatus("v1"))
        assertEquals(video.size.toLong(), cache.downloadIndex.getDownload("v1")!!.bytesDownloaded)

        // The downloads screen lists the program.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.Theme_App) }.setup()
        val screen = LocalProgramListFragment.newInstance(false, true)
        activity.get().supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView_localMedia_programList)
        val animator = screen.requireView().findViewById<ViewAnimator>(R.id.viewAnimator_localMedia_programList)
        runUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(0, animator.displayedChild)
        assertEquals(listOf("Program 1"), (list.adapter as TemplateAdapter<List<Program2>, Program2>).block!!.map { it.title })

        downloads.delete("v1")
        runUntil { downloads.getStatus("v1") == DownloadManager.Status.CanceledStatus }
        assertEquals(null, cache.downloadIndex.getDownload("v1"))
        // Back on the screen, the list is empty.
        activity.pause().stop().start().resume()
        runUntil { animator.displayedChild == 2 }
        assertEquals(2, animator.displayedChild)
    }
}
