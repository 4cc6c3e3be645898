/*
 * Handles the result of one heartbeat request for a given action, storing the returned session
 * token and scheduling the next ping unless the action was pause or stop.
 */
package heartbeat.reporter

import io.reactivex.SingleObserver
import fr.m6.m6replay.feature.layout.model.HeartbeatException
import fr.m6.m6replay.media.player.MediaPlayerError
import fr.m6.m6replay.media.reporter.heartbeat.model.HeartbeatResponse

class HeartbeatCallback(
    val reporter: HeartbeatReporter,
    val action: String
) : SingleObserver<HeartbeatResponse> {
    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
        // Any new heartbeat subscription cancels the pending ping, and only ping subscriptions are
        // kept.
        reporter.pingDisposable?.dispose()
        if (action == "ping") {
            reporter.pingDisposable = d
        }
    }

    override fun onSuccess(response: HeartbeatResponse) {
        reporter.sessionId = response.refToken
        if (action != "pause" && action != "stop") {
            reporter.schedulePing(response.polling)
        }
    }

    override fun onError(throwable: Throwable) {
        // Only a 423 status maps to the concurrent-streams error; other errors are dropped.
        if (throwable is HeartbeatException && throwable.heartbeatError?.error?.status == 423) {
            reporter.sessionListener.onPlaybackError(MediaPlayerError.ConcurrencyError.ConcurrentStreamsLimitError)
        }
    }
}
