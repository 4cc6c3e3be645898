package queueitem

import app.pictureinpicture.ReplayController
import app.resource.UriResource
import app.tracking2.PlayerErrorListener as PlayerTaggingPlan
import assetrequest.AssetRequest
import com.npaw.youbora.lib6.plugin.Plugin
import com.obnomex.feature.player.domain.config.PlayerConfig
import com.obnomex.feature.player.domain.heartbeatv2.reporter.SessionReporterFactory
import fr.m6.m6replay.helper.session.SessionManagerFactory
import fr.m6.m6replay.media.PlaybackController
import fr.m6.m6replay.media.player.MediaPlayerError
import fr.m6.m6replay.media.player.Player2
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.media.queue.Queue
import fr.m6.m6replay.media.queue.item.QueueItem
import fr.m6.m6replay.media.reporter.heartbeat.HeartbeatReporterFactory
import listener.MediaPlayerControl
import player.content.LayoutDrmMetaData

/**
 * Queue item of the media player service's player: plays the request's asset in the player of the
 * component the asset names, which the player gives from its scope. The player's statuses also go
 * to the shared audio focus manager, so that playing takes the audio focus.
 */
class PlayerQueueItem(
    val request: AssetRequest,
    val youboraPlugin: Plugin?,
    val playerConfig: PlayerConfig,
    val sessionFactory: SessionReporterFactory,
    val sessionManagerFactory: SessionManagerFactory,
    private val playerTaggingPlan: PlayerTaggingPlan,
    val heartbeatFactory: HeartbeatReporterFactory,
    private val playerReporter: ReplayController?,
) : QueueItem(), PlayerState.StatusListener {

    /** The player playing the asset, null until the item starts. */
    var player: Player2<UriResource>? = null
        private set

    private val focusListener: PlayerState.StatusListener?
        get() = controller?.scope?.getInstance(PlaybackController::class.java)?.getState()

    override fun start() {
        super.start()
        @Suppress("UNCHECKED_CAST")
        val player = (controller as? MediaPlayerControl)
            ?.getQueueItem(request.assetContent.playerComponentClass)?.player as Player2<UriResource>?
        if (player == null) {
            onStartFailed()
            return
        }
        this.player = player
        player.prepare()
        player.addStatusListener(this)
        focusListener?.let(player::addStatusListener)
        player.setResource(
            UriResource(
                request.assetContent.uri,
                0L,
                request.assetContent.asset.drm?.config?.let { LayoutDrmMetaData(it) },
                request.isSoftwareDrm
            )
        )
    }

    override fun pause() {
        super.pause()
        player?.pause()
    }

    /**
     * Back from a pause the player plays on; a stopped or failed player starts over.
     */
    override fun onResume() {
        super.onResume()
        when (player?.status) {
            PlayerState.Status.PAUSED -> player?.play()
            PlayerState.Status.STOPPED, PlayerState.Status.ERROR -> start()
            else -> {}
        }
    }

    override fun onStop() {
        super.onStop()
        player?.let { player ->
            player.removeStatusListener(this)
            focusListener?.let(player::removeStatusListener)
            player.stop()
            player.reset()
        }
        playerTaggingPlan.onPlayerReleased(request.layout.entity.type, request.layout.entity.id, request.layout.analytics)
    }

    override fun detachListeners() {
        player?.removeStatusListener(this)
    }

    override fun onStatusChanged(player: PlayerState, status: PlayerState.Status) {
        when (status) {
            // Plays once prepared, while the queue plays.
            PlayerState.Status.PREPARED -> if (queue?.status == Queue.Status.PLAYING) this.player?.play()
            PlayerState.Status.COMPLETED -> finish()
            PlayerState.Status.ERROR -> {
                playerTaggingPlan.onPlayerError(
                    request.layout.entity.type,
                    request.layout.entity.id,
                    MediaPlayerError.PlayerError(player.error),
                    false
                )
                notifyFailed()
            }
            else -> {}
        }
    }

    /**
     * Without a picture-in-picture controller the item reports itself as disabled.
     */
    override fun isEnabled() = playerReporter?.isAutoEnterEnabled(player?.status) ?: false
}
