package fr.m6.m6replay.feature.cast

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.config.sources.ConfigStateListener
import app.resources4.BaseApplication
import app.resources4.ViewIds
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.obnomex.component.layout.domain.core.model.player.Quality
import com.obnomex.component.layout.model.*
import com.obnomex.component.layout.model.Target
import com.obnomex.component.layout.model.player.*
import com.squareup.picasso.PicassoProvider
import fr.m6.m6replay.feature.cast.widget.CastButton
import fr.m6.m6replay.fragment.PlayerFragment
import fr.m6.m6replay.media.MediaFragment
import fr.m6.m6replay.media.MediaPlayerActivity
import fr.m6.m6replay.media.item.CastMediaItem
import fr.m6.m6replay.media.control.widget.tornado.replay.view.TornadoTouchReplayControl
import fr.m6.m6replay.media.control.widget.tornado.cast.view.TouchCastControl
import fr.m6.m6replay.media.queue.PlaybackQueue
import fr.m6.m6replay.media.queue.item.ReplayLayoutQueueItem
import videoplayer.VideoViewPlayer
import fr.m6.m6replay.media.item.ReplayLayoutMediaItem
import fr.m6.m6replay.media.item.ReplayLayoutMediaItemTest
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The replay control's cast button shows once a device is in reach and opens the cast device chooser, where picking the device casts the video; the cast control then shows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ReplayLayoutMediaItemTest.SoftwareWidevine::class])
class ReplayCastButtonTest {

    private lateinit var activity: ActivityController<MediaPlayerActivity>

    @After
    fun tearDown() {
        // The screen is closed, so that no work it started (the next episode's layout, the splash timer) ends in the next test.
        if (::activity.isInitialized) activity.pause().stop().destroy()
        idle()
        BagJsonAdapter.registry.clear()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the player on a castable replay whose player block holds [others] after the video, and gets the video ready. */
    private fun openReplay(vararg others: Item): MediaFragment {
        BaseApplication.getInstance().scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(
            mapOf("applaunchReloadTime" to "3600", "defaultTimerNextVideo" to "0", "playerYouboraOn" to "0", "prerollOn" to "0", "videoAdServerSDKToUse" to "", "nbMaxRoll" to "0",
                "chaprollOn" to "0", "playerPictureInPictureEnabled" to "0", "playerOpenMeasurementEnabled" to "0", "playerHeartbeatV2Enabled" to "0", "playerHeartbeatV3Enabled" to "0",
                "playerStoryboardEnabled" to "0", "nbPlayerErrorBeforeContact" to "0", "playerErrorContactFreezeInterval" to "0", "castAdOn" to "0", "playerDefaultAudioLanguage" to "fra",
                "middlewareBaseUrl" to "http://localhost/middleware/", "smadProhibStart" to "", "smadProhibStop" to "",
                "contentRatingParentalControlMaxLevelCode" to "", "contentRatingWarningLevelCode" to "",
                "playerParameters" to """{"p_mp4_mp4":{"name":"mp4","value":"native","rank":1}}"""), emptySet())
        val theme = Theme(null, null, null, null)
        val video = Video(Images(null, null, null, null), emptyList(), listOf(Asset("http://localhost/v1.mp4", Quality.SD, null, "mp4", "p", "mp4")),
            Progress("", "", null, null), Features(true, false, null), 60L, null)
        val item = VideoItem(Action("Play", null, Target.App.Play("main"), null), null, "v1", null, emptyList(), null, null, "Episode 1", null, null, null, video)
        val block = Block(null, "f", "b1", theme, null, "t", BlockContent(listOf(item, *others), Pagination(1 + others.size, null, 1 + others.size), "Player"), null)
        val layout = Layout(listOf(block), Entity("v1", EntityMetadata("c", "t"), "video"), LayoutMetadata("l", theme, "t", Branding(null, null)), null, null)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val intent = MediaPlayerActivity.createIntent(ApplicationProvider.getApplicationContext(), ReplayLayoutMediaItem("main", layout))
        activity = Robolectric.buildActivity(MediaPlayerActivity::class.java, intent).setup()
        val player = (activity.get().supportFragmentManager.findFragmentByTag("TAG_PLAYER_FRAGMENT") as PlayerFragment).createdPlayer as MediaFragment
        val deadline = System.currentTimeMillis() + 10_000
        while (player.queue == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idle()
        }
        shadowOf((((player.queue as PlaybackQueue).currentItem as ReplayLayoutQueueItem).player as VideoViewPlayer).videoView).onPreparedListener.onPrepared(null)
        idle()
        return player
    }

    @Test
    fun tappingTheReplayControlsCastButtonOpensTheChooserWhosePickCastsTheVideoToTheDevice() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The player block also holds the next episode's card.
        val next = ClassicItem(action = Action("Play", null, Target.Layout("main", "video", "v2"), null), secondaryActions = emptyList(), analytics = null, id = "v2",
            actionLinks = emptyList(), bookmark = null, description = null, icons = emptyList(), image = null, secondaryImage = null, progressBar = null, title = "Episode 2",
            extraTitle = null, color = null, details = null, extraDetails = null, highlight = null, extraHighlight = null, incentive = null, logo = null, contentAdvisory = null)
        val player = openReplay(next)
        // Once the video is ready and the splash is over the control shows: its cast button only once a cast device comes in reach.
        val button = (player.currentControl as TornadoTouchReplayControl).view.findViewById<android.view.ViewGroup>(ViewIds.container_playingControl_cast).getChildAt(0) as CastButton
        assertEquals(View.GONE, button.visibility)
        val castContext = CastContext.getSharedInstance(context)
        castContext.setTestDevice("Living room TV")
        idle()
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        idle()

        val chooser = activity.get().supportFragmentManager.findFragmentByTag("android.support.v7.mediarouter:MediaRouteChooserDialogFragment") as DialogFragment
        val list = (chooser.dialog as AlertDialog).listView
        assertEquals("Living room TV", list.adapter.getItem(0))
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        idle()
        assertEquals(CastState.CONNECTED, castContext.castState)
        // The playing video goes to the device, and the phone's player leaves it.
        assertEquals("v1", castContext.sessionManager.currentCastSession!!.remoteMediaClient!!.mediaInfo!!.contentId)
        assertTrue(player.currentItem is CastMediaItem)
        // While the device plays, the player shows the cast control, whose play/pause button acts on the device.
        idle()
        val castControl = player.currentControl as TouchCastControl
        val client = castContext.sessionManager.currentCastSession!!.remoteMediaClient!!
        assertTrue(client.isPlaying)
        castControl.view.findViewById<View>(ViewIds.playPauseButton_playingControl).performClick()
        assertTrue(client.isPaused)
    }

    @Test
    fun whileCastingTheTrackButtonOpensTheTrackChooser() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val player = openReplay()
        // The video is cast to a device in reach; once the chooser that the new tracks open has hidden itself, the track button opens it again.
        val castContext = CastContext.getSharedInstance(context)
        castContext.setTestDevice("Living room TV")
        castContext.connectTestDevice(context)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6))
        val castControl = player.currentControl as TouchCastControl
        val chooser = castControl.view.findViewById<View>(ViewIds.trackChooserView_playingControl)
        assertEquals(View.GONE, chooser.visibility)
        castControl.view.findViewById<View>(ViewIds.imageButton_playingControl_tracks).performClick()
        assertEquals(View.VISIBLE, chooser.visibility)
    }
}
