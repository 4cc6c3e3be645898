package fr.m6.m6replay.media

import ad.playback.PlayableQueueEntry
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.obnomex.feature.player.domain.mediaplayer.item.MediaItem
import fr.m6.m6replay.media.queue.PlaybackQueue
import hu.welnovik.android.rtlmost.Application
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.fake

/** The audio player service, started as the home screen's audio destination starts it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaPlayerServiceTest {

    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    @Test
    fun theServicePlaysTheItemItIsGivenAndStopsOnceItCompletes() {
        val calls = mutableListOf<String>()
        val entry = fake<PlayableQueueEntry> { name -> calls += name; null }
        val queue = PlaybackQueue().apply { currentItem = entry }
        val item = fake<MediaItem> { name -> if (name == "createQueue") queue else null }
        val intent = Intent(ApplicationProvider.getApplicationContext(), MediaPlayerService::class.java)
            .setAction("service_action_start")
            .putExtra("MEDIA_ITEM", item)

        val service = Robolectric.buildService(MediaPlayerService::class.java, intent).create().startCommand(0, 1).get()
        // The queue is built on a background thread and started on the main one.
        val deadline = System.currentTimeMillis() + 10_000
        while ("start" !in calls && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("start" in calls)
        assertEquals(fr.m6.m6replay.media.queue.Queue.Status.PLAYING, queue.status)

        queue.complete()
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
