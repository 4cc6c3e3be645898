package fr.m6.m6replay.component.tvprogram.data.api

import fr.m6.m6replay.component.tvprogram.data.model.Broadcast

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The call returns Response rather than the body, so HTTP error statuses reach the caller with
 * their error body instead of failing the Single.
 */
interface BroadcastApi {
    /**
     * Returns the channel live program
     *
     * @param platformCode The platform code
     * @param serviceCode The service code
     * @param channelCode The channel code
     */
    @GET("platforms/{platformCode}/services/{serviceCode}/channels/{channelCode}/broadcasts/live")
    fun getBroadcast(
            @Path("platformCode") platformCode: String,
            @Path("serviceCode") serviceCode: String,
            @Path("channelCode") channelCode: String
    ): Single<Response<Broadcast>>
}
