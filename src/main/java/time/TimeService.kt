package time

import fr.m6.m6replay.feature.time.model.TimeModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The cloud time server: its base URL answers with the server's current timestamp.
 */
interface TimeService {
    /**
     * The random value makes each request URL distinct, so no cached reply is reused.
     */
    @GET(".")
    fun getTimestamp(@Query("_rnd") random: Int): Single<TimeModel>
}
