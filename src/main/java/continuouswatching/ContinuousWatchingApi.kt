package continuouswatching

import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The continuous-watching service of the signed-in user (the request's authentication says which
 * user), at the config's `continuousWatchingBaseUrl`.
 */
interface ContinuousWatchingApi {

    /** Removes each content whose id the body maps to true from the user's continuous-watching list. */
    @POST("customers/{customer}/platforms/{platform}/continuouswatching/remove")
    fun removeFromContinuousWatching(
        @Path("customer") customerName: String,
        @Path("platform") platformCode: String,
        @Body body: Map<String, Boolean>
    ): Single<Response<Unit>>
}
