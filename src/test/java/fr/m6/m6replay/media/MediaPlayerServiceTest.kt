package fr.m6.m6replay.media

import ad.playback.PlayableQueueEntry
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.obnomex.feature.player.domain.mediaplayer.item.MediaItem
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.media.queue.PlaybackQueue
import fr.m6.m6replay.media.queue.Queue
import hu.welnovik.android.rtlmost.Application
import hu.welnovik.android.rtlmost.R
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
import toothpick.Toothpick

/** The audio player service, started as the home screen's audio destination starts it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaPlayerServiceTest {

    private val calls = mutableListOf<String>()
    private val queue = PlaybackQueue().apply { currentItem = fake<PlayableQueueEntry> { name -> calls += name; null } }

    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    /** Starts the service with an item whose queue is [queue], and waits until the queue plays. */
    private fun startServiceAndPlay(): MediaPlayerService {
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
        assertEquals(Queue.Status.PLAYING, queue.status)
        return service
    }

    @Test
    fun theServicePlaysTheItemItIsGivenAndStopsOnceItCompletes() {
        val service = startServiceAndPlay()

        queue.complete()
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun theNotificationsPauseAndPlayPauseAndResumeTheServicesPlayer() {
        val service = startServiceAndPlay()
        val notifications = shadowOf(service.getSystemService(NotificationManager::class.java))
        // Taps the notification's one action, whose intent the system hands to the service, and gives the action offered next.
        fun tap(): String {
            service.onStartCommand(shadowOf(notifications.getNotification(2).actions.single().actionIntent).savedIntent, 0, 2)
            return notifications.getNotification(2).actions.single().title.toString()
        }
        assertEquals(service.getString(R.string.tornadoPlayer_play_cd), tap())
        assertEquals(listOf(Queue.Status.PAUSED, "pause"), listOf(queue.status, calls.last()))
        assertEquals(service.getString(R.string.tornadoPlayer_pause_cd), tap())
        // The paused entry plays on (the queue loads it again), not from its start.
        assertEquals(listOf(Queue.Status.PLAYING, "load"), listOf(queue.status, calls.last()))
    }

    @Test
    fun losingAudioFocusPausesTheServicesPlayer() {
        startServiceAndPlay()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // A player that starts playing asks for the focus through the shared focus manager.
        val focusManager = Toothpick.openScope(app).getInstance(PlaybackController::class.java)
        focusManager.getState().onStatusChanged(fake<PlayerState> { null }, PlayerState.Status.PLAYING)

        val audioManager = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        shadowOf(audioManager).lastAudioFocusRequest.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)

        assertEquals(Queue.Status.PAUSED, queue.status)
        assertTrue("pause" in calls)
    }
}
