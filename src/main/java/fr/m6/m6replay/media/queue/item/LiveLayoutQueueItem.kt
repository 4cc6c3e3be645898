package fr.m6.m6replay.media.queue.item

import io.reactivex.internal.functions.Functions
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import android.content.Context
import android.net.Uri

import com.obnomex.component.layout.model.ClassicItem
import com.obnomex.component.layout.model.Item
import com.obnomex.component.layout.model.VideoItem
import com.obnomex.component.navigation.presentation.NavigationRequest
import fr.m6.m6replay.deeplink.NavigationRequestLauncher

import control.LiveControl

import extensions.playableItems
import extensions.toHeartbeatSettings
import extensions.toLiveInfo

import fr.m6.m6replay.analytics.feature.PlayerAdTaggingPlan
import fr.m6.m6replay.analytics.feature.PlayerTaggingPlan
import fr.m6.m6replay.component.config.PlayerConfig
import fr.m6.m6replay.helper.session.HeartbeatV2Data
import fr.m6.m6replay.helper.session.SessionManagerFactory
import com.obnomex.feature.player.domain.queue.item.model.SplashDescriptor
import fr.m6.m6replay.media.player.MediaPlayerError
import fr.m6.m6replay.media.player.Player
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.media.player.Resource
import fr.m6.m6replay.media.player.UriResource
import app.player4.LiveLayoutReporterCreator
import fr.m6.m6replay.media.reporter.LiveUnitReporterFactory
import fr.m6.m6replay.media.reporter.Reporter
import fr.m6.m6replay.media.reporter.VideoItemReporter
import fr.m6.m6replay.media.reporter.heartbeat.HeartbeatReporterFactory
import fr.m6.m6replay.media.reporter.session.SessionReporterFactory
import fr.m6.m6replay.media.usecase.GetCurrentLiveVideoItemUseCase
import fr.m6.m6replay.media.youbora.YouboraData
import fr.m6.m6replay.model.replay.PlayableLiveUnit

import heartbeat.HeartbeatSessionManager

import heartbeat.reporter.HeartbeatReporter

import javax.inject.Inject

import player.content.LiveContent
import livecontent.ResourceDrm

import mappers.toReportingInfo
import mappers.toTaggingInfo

import playerengine.PlayerEngine

import playerreporter.PlayerReporter

import queue.PlayerQueueItem

import sessionreporter.SessionReporter

import wk.e_2

/**
 * Queue item that plays a live layout and follows the live programme as it changes, updating the
 * live control, reporters, tagging and Youbora metadata for each new item.
 */
class LiveLayoutQueueItem(
    entity: SplashDescriptor,
    val content: LiveContent,
    val youboraTracker: e_2?,
    val playerConfig: PlayerConfig,
    val sessionReporterFactory: SessionReporterFactory,
    val sessionManagerFactory: SessionManagerFactory,
    val adTaggingPlan: PlayerAdTaggingPlan,
    val currentLiveVideoItemUseCase: GetCurrentLiveVideoItemUseCase,
    val reporterCreator: LiveLayoutReporterCreator,
    val playerTaggingPlan: PlayerTaggingPlan,
    val navigationRequestLauncher: NavigationRequestLauncher,
    val playerReporter: PlayerReporter?,
    val heartbeatReporterFactory: HeartbeatReporterFactory

) : PlayerQueueItem(entity) {

    /**
     * Held so onStop can dispose it. It stays null when start found no player, and is reset to
     * null after stop.
     */
    var subscription: Disposable? = null

    class Factory @Inject constructor(
        val context: Context,
        val playerConfig: PlayerConfig,
        val sessionReporterFactory: SessionReporterFactory,
        val sessionManagerFactory: SessionManagerFactory,
        val playerTaggingPlan: PlayerTaggingPlan,
        val adTaggingPlan: PlayerAdTaggingPlan,
        val getCurrentLiveVideoItemUseCase: GetCurrentLiveVideoItemUseCase,
        val reporterCreator: LiveLayoutReporterCreator,
        val navigationRequestLauncher: NavigationRequestLauncher,
        val playerReporter: PlayerReporter?,
        val heartbeatReporterFactory: HeartbeatReporterFactory
    )

    /**
     * Reporters are added in a fixed order: layout reporters, live-unit reporters, the session
     * reporter, then the heartbeat reporter. Each optional one is left out when its config flag or
     * data is absent.
     */
    override fun createPlugins(): List<Reporter> {
        val plugins = mutableListOf<Reporter>()
        val entity = content.layout.entity
        plugins.addAll(reporterCreator.factories.map { it.createReporter(entity.type, entity.id, content.videoItem, content.assetContent.uri) })

        val liveUnit = content.liveUnit
        /**
         * Live-unit reporters are added only for a PlayableLiveUnit. Any other live unit adds
         * none.
         */
        if (liveUnit is PlayableLiveUnit) {
            plugins.addAll(LiveUnitReporterFactory.create(liveUnit.service, liveUnit))
        }

        if (getPluginConfig() != null) {
            plugins.addAll(ArrayList())
        }

        if (playerConfig.isSessionEnabled()) {
            val sessionPlugin = if (playerConfig.isHeartbeatV2Enabled()) {
                // The result is null, and no session reporter is added, when the item has no
                // action, no bag, no HeartbeatV2Data, or no heartbeat settings.
                content.videoItem.action?.bag?.get(HeartbeatV2Data::class.java)?.let { heartbeatData ->
                    val referential = heartbeatData.toHeartbeatSettings()
                    // Create Session Plugin
                    if (referential != null) {
                        val sessionManager = HeartbeatSessionManager(
                            referential.url,
                            referential.interval,
                            referential.serviceId,
                            referential.contentId,
                            referential.token,
                            content.assetContent.uri.toString(),
                            sessionManagerFactory.server
                        )
                        // The heartbeat session starts here, when plugins are created, not on
                        // playback start. This item is set as its listener.
                        sessionManager.start()
                        sessionManager.listener = this
                        sessionManager
                    } else {
                        null
                    }
                }?.let {
                    SessionReporter(it)
                }
            } else null

            sessionPlugin?.let {
                plugins.add(it)
            }
        }

        val reporterPlugin = if (playerConfig.isHeartbeatReporterEnabled()) {
            HeartbeatReporter(
                heartbeatReporterFactory.api,
                heartbeatReporterFactory.config,
                content.videoItem,
                this
            )
        } else null

        reporterPlugin?.let {
            plugins += it
        }

        return plugins
    }

    override fun getResourceClass(): Class<out PlayerEngine<UriResource>> {
        return content.assetContent.playerClass
    }

    override fun createResource(): Resource {
        val uri = content.assetContent.uri
        val selector = getStreamSelector()
        // A URI from the stream selector wins. The asset URI is used when there is no selector or
        // when the selector returns null.
        val selectedUri: Uri? = if (selector != null) {
            val extras = content.videoItem.extras
            val reference = content.assetContent.asset.reference
            selector.getUri()
        } else {
            null
        }
        // Null for assets without a DRM config, so the resource carries no DRM.
        val drm = content.assetContent.asset.drm?.config?.let {
            ResourceDrm(it)
        }
        return UriResource(selectedUri ?: uri, drm = drm, playbackInfo = content.playbackInfo)
    }

    /**
     * Disposing the subscription stops later live items from touching the control, reporters or
     * tagging after this item has stopped.
     */
    override fun onStop() {
        super.onStop()
        subscription?.b()
        subscription = null
        playerTaggingPlan.reportLayoutStop(
            content.layout.entity.type,
            content.layout.entity.id,
            content.layout.tracking
        )
    }

    override fun onPlaybackError(mediaPlayerError: MediaPlayerError.ReportedError) {
        // canRetry counts as false when there is no player controller.
        playerTaggingPlan.reportPlayerError(
            content.layout.entity.type,
            content.layout.entity.id,
            mediaPlayerError,
            getPlayerController()?.canRetry() == true
        )
        super.onPlaybackError(mediaPlayerError)
    }

    override fun onStatusChanged(playerState: PlayerState, status: PlayerState.Status) {
        super.onStatusChanged(playerState, status)

        playerReporter?.onStatusChanged(
            getMediaPlayer()?.reportingContext,
            status
        )

        // On ERROR the live stream restarts when canRestart allows it, and the restart is tagged
        // first. Otherwise the error is shown and tagged.
        if (status == PlayerState.Status.ERROR) {
            val mediaPlayerError = MediaPlayerError.PlayerStateError(playerState.error)
            if (canRestart(playerState.error, content)) {
                playerTaggingPlan.reportLiveRestart(
                    content.layout.entity.type,
                    content.layout.entity.id,
                    mediaPlayerError
                )
                restart(content)
            } else {
                showError(mediaPlayerError)
                playerTaggingPlan.reportPlayerError(
                    content.layout.entity.type,
                    content.layout.entity.id,
                    mediaPlayerError,
                    getPlayerController()?.canRetry() == true
                )
            }
        }
    }

    /**
     * Order in start: attach the Youbora plugin, start the stream selector, subscribe to live item
     * changes, set the first tagging, call super.start, then report the content with no current
     * item.
     */
    override fun start() {
        youboraTracker?.let { youboraTracker ->
            getYouboraManager()?.attachPlugin(youboraTracker)
        }

        getStreamSelector()?.start()

        getPlayer()?.let { player ->
            val entity = content.layout.entity
            // Subscription exists only when a player is present. A VideoItem refreshes the live
            // control, reporters, tagging and Youbora fields. A ClassicItem opens its action
            // target. Other items are ignored.
            subscription =
                currentLiveVideoItemUseCase(
                    player,
                    entity.type,
                    entity.id,
                    content.videoItem,
                    content.layout.playableItems()
                ).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ item: Item ->
                        if (item is VideoItem) {
                            val control = getMediaPlayer()?.getCurrentControl() as? LiveControl
                            control?.setLiveInfo(content.toLiveInfo(item))
                            playerReporter?.onContentChanged(
                                getMediaPlayer()?.reportingContext,
                                getPlayer(),
                                content.toReportingInfo(item)
                            )
                            plugins?.let { plugins ->
                                for (plugin in plugins.filterIsInstance<VideoItemReporter>()) {
                                    plugin.onVideoItemChanged(item)
                                }
                            }
                            taggingInfo = item.toTaggingInfo(playerConfig)
                            refreshTagging()
                            youboraTracker?.let { youboraTracker ->
                                item.action?.bag?.let { bag ->
                                    bag.get(YouboraData::class.java)?.let { youboraData ->
                                        youboraTracker.h.a = youboraData.title
                                        youboraTracker.h.G1 = youboraData.program
                                        youboraTracker.h.c0 = youboraData.type
                                        youboraTracker.h.M = youboraData.id
                                        // The duration is converted to Double. A null duration
                                        // stays null.
                                        youboraTracker.h.z = youboraData.duration?.toDouble()
                                        youboraTracker.h.j0 = youboraData.customDimension1
                                        youboraTracker.h.l0 = youboraData.customDimension2
                                        youboraTracker.h.m0 = youboraData.customDimension3
                                        youboraTracker.h.n0 = youboraData.customDimension4
                                        youboraTracker.h.o0 = youboraData.customDimension5
                                        youboraTracker.h.s0 = youboraData.customDimension6
                                    }
                                }
                            }
                        } else if (item is ClassicItem) {
                            val context = getContext()
                            val target = item.action?.target
                            // Navigation is skipped when there is no context or the item has no
                            // target.
                            if (context != null && target != null) {
                                navigationRequestLauncher.launch(context, NavigationRequest.TargetRequest(target))
                            }
                        }
                    }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)

        }
        // First tagging comes from the layout's own video item and is replaced as live items
        // arrive.
        taggingInfo = content.videoItem.toTaggingInfo(playerConfig)

        super.start()

        playerReporter?.onContentChanged(
            getMediaPlayer()?.reportingContext,
            getPlayer(),
            content.toReportingInfo(null)
        )
    }

    /**
     * The live control is shown only when both the player and the media player exist. The cast
     * assumes a player over UriResource, matching getResourceClass.
     */
    override fun attachListeners() {
        if (getPlayer() != null) {
            val mediaPlayer = getMediaPlayer()
            if (mediaPlayer != null) {
                @Suppress("UNCHECKED_CAST")
                mediaPlayer.showControl(LiveControl::class.java, this, getPlayer() as Player<UriResource>) { control ->
                    control.setLiveInfo(content.toLiveInfo(null))
                    // The control starts with the stream selector's current selection, if there is
                    // a selector.
                    getStreamSelector()?.let { control.setSelection(it.getSelection()) }
                }
            }
        }
    }

    override fun release() {
        getMediaPlayer()?.release()
    }

    /**
     * Null when there is no player.
     */
    override fun getDefaultPosition(): Long? {
        return getPlayer()?.defaultPosition
    }

    /**
     * False when there is no player reporter. Otherwise the reporter decides from the player
     * status, which is null when there is no player.
     */
    override val isEnabled: Boolean
        get() = playerReporter?.isActive(getPlayer()?.status) ?: false
}
