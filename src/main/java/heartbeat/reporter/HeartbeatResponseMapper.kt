/*
 * Turns a raw Retrofit response into a HeartbeatResponse by passing it, together with the server
 * instance, to HeartbeatServer.parseResponse and casting the result.
 */
package heartbeat.reporter

import fr.m6.m6replay.media.reporter.heartbeat.HeartbeatServer
import fr.m6.m6replay.media.reporter.heartbeat.model.HeartbeatResponse
import retrofit2.Response

class HeartbeatResponseMapper(val heartbeatServer: HeartbeatServer) : (Response<*>) -> HeartbeatResponse {
    override fun invoke(response: Response<*>): HeartbeatResponse {
        return HeartbeatServer.parseResponse(heartbeatServer, response) as HeartbeatResponse
    }
}
