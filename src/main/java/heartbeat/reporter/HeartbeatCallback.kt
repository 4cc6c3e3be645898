package heartbeat.reporter

import a60.v_2
import fr.m6.m6replay.feature.layout.model.HeartbeatException
import fr.m6.m6replay.media.player.MediaPlayerError
import fr.m6.m6replay.media.reporter.heartbeat.model.HeartbeatResponse

class HeartbeatCallback(
    val reporter: HeartbeatReporter,
    val action: String
) : v_2<HeartbeatResponse> {
    /**
     * Any new heartbeat cancels the pending ping; only a ping subscription replaces it.
     */
    override fun c(d: b60.c_2) {
        reporter.pingDisposable?.b()
        if (action == "ping") {
            reporter.pingDisposable = d
        }
    }

    override fun onSuccess(response: HeartbeatResponse) {
        reporter.sessionId = response.refToken
        // Pause and stop end the ping cycle; the next play or seek response restarts it.
        if (action != "pause" && action != "stop") {
            reporter.schedulePing(response.polling)
        }
    }

    override fun a(throwable: Throwable) {
        // Only a 423 error is reported, as the concurrent stream limit; other failures are
        // dropped.
        if (throwable is HeartbeatException && throwable.heartbeatError?.error?.code == 423) {
            reporter.sessionListener.onPlaybackError(MediaPlayerError.ConcurrencyError.ConcurrentStreamsLimitError)
        }
    }
}
