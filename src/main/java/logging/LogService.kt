/*
 * Retrofit API that posts a map as the request body to gelf/log/{platform}/{category}, sending key
 * as the token query parameter. The Completable reports only success or failure.
 */
package logging

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface LogService {

    @POST("gelf/log/{platform}/{category}")
    fun postLog(
        @Path("platform") platform: String,
        @Path("category") category: String,
        @Query("token") key: String,
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): io.reactivex.Completable
}
