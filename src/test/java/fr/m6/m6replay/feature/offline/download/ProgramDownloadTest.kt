/*
 * Drives the offline download feature end to end under Robolectric. A local HTTP server stands in
 * for the layout and media servers, and the app's config points at it. The app's own download
 * manager then fetches the video into the player's download cache. Each test first calls
 * startDownloads, which registers the server's routes, starts it, fakes the network state and
 * returns the DownloadManager. runUntil then pumps the main looper and forwards every intent the
 * app sends to VideoDownloaderService until the awaited status shows up, while the sheet helpers
 * open the download sheet and read or press its buttons by label. tearDown stops the server and
 * the service and clears state kept outside the test's app instance.
 */
package fr.m6.m6replay.feature.offline.download

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.block.recycler.TemplateAdapter
import app.config.sources.ConfigStateListener
import app.content3.Program2
import app.resources4.BaseApplication
import com.google.android.exoplayer2.offline.DownloadService
import com.squareup.picasso.PicassoProvider
import com.sun.net.httpserver.HttpServer
import download.DownloadManager2
import downloadaction.ContextualDownloadActionFragment
import fr.m6.m6replay.feature.devicesettings.DeviceSettingsFragment
import fr.m6.m6replay.feature.devicesettings.DeviceSettingsPreferencesManager
import fr.m6.m6replay.feature.offline.download.DownloadManager.Status
import fr.m6.m6replay.feature.offline.programs.presentation.LocalProgramListFragment
import fr.m6.m6replay.media.player.plugin.download.VideoDownloaderService
import fr.m6.m6replay.media.item.ReplayLayoutMediaItemTest
import hu.welnovik.android.rtlmost.Application
import hu.welnovik.android.rtlmost.R
import layout.moshi.BagJsonAdapter
import java.net.InetSocketAddress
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
import com.google.android.exoplayer2.offline.DownloadManager as PlayerDownloadManager

/** Downloading a program fetches its video into the player's cache and lists it in the downloads screen; deleting removes both. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ReplayLayoutMediaItemTest.SoftwareWidevine::class])
class ProgramDownloadTest {

    /**
     * Bound to port 0 so the system picks a free port, which startDownloads reads back. The
     * backlog of 0 leaves the queue length to the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Created by runUntil on the first intent sent to the download service and reused for every
     * later one, so all commands reach one service instance. It stays null when a test never
     * starts the service.
     */
    private var service: ServiceController<VideoDownloaderService>? = null
    /**
     * The served media file: 200,000 bytes where byte i is i truncated to a byte, so the pattern
     * repeats every 256 bytes. Its size is what the first test expects the cache to hold.
     */
    private val video = ByteArray(200_000) { it.toByte() }

    @After
    fun tearDown() {
        // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
        server.stop(0)
        service?.destroy()
        // ExoPlayer keeps each download service's manager in a static map: the next test's app brings its own.
        (DownloadService::class.java.getDeclaredField("downloadManagerHelpers").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // The registry is reached through the class rather than the app instance, so it is emptied
        // after each test as well.
        BagJsonAdapter.registry.clear()
    }

    /**
     * Each context answers every request with the given code and body, and sends a Content-Length
     * equal to the body size. HttpServer matches contexts by path prefix, so the "/layout/"
     * context answers whatever path the app requests under the layout base URL.
     */
    private fun serve(path: String, body: ByteArray, code: Int = 200) = server.createContext(path) { exchange ->
        exchange.sendResponseHeaders(code, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    /** Runs the main looper and hands each intent sent to the download service to it, until [done]. */
    private fun runUntil(done: () -> Boolean) {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // A 20-second wall-clock cap. The loop returns quietly when it runs out, so the assertion
        // after each call is what fails if the awaited state never came.
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Runs the main-thread tasks queued so far, such as status changes posted by the
            // download manager.
            shadowOf(Looper.getMainLooper()).idle()
            // Takes the next intent the app passed to startService or startForegroundService, or
            // null if none is pending. Each intent is returned only once.
            val intent: Intent? = shadowOf(app).nextStartedService
            if (intent != null) {
                // The first intent builds and creates the service, and later ones are delivered to
                // the same controller. startCommand then calls onStartCommand with flags 0 and
                // start id 1.
                service = (service?.withIntent(intent) ?: Robolectric.buildService(VideoDownloaderService::class.java, intent).create())
                    .startCommand(0, 1)
            }
            // Gives the downloader and the HTTP server's threads real time to progress between
            // looper passes.
            Thread.sleep(20)
        }
    }

    /** The server answers the download layout of "v1" (or [refusal], with 403; [programExtra] goes into its program) and its video; the app's downloads use it. */
    private fun startDownloads(allNetworks: Boolean, refusal: String? = null, online: Boolean = true, programExtra: String = ""): DownloadManager {
        // Available already, since HttpServer.create bound the socket.
        val port = server.address.port
        serve("/media/v1.mp4", video)
        // When refusal is set, the layout route answers with that error body and status 403.
        // Otherwise it answers with a content whose single mp4 asset points at this server's
        // /media/v1.mp4, so the download fetches the video bytes. programExtra is spliced right
        // after the program's pictos; for example ,"genre":"Drama" adds a genre key to
        // programContent.
        serve("/layout/", refusal?.toByteArray() ?: """{"downloadId":"d1","ownerId":"o1",
            "programContent":{"id":"p1","title":"Program 1","description":"About","pictos":[]$programExtra},
            "videoContent":{"id":"v1","title":"Episode 1","pictos":[],"video":{"id":"v1","title":"Episode 1","pictos":[],
            "video":{"images":{},"chapters":[],"progress":{"startTitle":"","endTitle":""},"features":{"chromecast":false,"exportable":false},
            "assets":[{"reference":"http://127.0.0.1:$port/media/v1.mp4","quality":"hd","format":"mp4","provider":"video","container":"mp4"}]}}}}"""
            .toByteArray(), if (refusal == null) 200 else 403)
        // Started once both routes exist and before the config points the app at it.
        server.start()

        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Replaces the capabilities of the active network. Only with NET_CAPABILITY_VALIDATED does
        // it count as a working connection, which is how the online = false case makes the
        // download wait.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { if (online) shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
        val scope = BaseApplication.getInstance().scope
        // Feeds config values through the app's ConfigStateListener. The layout and DRM base URLs
        // point at the local server, and the player parameters map mp4 video to the native entry.
        scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(
            mapOf("applaunchReloadTime" to "3600", "layoutBaseUrl" to "http://127.0.0.1:$port/layout/", "playerCronetEngineOn" to "0", "drmServerBaseUrl" to "http://127.0.0.1:$port/drm/",
                "playerParameters" to """{"video_mp4_mp4":{"name":"mp4","value":"native","rank":1}}"""), emptySet()
        )
        // The device setting the user turns on to download over the mobile network (Robolectric's network is a mobile one).
        scope.getInstance(DeviceSettingsPreferencesManager::class.java).allowDownloadOnAllNetworks = allNetworks
        // Fetched only after the config and the network setting are in place.
        return scope.getInstance(DownloadManager::class.java)
    }

    /**
     * The app theme is set before setup() runs onCreate, so inflated views find the app's theme
     * attributes.
     */
    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.Theme_App) }.setup()

    /** The download sheet of "v1", as the downloads lists' secondary action opens it. */
    private fun sheet(activity: AppCompatActivity) = ContextualDownloadActionFragment.newInstance("v1", "video", "main", "Episode 1").also {
        // Idling after show runs the dialog's transaction and first binding, so buttons() reads
        // the current actions. Each call shows a new sheet.
        it.show(activity.supportFragmentManager, "download")
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun ContextualDownloadActionFragment.buttons() =
        requireView().findViewById<ViewGroup>(R.id.viewGroup_contextualOffline_buttons).children.map { (it as Button).text.toString() }.toList()

    private fun ContextualDownloadActionFragment.click(label: Int) =
        requireView().findViewById<ViewGroup>(R.id.viewGroup_contextualOffline_buttons).children.map { it as Button }
            .single { it.text == getString(label) }.performClick()

    @Test
    fun aDownloadedProgramIsListedUntilItIsDeleted() {
        val downloads = startDownloads(allNetworks = true)
        val cache = BaseApplication.getInstance().scope.getInstance(PlayerDownloadManager::class.java)

        downloads.enqueue("v1", "video", "main", true)
        runUntil { downloads.getStatus("v1") is DownloadManager.Status.Ready }
        assertEquals(DownloadManager.Status.Ready(null), downloads.getStatus("v1"))
        // The whole file reached the player's cache: 200,000 downloaded bytes are recorded under
        // id "v1".
        assertEquals(video.size.toLong(), cache.downloadIndex.getDownload("v1")!!.bytesDownloaded)

        // The downloads screen lists the program.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val activity = activity()
        val screen = LocalProgramListFragment.newInstance(false, true)
        // commitNow attaches the fragment synchronously, so its view exists for the lookups below.
        activity.get().supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView_localMedia_programList)
        val animator = screen.requireView().findViewById<ViewAnimator>(R.id.viewAnimator_localMedia_programList)
        runUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Child 0 of the animator is the one showing the filled list; child 2 is expected once
        // nothing is stored.
        assertEquals(0, animator.displayedChild)
        // The adapter's block holds the loaded programs themselves, one per downloaded program.
        assertEquals(listOf("Program 1"), (list.adapter as TemplateAdapter<List<Program2>, Program2>).block!!.map { it.title })

        // Deleted from its download sheet.
        sheet(activity.get()).click(R.string.offline_downloadActionDelete_action)
        // Deleting sets the status to CanceledStatus and removes the download from the player's
        // index.
        runUntil { downloads.getStatus("v1") == DownloadManager.Status.CanceledStatus }
        assertEquals(null, cache.downloadIndex.getDownload("v1"))
        // Back on the screen, the list is empty.
        activity.pause().stop().start().resume()
        runUntil { animator.displayedChild == 2 }
        assertEquals(2, animator.displayedChild)
    }

    @Test
    fun aDownloadIsStoppedAndResumedFromItsSheet() {
        // Without the all-networks setting, Robolectric's mobile network makes the download queue
        // with WaitingForNetworkReason.
        val downloads = startDownloads(allNetworks = false)
        val waiting = Status.Queued(Status.Queued.QueuedReason.WaitingForNetworkReason)
        downloads.enqueue("v1", "video", "main", true)
        runUntil { downloads.getStatus("v1") == waiting }
        val activity = activity().get()

        // On a waiting download the cancel-download action pauses it, giving Paused(0).
        sheet(activity).click(R.string.offline_downloadActionCancelDownload_action)
        runUntil { downloads.getStatus("v1") is Status.Paused }
        assertEquals(Status.Paused(0), downloads.getStatus("v1"))

        // A fresh sheet reflects the paused status and offers resume, which puts the download back
        // in the waiting queue.
        sheet(activity).click(R.string.offline_downloadActionResume_action)
        runUntil { downloads.getStatus("v1") == waiting }
        assertEquals(waiting, downloads.getStatus("v1"))
    }

    @Test
    fun aDownloadWaitsForWifiUntilTheDeviceSettingAllowsEveryNetwork() {
        val downloads = startDownloads(allNetworks = false)
        downloads.enqueue("v1", "video", "main", true)
        runUntil { downloads.getStatus("v1") == Status.Queued(Status.Queued.QueuedReason.WaitingForNetworkReason) }
        assertEquals(Status.Queued(Status.Queued.QueuedReason.WaitingForNetworkReason), downloads.getStatus("v1"))

        val settings = DeviceSettingsFragment.newInstance(false, false)
        activity().get().supportFragmentManager.beginTransaction().add(android.R.id.content, settings).commitNow()
        // The switch is looked up inside the setting's own row layout.
        val allNetworks = settings.requireView().findViewById<ViewGroup>(R.id.switch_deviceSettings_downloadNetwork)
            .findViewById<android.widget.CompoundButton>(R.id.switch_extendedSwitch)
        assertEquals(false, allNetworks.isChecked)
        // Turning the setting on from the screen lets the queued download run to Ready over the
        // mobile network.
        allNetworks.performClick()
        runUntil { downloads.getStatus("v1") is Status.Ready }
        assertEquals(Status.Ready(null), downloads.getStatus("v1"))
    }

    @Test
    fun aDownloadWithoutAWorkingNetworkWaitsForTheNetwork() {
        // A network that reaches nothing (not validated): the download waits for the network, not for the device.
        val downloads = startDownloads(allNetworks = true, online = false)
        downloads.enqueue("v1", "video", "main", true)
        val waiting = Status.Queued(Status.Queued.QueuedReason.WaitingForNetworkReason)
        runUntil { downloads.getStatus("v1") == waiting }
        assertEquals(waiting, downloads.getStatus("v1"))
    }

    @Test
    fun theSheetFollowsTheNetworkSetting() {
        // Nothing is enqueued here: the sheet belongs to a video that has no download yet.
        startDownloads(allNetworks = false)
        val sheet = sheet(activity().get())
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val download = app.getString(R.string.offline_downloadActionDownload_action)
        // Waiting for Wi-Fi on a mobile network: a download may be started, cancelled or retried.
        assertEquals(listOf(download, app.getString(R.string.offline_downloadActionCancel_action),
            app.getString(R.string.offline_downloadActionRetry_action)), sheet.buttons())

        // Wi-Fi-only is lifted directly on DownloadManager2 rather than through the settings
        // screen. The sheet already shown must update without being reopened.
        BaseApplication.getInstance().scope.getInstance(DownloadManager2::class.java).isWifiOnly = false
        // Waits on the sheet's own buttons until only one action remains.
        runUntil { sheet.buttons().size == 1 }
        assertEquals(listOf(download), sheet.buttons())
    }

    @Test
    fun aDownloadTheServerRefusesForTheAccountsQuotaShowsItsReason() {
        val downloads = startDownloads(allNetworks = true, refusal = """{"errorCode":"downloadLimitOwnerReached"}""")
        downloads.enqueue("v1", "video", "main", true)
        runUntil { downloads.getStatus("v1") is Status.Error.Layout }
        // The quota error code maps to LimitOwnerReached with the Cancelable action.
        assertEquals(Status.Error.Layout.LimitOwnerReached(Status.Error.Layout.Action.Cancelable), downloads.getStatus("v1"))

        val sheet = sheet(activity().get())
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The sheet shows the matching message and offers managing downloads, then cancelling, in
        // that order.
        assertEquals(app.getString(R.string.offline_downloadStatusLimitOwnerReached_message),
            sheet.requireView().findViewById<TextView>(R.id.textView_contextualOffline_message).text.toString())
        assertEquals(listOf(R.string.offline_downloadActionManageDownloads_action, R.string.offline_downloadActionCancel_action).map { app.getString(it) },
            sheet.buttons())
    }

    @Test
    fun anExpiredDownloadIsRenewedFromItsSheet() {
        val downloads = startDownloads(allNetworks = true)
        downloads.enqueue("v1", "video", "main", true)
        runUntil { downloads.getStatus("v1") is Status.Ready }
        // The downloader reports the licence expired (its DRM licence lookup, which the host can't make, says so).
        (downloads as DefaultDownloadManager).computeStatus("v1", download.DownloadState.Stopped)
        assertEquals(Status.CompletedStatus, downloads.getStatus("v1"))

        val sheet = sheet(activity().get())
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // A download in this state offers renew, then delete.
        assertEquals(listOf(R.string.offline_downloadActionRenew_action, R.string.offline_downloadActionDelete_action).map { app.getString(it) },
            sheet.buttons())
        // Renewing runs the download again until it reaches Ready.
        sheet.click(R.string.offline_downloadActionRenew_action)
        runUntil { downloads.getStatus("v1") is Status.Ready }
        assertEquals(Status.Ready(null), downloads.getStatus("v1"))
    }

    @Test
    fun aProgramWithAKeyTheAppDoesNotKnowIsStillDownloaded() {
        // The extra genre key sits inside programContent; the download must still complete despite
        // a key the app does not know.
        val downloads = startDownloads(allNetworks = true, programExtra = ",\"genre\":\"Drama\"")
        downloads.enqueue("v1", "video", "main", true)
        runUntil { downloads.getStatus("v1") is Status.Ready }
        assertEquals(Status.Ready(null), downloads.getStatus("v1"))
    }
}
