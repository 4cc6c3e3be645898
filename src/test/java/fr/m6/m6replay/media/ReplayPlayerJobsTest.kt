/*
 * Opens the player screen on a replay and drives it end to end under Robolectric. startReplay
 * pushes a config into the app's ConfigStateListener and builds a one-block layout, or asks for
 * one by id. It then opens MediaPlayerActivity and waits for the player's queue. Playback is
 * driven through the shadow of the VideoView: tests fire its prepared, completion or error
 * listener, then idle the main looper. A local HttpServer answers ad, layout, heartbeat and stream
 * requests and records each path in requests. Tests wait for those paths with awaitUntil.
 */
package fr.m6.m6replay.media

import android.content.Intent
import android.media.MediaDrm
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.config.sources.ConfigStateListener
import app.resources4.BaseApplication
import app.vmap.VmapVideoAd
import com.obnomex.component.layout.domain.core.model.player.Quality
import com.obnomex.component.layout.model.Action
import com.obnomex.component.layout.model.Bag
import com.obnomex.component.layout.model.Block
import com.obnomex.component.layout.model.BlockContent
import com.obnomex.component.layout.model.Branding
import com.obnomex.component.layout.model.ClassicItem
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
import com.obnomex.component.layout.model.player.Progress
import com.obnomex.component.layout.model.player.Video
import com.squareup.picasso.PicassoProvider
import com.sun.net.httpserver.HttpServer
import fr.m6.m6replay.fragment.PlayerFragment
import fr.m6.m6replay.media.control.widget.tornado.advertising.view.TouchAdControl
import fr.m6.m6replay.media.item.ReplayLayoutMediaItem
import fr.m6.m6replay.media.parser.common.model.VastAdRequestUrlData
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.media.queue.PlaybackQueue
import fr.m6.m6replay.media.queue.item.ReplayLayoutQueueItem
import fr.m6.m6replay.media.reporter.heartbeat.model.HeartbeatV3Data
import fr.m6.m6replay.media.youbora.YouboraData
import fr.m6.m6replay.plugin.gemius.sdk.api.model.GemiusBag
import hu.welnovik.android.rtlmost.Application
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLog
import playback.sources.DrmStreamPlayer
import testing.awaitUntil
import videoplayer.VideoViewPlayer
import app.player.plugin.PluginHolder
import com.npaw.youbora.lib6.exoplayer2.Exoplayer2Adapter
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** A replay played from the player screen: its preroll, its Gemius stream reporting, picture in picture and its error screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ReplayPlayerJobsTest.SoftwareWidevine::class])
class ReplayPlayerJobsTest {

    /** The host's Widevine answers no security level; a device without hardware DRM answers L3. */
    @Implements(MediaDrm::class)
    class SoftwareWidevine {
        /**
         * Robolectric calls this instead of MediaDrm.getPropertyString. Only the securityLevel
         * property gets an answer, L3.
         */
        @Implementation
        fun getPropertyString(name: String): String = if (name == "securityLevel") "L3" else ""
    }

    /**
     * Port 0 lets the system pick a free port, which tests read back from server.address.port to
     * build every address. The server answers only after a test adds a context and calls start().
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * The server's handler threads add paths while the test thread reads them, so the list is
     * copy-on-write.
     */
    private val requests = CopyOnWriteArrayList<String>()
    private lateinit var activity: ActivityController<MediaPlayerActivity>
    /**
     * Set by startReplay. Every helper that reads the video view or the current control needs
     * startReplay to have run first.
     */
    private lateinit var player: MediaFragment

    @After
    fun tearDown() {
        // The screen is closed, so that no work it started (the next episode's layout) ends in the next test.
        if (::activity.isInitialized) activity.pause().stop().destroy()
        // Runs the main-thread work that closing the screen posted, before the server stops.
        idle()
        // stop(0) closes the server at once, without waiting for exchanges still open.
        server.stop(0)
        // The Bag type registry and the Gemius flags live beyond a single test, so each one is
        // reset here. That includes the logging and tracking the Gemius test turns on.
        BagJsonAdapter.registry.clear()
        com.gemius.sdk.Config.setLoggingEnabled(false)
        com.gemius.sdk.Config.setUserTrackingEnabled(false)
    }

    /** Opens the player screen on a replay layout whose video item has the given analytics and advertising bags, or as a card opens it, on the layout's type and id alone. */
    private fun startReplay(config: Map<String, String>, analytics: Bag?, advertising: Bag?, actionAnalytics: Bag? = null,
                            asset: Asset = Asset("http://localhost/v1.mp4", Quality.SD, null, "mp4", "p", "mp4"), fromCard: Boolean = false): PlaybackQueue {
        // The base map turns off ads, Youbora, heartbeats, picture in picture and the storyboard.
        // The config argument is added last, so its keys override these values, for example
        // prerollOn becoming 1 in the VMAP tests. The playerParameters entry names the native
        // player for the default mp4 asset.
        BaseApplication.getInstance().scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(
            mapOf("applaunchReloadTime" to "3600", "defaultTimerNextVideo" to "0", "playerYouboraOn" to "0", "prerollOn" to "0", "playerHeartbeatV2Enabled" to "0", "playerHeartbeatV3Enabled" to "0", "playerStoryboardEnabled" to "0",
                "videoAdServerSDKToUse" to "", "nbMaxRoll" to "0", "chaprollOn" to "0", "playerPictureInPictureEnabled" to "0", "playerOpenMeasurementEnabled" to "0",
                // The error screen offers the contact link after that many errors (none here).
                "nbPlayerErrorBeforeContact" to "0", "playerErrorContactFreezeInterval" to "0",
                "middlewareBaseUrl" to "http://localhost/middleware/", "smadProhibStart" to "", "smadProhibStop" to "", "contentRatingParentalControlMaxLevelCode" to "", "contentRatingWarningLevelCode" to "",
                "playerParameters" to """{"p_mp4_mp4":{"name":"mp4","value":"native","rank":1}}""") + config, emptySet()
        )
        // One Theme with every field null serves the block, the layout metadata and the block's
        // content.
        val theme = Theme(null, null, null, null)
        val video = Video(Images(null, null, null, null), emptyList(), listOf(asset),
            Progress("", "", null, null), Features(false, false, null), 60L, null)
        // The video item's analytics and advertising bags, its action's analytics bag and its
        // single asset all come from the arguments. The asset decides which player the queue item
        // gets.
        val videoItem = VideoItem(Action("Play", null, Target.App.Play("main"), actionAnalytics), analytics, "v1", null, emptyList(), null, null, "Episode 1", null, null, advertising, video)
        // The player block also holds the next episode's card.
        val next = ClassicItem(action = Action("Play", null, Target.Layout("main", "video", "v2"), null), secondaryActions = emptyList(), analytics = null, id = "v2",
            actionLinks = emptyList(), bookmark = null, description = null, icons = emptyList(), image = null, secondaryImage = null, progressBar = null, title = "Episode 2",
            extraTitle = null, color = null, details = null, extraDetails = null, highlight = null, extraHighlight = null, incentive = null, logo = null, contentAdvisory = null)
        val block = Block(null, "f", "b1", theme, null, "t", BlockContent(listOf(videoItem, next), Pagination(2, null, 2), "Player"), null)
        // The entity id "v1" is the same as the video item's id.
        val layout = Layout(listOf(block), Entity("v1", EntityMetadata("c", "t"), "video"), LayoutMetadata("l", theme, "t", Branding(null, null)), null, null)

        // Picasso, which the control's end screens load with, gets its context.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // With fromCard set, only section, type and id are passed, so the layout must come from
        // layoutBaseUrl. Otherwise the built layout is handed over whole.
        val intent = MediaPlayerActivity.createIntent(ApplicationProvider.getApplicationContext(),
            if (fromCard) ReplayLayoutMediaItem("main", "video", "v1") else ReplayLayoutMediaItem("main", layout))
        activity = Robolectric.buildActivity(MediaPlayerActivity::class.java, intent).setup()
        // setup() takes the activity through creation to resume. The player fragment is then found
        // by its tag, and createdPlayer is the MediaFragment it built.
        player = (activity.get().supportFragmentManager.findFragmentByTag("TAG_PLAYER_FRAGMENT") as PlayerFragment).createdPlayer!!
        // The queue is built on a background thread and handed to the player on the main one.
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s, idling the main looper every 20 ms so the queue posted from the
        // background thread can arrive. If it never arrives, the cast below fails on null.
        while (player.queue == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return player.queue as PlaybackQueue
    }

    /**
     * Reaches the VideoView inside the native player component. The !! and the cast fail when the
     * current item is played by another player.
     */
    private fun videoView() = (player.findViewHolder(fr.m6.m6replay.media.component.VideoViewPlayerComponent::class.java)!!.player as VideoViewPlayer).videoView

    /**
     * Runs every task already due on the main looper, without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Serves a VMAP whose preroll is one VAST ad, and opens the replay whose advertising bag names it. */
    private fun startVmapPreroll(config: Map<String, String> = emptyMap(), clickThrough: Boolean = true): PlaybackQueue {
        // serveVmapPreroll adds the handler and starts the server, and the advertising bag then
        // points at its /vmap path.
        serveVmapPreroll(server, requests, clickThrough)
        val base = "http://127.0.0.1:${server.address.port}"
        // The config names the VMAP ad engine and turns the preroll on; the video item's "adOcean" bag gives the ad server.
        return startReplay(mapOf("videoAdServerSDKToUse" to "genericAdEngine", "prerollOn" to "1") + config, null,
            Bag(setOf(VastAdRequestUrlData("$base/vmap", null, null, null, null, "agent"))))
    }

    @Test
    fun thePrerollShowsTheAdControlWhoseTapOpensTheAdsPage() {
        startVmapPreroll()
        // Firing onPrepared starts the ad in the video view, after which the tornado ad control is
        // the current control.
        shadowOf(videoView()).onPreparedListener.onPrepared(null)
        idle()

        // The tornado ad control is over the ad; a tap on it opens the click-through.
        tap((player.currentControl as TouchAdControl).view)

        // The VAST click-through, /offer on the local server, is expected as the data of the next
        // activity started from the screen.
        assertEquals("http://127.0.0.1:${server.address.port}/offer", shadowOf(activity.get()).nextStartedActivity.dataString)
    }

    @Test
    fun aPrerollWithoutClickThroughPlaysWithPictureInPictureOn() {
        // The ad's VideoClicks holds a click tracking only; the picture-in-picture controls get no page to open.
        val queue = startVmapPreroll(mapOf("playerPictureInPictureEnabled" to "1", "playerPictureInPictureAdPrerollEnabled" to "1",
            "playerPictureInPictureAdMidrollEnabled" to "0", "playerPictureInPictureAdClickEnabled" to "0"), clickThrough = false)

        // With the picture-in-picture flags for prerolls on and no click-through, the preroll
        // still becomes the current item. The view loads the ad's media file.
        assertTrue(queue.currentItem is VmapVideoAd)
        assertEquals("http://127.0.0.1:${server.address.port}/ad.mp4", shadowOf(videoView()).videoURIString)
    }

    @Test
    fun theAdBeforeAReplayOpenedFromACardNamesItsProgramme() {
        // serveVmapPreroll registers "/" and starts the server. The "/layout/" context added
        // afterwards wins for layout paths, because HttpServer picks the longest matching prefix.
        serveVmapPreroll(server, requests)
        val base = "http://127.0.0.1:${server.address.port}"
        // The layout server answers the card's layout: the programme's title, and its video, whose "adOcean" bag gives the ad server.
        val layout = """{"blocks":[{"featureId":"f","id":"b1","theme":{},"blockTemplateId":"t","content":{"contentTemplateId":"Player",
            "pagination":{"itemsPerPage":1,"totalItems":1},"items":[{"id":"v1","title":"Episode 1","pictos":[],
            "action":{"target":{"type":"app","value_app":{"section":"main","reference":"play"}}},"advertising":{"adOcean":{"host":"$base/vmap","userAgent":"agent"}},
            "video":{"images":{},"chapters":[],"progress":{"startTitle":"","endTitle":""},"features":{"chromecast":false,"exportable":false},
            "assets":[{"reference":"http://localhost/v1.mp4","quality":"sd","format":"mp4","provider":"p","container":"mp4"}]}}]}}],
            "entity":{"id":"v1","type":"video","metadata":{"code":"c","title":"Episode 1"}},"layout":{"id":"l","title":"The Show","theme":{},"branding":{}}}""".toByteArray()
        // The body length is sent first, and use closes the stream once the bytes are written.
        server.createContext("/layout/") { exchange ->
            exchange.sendResponseHeaders(200, layout.size.toLong())
            exchange.responseBody.use { it.write(layout) }
        }
        // No layout and no advertising bag are passed, so the ad server can come only from the
        // adOcean entry of the fetched layout.
        val queue = startReplay(mapOf("videoAdServerSDKToUse" to "genericAdEngine", "prerollOn" to "1", "layoutBaseUrl" to "$base/layout/"), null, null, fromCard = true)
        // The layout fetch and the VMAP fetch both happen before the ad becomes current, so the
        // test waits instead of checking at once.
        awaitUntil { queue.currentItem is VmapVideoAd }
        shadowOf(videoView()).onPreparedListener.onPrepared(null)
        idle()

        // The ad control's subtitle names the programme that plays after the ad.
        val subtitle = (player.currentControl as TouchAdControl).view.findViewById<android.widget.TextView>(app.resources4.ViewIds.textView_adPlayingControl_info_subtitle)
        // The expected subtitle argument is the layout's title, "The Show", not the entity's
        // "Episode 1".
        assertEquals(activity.get().getString(app.resources4.StringResources.player_adSubtitleStart_text, "The Show"), subtitle.text.toString())
    }

    /** A tap on the screen's window at the middle of [view]; the gesture detector confirms it after the double-tap delay. */
    private fun tap(view: View) {
        // Computes the view's centre in window coordinates. For a view at (100, 200) sized 300 by
        // 100, the tap lands at (250, 250).
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val (x, y) = at[0] + view.width / 2f to at[1] + view.height / 2f
        val now = SystemClock.uptimeMillis()
        // Both events go through the decor view, so the touch follows the same dispatch as a real
        // one. UP comes 10 ms after DOWN, which keeps it a tap.
        activity.get().window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        activity.get().window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0))
        // Moving the looper clock 1 s ahead lets the gesture detector pass its double-tap wait and
        // report a single tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun theAdControlFadesOutWhileTheAdPlaysAndATapShowsItAgain() {
        startVmapPreroll()
        shadowOf(videoView()).onPreparedListener.onPrepared(null)
        idle()
        val control = player.currentControl as TouchAdControl

        // Six simulated seconds into the ad, the control is expected to have hidden itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertFalse(control.isShown)
        tap(control.view)
        assertTrue(control.isShown)
    }

    @Test
    fun theAdControlsPlayPauseButtonPausesTheAdAndPlaysItOn() {
        startVmapPreroll()
        shadowOf(videoView()).onPreparedListener.onPrepared(null)
        idle()
        // The playback controls read here are the ad's VideoViewPlayer, whose status is checked
        // after each click.
        val ad = player.getPlaybackControls() as VideoViewPlayer

        val playPause = player.currentControl!!.view.findViewById<View>(app.resources4.ViewIds.imageButton_adPlayingControl_playPause)
        playPause.performClick()
        // The first click pauses and the second plays on. Each status is checked right after its
        // click, with no idle in between.
        assertEquals(PlayerState.Status.PAUSED, ad.status)
        playPause.performClick()
        assertEquals(PlayerState.Status.PLAYING, ad.status)
    }

    @Test
    fun theVmapPrerollPlaysBeforeTheReplay() {
        val queue = startVmapPreroll()

        // Before onPrepared, the queue already holds the ad, and the view has the ad's file from
        // the VMAP.
        assertTrue(queue.currentItem is VmapVideoAd)
        assertEquals("http://127.0.0.1:${server.address.port}/ad.mp4", shadowOf(videoView()).videoURIString)
        shadowOf(videoView()).onPreparedListener.onPrepared(null)
        idle()
        // The pings go out on their own threads: the impression and start ones are awaited before the ad ends.
        awaitUntil { requests.containsAll(listOf("/impression", "/start")) }
        // The ad is completed only after impression and start have arrived, which keeps the order
        // asserted below.
        shadowOf(videoView()).onCompletionListener.onCompletion(null)
        idle()
        awaitUntil { "/complete" in requests }
        // The first three requests, in any order, are the VMAP and the two pings. complete is the
        // only request after them, so no other tracking path was hit.
        assertEquals(setOf("/vmap", "/impression", "/start"), requests.take(3).toSet())
        assertEquals(listOf("/complete"), requests.drop(3))
        // Once the ad is over, the replay plays.
        assertTrue(queue.currentItem is ReplayLayoutQueueItem)
        // After the ad, the same video view loads the replay's own asset.
        assertEquals("http://localhost/v1.mp4", shadowOf(videoView()).videoURIString)
    }

    @Test
    fun anAdInAWrapperSendsTheImpressionsOfItsOwnWrappersOnly() {
        val base = "http://127.0.0.1:${server.address.port}"
        // Builds a VAST Wrapper whose impression goes to /{id}Impression and whose tag points at
        // the given path. Id w gives /wImpression, and id c gives /cImpression.
        fun wrapper(id: String, uri: String) = """<Ad id="$id"><Wrapper><AdSystem>s</AdSystem><VASTAdTagURI>$base$uri</VASTAdTagURI><Impression>$base/${id}Impression</Impression></Wrapper></Ad>"""
        // The VMAP's preroll is a wrapper whose document holds the ad that plays, then another wrapper (whose own document is empty).
        val pages = mapOf(
            "/vmap" to """<vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap" version="1.0"><vmap:AdBreak timeOffset="start" breakType="linear" breakId="pre">
              <vmap:AdSource id="s1"><vmap:VASTAdData><VAST version="3.0">${wrapper("w", "/wrapped")}</VAST></vmap:VASTAdData></vmap:AdSource></vmap:AdBreak></vmap:VMAP>""",
            "/wrapped" to """<VAST version="3.0"><Ad id="a1"><InLine><AdSystem>s</AdSystem><AdTitle>t</AdTitle><Impression>$base/impression</Impression>
              <Creatives><Creative><Linear><Duration>00:00:10</Duration><TrackingEvents><Tracking event="complete">$base/complete</Tracking></TrackingEvents>
              <MediaFiles><MediaFile type="video/mp4" delivery="progressive" width="640" height="360">$base/ad.mp4</MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad>${wrapper("c", "/empty")}</VAST>""")
        server.createContext("/") { exchange ->
            requests.add(exchange.requestURI.path)
            // Paths missing from pages, such as /empty, get an empty body.
            val body = pages[exchange.requestURI.path].orEmpty().toByteArray()
            // A length of -1 tells HttpServer that no body follows, while 0 would mean a chunked
            // body of any length.
            exchange.sendResponseHeaders(200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
        startReplay(mapOf("videoAdServerSDKToUse" to "genericAdEngine", "prerollOn" to "1"), null,
            Bag(setOf(VastAdRequestUrlData("$base/vmap", null, null, null, null, "agent"))))

        shadowOf(videoView()).onPreparedListener.onPrepared(null)
        idle()
        // Both the inline ad's own impression and that of the wrapper around it are expected.
        awaitUntil { requests.containsAll(listOf("/impression", "/wImpression")) }
        shadowOf(videoView()).onCompletionListener.onCompletion(null)
        idle()
        awaitUntil { "/complete" in requests }
        // The c wrapper follows the ad inside the wrapped document, and its impression is expected
        // never to be requested.
        assertFalse("/cImpression" in requests)
    }

    @Test
    fun theGemiusStreamIsToldOfPlayPauseAndEnd() {
        // Logging on lets the test read the Gemius events back from ShadowLog. tearDown turns both
        // flags off again.
        com.gemius.sdk.Config.setLoggingEnabled(true)
        com.gemius.sdk.Config.setUserTrackingEnabled(true)
        val gemius = GemiusBag("cpm1", "player1", "content1", null, "prog1", "video", 60, "Episode 1", "Series", emptyMap(),
            null, null, null, null, null, null, null)
        // The Gemius bag is the video item's analytics bag. Its program id, prog1, picks out the
        // log lines read below.
        startReplay(emptyMap(), Bag(setOf(gemius)), null)

        shadowOf(videoView()).onPreparedListener.onPrepared(null)
        idle()
        // The pause between prepared and completion puts PAUSE between PLAY and COMPLETE.
        player.pause()
        idle()
        shadowOf(videoView()).onCompletionListener.onCompletion(null)
        idle()

        // Keeps the word that follows ") " in each prog1 log line, up to the next space, as the
        // event name.
        val events = ShadowLog.getLogsForTag("GemiusSDK").map { it.msg }.filter { it.contains("program=prog1") }.map { it.substringAfter(") ").substringBefore(" ") }
        // The program is closed after its end, when the player moves on.
        assertEquals(listOf("PLAY", "PAUSE", "COMPLETE"), events.take(3))
    }

    @Test
    fun leavingAPlayingReplayEntersPictureInPictureWhereItGoesOnPlaying() {
        startReplay(emptyMap(), null, null)
        shadowOf(videoView()).onPreparedListener.onPrepared(null)
        idle()
        // Paused in its control, the replay stays out of the window; played again, it goes in.
        val playPause = player.currentControl!!.view.findViewById<View>(app.resources4.ViewIds.playPauseButton_playingControl)
        playPause.performClick()
        // userLeaving sends the leave hint. With the replay paused, the screen is expected to stay
        // out of picture in picture.
        activity.userLeaving()
        assertFalse(activity.get().isInPictureInPictureMode)
        playPause.performClick()

        activity.userLeaving()
        // Once the replay plays again, the leave hint is followed by the pause step that leaving
        // brings.
        activity.pause()

        assertTrue(activity.get().isInPictureInPictureMode)
        // The replay is expected to keep playing inside the window after the pause.
        assertEquals(PlayerState.Status.PLAYING, (player.getPlaybackControls() as VideoViewPlayer).status)
    }

    @Test
    fun thePictureInPictureSeekForwardStartsFromThePlayPosition() {
        startReplay(emptyMap(), null, null)
        shadowOf(videoView()).onPreparedListener.onPrepared(null)
        idle()
        // The shadow gets a 60 000 ms duration, so the forward step from 20 000 ms stays within
        // the video.
        shadowOf(videoView()).setDuration(60_000)
        videoView().seekTo(20_000)

        // The window's seek-forward action (control type 2) goes 15 s on from where the video is.
        activity.get().sendBroadcast(Intent("pip_control").putExtra("control_type", 2))
        idle()

        // 20 000 ms plus the 15 s step gives 35 000 ms.
        assertEquals(35_000, videoView().currentPosition)
    }

    @Test
    fun theControlsUpButtonLeavesThePlayerScreen() {
        startReplay(emptyMap(), null, null)
        shadowOf(videoView()).onPreparedListener.onPrepared(null)
        idle()

        // The playing control's up button is expected to finish the activity.
        player.currentControl!!.view.findViewById<View>(app.resources4.ViewIds.imageButton_playingControl_up).performClick()
        assertTrue(activity.get().isFinishing)
    }

    @Test
    fun aPlayerErrorShowsTheErrorScreenWhoseRetryPlaysTheVideoAgain() {
        val queue = startReplay(emptyMap(), null, null)
        // The player is taken from the queue item before the error, so its status can be read
        // after the error and again after retry.
        val videoPlayer = (queue.currentItem as ReplayLayoutQueueItem).player as VideoViewPlayer
        shadowOf(videoView()).onPreparedListener.onPrepared(null)
        idle()

        // Only the error listener is fired. The player is then expected to be in ERROR, with the
        // error control in place of the playing one.
        shadowOf(videoView()).onErrorListener.onError(null, 1, -1004)
        idle()

        val control = player.currentControl as fr.m6.m6replay.media.control.widget.tornado.error.TouchErrorControl
        assertEquals(View.VISIBLE, control.view.visibility)
        val retry = control.view.findViewById<com.obnomex.tornado.widget.AlertView>(app.resources4.ViewIds.alertView_errorControl).primaryActionButton
        assertEquals(activity.get().getString(app.resources4.StringResources.all_retry), retry.text.toString())
        assertEquals(PlayerState.Status.ERROR, videoPlayer.status)
        // Retry prepares the same player again: its status becomes PREPARING, and the view loads
        // the same asset.
        retry.performClick()
        idle()
        assertEquals(PlayerState.Status.PREPARING, videoPlayer.status)
        assertEquals("http://localhost/v1.mp4", shadowOf(videoView()).videoURIString)
    }

    @Test
    fun theErrorControlsUpButtonLeavesThePlayerScreen() {
        startReplay(emptyMap(), null, null)
        shadowOf(videoView()).onPreparedListener.onPrepared(null)
        idle()
        shadowOf(videoView()).onErrorListener.onError(null, 1, -1004)
        idle()

        // The error control has its own up button, which also finishes the screen.
        player.currentControl!!.view.findViewById<View>(app.resources4.ViewIds.imageButton_errorControl_up).performClick()
        assertTrue(activity.get().isFinishing)
    }

    /** The local server answers each request with the given body and keeps its path. */
    private fun serve(body: String) {
        // Every path gets the same body and is recorded before the answer is sent.
        server.createContext("/") { exchange ->
            requests.add(exchange.requestURI.path)
            exchange.sendResponseHeaders(200, body.length.toLong())
            exchange.responseBody.write(body.toByteArray())
            exchange.close()
        }
        server.start()
    }

    @Test
    fun theHeartbeatServerIsToldOfTheVideoStartThenOfAPause() {
        // The same JSON answers both heartbeat calls, and its refToken is the session token that
        // the start's answer carries.
        serve("""{"refToken":"session1","polling":3600}""")
        val heartbeat = HeartbeatV3Data("video", "c1", "s1", 60L, null, "prog1", "v1", "svc")
        // Heartbeat v3 is turned on and pointed at the local server. The heartbeat data is the bag
        // of the video action's analytics, the fourth argument.
        startReplay(mapOf("playerHeartbeatV3Enabled" to "1", "playerHeartbeatV3BaseUrl" to "http://127.0.0.1:${server.address.port}/"),
            null, null, Bag(setOf(heartbeat)))
        // The start's answer, which holds the session token, reaches the reporter on the main thread.
        awaitUntil { requests.any { it.endsWith("/video_start") } }
        // Idling hands the start's answer to the reporter before playback is prepared.
        idle()
        shadowOf(videoView()).onPreparedListener.onPrepared(null)
        idle()
        player.pause()

        awaitUntil { requests.any { it.endsWith("/video_consuming/pause") } }
        // Only two requests reach the server, video_start and then the pause, compared by their
        // last path segment.
        assertEquals(listOf("video_start", "pause"), requests.map { it.substringAfterLast("/") })
    }

    @Test
    fun aDashAssetPlaysThroughExoPlayerWhichYouboraFollows() {
        // The Youbora data also goes in the action's analytics bag, like the heartbeat data.
        val youbora = YouboraData(false, "Episode 1", 60, "account1", null, "v1", null, null, null, null, null, null, null, null, null)
        // The server is started with no context added, so it has no handler for the manifest.
        server.start()
        // This playerParameters value replaces the default one, because keys from the right-hand
        // map win in a map sum. It names ExoPlayer for the DASH asset.
        val queue = startReplay(mapOf("playerYouboraOn" to "1", "playerCronetEngineOn" to "0", "playerReleaseOnBackgroundOn" to "0", "activateDrmCompatibility" to "0", "defaultDashUtcTimingElement" to "{}", "drmServerBaseUrl" to "http://localhost/drm/", "playerDefaultAudioLanguage" to "en", "playerParameters" to """{"p_dash_mpd":{"name":"dash","value":"exoplayer","rank":1}}"""),
            null, null, Bag(setOf(youbora)), Asset("http://127.0.0.1:${server.address.port}/v1.mpd", Quality.SD, null, "dash", "p", "mpd"))

        // The queue item's player is a DrmStreamPlayer, which the Youbora plugin is looked up on.
        val exoPlayer = (queue.currentItem as ReplayLayoutQueueItem).player as DrmStreamPlayer
        // The config's player for DASH is ExoPlayer, which is handed the manifest; Youbora's plugin reports on it.
        val plugin = exoPlayer.findPlugin(PluginHolder::class.java)!!.plugin!!
        // The plugin's accountCode option is the account code given in YouboraData.
        assertEquals("account1", plugin.options["accountCode"])
        val adapter = plugin.adapter as Exoplayer2Adapter
        // The ExoPlayer the adapter follows has the local manifest address as its current media
        // item.
        assertEquals("http://127.0.0.1:${server.address.port}/v1.mpd", adapter.player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // The server has nothing there (404): ExoPlayer's failure shows the error control.
        awaitUntil(20_000) { player.currentControl is fr.m6.m6replay.media.control.widget.tornado.error.TouchErrorControl }
        assertTrue(player.currentControl is fr.m6.m6replay.media.control.widget.tornado.error.TouchErrorControl)
    }

    /**
     * As a companion function, it needs no test instance, because the server and the request list
     * are passed in.
     */
    companion object {
        /** Serves on [server] a VMAP (at /vmap) whose preroll is one VAST ad, with a click-through or a click tracking only, keeping each request's path in [requests]. */
        fun serveVmapPreroll(server: HttpServer, requests: MutableList<String>, clickThrough: Boolean = true) {
            val base = "http://127.0.0.1:${server.address.port}"
            // One linear ad break at start, holding one inline VAST 3.0 ad with impression, start
            // and complete trackers and a 10-second mp4 file, all on the local base address.
            val vmap = """<vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap" version="1.0">
              <vmap:AdBreak timeOffset="start" breakType="linear" breakId="pre"><vmap:AdSource id="s1"><vmap:VASTAdData>
                <VAST version="3.0"><Ad id="a1"><InLine><AdSystem>s</AdSystem><AdTitle>t</AdTitle><Impression>$base/impression</Impression>
                  <Creatives><Creative><Linear><Duration>00:00:10</Duration>
                    <TrackingEvents><Tracking event="start">$base/start</Tracking><Tracking event="complete">$base/complete</Tracking></TrackingEvents>
                    <VideoClicks>${if (clickThrough) "<ClickThrough>$base/offer</ClickThrough>" else "<ClickTracking>$base/click</ClickTracking>"}</VideoClicks>
                    <MediaFiles><MediaFile type="video/mp4" delivery="progressive" width="640" height="360">$base/ad.mp4</MediaFile></MediaFiles>
                  </Linear></Creative></Creatives></InLine></Ad></VAST>
              </vmap:VASTAdData></vmap:AdSource></vmap:AdBreak></vmap:VMAP>"""
            server.createContext("/") { exchange ->
                requests.add(exchange.requestURI.path)
                // Only /vmap returns the document. Every other path, pings and the media file
                // included, gets status 200 with an empty body.
                val body = (if (exchange.requestURI.path == "/vmap") vmap else "").toByteArray()
                exchange.sendResponseHeaders(200, if (body.isEmpty()) -1 else body.size.toLong())
                exchange.responseBody.write(body)
                exchange.close()
            }
            // The server starts here, so callers only add contexts after this call, as the card
            // test does with /layout/.
            server.start()
        }
    }
}
