package heartbeat.reporter

import a60.t_2
import fr.m6.m6replay.media.reporter.heartbeat.model.HeartbeatResponse
import fr.m6.m6replay.media.reporter.heartbeat.model.HeartbeatVideoConsumingRequestBody
import fr.m6.m6replay.media.reporter.heartbeat.model.HeartbeatVideoStartRequestBody
import m90.x_2
import annotations.o_2
import annotations.s_2

/**
 * Customer and platform codes fill the leading path segments, so one interface serves every
 * configured server.
 */
interface HeartbeatService {
    @pc.a_2
    @o_2("{customerCode}/{platformCode}/video_start")
    fun sendVideoStart(
        @s_2("customerCode") customerCode: String,
        @s_2("platformCode") platformCode: String,
        @q90.a_2 videoStartRequestBody: HeartbeatVideoStartRequestBody
    ): t_2<x_2<HeartbeatResponse>>

    /**
     * The event type is the last path segment, so one endpoint carries every consuming event.
     */
    @pc.a_2
    @o_2("{customerCode}/{platformCode}/video_consuming/{eventType}")
    fun sendVideoConsuming(
        @s_2("customerCode") customerCode: String,
        @s_2("platformCode") platformCode: String,
        @s_2("eventType") eventType: String,
        @q90.a_2 videoConsumingRequestBody: HeartbeatVideoConsumingRequestBody
    ): t_2<x_2<HeartbeatResponse>>
}
