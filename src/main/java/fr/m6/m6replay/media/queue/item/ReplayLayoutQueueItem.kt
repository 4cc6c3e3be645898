/*
 * Plays one replay video as an item of the media queue. It builds the player resource from the
 * asset URI, the resume position and the DRM config, and it attaches reporter and heartbeat
 * plugins. Once both the controller and the player exist, it passes the title, chapters and
 * next-video data to the replay control. Player state changes lead to a retry or an error display,
 * and they are forwarded to the tagging plan and to the optional picture-in-picture controller.
 * The resume position is fixed once at construction, and both the plugin list and the resource
 * read it later.
 */
package fr.m6.m6replay.media.queue.item

import android.content.Context
import com.obnomex.component.layout.domain.core.model.player.ChapterType
import com.obnomex.component.layout.model.player.Chapter
import app.config.sources.RemoteConfig
import app.control.ChapterControlContent
import com.obnomex.component.layout.model.Target
import app.control.NextVideoControlContent
import app.control.ReplayControlContent
import app.tracking2.PlayerErrorListener as PlayerTaggingPlan
import fr.m6.m6replay.helper.session.HeartbeatV2Data
import fr.m6.m6replay.helper.session.SessionManagerFactory
import fr.m6.m6replay.media.MediaFragment
import fr.m6.m6replay.media.SplashDescriptor
import fr.m6.m6replay.media.SplashDescriptorFactory
import fr.m6.m6replay.media.item.ReplayLayoutMediaItem
import fr.m6.m6replay.media.player.MediaPlayerError
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.media.queue.Queue
import fr.m6.m6replay.media.player.PlaybackControls
import app.player4.PlayerAttachable
import player.ReporterRegistry as ReplayLayoutReporterCreator
import fr.m6.m6replay.media.reporter.heartbeat.HeartbeatReporterFactory
import fr.m6.m6replay.media.reporter.session.SessionReporterFactory
import heartbeat.HeartbeatV2Session
import app.loader2.ReplayLoader
import heartbeat.reporter.HeartbeatReporter
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.playback.util.toLiveMetadata
import player.content.MediaSessionContent
import player.content.LayoutDrmMetaData
import player.content.ReplayContent
import player.ReplayControl
import ad.playback.AbstractQueuePlayer
import app.pictureinpicture.ReplayController
import app.resource.UriResource
import app.heartbeat.HeartbeatTracker
import com.npaw.youbora.lib6.plugin.Plugin as MediaItem2

/**
 * tracker and playerReporter may be null; every use goes through a safe call, so when either is
 * missing its step is simply skipped.
 */
class ReplayLayoutQueueItem(
    descriptor: SplashDescriptor,
    private val content: ReplayContent,
    private val tracker: MediaItem2?,
    playerConfig: RemoteConfig,
    private val sessionReporterFactory: SessionReporterFactory,
    private val sessionManagerFactory: SessionManagerFactory,
    private val reporterCreator: ReplayLayoutReporterCreator,
    private val playerTaggingPlan: PlayerTaggingPlan,
    private val playerReporter: ReplayController?,
    private val heartbeatReporterFactory: HeartbeatReporterFactory,
) : AbstractQueuePlayer(descriptor, playerConfig) {

    init {
        // tcResume is in seconds and a missing value counts as 0, so 90 becomes 90000 ms and null
        // becomes 0 ms.
        val resumePosition =
            TimeUnit.SECONDS.toMillis(content.videoItem.video.progress.tcResume?.toLong() ?: 0L)
        // A negative resume value is clamped to 0, so the later resumePosition > 0 checks treat it
        // as a start from the beginning.
        this.resumePosition = resumePosition.coerceAtLeast(0L)
    }

    /**
     * Builds a new plugin list in a fixed order: one reporter per registered factory, then the
     * playback controls when a media unit exists, then the Heartbeat V2 tracker and the heartbeat
     * reporter when their config flags are set.
     */
    override fun createPlugins(): List<PlayerAttachable> {
        val plugins = mutableListOf<PlayerAttachable>()

        // Each factory gets the layout entity type and id, the video item and the asset URI, so
        // there are exactly as many reporters as factories.
        plugins.addAll(
            reporterCreator.factories.map { it.createReporter(
                content.layout.entity.type,
                content.layout.entity.id,
                content.videoItem,
                content.assetContent.uri
            ) }
        )

        // Replay content
        content.mediaUnit?.let {
            // The third argument says whether playback resumes from a saved position; with a
            // resumePosition of 0 it is false.
            plugins.addAll(
                PlaybackControls.create(
                    it,
                    null,
                    resumePosition > 0
                )
            )
        }

        if (breakSource != null) {
            plugins.addAll(ArrayList())
        }

        // Heartbeat V2 session tracking (isDebugMode holds the config's "playerHeartbeatV2Enabled")
        if (playerConfig.isDebugMode) {
            var heartbeatTracker: HeartbeatTracker? = null
            if (playerConfig.isEnabled()) {
                // Only the first analytics entry of type HeartbeatV2Data is used; with no action
                // or no analytics, the tracker stays null.
                val heartbeatV2Data = content.videoItem.action?.analytics?.firstOfType(HeartbeatV2Data::class.java)
                if (heartbeatV2Data != null) {
                    val sessionData = heartbeatV2Data.session
                    val serviceCode = sessionData.serviceCode
                    val channelCode = sessionData.channelCode
                    val platformCode = sessionData.platformCode
                    val videoId = sessionData.videoId
                    val clipDuration = sessionData.clipDuration
                    val clipType = sessionData.clipType
                    val clipId = sessionData.clipId
                    // A session is built only when all seven required fields are non-null, while
                    // programId and episodeId may be null; a single missing field drops the
                    // heartbeat tracker without any error.
                    val heartbeatSession =
                        if (serviceCode != null && channelCode != null && platformCode != null && videoId != null && clipDuration != null && clipType != null && clipId != null) {
                            HeartbeatV2Session(
                                serviceCode,
                                channelCode,
                                platformCode,
                                videoId,
                                clipDuration,
                                clipType,
                                clipId,
                                sessionData.programId,
                                sessionData.episodeId
                            )
                        } else {
                            null
                        }
                    if (heartbeatSession != null) {
                        val uri = content.assetContent.uri.toString()
                        // The loader takes its ids from the built session, the uid fields from the
                        // raw session data, the asset URI as a string, and the session manager's
                        // current session data.
                        val loader = ReplayLoader(
                            null,
                            sessionData.uid,
                            sessionData.uidType,
                            heartbeatSession.programId,
                            heartbeatSession.clipId,
                            heartbeatSession.clipType,
                            heartbeatSession.videoId,
                            heartbeatSession.clipDuration,
                            heartbeatSession.serviceCode,
                            uri,
                            sessionManagerFactory.sessionData
                        )
                        // This item becomes the loader's callback, and the tracker that wraps the
                        // loader is the plugin that gets added.
                        loader.startWorker()
                        loader.callback = this
                        heartbeatTracker = HeartbeatTracker(loader)
                    }
                }
            }
            heartbeatTracker?.let { plugins.add(it) }
        }
        // Heartbeat reporting (isRememberPosition holds the config's "playerHeartbeatV3Enabled")
        if (playerConfig.isRememberPosition) {
            // Added whenever Heartbeat V3 is enabled, independently of the Heartbeat V2 branch, so
            // both plugins can be present together.
            plugins.add(
                HeartbeatReporter(
                    heartbeatReporterFactory.startUseCase,
                    heartbeatReporterFactory.consumingUseCase,
                    content.videoItem,
                    this
                )
            )
        }

        return plugins
    }

    /**
     * The component class comes from the asset content rather than being fixed here.
     */
    override fun getResourceClass() =
        content.assetContent.playerComponentClass

    /**
     * The resource starts at resumePosition; DRM metadata is attached only when the asset has a
     * DRM config and is null otherwise, and the software-DRM flag comes from the content.
     */
    override fun createResource(): UriResource =
        UriResource(
            content.assetContent.uri,
            resumePosition,
            content.assetContent.asset.drm
                ?.config
                ?.let { LayoutDrmMetaData(it) },
            content.isSoftwareDrm
        )

    override fun onQueueStatusChanged(status: Queue.Status) {

        when (status) {
            // Once the queue completes, the picture-in-picture controller is attached again to the
            // fragment's activity and player with live metadata; other statuses reach only the
            // base class.
            Queue.Status.COMPLETED -> {
                playerReporter?.attach(
                    (controller as MediaFragment?)?.activity,
                    player,
                    content.toLiveMetadata()
                )
            }
            else -> {
                // Do nothing
            }
        }
        super.onQueueStatusChanged(status)
    }

    /**
     * With lastPosition at 10000, a position of 9200 is reported because it is 800 ms back, while
     * 8500 is not because it is 1500 ms back; the base class is notified either way.
     */
    override fun onQueuePositionChanged(position: Long) {
        // Report only when moving forward or when going back by at most one second
        if (position > lastPosition || (lastPosition - position) <= 1000L){
            playerReporter?.onPosition((controller as MediaFragment?)?.mediaPlayer)
        }
        super.onQueuePositionChanged(position)
    }

    override fun startPlayback() {
        // Nothing is loaded until both the controller and the player exist.
        val item = controller ?: return
        val playerController = player ?: return
        (item as MediaFragment).showPlayerControl(ReplayControl::class.java, this, playerController) { control ->

            with(content.videoItem) {
                // Chapters are looked up by type: for intro, opening credits and ending credits,
                // only the first matching chapter counts, and a missing one gives a null range.
                control.onReplayControlContent(
                    ReplayControlContent(
                        content.layout,
                        title,
                        extraTitle,
                        description,
                        video.duration?.toString(),
                        video.chapters
                            .firstOrNull { it.type == ChapterType.INTRO }
                            ?.toRange(),
                        content.videoItem.video.chapters
                            .firstOrNull { it.type == ChapterType.OPENING_CREDITS }
                            ?.toRange(),
                        content.videoItem.video.chapters
                            .firstOrNull { it.type == ChapterType.ENDING_CREDITS }
                            ?.toRange(),
                        video.features.chromecast,
                        content.layout.entity,
                        contentAdvisory,
                        advertising,
                        ((content.classicItem)?.let { classicItem ->
                            val currentImageId = image?.id
                            // The next-video card appears only when the classic item's action
                            // targets a layout; any other target, or no classic item, leaves it
                            // null. The current image id is passed alongside the next one.
                            val nextTarget = classicItem.action?.target
                            if (nextTarget is Target.Layout) {
                                NextVideoControlContent(
                                    classicItem.title,
                                    classicItem.extraTitle,
                                    classicItem.details,
                                    classicItem.image?.id,
                                    currentImageId,
                                    nextTarget
                                )
                            } else {
                                null
                            }
                        }),
                        content.videoItem.video.persistentIcons?.filterNotNull(),
                        content.videoItem.video.features.pictureInPicture,
                        content.videoItem.action?.analytics,
                        content.videoItem.video.images.storyboard
                    )
                )
            }

        }
    }

    override fun onStop() {
        super.onStop()
        // The tagging plan hears about the release only after the base stop has run.
        playerTaggingPlan.onPlayerReleased(
            content.layout.entity.type,
            content.layout.entity.id,
            content.layout.analytics
        )
    }

    override fun onPlaybackError(mediaPlayerError: MediaPlayerError.ConcurrencyError) {
        // The DRM kind is written to the tracker options before the error is tagged; the playing
        // flag passed along is false when there is no media player.
        trackDrm()
        playerTaggingPlan.onPlayerError(
            content.layout.entity.type,
            content.layout.entity.id,
            mediaPlayerError,
            mediaPlayer?.isPlaying == true
        )
        super.onPlaybackError(mediaPlayerError)
    }

    override fun onStatusChanged(playerState: PlayerState, status: PlayerState.Status) {
        super.onStatusChanged(playerState, status)
        // The picture-in-picture controller gets every status after the base class has handled it;
        // only ERROR is acted on further here.
        playerReporter?.updateParams((controller as MediaFragment?)?.activity, status)
        when (status) {
            PlayerState.Status.ERROR -> {
                trackDrm()
                val error = MediaPlayerError.PlayerError(playerState.error)
                // A retryable failure is tagged as a warning and retried; any other failure is
                // tagged as an error and shown, so each error status produces exactly one tag.
                if (canRetry(playerState.source, content)) {
                    playerTaggingPlan.onPlayerWarning(
                        content.layout.entity.type,
                        content.layout.entity.id,
                        error
                    )
                    retryAfterError(content)
                } else {
                    playerTaggingPlan.onPlayerError(
                        content.layout.entity.type,
                        content.layout.entity.id,
                        error,
                        mediaPlayer?.isPlaying == true
                    )
                    showError(error)
                }
            }
            else -> {}

        }
    }

    override fun start() {
        // The tracker is attached to the session first, and the metadata is set before the base
        // start runs; the picture-in-picture controller attaches after it.
        tracker?.let { session?.attach(it) }

        val videoItem = content.videoItem
        metadata = MediaSessionContent(
            847L,
            videoItem.title,
            videoItem.description,
            videoItem.extraTitle
        )

        super.start()
        playerReporter?.attach(
            (controller as MediaFragment?)?.activity,
            player,
            content.toLiveMetadata()
        )
    }

    override fun registerListener() {
        // While playing, a next item whose action targets a layout is loaded into the media player.
        // With no such target, the media player is released instead.
        if (mediaPlayer?.isPlaying == true) {
            (content.classicItem?.action?.target as? Target.Layout)?.let { layout ->
                mediaPlayer?.load(
                    ReplayLayoutMediaItem(
                        layout.section,
                        layout.type,
                        layout.id
                    )
                )
            }
                ?: run {
                    mediaPlayer?.release()
                }
        }
        // The base registration runs in every case, after any load or release.
        super.registerListener()
    }

    /** Tells the player's analytics which DRM kind the asset plays with, none for a clear asset. */
    private fun trackDrm() {
        tracker?.options?.put("content.drm", content.assetContent.asset.drm?.type?.name)
    }

    override fun getDuration(): Long? {
        // Null while no player exists.
        return player?.duration
    }

    /**
     * Auto-enter counts as off when there is no picture-in-picture controller; a missing player
     * passes a null status to it.
     */
    override fun isEnabled() = playerReporter?.isAutoEnterEnabled(player?.status) ?: false

    /**
     * Keeps the injected collaborators so that each queue item needs only its content and tracker.
     */
    class Factory @Inject constructor(
        val context: Context,
        val playerConfig: RemoteConfig,
        val sessionReporterFactory: SessionReporterFactory,
        val sessionManagerFactory: SessionManagerFactory,
        val reporterCreator: ReplayLayoutReporterCreator,
        val playerTaggingPlan: PlayerTaggingPlan,
        val playerReporter: ReplayController?,
        val heartbeatReporterFactory: HeartbeatReporterFactory,
    ) {
        /**
         * Without a video image the splash is SplashDescriptor(null, null, 0L); otherwise it is
         * built from the image using the context.
         */
        fun create(content: ReplayContent, tracker: MediaItem2?) = ReplayLayoutQueueItem(
            content.videoItem.image?.let { SplashDescriptorFactory.create(context, it) } ?: SplashDescriptor(null, null, 0L), content, tracker, playerConfig, sessionReporterFactory, sessionManagerFactory,
            reporterCreator, playerTaggingPlan, playerReporter, heartbeatReporterFactory
        )
    }

}

// Chapter bounds are in seconds; the control works in milliseconds, so 30 becomes 30000.
private fun Chapter.toRange() = ChapterControlContent(
    TimeUnit.SECONDS.toMillis(tcStart.toLong()),
    TimeUnit.SECONDS.toMillis(tcEnd.toLong())
)
