/*
 * Sends playback heartbeats for one video item while attached to a player. On attach it posts a
 * video-start request built from the item's HeartbeatV3Data; on success it stores the session
 * token and schedules a ping after the server's polling delay. Each ping's callback stores the new
 * token and schedules the next ping, forming a chain. Player status changes trigger play, pause,
 * seek and stop heartbeats, which need both a session token and an attached player. Network calls
 * run on the io scheduler, and results are handled on the main thread, where the shared fields are
 * updated.
 */
package heartbeat.reporter

import com.obnomex.component.layout.model.VideoItem
import fr.m6.m6replay.media.player.PlayerState
import fr.m6.m6replay.media.reporter.heartbeat.HeartbeatVideoConsumingUseCase
import fr.m6.m6replay.media.reporter.heartbeat.HeartbeatVideoStartUseCase
import fr.m6.m6replay.media.reporter.heartbeat.model.HeartbeatResponse
import fr.m6.m6replay.media.reporter.heartbeat.model.HeartbeatV3Data
import fr.m6.m6replay.media.reporter.heartbeat.model.HeartbeatVideoConsumingRequestBody
import fr.m6.m6replay.media.reporter.heartbeat.model.HeartbeatVideoStartRequestBody
import fr.m6.m6replay.media.reporter.heartbeat.model.PlayerContext
import com.obnomex.component.layout.domain.core.model.player.ChapterType
import app.player4.BasePlayerListener
import java.util.concurrent.TimeUnit

class HeartbeatReporter(
    val videoStartUseCase: HeartbeatVideoStartUseCase,
    val videoConsumingUseCase: HeartbeatVideoConsumingUseCase,
    val videoItem: VideoItem,
    val sessionListener: SessionListener
) : BasePlayerListener(recursive = true, asPassive = true) {

    /**
     * Latest refToken from the server; it is null until the start request succeeds, and consuming
     * heartbeats are skipped while it is null.
     */
    var sessionId: String? = null
    /**
     * Pending ping request, set and disposed by HeartbeatCallback, so a new subscription replaces
     * any earlier scheduled ping.
     */
    var pingDisposable: io.reactivex.disposables.Disposable? = null
    private var startDisposable: io.reactivex.disposables.Disposable? = null

    var lastStatus: PlayerState.Status? = null
    /**
     * Set once a pause is seen, so PLAYING sends play only when resuming from a pause and not on
     * the first start.
     */
    var paused: Boolean = false

    val trackedStatuses = listOf(
        PlayerState.Status.PLAYING,
        PlayerState.Status.PAUSED,
        PlayerState.Status.SEEK_END,
        PlayerState.Status.STOPPED
    )

    override fun attach(player: PlayerState) {
        super.attach(player)
        // Extract data
        val heartbeatData = videoItem.action?.analytics?.firstOfType(HeartbeatV3Data::class.java)
            ?: return

        // Reached only when the item carries HeartbeatV3Data; otherwise no session starts. The
        // ending-credits start comes from the first chapter of that type, or is null when there is
        // none.
        val videoStartRequestBody = HeartbeatVideoStartRequestBody(
            heartbeatData.contentId,
            heartbeatData.contentType,
            heartbeatData.contentDuration,
            videoItem.video.chapters.firstOrNull { it.type == ChapterType.ENDING_CREDITS }?.tcStart,
            heartbeatData.sectionCode,
            heartbeatData.programId,
            heartbeatData.videoId,
            heartbeatData.serviceCode
        )

        // Start failures go to RxJava's missing-error handler, and no ping is scheduled.
        startDisposable = videoStartUseCase.sendVideoStart(videoStartRequestBody)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ response: HeartbeatResponse ->
                sessionId = response.refToken
                schedulePing(response.polling)
            }, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING)
    }

    override fun detach() {
        // Cancels the start request and the pending ping so none fires after detach.
        startDisposable?.dispose()
        startDisposable = null
        pingDisposable?.dispose()
        pingDisposable = null
        super.detach()

    }

    /**
     * The delay is in seconds, taken from the response's polling field. If there is no session or
     * player when the timer fires, the IllegalStateException reaches HeartbeatCallback.onError and
     * the ping chain stops.
     */
    fun schedulePing(delay: Long) {
        // Send a ping heartbeat once the polling delay has elapsed
        val timer = io.reactivex.Single.timer(delay, TimeUnit.SECONDS, io.reactivex.schedulers.Schedulers.computation())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        timer.flatMap { _: Long ->
            val videoConsumingRequestBody = buildConsumingBody() ?: throw IllegalStateException()
            videoConsumingUseCase.sendConsumingHeartbeat(videoConsumingRequestBody, "ping")
        }
            .subscribe(HeartbeatCallback(this, "ping"))
    }

    fun buildConsumingBody(): HeartbeatVideoConsumingRequestBody? {
        val sessionId = sessionId ?: return null
        val player = player ?: return null
        return HeartbeatVideoConsumingRequestBody(
            sessionId,
            player.currentPosition,
            PlayerContext(
                player.bufferedDuration,
                player.seekPosition,
                player.timeShiftOffset,
                player.videoHeight,
                player.videoWidth
            )
        )
    }

    /**
     * Does nothing without a session token or attached player. Subscribing cancels the pending
     * ping, and success schedules a new one unless the action is pause or stop.
     */
    fun sendConsumingHeartbeat(action: String) {
        val videoConsumingRequestBody = buildConsumingBody() ?: return
        videoConsumingUseCase.sendConsumingHeartbeat(videoConsumingRequestBody, action)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(HeartbeatCallback(this, action))
    }

    override fun onStatusChanged(player: PlayerState, status: PlayerState.Status) {
        // Untracked statuses are ignored and leave lastStatus unchanged.
        if (!trackedStatuses.contains(status)) {
            return
        }

        // Only react to a change of status
        if (status == lastStatus) {
            return
        }

        // Example: a first PLAYING sends nothing, then PAUSED sends pause and the next PLAYING
        // sends play; SEEK_END and STOPPED send a heartbeat whenever they follow a different
        // status.
        when (status) {
            PlayerState.Status.PLAYING -> {
                if (paused) {
                    sendConsumingHeartbeat("play")
                }
                paused = false
            }
            PlayerState.Status.PAUSED -> {
                if (!paused) {
                    sendConsumingHeartbeat("pause")
                }
                paused = true
            }
            PlayerState.Status.SEEK_END -> sendConsumingHeartbeat("seek")
            PlayerState.Status.STOPPED -> sendConsumingHeartbeat("stop")
            else -> {}
        }

        lastStatus = status
    }
}
