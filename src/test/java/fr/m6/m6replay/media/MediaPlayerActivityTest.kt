package fr.m6.m6replay.media

import ad.playback.ConsentAdPresenter
import android.content.Intent
import android.os.Looper
import android.view.View
import app.config.sources.ConfigStateListener
import app.resources4.BaseApplication
import androidx.test.core.app.ApplicationProvider
import fr.m6.m6replay.fragment.PlayerFragment
import fr.m6.m6replay.media.item.CastMediaItem
import fr.m6.m6replay.media.queue.PlaybackQueue
import hu.welnovik.android.rtlmost.Application
import hu.welnovik.android.rtlmost.R
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The player screen, opened as the home screen's destinations open it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaPlayerActivityTest {

    private lateinit var activity: ActivityController<MediaPlayerActivity>

    @After
    fun tearDown() {
        // The screen is closed, so that no work it started ends in the next test.
        if (::activity.isInitialized) activity.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        BagJsonAdapter.registry.clear()
    }

    @Test
    fun thePlayerScreenPutsItsPlayerInItsFrame() {
        // The screen reads its picture in picture flag when it stops.
        BaseApplication.getInstance().scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(mapOf("applaunchReloadTime" to "3600",
            "playerPictureInPictureEnabled" to "0"), emptySet())
        val intent = Intent(ApplicationProvider.getApplicationContext(), MediaPlayerActivity::class.java)
        activity = Robolectric.buildActivity(MediaPlayerActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = activity.get().supportFragmentManager.findFragmentByTag("TAG_PLAYER_FRAGMENT") as PlayerFragment
        assertNotNull(fragment.createdPlayer)
        assertSame(activity.get().findViewById<View>(R.id.player_frame), fragment.requireView().parent)
    }

    @Test
    fun thePlayerStartsTheItemItIsGiven() {
        // The player first hands the content ratings on, from the middleware server (none here: the app's own rating); the cast
        // control that the cast item shows reads the storyboard flag.
        BaseApplication.getInstance().scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(mapOf("applaunchReloadTime" to "3600",
            "middlewareBaseUrl" to "http://localhost/middleware/", "smadProhibStart" to "", "smadProhibStop" to "",
            "contentRatingParentalControlMaxLevelCode" to "", "contentRatingWarningLevelCode" to "", "playerPictureInPictureEnabled" to "0",
            "playerStoryboardEnabled" to "0"), emptySet())
        val intent = MediaPlayerActivity.createIntent(ApplicationProvider.getApplicationContext(), CastMediaItem())
        activity = Robolectric.buildActivity(MediaPlayerActivity::class.java, intent).setup()
        val player = (activity.get().supportFragmentManager.findFragmentByTag("TAG_PLAYER_FRAGMENT") as PlayerFragment).createdPlayer!!

        // The queue is built on a background thread and handed to the player on the main one.
        val deadline = System.currentTimeMillis() + 10_000
        while (player.queue == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue((player.queue as PlaybackQueue).currentItem is ConsentAdPresenter)
    }
}
