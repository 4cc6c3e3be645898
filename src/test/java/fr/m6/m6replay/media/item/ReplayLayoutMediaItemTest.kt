package fr.m6.m6replay.media.item

import android.media.MediaDrm
import android.os.Looper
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
import com.obnomex.component.layout.model.player.Features
import com.obnomex.component.layout.model.player.Images
import com.obnomex.component.layout.model.player.Progress
import com.obnomex.component.layout.model.player.Video
import fr.m6.m6replay.fragment.PlayerFragment
import fr.m6.m6replay.media.MediaPlayerActivity
import fr.m6.m6replay.media.queue.PlaybackQueue
import fr.m6.m6replay.media.queue.item.ReplayLayoutQueueItem
import hu.welnovik.android.rtlmost.Application
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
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

    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    @Test
    fun thePlayerPlaysTheReplayLayoutsVideo() {
        // The app launch config names the player of the asset's type.
        BaseApplication.getInstance().scope.getInstance(ConfigStateListener::class.java).onConfigStateChanged(
            mapOf("applaunchReloadTime" to "3600", "playerYouboraOn" to "0", "prerollOn" to "0", "playerHeartbeatV2Enabled" to "0", "playerStoryboardEnabled" to "0", "videoAdServerSDKToUse" to "",
                "middlewareBaseUrl" to "http://localhost/middleware/", "smadProhibStart" to "", "smadProhibStop" to "", "contentRatingParentalControlMaxLevelCode" to "", "contentRatingWarningLevelCode" to "",
                "playerParameters" to """{"p_mp4_mp4":{"name":"mp4","value":"native","rank":1}}"""), emptySet()
        )
        val theme = Theme(null, null, null, null)
        val video = Video(
            Images(null, null, null, null), emptyList(),
            listOf(Asset("http://localhost/v1.mp4", Quality.SD, null, "mp4", "p", "mp4")),
            Progress("", "", null, null), Features(false, false, null), 60L, null
        )
        val videoItem = VideoItem(
            Action("Play", null, Target.App.Play("main"), null), null, "v1", null, emptyList(), null, null,
            "Episode 1", null, null, null, video
        )
        // The player block also holds the next episode's card.
        val next = ClassicItem(
            action = Action("Play", null, Target.Layout("main", "video", "v2"), null), secondaryActions = emptyList(), analytics = null, id = "v2",
            actionLinks = emptyList(), bookmark = null, description = null, icons = emptyList(), image = null,
            secondaryImage = null, progressBar = null, title = "Episode 2", extraTitle = null, color = null, details = null,
            extraDetails = null, highlight = null, extraHighlight = null, incentive = null, logo = null, contentAdvisory = null
        )
        val block = Block(null, "f", "b1", theme, null, "t", BlockContent(listOf(videoItem, next), Pagination(2, null, 2), "Player"), null)
        val layout = Layout(listOf(block), Entity("v1", EntityMetadata("c", "t"), "video"), LayoutMetadata("l", theme, "t", Branding(null, null)), null, null)

        val intent = MediaPlayerActivity.createIntent(ApplicationProvider.getApplicationContext(), ReplayLayoutMediaItem("main", layout))
        val activity = Robolectric.buildActivity(MediaPlayerActivity::class.java, intent).setup().get()
        val player = (activity.supportFragmentManager.findFragmentByTag("TAG_PLAYER_FRAGMENT") as PlayerFragment).createdPlayer!!

        // The queue is built on a background thread and handed to the player on the main one.
        val deadline = System.currentTimeMillis() + 10_000
        while ((player.queue as PlaybackQueue?)?.currentItem !is ReplayLayoutQueueItem && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The replay's queue item plays the layout video's asset in the player the config names.
        val item = (player.queue as PlaybackQueue).currentItem as ReplayLayoutQueueItem
        assertEquals("http://localhost/v1.mp4", shadowOf((item.player as VideoViewPlayer).videoView).videoURIString)
    }
}
