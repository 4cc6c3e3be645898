/*
 * Declares a Retrofit GET to {node}/increment, sending data as the token query parameter.
 */
package app.counter

import io.reactivex.Completable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface IncrementApi {
    @GET( "{node}/increment")
    fun increment(
        @Path("node") nodeId: String, @Query("token") data: String): Completable

}
