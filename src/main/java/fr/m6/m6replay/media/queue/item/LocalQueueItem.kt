/*
 * Plays a downloaded item through LocalExoPlayerComponent, using a LocalResource keyed by the
 * content id. start optionally attaches a Youbora plugin, publishes media-session metadata, runs
 * the base start and then hands the player to the picture-in-picture controller. attachListeners
 * fills the replay control from the same PlayerContent, and onStatusChanged keeps the controller
 * informed. onStop cancels this id in the downloader, and the nested Factory binds shared
 * dependencies to one PlayerContent.
 */
package fr.m6.m6replay.media.queue.item

import app.config.sources.RemoteConfig
import app.control.ChapterControlContent
import app.content3.Chapter2
import app.util4.buildIconArray
import com.obnomex.component.layout.model.ContentAdvisory
import com.obnomex.component.layout.domain.core.model.player.ChapterType
import java.util.concurrent.TimeUnit
import config.Config
import com.squareup.moshi.Moshi
import player.PlayerComponent
import app.content3.PlayerContent
import app.control.ReplayControlContent
import download.DownloadManager2
import fr.m6.m6replay.media.MediaFragment
import fr.m6.m6replay.media.component.LocalExoPlayerComponent
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.media.youbora.YouboraData
import javax.inject.Inject
import app.pictureinpicture.PipContent
import app.pictureinpicture.LocalController
import app.playback.util.createYouboraPlugin
import player.ReplayControl
import ad.playback.AbstractPlayerSession
import app.resource.LocalResource
import app.resource.MediaSourceItem
import player.content.MediaSessionContent

/**
 * statusTracker may be null; then the picture-in-picture calls are skipped and isEnabled returns
 * false.
 */
class LocalQueueItem(
    private val playerConfig: RemoteConfig,
    private val config: Config,
    private val playerContent: PlayerContent,
    private val videoDownloader: DownloadManager2,
    private val statusTracker: LocalController?
) : AbstractPlayerSession<LocalResource>(null) {

    override fun attachListeners() {
        // Returns without showing anything when either the controller or the player is absent; a
        // controller that is not a MediaFragment makes the cast below throw.
        val fragment = controller ?: return
        val player = this.player ?: return
        (fragment as MediaFragment).showPlayerControl(ReplayControl::class.java, this, player) {
            with(playerContent) {
                // Each chapter span comes from the first chapter whose type equals that
                // ChapterType name. A missing chapter gives null.
                it.onReplayControlContent(
                    ReplayControlContent(
                        title = title,
                        extraTitle = extraTitle,
                        intro = chapters.firstOrNull { chapter -> chapter.type == ChapterType.INTRO.name }?.toChapterControlContent(),
                        opening = chapters.firstOrNull { chapter -> chapter.type == ChapterType.OPENING_CREDITS.name }?.toChapterControlContent(),
                        ending = chapters.firstOrNull { chapter -> chapter.type == ChapterType.ENDING_CREDITS.name }?.toChapterControlContent(),
                        // Downloaded content plays from the device, so it is not offered for casting.
                        chromecast = false,
                        contentAdvisory = advisory?.let { contentAdvisory ->
                            ContentAdvisory(
                                contentAdvisory.title,
                                contentAdvisory.advisoryDescription,
                                contentAdvisory.icons.buildIconArray()
                            )
                        },
                        persistentIcons = persistentIcons.buildIconArray().filterNotNull(),
                        pictureInPicture = pictureInPicture
                    )
                )
            }
        }
    }

    /**
     * The plugin exists only when remote config enables casting, a context is available and the
     * metadata holds a "youbora_data" entry that Moshi parses into YouboraData; otherwise it is
     * null.
     */
    override fun start() {
        val context = controller?.context
        val plugin = if (playerConfig.isCastEnabled && context != null) {
            Moshi.Builder().build().adapter(YouboraData::class.java).let { jsonAdapter ->
                playerContent.playerMetadata["youbora_data"]?.let { jsonAdapter.fromJson(it) }
            }?.let {
                // context comes from the controller, so the controller exists here.
                val activity = (controller as MediaFragment).activity
                // context is smart-cast by the non-null check in the condition above.
                createYouboraPlugin(
                    activity, context, it, playerContent.asset.reference,
                    "local", config
                ).apply { options["enabled"] = true }
            }
        } else {
            null
        }
        // Nothing is attached when either the plugin or the session is null.
        plugin?.let { session?.attach(it) }

        // Metadata is set before super.start so the base start already sees it.
        metadata = MediaSessionContent(
            availableActions = ITEM_ID,
            title = playerContent.title,
            description = playerContent.contentDescription,
            subtitle = playerContent.extraTitle
        )
        super.start()

        // Runs after super.start; with no controller the activity passed is null, and the call
        // still happens.
        statusTracker?.attach(
            (controller as MediaFragment?)?.activity,
            player,
            PipContent.Local(playerContent.pictureInPicture)
        )
    }

    /**
     * The same id is later passed to the downloader's cancel in onStop.
     */
    override fun createResource(): LocalResource = LocalResource(playerContent.id)

    /**
     * Without a tracker this is false; otherwise the tracker decides from the player's status,
     * which is null when there is no player.
     */
    override fun isEnabled(): Boolean = statusTracker?.isAutoEnterEnabled(player?.status) ?: false

    override fun getResourceClass(): Class<out PlayerComponent<LocalResource>> =
        LocalExoPlayerComponent::class.java

    override fun onStatusChanged(playerState: PlayerState, status: PlayerState.Status) {
        // The base class handles the status first, then the tracker receives it with the current
        // activity.
        super.onStatusChanged(playerState, status)
        statusTracker?.updateParams(
            (controller as MediaFragment?)?.activity,
            status
        )
    }

    override fun onStop() {
        super.onStop()
        videoDownloader.cancel(playerContent.id)
    }

    /**
     * Hides the control shown in attachListeners; with no controller this does nothing.
     */
    override fun release() {
        (controller as MediaFragment?)?.hideControl()
    }

    /**
     * Holds the injected dependencies once; create places playerContent third in the item's
     * constructor, between config and the downloader.
     */
    class Factory @Inject constructor(
        val playerConfig: RemoteConfig,
        val config: Config,
        val videoDownloader: DownloadManager2,
        val statusTracker: LocalController?
    ) {
        fun create(playerContent: PlayerContent): LocalQueueItem =
            LocalQueueItem(playerConfig, config, playerContent, videoDownloader, statusTracker)
    }

    companion object {
        /**
         * Passed as availableActions in the media-session metadata built in start.
         */
        private const val ITEM_ID = 847L

        // Chapter bounds are in seconds; the control works in milliseconds, so 30 becomes 30000.
        private fun Chapter2.toChapterControlContent() = ChapterControlContent(
            TimeUnit.SECONDS.toMillis(tcStart.toLong()),
            TimeUnit.SECONDS.toMillis(tcEnd.toLong())
        )
    }
}
