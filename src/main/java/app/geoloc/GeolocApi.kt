/*
 * Retrofit call that fetches one Geoloc from geoInfo.
 */
package app.geoloc

import fr.m6.m6replay.model.Geoloc
import io.reactivex.Single
import retrofit2.http.GET

interface GeolocApi {
    @GET("geoInfo")
    fun fetchGeoloc(): Single<Geoloc>
}
