package fr.m6.m6replay.media.item

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.obnomex.feature.player.mobile.presentation.control.live.TouchLiveControl
import hu.welnovik.android.rtlmost.R
import app.resources4.BaseApplication
import app.config.sources.ConfigStateListener
import androidx.test.core.app.ApplicationProvider
import app.resource.UriResource
import com.obnomex.component.layout.domain.core.model.player.Quality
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
import com.obnomex.component.layout.model.player.Asset
import com.obnomex.component.layout.model.player.Features
import com.obnomex.component.layout.model.player.Images
import com.obnomex.component.layout.model.player.Live
import com.obnomex.component.layout.model.player.Progress
import com.obnomex.component.layout.model.player.Video
import app.config.sources.RemoteConfig
import config.Config
import fr.m6.m6replay.component.config.PlayerConfigImpl
import fr.m6.m6replay.fragment.PlayerFragment
import fr.m6.m6replay.media.MediaFragment
import fr.m6.m6replay.media.MediaPlayerActivity
import fr.m6.m6replay.media.ReplayPlayerJobsTest
import fr.m6.m6replay.media.component.VideoViewPlayerComponent
import fr.m6.m6replay.media.control.widget.tornado.advertising.view.TouchAdControl
import fr.m6.m6replay.media.parser.common.model.VastAdRequestUrlData
import app.vmap.VmapVideoAd
import com.obnomex.component.layout.model.Bag
import testing.awaitUntil
import java.util.concurrent.CopyOnWriteArrayList
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import fr.m6.m6replay.media.queue.PlaybackQueue
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.tornado.player.widget.PlayPauseViewState
import fr.m6.m6replay.media.queue.item.LiveLayoutQueueItem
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
import org.robolectric.annotation.Config as RobolectricConfig
import toothpick.Toothpick
import toothpick.config.Module
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy

/** A live channel's layout, opened in the player as the home screen's live destinations open it, under the touch live control. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class, shadows = [ReplayLayoutMediaItemTest.SoftwareWidevine::class])
class LiveLayoutMediaItemTest {

    private lateinit var activity: ActivityController<MediaPlayerActivity>

    @After
    fun tearDown() {
        // The screen is closed, so that no work it started (the control's timers) ends in the next test.
        if (::activity.isInitialized) activity.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        BagJsonAdapter.registry.clear()
    }

    private val now = System.currentTimeMillis() / 1000
    private val stream = Asset("https://live.example/m6/index.m3u8", Quality.SD, null, "hls", "live", "m3u8")

    /** Opens the player screen on a live layout whose programme on air is [onAir], with the app-launch [extra] keys. */
    private fun startLive(onAir: VideoItem, extra: Map<String, String> = emptyMap()): MediaFragment {
        val earlier = videoItem("before", Live(now - 1800, now - 600), stream)
        val theme = Theme(null, null, null, null)
        val player = Block(null, "f", "player", theme, null, "t", BlockContent(listOf(earlier, onAir), Pagination(2, null, 2), "Player"), null)
        val layout = Layout(listOf(player), Entity("m6", EntityMetadata("m6", "M6"), "live"), LayoutMetadata("l", theme, "M6", Branding(null, null)), null, null)

        val intent = MediaPlayerActivity.createIntent(ApplicationProvider.getApplicationContext(), LiveLayoutMediaItem("main", layout))
        val controller = Robolectric.buildActivity(MediaPlayerActivity::class.java, intent)
        // The player parameters name the player component that plays the stream's kind of asset;
        // the player's other keys, which the device's app-launch file lacks, read as off.
        // The player first hands the content ratings on, from the middleware server (none here: the app's own rating).
        // The screen reads its picture in picture flag when it stops; the live control its brightness and volume flags.
        BaseApplication.getInstance().scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(mapOf("applaunchReloadTime" to "3600",
            "middlewareBaseUrl" to "http://localhost/middleware/", "smadProhibStart" to "", "smadProhibStop" to "",
            "contentRatingParentalControlMaxLevelCode" to "", "contentRatingWarningLevelCode" to "", "playerPictureInPictureEnabled" to "0",
            "playerBrightnessControlEnabled" to "0", "playerVolumeControlEnabled" to "0") + extra, emptySet())
        val scope = Toothpick.openScopes(ApplicationProvider.getApplicationContext<Application>(), controller.get())
        val appConfig = scope.getInstance(Config::class.java)
        val config = Proxy.newProxyInstance(Config::class.java.classLoader, arrayOf(Config::class.java)) { _, method, args ->
            if (method.name == "getString" && args[0] == "playerParameters") """{"live_hls_m3u8":{"name":"native","value":"native","rank":1}}"""
            else try {
                method.invoke(appConfig, *(args ?: arrayOf()))
            } catch (missing: InvocationTargetException) {
                when (method.returnType) {
                    String::class.java -> ""
                    Int::class.javaPrimitiveType -> 0
                    Boolean::class.javaPrimitiveType -> false
                    else -> throw missing.targetException
                }
            }
        } as Config
        scope.installModules(object : Module() {
            init {
                bind(Config::class.java).toInstance(config)
                bind(RemoteConfig::class.java).toInstance(PlayerConfigImpl(ApplicationProvider.getApplicationContext(), config))
            }
        })
        activity = controller.setup()
        return (activity.get().supportFragmentManager.findFragmentByTag("TAG_PLAYER_FRAGMENT") as PlayerFragment).createdPlayer!!
    }

    @Test
    fun theProgrammeOnAirPlaysThroughTheLiveQueueItem() {
        val mediaPlayer = startLive(videoItem("now", Live(now - 600, now + 600), stream, startOver = true))

        // The live queue item plays the programme on air's stream; once it is ready, the live control comes over the player
        // with the programme on air's title and progress.
        val videoView = preparedLive(mediaPlayer).videoView
        val item = (mediaPlayer.queue as PlaybackQueue).currentItem as LiveLayoutQueueItem
        assertEquals("now", item.content.videoItem.id)
        assertEquals(stream.reference, (item.player!!.resource as UriResource).uri.toString())
        val view = (mediaPlayer.currentControl as TouchLiveControl).playingControlView
        assertEquals("now", view.titleText.text.toString())
        assertEquals("start", view.findViewById<TextView>(R.id.textView_playingControl_progress).text.toString())
        assertEquals("end", view.findViewById<TextView>(R.id.textView_playingControl_duration).text.toString())

        // The programme allows time shift: start over goes back to the stream's start, back to live (shown off the live edge)
        // to its live edge; each button shows with its icon.
        videoView.seekTo(30_000)
        for (button in listOf(view.button1, view.button2)) assertTrue(button.visibility == View.VISIBLE && button.drawable != null)
        view.button1.performClick()
        assertEquals(0, videoView.currentPosition)
        videoView.seekTo(30_000)
        view.button2.performClick()
        assertEquals(item.player!!.defaultPosition, videoView.currentPosition.toLong())
    }

    @Test
    fun theLivesPlayPauseButtonPausesAndResumesTheLiveAndIsHiddenWhenTheConfigForbidsPausing() {
        val mediaPlayer = startLive(videoItem("now", Live(now - 600, now + 600), stream, startOver = true))
        val player = preparedLive(mediaPlayer)
        val view = (mediaPlayer.currentControl as TouchLiveControl).playingControlView
        assertEquals(View.VISIBLE, view.playPauseButton.visibility)

        // A tap pauses the live (the button then offers play), a second resumes it; the same right after a start over.
        for (startOver in listOf(false, true)) {
            if (startOver) view.button1.performClick()
            view.playPauseButton.performClick()
            assertEquals(PlayerState.Status.PAUSED, player.status)
            assertTrue(!player.videoView.isPlaying && view.playPauseButton.status == PlayPauseViewState.PLAY)
            view.playPauseButton.performClick()
            assertEquals(PlayerState.Status.PLAYING, player.status)
            assertTrue(player.videoView.isPlaying && view.playPauseButton.status == PlayPauseViewState.PAUSE)
        }
        activity.pause().stop().destroy()

        // With pausing forbidden, the button is hidden while the live plays.
        val forbidden = startLive(videoItem("now", Live(now - 600, now + 600), stream, startOver = true), mapOf("playerLivePauseAllowed" to "0"))
        assertEquals(PlayerState.Status.PLAYING, preparedLive(forbidden).status)
        assertTrue((forbidden.currentControl as TouchLiveControl).playingControlView.playPauseButton.visibility != View.VISIBLE)
    }

    /**
     * Waits for the live item's player (the layout is read on a background thread and its queue handed to the player on
     * the main one) and prepares its stream, which plays under the live control.
     */
    private fun preparedLive(mediaPlayer: MediaFragment): videoplayer.VideoViewPlayer {
        awaitUntil { ((mediaPlayer.queue as? PlaybackQueue)?.currentItem as? LiveLayoutQueueItem)?.player?.resource != null }
        val player = ((mediaPlayer.queue as PlaybackQueue).currentItem as LiveLayoutQueueItem).player as videoplayer.VideoViewPlayer
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        shadowOf(player.videoView).onPreparedListener.onPrepared(null)
        shadowOf(Looper.getMainLooper()).idle()
        return player
    }

    @Test
    fun aLiveAdBreakShowsTheAdControl() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        ReplayPlayerJobsTest.serveVmapPreroll(server, CopyOnWriteArrayList())
        try {
            // The config names the VMAP ad engine and turns the preroll on (the ad presenter reads the open-measurement flag);
            // the programme's "adOcean" bag gives the ad server.
            val ads = Bag(setOf(VastAdRequestUrlData("http://127.0.0.1:${server.address.port}/vmap", null, null, null, null, "agent")))
            val mediaPlayer = startLive(videoItem("now", Live(now - 600, now + 600), stream, advertising = ads),
                mapOf("videoAdServerSDKToUse" to "genericAdEngine", "prerollOn" to "1", "playerOpenMeasurementEnabled" to "0"))
            awaitUntil { (mediaPlayer.queue as? PlaybackQueue)?.currentItem is VmapVideoAd }
            val videoView = (mediaPlayer.findViewHolder(VideoViewPlayerComponent::class.java)!!.player as videoplayer.VideoViewPlayer).videoView
            shadowOf(videoView).onPreparedListener.onPrepared(null)
            shadowOf(Looper.getMainLooper()).idle()

            // The live item's ad break plays under the tornado ad control.
            assertTrue(mediaPlayer.currentControl is TouchAdControl)
        } finally {
            server.stop(0)
        }
    }

    private fun videoItem(id: String, live: Live, asset: Asset, startOver: Boolean = false, advertising: Bag? = null) = VideoItem(
        action = Action("Play", null, Target.App.Play("main"), null), analytics = null, id = id, description = null,
        icons = emptyList(), image = null, progressBar = null, title = id, extraTitle = null, contentAdvisory = null, advertising = advertising,
        video = Video(Images(null, null, null, null), emptyList(), listOf(asset), Progress("start", "end", null, live),
            Features(chromecast = false, exportable = false, startOver = startOver), null, null)
    )
}
