/*
 * Sends a consuming heartbeat carrying the customer name, platform code and a caller-supplied
 * token. The reply is then mapped through a HeartbeatResponseMapper bound to the same server.
 */
package fr.m6.m6replay.media.reporter.heartbeat

import fr.m6.m6replay.media.reporter.heartbeat.model.HeartbeatVideoConsumingRequestBody
import heartbeat.reporter.HeartbeatResponseMapper

import javax.inject.Inject

class HeartbeatVideoConsumingUseCase @Inject constructor(private val heartbeatServer: HeartbeatServer) {

    fun sendConsumingHeartbeat(
        heartbeatVideoConsumingRequestBody: HeartbeatVideoConsumingRequestBody,
        refToken: String
    ) = heartbeatServer.api.sendVideoConsuming(
        heartbeatServer.customerName,
        heartbeatServer.platformCode,
        refToken,
        heartbeatVideoConsumingRequestBody
    ).map(HeartbeatResponseMapper(heartbeatServer))
}
