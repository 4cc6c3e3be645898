/*
 * Plays a live layout as a player queue item and keeps it in step with the live programme.
 * createPlugins builds the reporters attached to the player and stores them. createResource gives
 * the stream URI, with DRM metadata when the asset has a DRM config. start subscribes to the
 * current live item so that each new VideoItem refreshes the live control, the picture-in-picture
 * reporter, the VideoItemListener plugins and the Youbora options. onStop disposes that
 * subscription and reports the release. Player errors are tagged through playerTaggingPlan, and an
 * ERROR status is either retried or shown.
 */
package fr.m6.m6replay.media.queue.item

import io.reactivex.internal.functions.Functions
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import android.content.Context

import com.obnomex.component.layout.model.ClassicItem
import com.obnomex.component.layout.model.Item
import com.obnomex.component.layout.model.VideoItem
import com.obnomex.component.navigation.presentation.NavigationRequest
import fr.m6.m6replay.deeplink.NavigationRequestLauncher

import player.PlayerControl

import app.util4.videoItems
import extensions.toLiveInfo
import app.playback.util.toVideoMetadata

import app.tracking2.PlayerErrorListener as PlayerTaggingPlan
import app.config.sources.RemoteConfig
import fr.m6.m6replay.helper.session.HeartbeatV2Data
import fr.m6.m6replay.helper.session.SessionManagerFactory
import fr.m6.m6replay.media.MediaFragment
import fr.m6.m6replay.media.SplashDescriptor
import fr.m6.m6replay.media.SplashDescriptorFactory
import fr.m6.m6replay.media.player.MediaPlayerError
import fr.m6.m6replay.media.player.PlayerState
import app.resource.UriResource
import app.player4.LiveLayoutReporterCreator
import app.player4.PlayerAttachable
import app.player4.VideoItemListener
import fr.m6.m6replay.media.reporter.LiveUnitReporterFactory
import fr.m6.m6replay.media.reporter.heartbeat.HeartbeatReporterFactory
import fr.m6.m6replay.media.reporter.session.SessionReporterFactory
import fr.m6.m6replay.media.usecase.GetCurrentLiveVideoItemUseCase
import fr.m6.m6replay.model.replay.PlayableLiveUnit
import fr.m6.m6replay.media.youbora.YouboraData

import app.loader2.LiveLoader
import app.heartbeat.HeartbeatTracker

import heartbeat.reporter.HeartbeatReporter

import javax.inject.Inject

import player.content.LiveContent
import player.content.LayoutDrmMetaData
import player.content.MediaSessionContent

import ad.playback.AbstractQueuePlayer
import app.pictureinpicture.LiveController

import com.npaw.youbora.lib6.plugin.Plugin

/**
 * Queue item that plays a live layout and follows the live programme as it changes, updating the
 * live control, the picture-in-picture reporter and the video item reporters for each new item.
 */
internal class LiveLayoutQueueItem(
    entity: SplashDescriptor,
    val content: LiveContent,
    val youboraTracker: Plugin?,
    playerConfig: RemoteConfig,
    val sessionReporterFactory: SessionReporterFactory,
    val sessionManagerFactory: SessionManagerFactory,
    val currentLiveVideoItemUseCase: GetCurrentLiveVideoItemUseCase,
    val reporterCreator: LiveLayoutReporterCreator,
    val playerTaggingPlan: PlayerTaggingPlan,
    val navigationRequestLauncher: NavigationRequestLauncher,
    val playerReporter: LiveController?,
    val heartbeatReporterFactory: HeartbeatReporterFactory

) : AbstractQueuePlayer(entity, playerConfig) {

    /**
     * Set in start only when a player exists, so it stays null otherwise; onStop disposes it and
     * sets it back to null.
     */
    var subscription: Disposable? = null

    /**
     * The plugins made for this item, kept so that live item changes reach the video item
     * reporters among them.
     */
    private var plugins: List<PlayerAttachable>? = null

    /**
     * Holds the injected dependencies once, so each call to create needs only the live content and
     * an optional Youbora plugin.
     */
    class Factory @Inject constructor(
        val context: Context,
        val playerConfig: RemoteConfig,
        val sessionReporterFactory: SessionReporterFactory,
        val sessionManagerFactory: SessionManagerFactory,
        val playerTaggingPlan: PlayerTaggingPlan,
        val getCurrentLiveVideoItemUseCase: GetCurrentLiveVideoItemUseCase,
        val reporterCreator: LiveLayoutReporterCreator,
        val navigationRequestLauncher: NavigationRequestLauncher,
        val playerReporter: LiveController?,
        val heartbeatReporterFactory: HeartbeatReporterFactory
    ) {
        /**
         * When the video item has no image, the splash falls back to SplashDescriptor(null, null,
         * 0L); otherwise SplashDescriptorFactory builds it from the image and the context.
         */
        fun create(content: LiveContent, tracker: Plugin?) = LiveLayoutQueueItem(
            content.videoItem.image?.let { SplashDescriptorFactory.create(context, it) } ?: SplashDescriptor(null, null, 0L),
            content, tracker, playerConfig, sessionReporterFactory, sessionManagerFactory, getCurrentLiveVideoItemUseCase,
            reporterCreator, playerTaggingPlan, navigationRequestLauncher, playerReporter, heartbeatReporterFactory
        )
    }

    /**
     * Plugins are added in a fixed order: one reporter per factory of reporterCreator, then any
     * live unit reporters, then an optional session HeartbeatTracker, then an optional
     * HeartbeatReporter. For example, with two factories, a PlayableLiveUnit, session and V2
     * enabled, a HeartbeatV2Data present and remember-position off, the list holds the two factory
     * reporters, the live unit reporters and one HeartbeatTracker.
     */
    override fun createPlugins(): List<PlayerAttachable> {
        val plugins = mutableListOf<PlayerAttachable>()
        val entity = content.layout.entity
        // Each factory receives the layout entity's type and id, the initial video item and the
        // stream URI. Later items reach these reporters only through VideoItemListener in start.
        plugins.addAll(reporterCreator.factories.map { it.createReporter(entity.type, entity.id, content.videoItem, content.assetContent.uri) })

        val liveUnit = content.liveUnit
        // Live unit reporters are added only for a PlayableLiveUnit; any other live unit adds
        // nothing.
        if (liveUnit is PlayableLiveUnit) {
            plugins.addAll(LiveUnitReporterFactory.create(liveUnit.service, liveUnit))
        }

        if (breakSource != null) {
            plugins.addAll(ArrayList())
        }

        // With sessions enabled but heartbeat V2 disabled, sessionPlugin is null and no session
        // plugin is added.
        if (playerConfig.isSessionEnabled()) {
            val sessionPlugin = if (playerConfig.isHeartbeatV2Enabled()) {
                // The result is null, and no session reporter is added, when the item has no
                // action or no HeartbeatV2Data.
                content.videoItem.action?.analytics?.firstOfType(HeartbeatV2Data::class.java)?.let { heartbeatData ->
                    val session = heartbeatData.session
                    // The loader takes the session's uid, uid type and channel code, plus the
                    // stream URI as a string; its first argument is null.
                    val loader = LiveLoader(
                        null,
                        session.uid,
                        session.uidType,
                        session.channelCode,
                        content.assetContent.uri.toString()
                    )
                    loader.startWorker()
                    loader.callback = this
                    HeartbeatTracker(loader)
                }
            } else null

            sessionPlugin?.let {
                plugins.add(it)
            }
        }

        // Heartbeat V3 reporting (isRememberPosition holds the config's "playerHeartbeatV3Enabled")
        val reporterPlugin = if (playerConfig.isRememberPosition) {
            // The reporter gets the start and consuming use cases from heartbeatReporterFactory,
            // together with the initial video item and this queue item.
            HeartbeatReporter(
                heartbeatReporterFactory.startUseCase,
                heartbeatReporterFactory.consumingUseCase,
                content.videoItem,
                this
            )
        } else null

        reporterPlugin?.let {
            plugins += it
        }

        // The list is kept before it is returned so that the live item subscription in start can
        // pass new VideoItems to its VideoItemListener members.
        this.plugins = plugins
        return plugins
    }

    /**
     * The asset content decides which player component class plays this item.
     */
    override fun getResourceClass() = content.assetContent.playerComponentClass

    /**
     * DRM metadata is attached only when the asset declares a DRM config; otherwise it is null.
     */
    override fun createResource(): UriResource =
        UriResource(
            content.assetContent.uri,
            0L,
            content.assetContent.asset.drm?.config?.let { LayoutDrmMetaData(it) },
            content.isSoftwareDrm
        )

    /**
     * Disposing the subscription stops later live items from touching the control or reporters
     * after this item has stopped.
     */
    override fun onStop() {
        super.onStop()
        subscription?.dispose()
        // Setting the field to null after disposing it restores the same state it had before start
        // ran.
        subscription = null
        // The release is reported with the layout entity's type and id and the layout analytics.
        playerTaggingPlan.onPlayerReleased(
            content.layout.entity.type,
            content.layout.entity.id,
            content.layout.analytics
        )
    }

    /**
     * Concurrency errors are tagged before super handles them. The playing flag is true only when
     * a media player exists and reports isPlaying.
     */
    override fun onPlaybackError(mediaPlayerError: MediaPlayerError.ConcurrencyError) {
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

        // The picture-in-picture reporter receives every status change. The activity comes from
        // the controller as a MediaFragment, and a null controller gives a null activity.
        playerReporter?.updateParams((controller as MediaFragment?)?.activity, status)

        // On ERROR the live stream restarts when canRetry allows it, and the restart is tagged
        // first. Otherwise the error is shown and tagged.
        if (status == PlayerState.Status.ERROR) {
            // The player state's error is wrapped once and reused for both the warning tag and the
            // error tag.
            val mediaPlayerError = MediaPlayerError.PlayerError(playerState.error)
            if (canRetry(playerState.source, content)) {
                playerTaggingPlan.onPlayerWarning(
                    content.layout.entity.type,
                    content.layout.entity.id,
                    mediaPlayerError
                )
                retryAfterError(content)
            } else {
                showError(mediaPlayerError)
                playerTaggingPlan.onPlayerError(
                    content.layout.entity.type,
                    content.layout.entity.id,
                    mediaPlayerError,
                    mediaPlayer?.isPlaying == true
                )
            }
        }
    }

    /**
     * Order in start: attach the Youbora plugin, subscribe to live item changes, set the session
     * metadata, call super.start, then hand the live content to the picture-in-picture reporter.
     */
    override fun start() {
        // Youbora is attached only when both a tracker and a session exist.
        youboraTracker?.let { youboraTracker ->
            session?.attach(youboraTracker)
        }

        player?.let { player ->
            val entity = content.layout.entity
            // Subscription exists only when a player is present. A VideoItem refreshes the live
            // control, the picture-in-picture reporter, the video item reporters and the Youbora
            // content options. A ClassicItem opens its action target. Other
            // items are ignored.
            subscription =
                currentLiveVideoItemUseCase(
                    player,
                    entity.type,
                    entity.id,
                    content.videoItem,
                    content.layout.videoItems
                ).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ item: Item ->
                        if (item is VideoItem) {
                            ((controller as MediaFragment?)?.currentControl as? PlayerControl)?.setContent(content.toLiveInfo(item))
                            // The reporter is attached again with metadata built from the new
                            // item, unlike the attach at the end of start, which passes no item.
                            playerReporter?.attach(
                                (controller as MediaFragment?)?.activity,
                                player,
                                content.toVideoMetadata(item)
                            )
                            // Only plugins that implement VideoItemListener are updated. The list
                            // is the one stored by createPlugins, so nothing happens while it is
                            // still null.
                            plugins?.let { plugins ->
                                for (plugin in plugins.filterIsInstance<VideoItemListener>()) {
                                    plugin.updateVideoItem(item)
                                }
                            }
                            // The options are written in place on the tracker's own options, and
                            // only when the new item's analytics include a YouboraData.
                            youboraTracker?.let { youboraTracker ->
                                item.action?.analytics?.firstOfType(YouboraData::class.java)?.let { youboraData ->
                                    val options = youboraTracker.options
                                    options["content.title"] = youboraData.title
                                    options["content.program"] = youboraData.contentProgram
                                    options["content.id"] = youboraData.contentId
                                    // The duration is converted to Double, and it stays null when
                                    // YouboraData has none.
                                    options["content.duration"] = youboraData.duration?.toDouble()
                                    options["content.customDimension.1"] = youboraData.customDimension1
                                    options["content.customDimension.2"] = youboraData.customDimension2
                                    options["content.customDimension.3"] = youboraData.customDimension3
                                    options["content.customDimension.4"] = youboraData.customDimension4
                                    options["content.customDimension.5"] = youboraData.customDimension5
                                    options["content.customDimension.6"] = youboraData.customDimension6
                                }
                            }
                        } else if (item is ClassicItem) {
                            // Navigation needs both the controller's context and an action target;
                            // a ClassicItem that lacks either is ignored.
                            val context = controller?.context
                            val target = item.action?.target
                            if (context != null && target != null) {
                                navigationRequestLauncher.launchNavigationRequest(context, NavigationRequest.TargetRequest(target))
                            }
                        }
                    }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)

        }
        val videoItem = content.videoItem
        // Media session metadata comes from the initial video item. The start timestamp is null
        // when the item's progress has no live part.
        metadata = MediaSessionContent(
            519L,
            videoItem.title,
            videoItem.description,
            videoItem.extraTitle,
            videoItem.video.progress.live?.startTimestamp
        )

        // super.start runs after the subscription and the metadata are set up.
        super.start()

        // This first attach uses metadata built with no item and may pass a null player. Each
        // later VideoItem from the subscription attaches again with its own metadata.
        playerReporter?.attach(
            (controller as MediaFragment?)?.activity,
            player,
            content.toVideoMetadata(null)
        )
    }

    /**
     * The live control is shown only when both the controller and the player exist.
     */
    override fun startPlayback() {
        val item = controller ?: return
        val player = player ?: return
        (item as MediaFragment).showPlayerControl(PlayerControl::class.java, this, player) { control ->
            control.setContent(content.toLiveInfo(null))
        }
    }

    /**
     * Auto-enter is enabled only when a picture-in-picture reporter exists and approves the
     * player's status. A missing reporter gives false, and a missing player passes a null status.
     */
    override fun isEnabled() = playerReporter?.isAutoEnterEnabled(player?.status) ?: false
}
