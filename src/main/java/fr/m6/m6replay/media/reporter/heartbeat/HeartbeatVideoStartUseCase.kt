package fr.m6.m6replay.media.reporter.heartbeat

import fr.m6.m6replay.media.reporter.heartbeat.model.HeartbeatVideoStartRequestBody
import heartbeat.reporter.HeartbeatResponseMapper

import javax.inject.Inject

/**
 * Receives HeartbeatServer through injection, resolved from the requesting scope.
 */
class HeartbeatVideoStartUseCase @Inject constructor(private val heartbeatServer: HeartbeatServer) {

    /**
     * Sends the start of a video; the response is mapped as the consuming heartbeats' are.
     */
    fun sendVideoStart(heartbeatVideoStartRequestBody: HeartbeatVideoStartRequestBody) =
        heartbeatServer.api.sendVideoStart(
            heartbeatServer.customerName,
            heartbeatServer.platformCode,
            heartbeatVideoStartRequestBody
        ).map(HeartbeatResponseMapper(heartbeatServer))
}
