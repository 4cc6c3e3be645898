/*
 * Declares the Retrofit endpoints for heartbeat reporting: a video-start POST and a
 * video-consuming POST, both placed under the customer and platform codes and marked
 * Authenticated. Each returns the full Response in a Single, leaving status handling to the
 * caller.
 */
package heartbeat.reporter

import headers.Authenticated
import io.reactivex.Single
import fr.m6.m6replay.media.reporter.heartbeat.model.HeartbeatResponse
import fr.m6.m6replay.media.reporter.heartbeat.model.HeartbeatVideoConsumingRequestBody
import fr.m6.m6replay.media.reporter.heartbeat.model.HeartbeatVideoStartRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface HeartbeatService {
    @Authenticated
    @POST("{customerCode}/{platformCode}/video_start")
    fun sendVideoStart(
        @Path("customerCode") customerCode: String,
        @Path("platformCode") platformCode: String,
        @Body videoStartRequestBody: HeartbeatVideoStartRequestBody
    ): Single<Response<HeartbeatResponse>>

    /**
     * eventType fills the last path segment, so each event kind posts to its own URL.
     */
    @Authenticated
    @POST("{customerCode}/{platformCode}/video_consuming/{eventType}")
    fun sendVideoConsuming(
        @Path("customerCode") customerCode: String,
        @Path("platformCode") platformCode: String,
        @Path("eventType") eventType: String,
        @Body videoConsumingRequestBody: HeartbeatVideoConsumingRequestBody
    ): Single<Response<HeartbeatResponse>>
}
