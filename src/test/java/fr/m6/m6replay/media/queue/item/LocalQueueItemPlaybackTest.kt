/*
 * Plays a downloaded item through the app's own scope. A config is pushed, and a request is stored
 * in the ExoPlayer DownloadManager. The DownloadManager2 downloader is then polled until it
 * reports that request. LocalQueueItem.Factory then builds items whose resource class resolves to
 * a LocalExoPlayerComponent: a stored id brings the player to buffering, while an id with nothing
 * stored brings it to an error.
 */
package fr.m6.m6replay.media.queue.item

import android.net.Uri
import android.os.Looper
import app.content3.Asset2
import app.config.sources.ConfigStateListener
import app.content3.PlayerContent
import app.resources4.BaseApplication
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import download.DownloadManager2
import download.DownloadState
import fr.m6.m6replay.media.component.LocalExoPlayerComponent
import fr.m6.m6replay.media.player.PlayerState
import hu.welnovik.android.rtlmost.Application
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A downloaded item plays from the app's one download manager, which its downloader also reads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalQueueItemPlaybackTest {

    /**
     * The registry is held on the class, so it outlives the test; clearing it keeps types
     * registered here out of later tests.
     */
    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    /**
     * Only the id changes between calls, and it decides whether a stored download exists for the
     * item.
     */
    private fun content(id: String) = PlayerContent(
        id, "Episode 2", null, null, null, 2, 1, null, emptyMap(), emptyList(), emptyList(),
        Asset2("asset-1", "hd", null), emptyList(), null, emptyList(), emptyMap(), false
    )

    @Test
    fun aStoredDownloadPlaysThroughTheLocalQueueItem() {
        val scope = BaseApplication.getInstance().scope
        scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(
            mapOf("applaunchReloadTime" to "3600", "playerCronetEngineOn" to "0", "playerReleaseOnBackgroundOn" to "0",
                "playerDefaultAudioLanguage" to "fr"), emptySet()
        )
        val downloads = scope.getInstance(DownloadManager::class.java)
        val downloader = scope.getInstance(DownloadManager2::class.java)
        // Stored stopped, so nothing is fetched.
        downloads.addDownload(DownloadRequest.Builder("c1", Uri.parse("http://localhost/c1.mp4")).build(), 1)
        // The downloader learns of the request asynchronously. The loop sleeps and drains the main
        // looper until the state leaves Idle, or until five seconds pass.
        val deadline = System.currentTimeMillis() + 5000
        while (downloader.getState("c1") == DownloadState.Idle && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The non-zero stop reason given to addDownload keeps the request stopped, and the
        // downloader reports that as Paused rather than as running.
        assertEquals(DownloadState.Paused(0), downloader.getState("c1"))

        val factory = scope.getInstance(LocalQueueItem.Factory::class.java)
        val item = factory.create(content("c1"))
        // The item names the component class to fetch from the scope; the assertion pins it to the
        // ExoPlayer component that reads the download cache.
        val component = scope.getInstance(item.resourceClass)
        assertTrue(component is LocalExoPlayerComponent)
        component.createPlayer()
        // The status is read straight after setResource, with no looper idle in between.
        component.player.setResource(item.createResource())
        // The stored request is prepared: the player starts buffering it from the cache.
        assertEquals(PlayerState.Status.BUFFERING_START, component.player.status)
        component.player.release()

        // The factory still builds an item for an id with no stored request, but preparing it
        // leaves the player in ERROR.
        val missing = factory.create(content("not-downloaded"))
        val other = scope.getInstance(missing.resourceClass)
        other.createPlayer()
        other.player.setResource(missing.createResource())
        assertEquals(PlayerState.Status.ERROR, other.player.status)
        other.player.release()
    }
}
