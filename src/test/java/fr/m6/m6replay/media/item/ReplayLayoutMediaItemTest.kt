package fr.m6.m6replay.media.item

import android.media.MediaDrm
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.res3.StringResources
import android.widget.RadioButton
import androidx.core.view.children
import app.resources4.ViewIds
import audio.AudioTrackProvider
import androidx.test.core.app.ApplicationProvider
import app.config.sources.ConfigStateListener
import app.resources4.BaseApplication
import com.obnomex.component.layout.domain.core.model.player.Quality
import com.obnomex.component.layout.model.Action
import com.obnomex.component.layout.model.Block
import com.obnomex.component.layout.model.BlockContent
import com.obnomex.component.layout.model.ClassicItem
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
import com.obnomex.component.layout.model.player.Drm
import com.obnomex.component.layout.model.player.DrmConfig
import com.obnomex.component.layout.domain.core.model.player.DrmType
import com.obnomex.component.layout.model.player.Features
import com.obnomex.component.layout.model.player.Images
import com.obnomex.component.layout.model.player.Progress
import com.obnomex.component.layout.model.player.Video
import com.squareup.picasso.PicassoProvider
import fr.m6.m6replay.feature.track.preferred.TrackPreferences
import fr.m6.m6replay.fragment.PlayerFragment
import fr.m6.m6replay.media.MediaFragment
import fr.m6.m6replay.media.MediaPlayerActivity
import fr.m6.m6replay.media.control.widget.tornado.replay.view.TornadoTouchReplayControl
import fr.m6.m6replay.media.control.widget.tornado.error.TouchErrorControl
import fr.m6.m6replay.media.control.widget.TouchParentalCodeControl
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.media.player.plugin.audio.AudioRole
import fr.m6.m6replay.media.player.plugin.audio.AudioTrack
import fr.m6.m6replay.media.player.plugin.audio.DefaultAudioTrack
import fr.m6.m6replay.media.queue.PlaybackQueue
import fr.m6.m6replay.media.queue.item.ReplayLayoutQueueItem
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import tracks.BaseTrackSelection
import tracks.TrackSelection
import videoplayer.VideoViewPlayer

/** A replay destination of the home screen, played by the player screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ReplayLayoutMediaItemTest.SoftwareWidevine::class])
class ReplayLayoutMediaItemTest {

    /** The host's Widevine answers no security level; a device without hardware DRM answers L3. */
    @Implements(MediaDrm::class)
    class SoftwareWidevine {
        @Implementation
        fun getPropertyString(name: String): String = if (name == "securityLevel") "L3" else ""
    }

    private lateinit var activity: ActivityController<MediaPlayerActivity>

    @After
    fun tearDown() {
        // The screen is closed, so that no work it started (the next episode's layout, the splash timer) ends in the next test.
        if (::activity.isInitialized) activity.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        BagJsonAdapter.registry.clear()
    }

    @Test
    fun thePlayerPlaysTheReplayLayoutsVideo() {
        val (_, item) = startReplay()
        // The replay's queue item plays the layout video's asset in the player the config names.
        assertEquals("http://localhost/v1.mp4", shadowOf((item.player as VideoViewPlayer).videoView).videoURIString)
    }

    @Test
    fun theReplayShowsItsControlWhosePlayPauseButtonPausesThePlayer() {
        val (player, item) = startReplay()
        val videoPlayer = item.player as VideoViewPlayer
        // The video gets ready and plays; once the splash is over the queue item puts its control over the player.
        shadowOf(videoPlayer.videoView).onPreparedListener.onPrepared(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PlayerState.Status.PLAYING, videoPlayer.status)
        val control = player.currentControl as TornadoTouchReplayControl

        control.view.findViewById<View>(ViewIds.playPauseButton_playingControl).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(PlayerState.Status.PAUSED, videoPlayer.status)
    }

    @Test
    fun theControlShowsWhenTheSplashEndsEvenIfTheScreenWasPausedDuringIt() {
        val (player, item) = startReplay()
        // The video gets ready, which starts the splash timer; the screen is left and comes back before it runs out.
        shadowOf((item.player as VideoViewPlayer).videoView).onPreparedListener.onPrepared(null)
        player.onPause()
        player.onResume()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(player.currentControl is TornadoTouchReplayControl)
        // Coming back does not play the video again: it stays paused under its control.
        assertEquals(PlayerState.Status.PAUSED, (item.player as VideoViewPlayer).status)
    }

    /** The audio tracks of a player that has them (ExoPlayer's AudioPreferences in the app). */
    class AudioTracks(override val trackList: List<AudioTrack>) : BaseTrackSelection<AudioTrack>(), AudioTrackProvider {
        override val selectedTrack get() = trackList[0]
        var language: String? = null
        override fun selectLanguage(language: String) { this.language = language }
        override fun setPreferredRole(role: AudioRole) {}
        override fun addListener(listener: TrackSelection.TrackProviderListener<in AudioTrack>) {
            // As ExoPlayer's tracks do, a new listener gets the current list and selection.
            listener.onTrackListChanged(trackList)
            listener.onSelectedTrackChanged(selectedTrack)
        }
    }

    @Test
    fun theControlsFastForwardButtonSeeksFifteenSecondsOn() {
        val (player, item) = startReplay()
        val videoView = (item.player as VideoViewPlayer).videoView
        shadowOf(videoView).onPreparedListener.onPrepared(null)
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(videoView).setDuration(60_000)
        videoView.seekTo(20_000)

        (player.currentControl as TornadoTouchReplayControl).view.findViewById<View>(ViewIds.imageButton_playingControl_3).performClick()

        assertEquals(35_000, videoView.currentPosition)
    }

    @Test
    fun anAudioTrackChosenInTheControlIsSavedAndApplied() {
        val (player, item) = startReplay()
        val videoPlayer = item.player as VideoViewPlayer
        val audio = AudioTracks(listOf(DefaultAudioTrack(0, "a1", "en", AudioRole.NONE), DefaultAudioTrack(1, "a2", "fr", AudioRole.NONE)))
        videoPlayer.addPlugin(audio)
        shadowOf(videoPlayer.videoView).onPreparedListener.onPrepared(null)
        shadowOf(Looper.getMainLooper()).idle()
        val control = player.currentControl as TornadoTouchReplayControl

        // The tracks button opens the track chooser, which lists the player's audio tracks.
        control.playingControlView.tracksButton.performClick()
        assertEquals(View.VISIBLE, control.playingControlView.trackChooserView.visibility)
        control.playingControlView.trackChooserView.audioRadioGroup!!.children.map { it as RadioButton }.first { it.text == "French" }.performClick()

        assertEquals("fr", player.scope.getInstance(TrackPreferences::class.java).preferredAudioLanguage)
        assertEquals("fr", audio.language)
    }

    @Test
    fun aReplayWhosePlayerBlockHoldsOnlyItsVideoPlaysIt() {
        val (_, item) = startReplay(withNext = false)
        assertEquals("http://localhost/v1.mp4", shadowOf((item.player as VideoViewPlayer).videoView).videoURIString)
    }

    @Test
    fun theEndOfTheVideoPlaysTheLayoutsNextVideo() {
        val (player, item) = startReplay()
        val videoPlayer = item.player as VideoViewPlayer
        shadowOf(videoPlayer.videoView).onPreparedListener.onPrepared(null)
        shadowOf(Looper.getMainLooper()).idle()

        shadowOf(videoPlayer.videoView).onCompletionListener.onCompletion(null)
        shadowOf(Looper.getMainLooper()).idle()

        // The player block's next item (Target.Layout main/video/v2) is loaded into the player.
        assertEquals("v2", (player.currentItem as ReplayLayoutMediaItem).getEntityId())
    }

    @Test
    fun aVideoLockedBehindAdvertisingConsentShowsTheConsentMessage() {
        val player = openReplay(Target.Lock.RequireAdvertisingConsentLock(Target.App.Play("main")))
        shadowOf(Looper.getMainLooper()).idle()

        // The error control explains the lock; its button leads to the consent settings.
        val control = player.currentControl as TouchErrorControl
        fun texts(view: View): List<CharSequence> = if (view is ViewGroup) view.children.flatMap { texts(it) }.toList() else listOfNotNull((view as? TextView)?.text)
        assertTrue(texts(control.view).any { it.toString() == player.activity.getString(StringResources.accountConsentLock_privacySettings_message) })
    }

    @Test
    fun aVideoLockedBehindAParentalCodeShowsTheCodeControl() {
        val player = openReplay(Target.Lock.ParentalCodeLock(Target.App.Play("main")))
        shadowOf(Looper.getMainLooper()).idle()

        // The parental-code control takes the player, with the field the code is typed in.
        val control = player.currentControl as TouchParentalCodeControl
        assertEquals(View.VISIBLE, control.view.findViewById<View>(ViewIds.codeInputView_parentalCode).visibility)
    }

    /** A device with hardware DRM answers L1. */
    @Implements(MediaDrm::class)
    class HardwareWidevine {
        @Implementation
        fun getPropertyString(name: String): String = if (name == "securityLevel") "L1" else ""
    }

    @Test
    @Config(shadows = [HardwareWidevine::class])
    fun aVideoWhoseOnlyAssetNeedsHardwareDrmPlaysOnADeviceThatHasIt() {
        // The asset may fall back to one with software DRM, but the video has no other asset.
        val drm = Drm(DrmType.HARDWARE, DrmConfig("c", "p", "main", "v1", "video", "u", "t"))
        val player = openReplay(Target.App.Play("main"), drm = drm)
        val item = (player.queue as PlaybackQueue).currentItem as ReplayLayoutQueueItem
        assertEquals("http://localhost/v1.mp4", shadowOf((item.player as VideoViewPlayer).videoView).videoURIString)
    }

    private fun startReplay(withNext: Boolean = true): Pair<MediaFragment, ReplayLayoutQueueItem> {
        val player = openReplay(Target.App.Play("main"), withNext)
        return player to (player.queue as PlaybackQueue).currentItem as ReplayLayoutQueueItem
    }

    private fun openReplay(target: Target, withNext: Boolean = true, drm: Drm? = null): MediaFragment {
        // The app launch config names the player of the asset's type.
        BaseApplication.getInstance().scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(
            mapOf("applaunchReloadTime" to "3600", "defaultTimerNextVideo" to "0", "playerYouboraOn" to "0", "prerollOn" to "0", "playerHeartbeatV2Enabled" to "0", "playerStoryboardEnabled" to "0", "playerHeartbeatV3Enabled" to "0", "videoAdServerSDKToUse" to "", "nbMaxRoll" to "0", "chaprollOn" to "0", "playerPictureInPictureEnabled" to "0", "nbPlayerErrorBeforeContact" to "0", "playerErrorContactFreezeInterval" to "0",
                "middlewareBaseUrl" to "http://localhost/middleware/", "smadProhibStart" to "", "smadProhibStop" to "", "contentRatingParentalControlMaxLevelCode" to "", "contentRatingWarningLevelCode" to "", "playerDefaultAudioLanguage" to "en",
                "playerParameters" to """{"p_mp4_mp4":{"name":"mp4","value":"native","rank":1}}"""), emptySet()
        )
        val theme = Theme(null, null, null, null)
        val video = Video(
            Images(null, null, null, null), emptyList(),
            listOf(Asset("http://localhost/v1.mp4", Quality.SD, drm, "mp4", "p", "mp4")),
            Progress("", "", null, null), Features(false, false, null), 60L, null
        )
        val videoItem = VideoItem(
            Action("Play", null, target, null), null, "v1", null, emptyList(), null, null,
            "Episode 1", null, null, null, video
        )
        // The player block also holds the next episode's card.
        val next = ClassicItem(
            action = Action("Play", null, Target.Layout("main", "video", "v2"), null), secondaryActions = emptyList(), analytics = null, id = "v2",
            actionLinks = emptyList(), bookmark = null, description = null, icons = emptyList(), image = null,
            secondaryImage = null, progressBar = null, title = "Episode 2", extraTitle = null, color = null, details = null,
            extraDetails = null, highlight = null, extraHighlight = null, incentive = null, logo = null, contentAdvisory = null
        )
        val block = Block(null, "f", "b1", theme, null, "t", BlockContent(listOfNotNull(videoItem, next.takeIf { withNext }), Pagination(2, null, 2), "Player"), null)
        val layout = Layout(listOf(block), Entity("v1", EntityMetadata("c", "t"), "video"), LayoutMetadata("l", theme, "t", Branding(null, null)), null, null)

        // Picasso, which the end screens clear their images with (at the end of the video and when the screen closes), gets its context.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val intent = MediaPlayerActivity.createIntent(ApplicationProvider.getApplicationContext(), ReplayLayoutMediaItem("main", layout))
        activity = Robolectric.buildActivity(MediaPlayerActivity::class.java, intent).setup()
        val player = (activity.get().supportFragmentManager.findFragmentByTag("TAG_PLAYER_FRAGMENT") as PlayerFragment).createdPlayer!!

        // The queue is built on a background thread and handed to the player on the main one.
        val deadline = System.currentTimeMillis() + 10_000
        while (player.queue == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return player
    }

    @Test
    fun thePlayPauseButtonIsBackWhenASeekOnTheBarEnds() {
        val (player, item) = startReplay()
        shadowOf((item.player as VideoViewPlayer).videoView).onPreparedListener.onPrepared(null)
        shadowOf(Looper.getMainLooper()).idle()
        val view = (player.currentControl as TornadoTouchReplayControl).playingControlView

        // The user drags the bar's thumb and lets it go: the controls hidden during the drag come back.
        val seekBar = view.seekBar
        shadowOf(seekBar).onSeekBarChangeListener.onStartTrackingTouch(seekBar)
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)

        assertEquals(View.VISIBLE, view.playPauseButton.visibility)
    }
}
