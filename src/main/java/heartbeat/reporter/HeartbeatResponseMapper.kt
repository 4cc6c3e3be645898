package heartbeat.reporter

import fr.m6.m6replay.media.reporter.heartbeat.HeartbeatServer
import fr.m6.m6replay.media.reporter.heartbeat.model.HeartbeatResponse
import m90.x_2

/**
 * Parses the raw response with the same server the request went to.
 */
class HeartbeatResponseMapper(val heartbeatServer: HeartbeatServer) : (x_2<*>) -> HeartbeatResponse {
    override fun invoke(response: x_2<*>): HeartbeatResponse {
        return heartbeatServer.parseResponse(response)
    }
}
